package com.calvera.bind.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of the expand/collapse scale animation of a panel: the view is shown when an expand
 * starts and hidden when a collapse ends. This is the visibility listener of ViewAnimations
 * (ViewAnimations.VisibilityListener) under the name the search history binding uses; it hands each event on to it.
 */
public final class ViewScaleListener extends AnimatorListenerAdapter {

    private final ViewAnimations.VisibilityListener listener;

    public ViewScaleListener(Boolean expand, View view) {
        listener = new ViewAnimations.VisibilityListener(expand, view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd(animation);
    }
}
