/*
 * Wraps each non-null item animator given to this RecyclerView in an inner animator that passes
 * each holder's adapter position to isDataPosition before animating. When isDataPosition reports
 * true, the appear, disappear, persist and change hooks return false and leave the wrapped
 * animator untouched; otherwise they forward the call unchanged. Running, ending and state queries
 * always go straight to the wrapped animator, so its own queue is what runPendingAnimations
 * drains.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 按位置过滤item动画的RecyclerView
 */
public class BaseItemAnimatorRecyclerView extends BaseDecorationRecyclerView {

    public BaseItemAnimatorRecyclerView(Context context) {
        this(context, null);
    }

    public BaseItemAnimatorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemAnimatorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * item动画过滤
     */
    @Override
    public void setItemAnimator(ItemAnimator animator) {
        // Every non-null animator passed in is wrapped; a null animator is passed on as is, which
        // disables item animations.
        super.setItemAnimator(animator == null ? null : new PositionFilterAnimator(animator));
    }

    /**
     * 动画过滤
     */
    private final class PositionFilterAnimator extends RecyclerView.ItemAnimator {

        /**
         * The caller's animator; every call that is not filtered is forwarded to it.
         */
        private ItemAnimator delegate;

        public PositionFilterAnimator(ItemAnimator delegate) {
            this.delegate = delegate;
        }

        /**
         * Returning false tells RecyclerView that nothing was queued for this holder, so the
         * wrapped animator never sees it.
         */
        @Override
        public final boolean animateDisappearance(@NonNull ViewHolder holder, @NonNull ItemHolderInfo preInfo,
                                                  @Nullable ItemHolderInfo postInfo) {
            // viewHolder在页面的position
            int position = holder.getAdapterPosition();
            // 给定占位视图类型，则return false
            return isDataPosition(position) ? false : delegate.animateDisappearance(holder, preInfo, postInfo);
        }

        @Override
        public final boolean animateAppearance(@NonNull ViewHolder holder, @Nullable ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
            // getAdapterPosition can be RecyclerView.NO_POSITION for a holder whose item has left
            // the adapter, and that value goes to isDataPosition as is.
            int position = holder.getAdapterPosition();
            return isDataPosition(position) ? false : delegate.animateAppearance(holder, preInfo, postInfo);
        }

        @Override
        public final boolean animatePersistence(@NonNull ViewHolder holder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
            int position = holder.getAdapterPosition();
            return isDataPosition(position) ? false : delegate.animatePersistence(holder, preInfo, postInfo);
        }

        @Override
        public final boolean animateChange(@NonNull ViewHolder oldHolder, @NonNull ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
            // Only the old holder's position decides the filter; the new holder's position is not
            // checked.
            int position = oldHolder.getAdapterPosition();
            return isDataPosition(position) ? false : delegate.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }

        /**
         * 运行等待动画
         */
        @Override
        public final void runPendingAnimations() {
            // Filtered calls queued nothing in the delegate, so only forwarded animations run
            // here.
            delegate.runPendingAnimations();
        }

        /**
         * 结束动画
         */
        @Override
        public final void endAnimation(ViewHolder item) {
            delegate.endAnimation(item);
        }

        /**
         * 终结动画
         */
        @Override
        public final void endAnimations() {
            delegate.endAnimations();
        }

        /**
         * 动画运行中
         */
        @Override
        public final boolean isRunning() {
            // Reflects the wrapped animator alone; filtered holders never add to it.
            return delegate.isRunning();
        }
    }
}
