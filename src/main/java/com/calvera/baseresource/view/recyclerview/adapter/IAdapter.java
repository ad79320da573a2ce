/*
 * Runs entrance animations on item views the first time a layout position beyond any shown before
 * is attached. On each such attach, every animator from every provider is aimed at the holder's
 * item view, given the shared interpolator and duration, and started. A null or empty provider
 * array skips animation.
 */
package com.calvera.baseresource.view.recyclerview.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.calvera.baseresource.view.recyclerview.animation.AnimatorProvider;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;

public abstract class IAdapter<T> extends IBaseAdapter<T, RecyclerView.ViewHolder> {
    private AnimatorProvider[] animators;
    private Interpolator interpolator = new LinearInterpolator();
    private int duration = 600;
    /**
     * Highest layout position attached so far; starting at -1 lets position 0 animate on its first
     * attach.
     */
    private int lastPosition = -1;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Holders must be IViewHolder instances, or this cast throws ClassCastException.
        IViewHolder viewHolder = (IViewHolder) holder;
        super.onViewAttachedToWindow(viewHolder);
        if (animators != null && animators.length > 0 && animators != null && animators.length > 0 && viewHolder.getLayoutPosition() > lastPosition)
            for (AnimatorProvider animation : animators) {
                View view = viewHolder.itemView;
                for (Animator animator : animation.getAnimators()) {
                    animator.setTarget(view);
                    animator.setInterpolator(interpolator);
                    animator.setDuration(duration).start();
                }
            }
        // Records the furthest attached position even when no animators are set, so the high-water
        // mark keeps moving.
        lastPosition = Math.max(lastPosition, viewHolder.getLayoutPosition());
    }

}
