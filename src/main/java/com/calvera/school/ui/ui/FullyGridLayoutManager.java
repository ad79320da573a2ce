/*
 * Grid layout manager that computes its own measured size from the item count and the span count,
 * so the grid can report the full extent of its rows. onMeasure measures the first item once per
 * position. In vertical orientation it adds one item height per row, and in horizontal orientation
 * it adds one item width per column. The cross dimension comes from that same item. Item sizes are
 * held in a two-element array that is reused across calls.
 */
package com.calvera.school.ui.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * TopicItem的解决 item 显示不完全的  管理类
 */

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * [0] holds the measured item width plus its horizontal margins, and [1] holds its height plus
     * its vertical margins; the values persist between calls, so a failed measure reuses the last
     * ones.
     */
    private int[] measuredDimensions = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // With zero items, width and height stay 0 unless a spec mode is EXACTLY.
        int count = getItemCount();
        final int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // The loop index becomes the size of an UNSPECIFIED parent spec, so
            // getChildMeasureSpec gives the child an exact spec only for a fixed layout size, and
            // otherwise an unspecified one.
            int widthSpecIndex = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int heightSpecIndex = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int[] dims = this.measuredDimensions;
            if (i < getItemCount()) {
                try {
                    // 以第一个item的尺寸测量
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpecIndex,
                                getPaddingLeft() + getPaddingRight(), layoutParams.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpecIndex,
                                getPaddingTop() + getPaddingBottom(), layoutParams.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        dims[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                        dims[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                        // The measured view is handed back to the recycler so layout can reuse it.
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    // On failure the stack trace is printed and dims keep their earlier values for
                    // this position.
                    e.printStackTrace();
                }
            }
            if (getOrientation() == HORIZONTAL) {
                // For example, vertical orientation with span 3, 7 items and an item height of 100
                // including margins: rows start at i = 0, 3 and 6, giving a height of 300, and the
                // width is the first item's width.
                if (i % span == 0) {
                    width = width + dims[0];
                }
                if (i == 0) {
                    height = dims[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + dims[1];
                }
                if (i == 0) {
                    width = dims[0];
                }
            }
        }
        // In EXACTLY mode the spec size replaces the computed width; AT_MOST and UNSPECIFIED keep
        // the computed sum, even when it exceeds the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        // In EXACTLY mode the spec size replaces the computed height; the other modes keep the
        // summed row heights.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        // Reports the final size directly, in place of the default GridLayoutManager measurement.
        setMeasuredDimension(width, height);
    }
}
