/*
 * Adds a screen to the list fragment: the base_list_fragment layout, with the recycler and a
 * button that jumps back to the top. findRecyclerView wires both views. A scroll listener shows or
 * hides the button and records scrollOffset. A touch listener slides the button in or out when the
 * user swipes vertically. Clicking the button scrolls to position 0.
 */
package com.calvera.baseresource.base.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;

/**
 * 基本 可视 列表 fragment
 *
 * @param <T>
 */
public abstract class BaseDataListViewFragment<T> extends BaseDataListFragment<T> {
    /**
     * 顶部按钮
     */
    ImageButton topButton;
    /**
     * 顶部偏移
     */
    int scrollOffset = 0;

    @Override
    protected View createView(LayoutInflater inflater) {
        // With a null root the inflated layout has no parent layout params until the fragment adds
        // it.
        return inflater.inflate(R.layout.base_list_fragment, null);
    }

    @Override
    protected final IRecyclerView findRecyclerView(View view) {
        topButton = (ImageButton) view.findViewById(R.id.base_fragment_list_top);
        topButton.setOnClickListener(this);
        this.recyclerView = (IRecyclerView) view.findViewById(R.id.base_fragment_list_recycler);

        this.recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int dx, int dy, int firstVisibleItem) {
                // The button shows only while dx is positive, and the same dx is stored in
                // scrollOffset for the scroll restore below.
                if (dx > 0) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                scrollOffset = dx;
            }
        });
        //滑动事件监听
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {

            float downX = 0;
            float downY = 0;
            float deltaX = 0;
            float deltaY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This is the distance from the button's top to the recycler's bottom, e.g. 1800 -
                // 1600 = 200 px, which is how far the button must move to go out of view.
                int height = recyclerView.getBottom() - topButton.getTop();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = motionEvent.getX() - downX;
                        deltaY = motionEvent.getY() - downY;
                        // Only a swipe that is mainly vertical moves the button; a finger moving
                        // down brings it back to place, and one moving up slides it off the
                        // bottom.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            if (deltaY > 0) {
                                topButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                topButton.animate().setDuration(300).translationY(height).start();
                            }
                        }
                        break;
                }
                // Returning false lets the recycler still handle the touch, so scrolling keeps
                // working.
                return false;
            }
        });


        try {
            // Scrolls to the stored offset when the view is built again; any exception is ignored
            // and the list stays where it is.
            this.recyclerView.scrollToPosition(scrollOffset);
        } catch (Exception e) {//
        }
        return this.recyclerView;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.base_fragment_list_top) {
            recyclerView.scrollToPosition(0);
        }
    }
}
