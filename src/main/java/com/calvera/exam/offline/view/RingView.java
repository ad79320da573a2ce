/*
 * Draws a ring of fixed thickness: a full background circle in one colour, then an arc over it
 * painted with a three-colour sweep gradient whose length is progress times 360 degrees. The
 * constructor reads colours, thickness, inner radius, direction and progress from XML attributes
 * and converts the dp values to pixels, and onMeasure falls back to 200dp for wrap_content sides.
 * animateProgress drives this view's sweepAngle from 0 to the target with a ValueAnimator and
 * invalidates on every frame, so onDraw repaints the arc at the current angle. Call setProgress
 * before animateProgress, because the animation's end value is fixed when it starts.
 */
package com.calvera.exam.offline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calvera.exam.R;

/**
 * function:环形view
 */

public class RingView extends View{

    /**
     * Reused on every draw; onDraw sets its colour, stroke width and style again each time.
     */
    private Paint backgroundPaint = new Paint();
    /**
     * Paints the progress arc; the SweepGradient shader set in onDraw takes the place of its plain
     * colour.
     */
    private Paint progressPaint = new Paint();
    /**
     * 圆环底色
     */
    private int ringBackgroundColor;
    /**
     * 进度渐变色
     */
    private int ringColor1;
    private int ringColor2;
    private int ringColor3;
    /**
     * Stroke width in pixels: the attribute value in dp times density, 25dp by default.
     */
    private float ringThickness;
    /**
     * Radius of the stroke's centre line in pixels. With the defaults, 25dp thickness and an inner
     * radius of 100 - 25 = 75dp give (75 + 12.5) * density, so the outer edge sits 100dp from the
     * centre and the ring fills the 200dp default size.
     */
    private float ringRadius;
    private RectF arcRect;
    /**
     * True sweeps the arc with positive angles in the given colour order; false negates the sweep
     * and reverses the colours.
     */
    private boolean clockwise;
    /**
     * Fraction of the full circle to fill; setProgress caps it at 1, while the XML value is taken
     * as it is.
     */
    private float progress;
    /**
     * Selects where the arc starts by rotating the canvas in onDraw: 0 left, 1 top (the default),
     * 2 right, 3 bottom, any other value left.
     */
    private int direction;
    /**
     * Each RingView keeps its own animated angle in degrees; it starts at 0, so the
     * progress arc has no length until animateProgress runs.
     */
    private float sweepAngle = 0f;
    /**
     * Padding is read once when the instance is built; onDraw offsets the ring by leftPadding
     * and topPadding.
     */
    private int leftPadding = getPaddingLeft();
    private int rightPadding = getPaddingRight();
    private int topPadding = getPaddingTop();
    private int bottomPadding = getPaddingBottom();
    private int contentWidth = getWidth() - leftPadding - rightPadding;
    private int contentHeight = getHeight() - topPadding - bottomPadding;
    private int[] gradientColors;
    private SweepGradient sweepGradient;
    /**
     * Pixels per dp, used to turn the dp attribute values and the 200dp default size into pixels.
     */
    private float density = getResources().getDisplayMetrics().density;

