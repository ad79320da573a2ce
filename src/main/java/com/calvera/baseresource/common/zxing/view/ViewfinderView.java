/*
 * Paints the scanner overlay above the camera preview, masking everything outside the framing
 * rectangle that CameraManager supplies. Until resultBitmap is set, each onDraw draws green corner
 * marks, a scan line that steps 5 px down the frame, a hint string and the candidate points
 * gathered by PossibleResultCallback. It then schedules a redraw of just the frame area 10 ms
 * later, so the animation keeps itself running. Points appear in two generations: new ones large
 * and opaque, then for one more frame as small half-transparent dots. Once resultBitmap is set,
 * the mask takes resultColor, the bitmap covers the frame and no further redraw is scheduled.
 */
package com.calvera.baseresource.common.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.calvera.baseresource.R;
import com.calvera.baseresource.common.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {
    /**
     * When non-null, onDraw switches the mask to resultColor, draws this bitmap at the frame's
     * top-left corner and schedules no further redraw, which stops the animation.
     */
    public Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int possibleResultColor;
    /**
     * Filled by PossibleResultCallback; onDraw replaces it with a new empty set whenever it finds
     * points, so each point is drawn at full size in one frame only.
     */
    Collection<ResultPoint> possibleResultPoints;
    /**
     * The set drawn as full-size points in the previous frame, redrawn once more as small dots;
     * null when that frame had no new points.
     */
    private Collection<ResultPoint> lastPossibleResults;
    /**
     * Set on the first draw that has a non-null frame, so the scan line starts at frame.top;
     * clearing it makes the next draw restart the line there.
     */
    boolean rectInitialized;
    private int scanLineY;
    private int frameBottom;
    private Paint paint;

    /**
     * Static, so each constructed view overwrites the value that every instance uses to scale
     * cornerLength, the text size and the text offset.
     */
    private static float density;

    /**
     * Corner-mark arm length: 20 dp in pixels, for example 40 px at density 2.0.
     */
    private int cornerLength;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;

        cornerLength = (int) (20 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no framing rectangle nothing is drawn and no redraw is scheduled, so the animation
        // only runs once a later draw gets a rectangle.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }

        if (!rectInitialized) {
            rectInitialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The four rectangles are the top band, left band, right band and bottom band; the +1
        // offsets leave the column at frame.right and the row at frame.bottom unmasked.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // Draw the green corner markers of the frame
            paint.setColor(Color.GREEN);
            // Each corner is two bars, cornerLength long and 10 px thick, drawn inside the frame
            // edges.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 10, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + cornerLength, paint);

            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 10, paint);
            canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + cornerLength, paint);

            canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 10, frame.bottom, paint);

            canvas.drawRect(frame.right - cornerLength, frame.bottom - 10, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - 10, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
            // Move the scan line down, wrapping back to the top of the frame
            scanLineY += 5;
            // For example, with frame.top 100 and frame.bottom 400 the line is drawn at 105, 110
            // and on up to 395; the next step reaches 400, so it is drawn at 100 instead.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }

            // Still green: a 6 px tall bar centred on scanLineY, inset 5 px from each side of the
            // frame.
            canvas.drawRect(frame.left + 5, scanLineY - 3, frame.right - 5, scanLineY + 3, paint);

            paint.setColor(Color.WHITE);
            // Text size and the 30 dp offset below the frame scale with density; setAlpha follows
            // setColor because setColor replaces the alpha, leaving the hint at 0x40 of full
            // opacity.
            paint.setTextSize(16.0f * density);
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));
            canvas.drawText(getResources().getString(R.string.scan_text), frame.left, frame.bottom + (30.0f * density), paint);

            // Locals keep this frame's sets, because possibleResultPoints and lastPossibleResults
            // are reassigned below before drawing.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResults;
            if (currentPossible.isEmpty()) {
                lastPossibleResults = null;
            } else {
                // The fresh set is installed before drawing, so points the callback adds from here
                // on go to the next frame.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResults = currentPossible;
                paint.setAlpha(0xFF);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are taken relative to the frame's top-left corner; radius
                    // 6 px.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                // The previous frame's points are drawn at 0x7F alpha, roughly half opacity, with
                // half the radius.
                paint.setAlpha(0x7F);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
