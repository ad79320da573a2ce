/*
 * Draws a thin divider next to each RecyclerView child, using the theme's list divider drawable.
 * getItemOffsets reserves a dividerSize-pixel strip below every child, and onDraw paints into that
 * strip, so both read the same dividerSize. The orientation field chooses the layout: value 1
 * draws a vertical strip to the right of each child, and any other value draws a horizontal strip
 * under it.
 */
package com.calvera.baselibrary.view.pickerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表适用
 */
public class RecycleViewDividerForList extends RecyclerView.ItemDecoration {

    /**
     * There is only one attribute, so the drawable is at index 0 of the TypedArray the constructor
     * reads.
     */
    private static final int[]  ATTRS = new int[]{android.R.attr
            .listDivider};

    /**
     * The size is in pixels. For example, a child whose bottom is at y=100 with no bottom margin
     * gets a divider from y=100 to y=102.
     */
    private int                 dividerSize = 2;  //默认divider大小
    private boolean             showLastDivider = true;  //最后是否显示分割线
    private Drawable            divider;//每个子控件底部的divider
    private Paint               paint;
    private int orientation;//recycleView滚动方向


    public RecycleViewDividerForList(Context context) {
        super();
        showLastDivider = true;
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        // The TypedArray has to be recycled once it has been read. The drawable is null if the
        // theme has no listDivider, and onDraw checks for that before drawing.
        array.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The outRect.set call below overwrites whatever the superclass put in outRect.
        super.getItemOffsets(outRect, view, parent, state);
        //给子view底部都加上Divider
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation != 1) {//纵向滚动
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // When showLastDivider is false, the last attached child is skipped, so 5 attached
            // children get 4 dividers. childCount counts only attached children, not adapter
            // items.
            for (int i = 0; i < childCount - (showLastDivider ? 0 : 1); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The strip starts below the child's bottom margin, so the divider sits in the
                // offset space and not over the child.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                // When both a drawable and a paint are set, the rectangle is painted on top of the
                // drawable.
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        } else {
            //绘制横向滚动的item之间的divider
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }
}
