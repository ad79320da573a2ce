/*
 * Supplies the list layout for paged fragments and manages a back-to-top button. A scroll listener
 * shows the button once the first visible row is past 0 and records that row in scrollPosition.
 * That value stays on the instance and is used to restore the list when the view is built again.
 * Vertical swipes slide the button away or back, and clicking it scrolls to row 0.
 */
package com.calvera.bind.base.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.bind.R;

/**
 * 此类主要用于滚动位置的保持和恢复，提供置顶按钮的实现，统一关联视图范围，作为第一个提供相关布局文件的类存在
 *
 */

public abstract class BaseBindPageViewFragment<T> extends BaseBindPageFragment<T> {

    protected ImageButton topButton;
    protected int scrollPosition = 0;

    /**
     * 提供视图加载，返回layout布局文件，引用列表的根类型
     */

    @Override
    protected final View createView(LayoutInflater inflater) {
        // Inflated with no parent, because the fragment's container attaches the returned view.
        return inflater.inflate(R.layout.base_list_fragment, null);
    }

    /**
     * 找到列表控件，设置滚动和触摸监听，并恢复滚动位置
     */

    @Override
    protected final IRecyclerView createRecyclerView(View parentView) {
        topButton = (ImageButton) parentView.findViewById(R.id.base_fragment_list_top);
        topButton.setOnClickListener(this);
        recyclerView = (IRecyclerView) parentView.findViewById(R.id.base_fragment_list_recycler);
        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int lastVisibleItem, int distanceScrollY) {
                if (firstVisibleItem > 0) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            float downX = 0f;
            float downY = 0f;
            float deltaX = 0f;
            float deltaY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int buttonHeight = topButton.getTop();
                int topHeight = recyclerView.getBottom();
                // Offset that moves the button's top down to the list's bottom edge. Example: with
                // the list bottom at 1800 and the button top at 1650, the button slides 150 pixels
                // down.
                int distance = topHeight - buttonHeight;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = event.getX() - downX;
                        deltaY = event.getY() - downY;
                        //仅处理垂直方向滑动
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            // A positive deltaY means the finger moved down, which brings the
                            // button back to its laid-out place; an upward swipe slides it away.
                            if (deltaY > 0) {
                                topButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                topButton.animate().setDuration(300).translationY(distance).start();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the list, so scrolling still works.
                return false;
            }
        });
        try {
            // Restores the row recorded before the previous view was destroyed; any exception here
            // is ignored.
            recyclerView.scrollToPosition(scrollPosition);
        } catch (Exception e) {
            /**
             * 恢复滚动位置失败时忽略
             */
        }
        return recyclerView;
    }

    /**
     * 点击置顶按钮时滚动到列表顶部
     */

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.base_fragment_list_top) {
            recyclerView.scrollToPosition(0);
        }
    }
}
