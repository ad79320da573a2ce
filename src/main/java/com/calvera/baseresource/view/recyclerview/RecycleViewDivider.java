/*
 * Item decoration that reserves dividerSize pixels under every item and paints one band per
 * visible child, either with the theme's list divider drawable or with a solid-colour Paint,
 * depending on the constructor. For orientation LinearLayoutManager.VERTICAL the band is drawn to
 * the right of each child across the padded height; for any other value it is drawn below each
 * child across the padded width.
 */
package com.calvera.baseresource.view.recyclerview;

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
     * The one theme attribute read by the context constructor; it is index 0 of the styled array.
     */
    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Drawable divider;

    private Paint dividerPaint;
    //分割线宽度
    private int dividerSize;
    // 设置方向
    private int orientation;

    /**
     * Draws the theme's list divider, as thick as its intrinsic height.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        // With no divider in the theme the size is 0, so no space is reserved and nothing is
        // drawn.
        dividerSize = divider == null ? 0 : divider.getIntrinsicHeight();
    }

    /**
     * Paints a rectangle of the given colour, dividerSize pixels thick.
     */
    public RecycleViewDivider(int orientation, int dividerSize, int dividerColor) {
        // divider stays null on this path, so onDraw paints only with dividerPaint.
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super clears the rect, which is then replaced by a bottom-only offset for every
        // orientation.
        super.getItemOffsets(outRect, view, parent, state);
        // 底部留出分割线空间
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation != LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 处理偏移
                final int top = child.getBottom() + params.bottomMargin;
                // The band starts at the child's bottom plus its bottom margin: bottom 200, margin
                // 8 and size 2 give a band from 208 to 210.
                final int bottom = top + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 还是处理偏移
                final int left = child.getRight() + params.rightMargin;
                // Same arithmetic sideways: right edge 300, margin 0 and size 4 span 300 to 304.
                final int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    // 绘制分割线
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }
    }
}
