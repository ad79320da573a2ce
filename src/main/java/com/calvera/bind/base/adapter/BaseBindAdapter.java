/*
 * Drives a RecyclerView from one layout: each row view is inflated through data binding and
 * wrapped in a BaseBindViewHolder, then bindItem fills it from the item at that position. When
 * animators are supplied, a row plays them on attach only the first time its position is reached
 * going down the list.
 */
package com.calvera.bind.base.adapter;

import android.animation.Animator;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.calvera.baseresource.view.recyclerview.animation.AnimatorProvider;
import com.calvera.baseresource.view.recyclerview.adapter.IBaseAdapter;

/**
 * 数据绑定的列表适配器
 * <p>
 * （按照getLayoutId()给出的layout文件创建条目，在bindItem()中和数据绑定起来）
 *
 */

public abstract class BaseBindAdapter<T> extends IBaseAdapter {

    private AnimatorProvider[] animators;
    private Interpolator interpolator;
    private int duration;
    /**
     * Highest layout position attached so far; it starts at -1 so that position 0 also animates.
     */
    private int lastPosition;

    {
        interpolator = new LinearInterpolator();
        duration = 600;
        lastPosition = -1;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void bindItem(BaseBindViewHolder holder, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBindViewHolder baseBindViewHolder = (BaseBindViewHolder) holder;
        // The item from getItem is cast unchecked to T, so the list held by the base adapter has
        // to contain T values.
        bindItem(baseBindViewHolder, (T) getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return new BaseBindViewHolder<>(viewDataBinding);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BaseBindViewHolder baseBindViewHolder = (BaseBindViewHolder) holder;
        super.onViewAttachedToWindow(baseBindViewHolder);
        if (animators != null && animators.length > 0) {
            // Example: with positions 0 to 5 already attached, scrolling back to show position 2
            // plays nothing, since 2 is not above 5, while position 6 appearing later does
            // animate.
            if (animators != null && animators.length > 0 && baseBindViewHolder.getLayoutPosition() > lastPosition) {
                for (AnimatorProvider animatorProvider : animators) {
                    View view = baseBindViewHolder.itemView;
                    for (Animator animator : animatorProvider.getAnimators()) {
                        animator.setTarget(view);
                        animator.setInterpolator(interpolator);
                        animator.setDuration(duration).start();
                    }
                }
            }
        }
        // Records the furthest attached position, so scrolling back up does not lower it.
        lastPosition = Math.max(lastPosition, baseBindViewHolder.getLayoutPosition());
    }

}
