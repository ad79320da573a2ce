/*
 * Stand-in for Flexbox's RecyclerView layout manager (only an AndroidX build of Flexbox is served,
 * which cannot work with the support-library RecyclerView the project uses). It lays every item
 * out left to right in rows, wrapping to a new row when the next item does not fit, each row as
 * tall as its tallest item, and scrolls vertically. An item whose LayoutParams.a is set takes
 * that fraction of the row's width.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Item params; a is the item's share of the row width (0.25f is a quarter), -1 when unset.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        public float a = -1f;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private int scrollOffset;
    private int contentHeight;

    /**
     * The project only asks for FlexDirection.ROW with FlexWrap.WRAP, the one layout done here.
     */
    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) params) : new LayoutParams(params);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /**
     * Lets a wrap-content RecyclerView take the height of the laid-out rows.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int rowWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        Rect insets = new Rect();
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.a >= 0) {
                calculateItemDecorationsForChild(child, insets);
                int width = Math.max(0, (int) (rowWidth * params.a) - insets.left - insets.right
                        - params.leftMargin - params.rightMargin);
                child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom()
                                + insets.top + insets.bottom + params.topMargin + params.bottomMargin,
                                params.height, true));
            } else {
                measureChildWithMargins(child, 0, 0);
            }
            int childWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (x > 0 && x + childWidth > rowWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            int childLeft = left + x + params.leftMargin;
            int childTop = getPaddingTop() + y + params.topMargin - scrollOffset;
            layoutDecorated(child, childLeft, childTop, childLeft + getDecoratedMeasuredWidth(child),
                    childTop + getDecoratedMeasuredHeight(child));
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        contentHeight = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxOffset - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
