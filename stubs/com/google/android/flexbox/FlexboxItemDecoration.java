/*
 * Stand-in for Flexbox's divider decoration (only an AndroidX build of Flexbox is served, which
 * cannot work with the support-library RecyclerView the project uses). Field a says which
 * dividers to draw: 1 a horizontal one below each item, 2 a vertical one to its right, 3 both;
 * their thickness is the drawable's intrinsic size.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;

    /**
     * Which dividers to draw: 1 horizontal, 2 vertical, 3 both.
     */
    public int a = HORIZONTAL | VERTICAL;
    private Drawable drawable;

    public FlexboxItemDecoration(Context context) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, (a & VERTICAL) != 0 ? Math.max(0, drawable.getIntrinsicWidth()) : 0,
                (a & HORIZONTAL) != 0 ? Math.max(0, drawable.getIntrinsicHeight()) : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if ((a & HORIZONTAL) != 0) {
                int top = child.getBottom() + params.bottomMargin;
                drawable.setBounds(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin, top + Math.max(0, drawable.getIntrinsicHeight()));
                drawable.draw(canvas);
            }
            if ((a & VERTICAL) != 0) {
                int left = child.getRight() + params.rightMargin;
                drawable.setBounds(left, child.getTop() - params.topMargin,
                        left + Math.max(0, drawable.getIntrinsicWidth()), child.getBottom() + params.bottomMargin);
                drawable.draw(canvas);
            }
        }
    }
}
