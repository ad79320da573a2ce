/*
 * Provides a horizontal slide that shows or hides a view according to its final position. Also
 * provides a listener that shows a view when an animation starts or hides it when the animation
 * ends.
 */
package com.calvera.bind.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ViewAnimations {

    /**
     * Slides the view along the x-axis when {@code visible} is true: in to position 0 when
     * {@code slideIn} is true, otherwise out by its width and then hidden. The duration is
     * scaled by the remaining distance relative to the view's width.
     */
    public static void animateSlide(final View view, Boolean visible, Long duration, final Boolean slideIn) {
        // Unboxing throws if visible is null; when it is false no animation runs.
        if (visible) {
            final float startX = view.getTranslationX();
            final int width = view.getWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, slideIn ? 0 : width);
            // Distance still to travel. With width 200, startX 50 and duration 300, sliding in
            // lasts 300*50/200 = 75 ms and sliding out lasts 300*150/200 = 225 ms.
            float currentTranslationX = slideIn ? startX - 0 : width - startX;
            animator.setDuration(
                    (long) ((duration * currentTranslationX) / width));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is set only when sliding in from fully off-screen, with the
                    // translation truncated to int equal to width; a partly shown view keeps its
                    // state.
                    if (slideIn && Float.valueOf(view.getTranslationX()).intValue() == width) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides the view only if it actually ended at width; a slide-out cancelled
                    // part way ends short of width and stays visible. The view is then pinned at
                    // its current width.
                    if (!slideIn && Float.valueOf(view.getTranslationX()).intValue() == width) {
                        view.setVisibility(View.GONE);
                        view.setTranslationX(view.getWidth());
                    }
                }
            });
            animator.start();

        }
    }

    /**
     * Reads show by unboxing, so a null show throws when the animation starts.
     */
    public static final class VisibilityListener extends AnimatorListenerAdapter {

        final Boolean show;

        final View view;

        public VisibilityListener(Boolean show, View view){
            this.show = show;
            this.view = view;
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            if (show) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            if (!show) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
