/*
 * An ImageView that pinch-zooms and drags its drawable through a single matrix. On the first
 * global layout with a drawable, the image is centered and scaled down to fit; that scale becomes
 * the zoom floor, and 5x is the ceiling. Every touch goes to onTouch, which feeds the
 * ScaleGestureDetector (reaching onScale) and then pans by the change in the pointers' mean
 * position. After each zoom or pan, bounds from getMatrixRectF drive a correction that keeps an
 * oversized image against the view edges; on zoom, the same correction centers an undersized
 * image.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = ZoomImageView.class.getSimpleName();

    private ScaleGestureDetector scaleDetector = null;

    /**
     * The one accumulated transform: every scale and drag post-multiplies it, and the result is
     * pushed back with setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    // 存放矩阵的9个值
    private final float[] matrixValues = new float[9];
    //最小缩放比例
    private float minScale = 1;
    private double touchSlop;

    // 最近一次多点触控时
    private int lastPointerCount;
    // 最近一次触控点的中心点x坐标
    private float lastFocusX;
    // 最近一次触控点的中心点坐标y坐标
    private float lastFocusY;
    //是否拖拽
    private boolean isDragging;
    // 能否进行x方向移动
    private boolean canScrollX;
    // 能否进行y方向移动
    private boolean canScrollY;
    // 是否是初次加载
    private boolean firstLayout=true;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Reading MSCALE_X works as the zoom level because only uniform scales and translations
        // are ever applied.
        float currentScale = getScale();
        // Zoom-in is accepted below 5x and zoom-out above minScale; any other gesture step leaves
        // the matrix untouched.
        float scaleFactor = detector.getScaleFactor();
        // 大于最大缩放比例就取消缩放，小于最小缩放比例就取消缩放
        if (getDrawable() != null && ((currentScale < 5.0F && scaleFactor > 1.0F) || currentScale > minScale && scaleFactor < 1.0F)) {
            // 检测最小和最大缩放倍数
            if (scaleFactor * currentScale < minScale) {
                scaleFactor = minScale / currentScale;
            }
            // Clamps the step: at scale 4, a factor of 1.5 would give 6, so it becomes 1.25 to
            // land exactly on 5.
            if (scaleFactor * currentScale > 5.0F) {
                scaleFactor = 5.0F / currentScale;
            }
            this.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // 重新设置计算图片边界点
            float deltaX = 0, deltaY = 0;

            RectF matrixRectF = getMatrixRectF();
            int width = getWidth();
            int height = getHeight();

            // When the image is at least as wide as the view, a gap on either side is closed by
            // moving that edge back to the view edge.
            if (matrixRectF.width() >= width) {
                if (matrixRectF.left > 0) {
                    // 缩放之后的图片边框在控件左上角的右下方，将图片往左上方平移到边框和控件左上角重合
                    deltaX = -matrixRectF.left;
                }

                if (matrixRectF.right < width) {
                    deltaX = width - matrixRectF.right;
                }
            }

            if (matrixRectF.height() >= height) {
                if (matrixRectF.top > 0) {
                    deltaY = -matrixRectF.top;
                }

                if (matrixRectF.bottom < height) {
                    deltaY = height - matrixRectF.bottom;
                }

            }

            // When narrower than the view, deltaX moves the image's center to the middle. With a
            // view of 1000 and an image at 100..500, it gives 500 - 500 + 200 = 200, so the image
            // ends at 300..700.
            if (matrixRectF.width() < width) {
                deltaX = width * 0.5f - matrixRectF.right + 0.5f * matrixRectF.width();

            }

            if (matrixRectF.height() < height) {
                deltaY = height * 0.5f - matrixRectF.bottom + 0.5f * matrixRectF.height();
            }
            imageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(imageMatrix);
        }
        // Returning true tells the detector this step's factor was used, so the next factor is
        // measured from the current span.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 调用onScale,回调到onScale函数中
        scaleDetector.onTouchEvent(event);

        float x = 0, y = 0;
        final int pointerCount = event.getPointerCount();

        // 获取多个触控点中心点坐标,对应onTouch类中的MotionEvent对象
        // 即实际触控到的屏幕x,y
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // The focus is the mean of all pointers, so two fingers at x 100 and 300 give x 200.
        x = x / pointerCount;
        y = y / pointerCount;

        // 每当触控点改变的时候，重置位点
        // 当多按了或者少按了几个按点的时候，对应处理不会使得图片突然移动了
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;

                // 判断是否是拖动，或者移动距离是否小于最小值
                if (!isDragging) {
                    // A step of dx 3 and dy 4 gives a distance of 5 for the touchSlop test; once
                    // dragging starts, it lasts until the pointer count changes.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    RectF rectF = getMatrixRectF();

                    if (getDrawable() != null) {
                        //默认可以沿Y轴方向移动，可以沿X轴方向移动
                        canScrollY = true;
                        canScrollX = true;
                        // 控制图片在控件范围内移动
                        if (rectF.width() < getWidth()) {
                            //设置不能沿X轴方向移动
                            canScrollX = false;
                            dx = 0;

                        }
                        if (rectF.height() < getHeight()) {
                            //设置不能沿Y轴方向移动
                            canScrollY = false;
                            dy = 0;
                        }
                        // Axes where the image is smaller than the view were zeroed above, so the
                        // image only pans along axes where it overflows.
                        imageMatrix.postTranslate(dx, dy);
                        // 重新设置计算图片边界点

                        /* 控制图片在控件范围内移动*/
                        RectF matrixRectF = getMatrixRectF();

                        float deltaX = 0, deltaY = 0;

                        int width = getWidth();
                        int height = getHeight();

                        // After the pan, an edge pulled inside the view is pushed back to the view
                        // edge, so a larger image never shows a gap.
                        if (matrixRectF.top > 0 && canScrollY) {
                            // 缩放之后的图片边框在控件左上角的右下方，将图片往左上方平移到边框和控件左上角重合
                            deltaY = -matrixRectF.top;
                        }

                        if (matrixRectF.bottom < height && canScrollY) {
                            // 缩放之后的图片边框在控件右下角的左上方，将图片往右下方平移到边框和控件右下角重合
                            deltaY = height - matrixRectF.bottom;
                        }

                        if (matrixRectF.left > 0 && canScrollX) {
                            deltaX = -matrixRectF.left;
                        }

                        if (matrixRectF.right < width && canScrollX) {
                            deltaX = width - matrixRectF.right;
                        }

                        imageMatrix.postTranslate(deltaX, deltaY);
                        setImageMatrix(imageMatrix);
                    }
                }

                // Updated on every move, so the slop test compares each event's step rather than
                // the total since touch down.
                lastFocusX = x;
                lastFocusY = y;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Zeroing the count makes the next down differ from it, which reseeds the focus
                // without a jump.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    // 获得图片放大缩小的倍数
    public final float getScale() {
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    // 注册当加载到窗体的时候的回调
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 加载完成后注册回调
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // 在窗体移除的时候需要移除
    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so a detached view stops receiving
        // layout callbacks.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    // 当添加完成之后回调
    @Override
    public void onGlobalLayout() {
        // Fitting happens once; with no drawable yet, the method returns before clearing
        // firstLayout, so a later layout tries again.
        if (firstLayout) {
            // 得到当前View的宽和高
            int width = getWidth();
            int height = getHeight();

            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }

            // 得到图片的宽和高
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // Only scales down: a 1080x1920 view with a 2160x1000 image gives 0.5, and an image
            // within both bounds keeps 1.
            float scale = 1f;
            // 如果图片大于view的宽度而小于view的高度
            if (dw > width && dh <= height) {
                scale = width * 1.0f / dw;
            }

            // 如果图片大于view的高度而小于view的宽度
            if (dh > height && dw <= width) {
                scale = height * 1.0f / dh;
            }

            // 如果图片大于view的宽度和高度
            if (dw > width && dh > height) {
                scale = Math.min(width * 1.0f / dw, height * 1.0f / dh);
            }

            // This fit scale becomes the floor that onScale will not zoom below.
            minScale = scale;

            // 将图片置于当前VIEW的正中央
            imageMatrix.postTranslate((width - dw) / 2, (height - dh) / 2);
            // Centering first and then scaling about the view center keeps the image centered. The
            // 2160x1000 image moves to x -540..1620 and y 460..1460, and the 0.5 scale maps that
            // to 0..1080 and 710..1210.
            imageMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(imageMatrix);

            firstLayout = false;
        }

    }

    /**
     * 获得图片的矩形和宽高信息, 这些信息都是相对于原图的，当图片的缩放比例变化的时候获得的四边的信息也会和图片原始的矩阵信息有所变换
     *
     * @return 当前变换之后图片的矩形
     */
    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through the matrix; with no drawable, the rect
        // stays all zeros.
        Matrix matrix = imageMatrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            //设置原始矩阵信息
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            //获得当前变换（缩放）之后的坐标位置
            matrix.mapRect(rectF);
        }
        return rectF;
    }

}
