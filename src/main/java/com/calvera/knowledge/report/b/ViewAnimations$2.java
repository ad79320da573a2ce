package com.calvera.knowledge.report.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that shows the view when a slide-in starts and hides it when a slide-out ends, keyed on
 * translationY being minus the distance.
 */
public final class ViewAnimations$2 extends AnimatorListenerAdapter {
    final Boolean val$visible;
    final View val$view;
    final int val$distance;

    public ViewAnimations$2(Boolean bool, View view, int i) {
        this.val$visible = bool;
        this.val$view = view;
        this.val$distance = i;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The float translation is truncated to int before comparing, so -120.7 counts as -120 and
        // matches a distance of 120.
        if (!this.val$visible.booleanValue() && Float.valueOf(this.val$view.getTranslationY()).intValue() == (-this.val$distance)) {
            this.val$view.setVisibility(8);
            // After hiding, the view is parked one full height above its place instead of at minus
            // the distance.
            this.val$view.setTranslationY((float) (-this.val$view.getHeight()));
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.val$visible.booleanValue() && Float.valueOf(this.val$view.getTranslationY()).intValue() == (-this.val$distance)) {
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
