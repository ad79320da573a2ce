/*
 * Item decoration that reserves dividerSize pixels below every item and paints a divider into that
 * gap. The divider is either the theme's list divider drawable or a plain coloured rectangle,
 * depending on which constructor made the decoration. Each constructor sets only one of divider
 * and paint, and onDraw checks both for null, so at most one of them draws.
 */
package com.calvera.home.ui.main.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Single-entry attribute array, so index 0 of the obtained TypedArray is the theme's
     * listDivider.
     */
    private static final int[]  ATTRS   = new int[]{android.R.attr.listDivider};
    private Drawable            divider;
    private Paint               paint;
    private int                 dividerSize;
    private int                 orientation;

    /**
     * Draws the theme's list divider, as thick as its intrinsic height.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        // TypedArray instances are pooled and must be recycled once they have been read.
        array.recycle();
        // If the theme defines no list divider, the gap is 0 pixels high and nothing is drawn.
        dividerSize = divider == null ? 0 : divider.getIntrinsicHeight();
    }

    /**
     * Paints a rectangle of the given colour, dividerSize pixels thick.
     */
    public RecycleViewDivider(int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set and reserves space only at the bottom, whichever
        // orientation was passed.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingTop();
            final int right = parent.getMeasuredHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int index = 0; index < childCount; index++) {
                final View child = parent.getChildAt(index);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getRight() + params.rightMargin;
                final int bottom = top + dividerSize;
                if (divider != null) {
                    divider.setBounds(top, left, bottom, right);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(top, left, bottom, right, paint);
                }
            }
        } else {
            // Each divider spans the parent's width inside its horizontal padding and starts just
            // under the child's bottom margin. For a child whose bottom is 200 with a 0 margin and
            // a dividerSize of 2, it covers y 200 to 202, which is the gap getItemOffsets left.
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int index = 0; index < childCount; index++) {
                final View child = parent.getChildAt(index);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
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
