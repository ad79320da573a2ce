/*
 * The full-screen image of ShowConsultationPhotoActivity: an ImageView the finger drags around.
 */
package com.calvera.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动的图片
 */
public class DragImageView extends ImageView {

    /**
     * 上一次触摸位置
     */
    private float lastX;
    /**
     * Raw screen coordinates of the previous event, so each move adds only the change since then.
     */
    private float lastY;

    /**
     * Two-argument constructor, the one used when the view is inflated from an XML layout.
     */
    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked strips the pointer index, so events with more than one finger still
        // match these cases.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because translating the view would shift the view-local
                // getX and getY along with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true on down claims the gesture, so the MOVE events that follow reach
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: translation 10, lastX 100 and raw X 130 give a translation of 40, and
                // lastX becomes 130.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
