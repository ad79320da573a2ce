/*
 * Builds a list fragment around an IRecyclerView whose adapter and first data load come from
 * subclasses through createAdapter and loadData. onCreateView inflates the layout and wires a
 * back-to-top button that jumps to item 0. The button shows only while the first visible item is
 * past 0, and that index is kept in scrollPosition so a recreated view scrolls back to it. A touch
 * listener slides the button below the list on upward swipes and back on downward ones. loadData
 * runs last, after the adapter is attached.
 */
package com.calvera.baseresource.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;

/**
 * 带返回顶部按钮的列表fragment基类
 */
public abstract class BaseViewPageFragment<T> extends BaseLogicFragment {

    /**
     * Last first-visible index reported by the scroll listener; it is a field of the fragment, so
     * it outlives the view and is restored near the end of onCreateView.
     */
    protected int scrollPosition = 0;
    ImageButton topButton;
    protected IRecyclerView recyclerView;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_list_fragment, null);

        recyclerView = (IRecyclerView) rootView.findViewById(R.id.base_fragment_list_recycler);
        topButton = (ImageButton) rootView.findViewById(R.id.base_fragment_list_top);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 3 shows the button and stores 3; firstVisibleItem 0
                // hides it and stores 0.
                if (firstVisibleItem > 0) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });

        // 上下滑动时将返回顶部按钮移入或移出列表底部
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            // The ACTION_DOWN coordinates are compared with the ACTION_UP ones to get the swipe
            // direction; this state belongs to this listener instance only.
            float downX = 0, downY = 0, moveX = 0, moveY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Offset from the button's top to the list's bottom, so translating the button by
                // it moves it just below the list.
                int distance = recyclerView.getBottom() - topButton.getTop();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        moveX = event.getX() - downX;
                        moveY = event.getY() - downY;
                        // Only mostly vertical swipes count; e.g. dx 10 and dy -80 is an upward
                        // swipe and slides the button out, while dy 80 slides it back to 0.
                        if (Math.abs(moveY) > Math.abs(moveX)) {
                            if (moveY > 0) {
                                topButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                topButton.animate().setDuration(300).translationY(distance).start();
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls normally.
                return false;
            }
        });

        try {
            recyclerView.scrollToPosition(scrollPosition);
        } catch (Exception e) {
        }
        // Runs after setAdapter, so subclasses can fill the adapter they just returned from
        // createAdapter.
        loadData();
        return rootView;
    }

    protected abstract IAdapter<T> createAdapter();

    protected abstract void loadData();

}
