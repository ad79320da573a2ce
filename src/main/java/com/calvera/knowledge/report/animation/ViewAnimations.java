/*
 * Provides two animator listeners that switch a view's visibility around an animation, each
 * holding a visible flag, the target view and a reference position. FadeListener compares the
 * view's alpha with its stored alpha, and SlideListener compares the truncated translationY with
 * minus its distance. At start a showing listener makes the view VISIBLE, and at end a hiding one
 * makes it GONE. Only start and end act; the other callbacks pass through to
 * AnimatorListenerAdapter.
 */
package com.calvera.knowledge.report.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animation for view.
 *
 */
public final class ViewAnimations {

    public static final class FadeListener extends AnimatorListenerAdapter {
        /**
         * Boxed, so it must be non-null: every acting callback unboxes it.
         */
        final Boolean visible;
        final View view;
        final Float alpha;

        public FadeListener(Boolean visible, View view, Float alpha) {
            this.visible = visible;
            this.view = view;
            this.alpha = alpha;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Exact float equality: the hide happens only when alpha is exactly the stored value
            // at the end.
            if (!this.visible.booleanValue() && this.view.getAlpha() == this.alpha.floatValue()) {
                this.view.setVisibility(View.GONE);
                this.view.setAlpha(this.alpha.floatValue());
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            super.onAnimationRepeat(animator);
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            if (this.visible.booleanValue() && this.view.getAlpha() == this.alpha.floatValue()) {
                this.view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onAnimationPause(Animator animator) {
            super.onAnimationPause(animator);
        }

        @Override
        public final void onAnimationResume(Animator animator) {
            super.onAnimationResume(animator);
        }
    }

    public static final class SlideListener extends AnimatorListenerAdapter {
        final Boolean visible;
        final View view;
        /**
         * Pixels the view sits above its place when hidden; the callbacks compare translationY
         * with minus this value.
         */
        final int distance;

        public SlideListener(Boolean visible, View view, int distance) {
            this.visible = visible;
            this.view = view;
            this.distance = distance;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Float.intValue truncates toward zero: with distance 120, translationY -120.7 gives
            // -120 and matches, while -119.9 gives -119 and doesn't.
            if (!this.visible.booleanValue() && Float.valueOf(this.view.getTranslationY()).intValue() == (-this.distance)) {
                this.view.setVisibility(View.GONE);
                // After GONE, the view is parked a full height above its place; for example,
                // height 80 gives translationY -80.
                this.view.setTranslationY((float) (-this.view.getHeight()));
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            super.onAnimationRepeat(animator);
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            if (this.visible.booleanValue() && Float.valueOf(this.view.getTranslationY()).intValue() == (-this.distance)) {
                this.view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onAnimationPause(Animator animator) {
            super.onAnimationPause(animator);
        }

        @Override
        public final void onAnimationResume(Animator animator) {
            super.onAnimationResume(animator);
        }
    }
}
