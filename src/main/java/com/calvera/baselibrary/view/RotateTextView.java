/*
 * Draws the normal TextView content rotated about the view's centre, by the angle in the
 * rotateDegrees attribute (45 by default). The canvas is saved before the rotation and restored
 * after super.onDraw, so only this drawing is rotated. Measuring, layout and touch handling still
 * use the unrotated box.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calvera.baselibrary.R;

/**
 * 文字绕中心旋转显示的 TextView（角标），默认旋转 45 度
 */

public class RotateTextView extends AppCompatTextView {

    private static final int DEFAULT_DEGREES = 45;

    private int degrees;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView, defStyleAttr, 0);
        degrees = typedArray.getInt(R.styleable.RotateTextView_rotateDegrees, DEFAULT_DEGREES);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Positive degrees turn clockwise in canvas coordinates.
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
