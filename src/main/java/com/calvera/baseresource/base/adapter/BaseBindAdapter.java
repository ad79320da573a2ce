/*
 * Adapts a list of items to data-binding views and animates each row the first time it scrolls
 * into view. onCreateViewHolder inflates the layout that getLayoutId picks for the view type and
 * wraps the binding in a BaseBindViewHolder. onBindViewHolder passes that holder, together with
 * getItem(position), to the subclass's bindItem. When a view is attached, every animator from the
 * providers is aimed at it, but only if its position is past the furthest position already
 * attached; with no providers, nothing animates.
 */
package com.calvera.baseresource.base.adapter;

import android.animation.Animator;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.calvera.baseresource.view.recyclerview.adapter.IBaseAdapter;
import com.calvera.baseresource.view.recyclerview.animation.AnimatorProvider;

/**
 * 基类适配器
 *
 * @param <T>
 */
public abstract class BaseBindAdapter<T> extends IBaseAdapter<T, RecyclerView.ViewHolder> {


    /**
     * 添加动画
     */
    private AnimatorProvider[] animators;
    /**
     * 动画时间
     */
    private int duration = 600;
    /**
     * 动画渲染器
     */
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * 上一个动画位置
     */
    private int lastPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BaseBindViewHolder instances.
        bindItem((BaseBindViewHolder) holder, this.getItem(position));
    }

    /**
     * 绑定对象
     *
     * @param holder
     * @param data
     */
    protected abstract void bindItem(BaseBindViewHolder holder, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params come from it, while attachToParent is false
        // because RecyclerView adds the view itself.
        return new BaseBindViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false));
    }

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    /**
     * 添加动画
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BaseBindViewHolder bindViewHolder = (BaseBindViewHolder) holder;
        super.onViewAttachedToWindow(bindViewHolder);
        if (animators != null && (animators.length > 0) && (animators != null && animators.length > 0)) {
            // Example: with lastPosition 7, attaching position 8 animates, but reattaching
            // position 5 after scrolling back does not.
            if (bindViewHolder.getLayoutPosition() > lastPosition) {
                for (AnimatorProvider animatorProvider : animators) {
                    View view = bindViewHolder.itemView;
                    Animator[] animatorArray = animatorProvider.getAnimators();
                    for (Animator anim : animatorArray) {
                        anim.setTarget(view);
                        anim.setInterpolator(interpolator);
                        // Every animator gets this adapter's duration (600 ms) and linear
                        // interpolator, replacing whatever the provider set.
                        anim.setDuration(duration).start();
                    }
                }
            }
        }
        // Records the furthest attached position, so scrolling back up does not lower it.
        lastPosition = Math.max(lastPosition, bindViewHolder.getLayoutPosition());
    }

}
