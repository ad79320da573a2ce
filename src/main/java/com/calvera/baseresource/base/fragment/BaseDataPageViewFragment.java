/*
 * Adds a screen to the paged fragment: the base_list_fragment layout, with the recycler and a
 * back-to-top button. setupRecycler is the overridable step that adds the scroll and touch
 * listeners and restores scrollOffset. handleResult is final here and sets scrollOffset from the
 * first page of each successful result, so the next rebuilt view scrolls to the top, or to -1 when
 * that page was empty.
 */
package com.calvera.baseresource.base.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;

/**
 * 基本 可视 分页fragment
 *
 * @param <T>
 */
public abstract class BaseDataPageViewFragment<T> extends BaseDataPageFragment<T> {
    /**
     * 顶部按钮
     */
    protected ImageButton topButton;
    /**
     * 顶部偏移
     */
    protected int scrollOffset = 0;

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
        // Called after both views are found, since the listeners it adds use topButton.
        this.setupRecycler(this.recyclerView);
        return this.recyclerView;
    }

    /**
     * recyclerView 滚动与触摸监听
     *
     * @param recyclerView
     */
    protected void setupRecycler(IRecyclerView recyclerView) {

        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int dx, int dy, int firstVisibleItem) {
                // The button shows only while dx is positive, and the same dx is stored in
                // scrollOffset.
                if (dx > 0) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                scrollOffset = dx;
            }
        });
        //滑动事件监听
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            float downX = 0;
            float downY = 0;
            float deltaX = 0;
            float deltaY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This is the distance from the button's top to the recycler's bottom, e.g. 1800 -
                // 1600 = 200 px, which is how far it slides to leave the screen.
                int height = BaseDataPageViewFragment.this.recyclerView.getBottom() - topButton.getTop();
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
                        // Only a mainly vertical swipe moves the button; a finger moving down
                        // brings it back, and one moving up hides it.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            if (deltaY > 0) {
                                topButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                topButton.animate().setDuration(300).translationY(height).start();
                            }
                        }
                        break;
                }
                // Returning false leaves the touch to the recycler, so scrolling is not blocked.
                return false;
            }
        });


        try {
            // An exception, for example from the -1 set after an empty first page, is ignored, and
            // the position stays unchanged.
            recyclerView.scrollToPosition(scrollOffset);
        } catch (Exception ex) {
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.base_fragment_list_top) {
            recyclerView.scrollToPosition(0);
        }
    }


    /**
     * 处理请求结果
     *
     * @param resultO
     */
    @Override
    protected final boolean handleResult(JSONResultO resultO) {
        // Only results with code "0" and page number 1 change scrollOffset; every other result
        // leaves it as it was.
        if (TextUtils.equals(resultO.getCode(), "0")) {
            PaginationO paginationO = resultO.getObject(PaginationO.class);
            // Example: a first page with 20 items sets 0, and one with no items sets -1.
            if (paginationO.getPageNo() == 1) {
                if (paginationO.getList().size() > 0) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = -1;
                }
            }
        }
        return false;
    }

}
