package com.calvera.bind.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimations$1 extends AnimatorListenerAdapter {

    final Boolean val$show;

    final View val$view;

    public ViewAnimations$1(Boolean show, View view){
        val$show = show;
        val$view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (val$show) {
            val$view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!val$show) {
            val$view.setVisibility(View.GONE);
        }
    }
}