    /**
     * Used when the view is built from code: no attributes are read, so the colours, thickness and
     * radius stay 0 and clockwise stays false.
     */
    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RingView);
        ringBackgroundColor = ta.getColor(R.styleable.RingView_ringBackgroundColor,
                context.getResources().getColor(R.color.colorPrimary));
        ringColor1 = ta.getColor(R.styleable.RingView_ringColor1, context.getResources().getColor(R.color
                .colorAccent));
        ringColor2 = ta.getColor(R.styleable.RingView_ringColor2, context.getResources().getColor(R.color
                .colorAccent));
        ringColor3 = ta.getColor(R.styleable.RingView_ringColor3, context.getResources().getColor(R.color
                .colorAccent));
        ringThickness = ta.getFloat(R.styleable.RingView_ringThickness, 25) * density;
        // The inner-radius attribute is in dp. Its default of 100 minus the thickness in dp keeps
        // the outer edge at 100dp for any thickness: for example, 30dp thickness gives a 70dp
        // inner radius.
        float ringInnerRadius = ta.getFloat(R.styleable.RingView_ringInnerRadius, (100 - ringThickness / density));
        // Adds half the thickness in dp to reach the stroke's centre line and then converts to
        // pixels, because Canvas strokes are centred on their path.
        ringRadius = (ringInnerRadius + ringThickness / density / 2) * density;
        clockwise = ta.getBoolean(R.styleable.RingView_clockwise, true);
        progress = ta.getFloat(R.styleable.RingView_progress, 0);
        direction = ta.getInt(R.styleable.RingView_direction, 1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only AT_MOST sides (wrap_content) become 200dp, and the other side keeps its spec size;
        // when neither side is AT_MOST, the result of super.onMeasure stands.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthResult = MeasureSpec.getSize(widthMeasureSpec);
        int heightResult = MeasureSpec.getSize(heightMeasureSpec);
        if(widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST){
            widthResult = (int) (200 * density);
            heightResult = (int) (200 * density);
            setMeasuredDimension(widthResult, heightResult);
        }else if(widthMode == MeasureSpec.AT_MOST){
            widthResult = (int) (200 * density);
            setMeasuredDimension(widthResult, heightResult);
        }else if(heightMode == MeasureSpec.AT_MOST){
            heightResult = (int) (200 * density);
            setMeasuredDimension(widthResult, heightResult);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Square bounding box with side 2 * ringRadius, inset by half the thickness so the outer
        // half of the stroke stays inside the view.
        arcRect = new RectF(leftPadding + ringThickness / 2, topPadding + ringThickness
                / 2, leftPadding + ringRadius * 2 + ringThickness / 2, topPadding +
                ringRadius * 2 + ringThickness / 2);
        backgroundPaint.setColor(ringBackgroundColor);
        backgroundPaint.setStrokeWidth(ringThickness);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        // Full 360-degree background ring, drawn first so the progress arc paints over it.
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);

        progressPaint.setColor(ringColor1);
        progressPaint.setStrokeWidth(ringThickness);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true); //取锯齿
        // For a counter-clockwise sweep the colour order is reversed, mirroring the gradient to
        // match the negative sweep.
        if(clockwise) {
            gradientColors = new int[]{ringColor1, ringColor2, ringColor3};
        }else{
            gradientColors = new int[]{ringColor3, ringColor2, ringColor1};
        }
        // The gradient is centred on the ring centre, ringRadius + ringThickness / 2 from the
        // offset origin; with null positions the three colours are spread evenly around the circle
        // from 0 degrees.
        float centerX = leftPadding + (ringRadius + ringThickness / 2);
        float centerY = topPadding + (ringRadius + ringThickness / 2);
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        progressPaint.setShader(sweepGradient);
        // save and restore keep the rotation to the progress arc alone; the rotation also turns
        // the shader, so the gradient begins at the arc's start.
        canvas.save();
        switch(direction){
            case 0:
                canvas.rotate(-180, centerX, centerY);
                break;
            case 1:
                canvas.rotate(-90, centerX, centerY);
                break;
            case 2:
                canvas.rotate(0, centerX, centerY);
                break;
            case 3:
                canvas.rotate(90, centerX, centerY);
                break;
            default:
                canvas.rotate(180, centerX, centerY);
                break;
        }
        // Both arcs start at 0 in the rotated frame. For example, progress 0.75 sweeps 270
        // degrees, so with direction 1 a clockwise arc runs from the top round to the left.
        if(clockwise) {
            canvas.drawArc(arcRect, 0, sweepAngle, false, progressPaint);
        }else{
            canvas.drawArc(arcRect, 0, -sweepAngle, false, progressPaint);
        }
        canvas.restore();
    }

    public void setWidth(int width){
    }

    public void setCircleColor1(int color){
        this.ringColor1 = color;
    }

    /**
     * Only the upper bound is enforced, and the new value is used at the next animateProgress
     * call, not at the next redraw.
     */
    public void setProgress(float progress){
        this.progress = progress > 1f ? 1f : progress;
    }

    /**
     * Animates from 0 to progress * 360 degrees (0.5 gives 180) after a 1 s delay, over 2 s with
     * deceleration. Each frame stores the value in sweepAngle and invalidates, which triggers
     * onDraw. Every call starts a new animator from 0.
     */
    public final void animateProgress(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, progress * 360f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }

        });
        valueAnimator.setStartDelay(1000);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();

    }
}
