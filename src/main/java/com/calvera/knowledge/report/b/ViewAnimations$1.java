package com.calvera.knowledge.report.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that shows the view when a fade-in starts and hides it when a fade-out ends, acting
 * only while the view's alpha equals the given value.
 */
public final class ViewAnimations$1 extends AnimatorListenerAdapter {
    final Boolean val$visible;
    final View val$view;
    final Float val$alpha;

    public ViewAnimations$1(Boolean bool, View view, Float f) {
        this.val$visible = bool;
        this.val$view = view;
        this.val$alpha = f;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Hides only when fading out and the alpha equals the given value; a cancelled or partial
        // run leaves the view visible.
        if (!this.val$visible.booleanValue() && this.val$view.getAlpha() == this.val$alpha.floatValue()) {
            this.val$view.setVisibility(8);
            this.val$view.setAlpha(this.val$alpha.floatValue());
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Makes the view visible before a fade-in so the animation can be seen.
        if (this.val$visible.booleanValue() && this.val$view.getAlpha() == this.val$alpha.floatValue()) {
            this.val$view.setVisibility(0);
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
