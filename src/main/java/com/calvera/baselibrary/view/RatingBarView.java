/*
 * Draws maxCount five-pointed stars in a row, filled up to starCount, and sets starCount from the
 * touch position. onMeasure, onDraw and onTouchEvent all use the same slot width, starSize plus
 * starSpacing, so touches line up with the drawn stars. buildStar rebuilds one shared Path for
 * each star as it is drawn.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvera.baselibrary.R;

/**
 * 星级评分：点击或滑动选择星数
 */

public class RatingBarView extends View {

    /**
     * Paint and path are allocated once and reused on every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    /**
     * 星星总数
     */
    private int maxCount;

    /**
     * 选中的星数
     */
    private int starCount;

    /**
     * 每颗星的边长与间距（像素），间距为边长的四分之一
     */
    private float starSize;
    private float starSpacing;

    private final int fillColor = 0xFFFFB400;
    private final int emptyColor = 0xFFDDDDDD;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView, defStyleAttr, 0);
        maxCount = typedArray.getInt(R.styleable.RatingBarView_maxStarCount, 5);
        starSize = typedArray.getDimension(R.styleable.RatingBarView_starSize, 28 * density);
        typedArray.recycle();
        // Spacing is always derived from size. For example, the default 28dp star gives a 7dp gap.
        starSpacing = starSize / 4;
        setClickable(true);
    }

    public int getStarCount() {
        return starCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is n stars plus n-1 gaps plus padding. For example, 5 stars of 28px with 7px gaps
        // give 140 + 28 = 168px. Math.max keeps a zero star count from producing a negative gap
        // total.
        int width = (int) (getPaddingLeft() + getPaddingRight() + maxCount * starSize + Math.max(0, maxCount - 1) * starSpacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + starSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // 触点所在的星及其左侧的星都选中
            float x = event.getX() - getPaddingLeft();
            // Each slot is one star plus one gap wide, and ceil maps the position to a 1-based
            // star number. For example, with 28px stars and 7px gaps, x = 40 gives ceil(40/35) =
            // 2.
            int count = (int) Math.ceil(x / (starSize + starSpacing));
            // A touch left of the first star still selects one star, and a touch past the end
            // selects maxCount. Touch input therefore never sets the count to zero.
            count = Math.max(1, Math.min(maxCount, count));
            if (count != starCount) {
                starCount = count;
                // Redraws only when the count changes, so repeated MOVE events over the same star
                // do not invalidate.
                invalidate();
            }
            if (action == MotionEvent.ACTION_UP) {
                // Calls performClick on release so click listeners and accessibility see the tap.
                performClick();
            }
            // Consuming DOWN is what keeps the following MOVE and UP events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < maxCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            // Indices below starCount are filled. For example, starCount 3 fills stars 0, 1 and 2.
            paint.setColor(i < starCount ? fillColor : emptyColor);
            buildStar(left + starSize / 2f, top + starSize / 2f, starSize / 2f);
            canvas.drawPath(starPath, paint);
        }
    }

    /**
     * 五角星：外接圆半径 r，内接点半径 0.4r，顶点朝上
     */
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Builds ten points 36 degrees apart, starting at -90 degrees (straight up). Even
            // indices are the outer tips and odd indices are the inner corners at 0.4r.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
