/*
 * Draws a light grey 1px line under each item of a RecyclerView. getItemOffsets reserves one pixel
 * below every item, and onDraw paints a line into that gap, between the parent's left and right
 * padding.
 */
package com.calvera.exam.offline.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 答题卡列表的分割线：每一项下方一条 1px 的浅灰色横线
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public DividerItemDecoration() {
        paint.setColor(Color.parseColor("#DEDEDE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the 1px gap below each child so the line drawn in onDraw does not cover the
        // next item.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans from child.getBottom() to one pixel lower, exactly the space reserved in
            // getItemOffsets; for a child ending at y=120 it fills rows 120 to 121.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
