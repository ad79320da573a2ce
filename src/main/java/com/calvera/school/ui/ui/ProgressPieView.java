/*
 * Draws progress as a filled pie slice that starts at twelve o'clock and grows clockwise with the
 * progress value, redrawn whenever it is set.
 */
package com.calvera.school.ui.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度饼图：0 到 100 的进度画成扇形
 */
public class ProgressPieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F8FD9"));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 draws a full circle and -5 draws nothing; invalidate schedules
        // the redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // A start of -90° puts the slice at the top. The sweep is 360 × progress / 100, so 25
        // gives a 90° quarter, and the 360f float keeps the product from being truncated.
        canvas.drawArc(bounds, -90, 360f * progress / 100, true, paint);
    }
}
