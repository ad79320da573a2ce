/*
 * Measures like an ImageView, then replaces the height with the width divided by a width-to-height
 * ratio. The ratio comes from the widthHeightRatio attribute or the constructor. When that ratio
 * is 0 or below, the drawable's intrinsic size is used instead.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.calvera.baselibrary.R;

/**
 * 按比例确定高度的图片：宽度由布局决定，高度 = 宽度 / 宽高比；
 * 未设宽高比时按图片本身的宽高比
 */

public class ScaleImageView extends AppCompatImageView {

    /**
     * 宽高比，如 2 表示宽是高的 2 倍；不大于 0 时按图片本身的比例
     */
    private float ratio;

    public ScaleImageView(Context context) {
        // A ratio of 0 means the drawable's own proportions are used.
        this(context, 0);
    }

    public ScaleImageView(Context context, float ratio) {
        super(context);
        this.ratio = ratio;
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView, defStyleAttr, 0);
        ratio = typedArray.getFloat(R.styleable.ScaleImageView_widthHeightRatio, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Keeps the superclass result when the parent fixes the height exactly, or when the
        // measured width is 0.
        if (width <= 0 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        float widthHeightRatio = ratio;
        Drawable drawable = getDrawable();
        if (widthHeightRatio <= 0 && drawable != null
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // For example, a 400x300 drawable gives a ratio of about 1.333, so a width of 600
            // measures 450 high.
            widthHeightRatio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
        // With no positive ratio from either source, the superclass measurement stands.
        if (widthHeightRatio > 0) {
            setMeasuredDimension(width, (int) (width / widthHeightRatio));
        }
    }
}
