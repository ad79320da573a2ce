/*
 * Adds pull-to-refresh and load-more by feeding touch movement into the loading head and foot
 * views and reporting finished pulls to a PullActionListener. onScrollChanged keeps headAtTop and
 * footAtBottom current, and onTouchEvent uses them, the pull direction and the AppBarLayout offset
 * to pick which view moves and, on release, whether to call onRefresh or onLoadMore. The loading
 * flag is set when a load-more starts, and one of the finishLoad methods must be called to clear
 * it before an idle scroll can trigger another automatic load.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import com.calvera.baseresource.view.recyclerview.listener.AppBarStateChangeListener;

/**
 * 刷新加载Recyclerview
 */
public class BaseRefreshAndLoadRecyclerView extends BaseHeadAndFootRecyclerView {

    private PullActionListener pullActionListener;
    private ScrollItemListener scrollItemListener;
    // AppBarLayout的偏移状态
    private int appBarOffset;
    /**
     * Both start true, so pulling works before the first scroll callback; each onScrollChanged
     * recomputes them.
     */
    boolean headAtTop = true, footAtBottom = true;
    // 加载状态
    private boolean loading = false;
    // 已注册偏移监听的AppBarLayout及其监听器
    private AppBarLayout attachedAppBarLayout;
    private AppBarStateChangeListener offsetChangedListener;
    /**
     * Counts offset callbacks over the listener's whole life and is not reset on detach, so only
     * the first callback ever received is forced to 0.
     */
    private int offsetChangeCount = 0;
    /**
     * -1 means no gesture in progress; the next gesture's first event seeds both values, whatever
     * its action.
     */
    private float lastTouchY = -1;
    private float touchDownY = -1;
    // 相对按下位置的滑动距离
    private float deltaY = 0.0F;

    public BaseRefreshAndLoadRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRefreshAndLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefreshAndLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * <p>添加子项监听器</p>
     *
     * @param listener 子项监听
     */
    public void addOnScrollItemListener(ScrollItemListener listener) {
        this.scrollItemListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);

        headAtTop = isAtTop();
        footAtBottom = isAtBottom();
        if (scrollItemListener != null) {
            // Subtracting the loading head count gives content positions: with one head, first
            // visible 3 and last visible 10 give firstPosition 2 and visibleCount 10 - 1 - 2 = 7.
            int firstPosition = firstVisiblePosition - getLoadingHeadCount();
            int visibleCount = lastVisiblePosition - getLoadingHeadCount() - firstPosition;
            // With 22 wrapped items, one head and one foot the listener gets 20; with no wrapped
            // adapter it gets -1.
            int totalCount = wrappedAdapter != null ? wrappedAdapter.getItemCount() - getLoadingHeadCount() - getLoadingFootCount() : -1;
            scrollItemListener.onScrolled(firstPosition, visibleCount, totalCount);
        }
    }

    /**
     * 滑动状态改变
     *
     * @param state 值
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        this.itemCount = state;
        // Auto load-more fires only when scrolling stops at the bottom with no load running, the
        // head not in state 34 (the value showHeadRefreshing sets), a foot that still has more
        // data, and both enableLoadMore and autoLoadMore on.
        if (state == RecyclerView.SCROLL_STATE_IDLE && pullActionListener != null && !loading && enableLoadMore && footAtBottom &&
                (getLoadingHeadView() == null || getLoadingHeadView().getState() != 34) && getLoadingFootView() != null && getLoadingFootView().hasMoreData() &&
                autoLoadMore) {
            // Set before the callback so later idle events cannot start a second load until a
            // finishLoad method clears it.
            loading = true;
            if (getLoadingFootView() != null) {
                getLoadingFootView().setState(34);
            }
            pullActionListener.onLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = this.getParent();
        // Climbs to the nearest CoordinatorLayout ancestor; without one no offset listener is
        // registered and appBarOffset stays 0, which never blocks a pull.
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        //当具有滚动行为是可有实现app bar动作
        if (parent instanceof CoordinatorLayout) {
            AppBarLayout appBarLayout = null;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            // Scans from the last child backwards, so the last AppBarLayout child is the one
            // watched.
            for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                View v = coordinatorLayout.getChildAt(i);
                if (v instanceof AppBarLayout) {
                    appBarLayout = (AppBarLayout) v;
                    break;
                }
            }

            if (appBarLayout != null) {
                // 加入偏移改变监听器
                offsetChangedListener = new AppBarStateChangeListener() {
                    @Override
                    public final void onStateChanged(int verticalOffset) {
                        // The first callback is taken as the resting position and stored as 0
                        // whatever offset it carries.
                        if (offsetChangeCount > 0) {
                            appBarOffset = verticalOffset;
                        } else {
                            // 0表示滑动到初始位置
                            appBarOffset = 0;
                        }
                        offsetChangeCount++;
                    }
                };
                appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
                attachedAppBarLayout = appBarLayout;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering and clearing both references stops the AppBarLayout calling this detached
        // view, and a later attach registers a fresh listener.
        if (attachedAppBarLayout != null && offsetChangedListener != null) {
            attachedAppBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        attachedAppBarLayout = null;
        offsetChangedListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * <p>刷新开启</p>
     */
    public final void refresh() {
        // The head state is set first, so if no listener exists yet, setOnPullActionListener later
        // sees state 34 and fires onRefresh then.
        showHeadRefreshing();
        if (pullActionListener != null) {
            pullActionListener.onRefresh();
        }
    }

    /**
     * 显示刷新头
     */
    public final void showHeadRefreshing() {
        getLoadingHeadView().setState(34);
    }

    /**
     * 按下触摸事件
     *
     * @param ev 动作
     * @return 接受
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 上一次按压屏幕的坐标
        if (lastTouchY == -1) {
            // Raw screen coordinates keep the list's own movement out of the measured distance.
            lastTouchY = ev.getRawY();
        }
        // 开始按压屏幕的坐标
        if (touchDownY == -1) {
            touchDownY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // vdy is the step since the last event and moves the head or foot; deltaY is the
                // total since the gesture began and only picks the direction. From 500, moves to
                // 520 then 530 give steps 20 and 10 with deltaY 20 then 30.
                float vdy = ev.getRawY() - lastTouchY;
                deltaY = ev.getRawY() - touchDownY;
                lastTouchY = ev.getRawY();
                if (deltaY > 0) {
                    if (headAtTop && enableRefresh) {
                        if (appBarOffset == 0 || appBarOffset == AppBarStateChangeListener.State.EXPANDED) {
                            getLoadingHeadView().onPull(vdy);
                        }
                    }
                } else if (deltaY < 0) {
                    if (footAtBottom && enableLoadMore && getLoadingFootView() != null && getLoadingFootView().hasMoreData() && wrappedAdapter != null && wrappedAdapter.getInnerItemCount() > 0 && (appBarOffset == 0
                            || appBarOffset == AppBarStateChangeListener.State.COLLAPSED)) {
                        getLoadingFootView().onPull(vdy);
                    }
                }
                break;
            // Every action other than DOWN and MOVE, including UP and CANCEL, ends the gesture:
            // the sentinels are reset and the last deltaY decides the release.
            default:
                touchDownY = -1;
                lastTouchY = -1;
                if (deltaY > 0) {
                    // A downward release refreshes only if the head's tryRefresh accepts it; a
                    // foot at the bottom with more data is reset as well.
                    if (headAtTop && enableRefresh && (appBarOffset == 0 || appBarOffset == AppBarStateChangeListener.State.EXPANDED) && getLoadingHeadView().tryRefresh()) {
                        if (pullActionListener != null) {
                            pullActionListener.onRefresh();
                        }
                    }

                    if (footAtBottom && enableLoadMore && getLoadingFootView().hasMoreData()) {
                        if (appBarOffset == 0 || appBarOffset == AppBarStateChangeListener.State.EXPANDED) {
                            getLoadingFootView().reset();
                        }
                    }
                } else if (deltaY < 0) {
                    // An upward release starts load-more only if the foot's tryLoadMore accepts it
                    // and a listener exists, marking loading so auto load-more waits; the head is
                    // then reset.
                    if (footAtBottom && enableLoadMore && getLoadingFootView().hasMoreData() && (appBarOffset == 0 || appBarOffset == AppBarStateChangeListener.State.COLLAPSED) && getLoadingFootView()
                            .tryLoadMore()) {
                        if (pullActionListener != null) {
                            loading = true;
                            pullActionListener.onLoadMore();
                        }
                    }

                    if (headAtTop && enableRefresh) {
                        if (appBarOffset == 0 || appBarOffset == AppBarStateChangeListener.State.COLLAPSED) {
                            getLoadingHeadView().reset();
                        }
                    }
                } else {
                    // With no net movement, any head or foot left in a state above 32 is reset.
                    if (getLoadingFootView().getState() > 32)
                        getLoadingFootView().reset();
                    if (getLoadingHeadView().getState() > 32)
                        getLoadingHeadView().reset();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * <p>拉取操作监听</p>
     *
     * @param listener 拉取监听
     */
    public void setOnPullActionListener(PullActionListener listener) {
        pullActionListener = listener;
        if (pullActionListener != null) {
            // Fires callbacks pending from before a listener existed: a head or foot already in
            // state 34 is reported at once if its feature is enabled.
            if (getLoadingHeadView().getState() == 34 && enableRefresh) {
                pullActionListener.onRefresh();
            }
            if (getLoadingFootView().getState() == 34 && enableLoadMore) {
                pullActionListener.onLoadMore();
            }
        }
    }

    /**
     * <p>完成加载</p>
     *
     * @param hasMore 是否还有更多数据
     */
    public final void finishLoad(boolean hasMore) {
        // Clears loading and completes both views whichever one started, so this ends a refresh or
        // a load-more alike.
        loading = false;
        getLoadingFootView().setHasMoreData(hasMore);
        getLoadingFootView().onComplete();
        getLoadingHeadView().onComplete();
    }

    /**
     * <p>完成加载，仍有更多数据</p>
     */
    public final void finishLoadWithMore() {
        loading = false;
        getLoadingFootView().setHasMoreData(true);
        getLoadingFootView().onComplete();
        getLoadingHeadView().onComplete();
    }

    /**
     * <p>加载失败，是否还有更多数据不变，可再次加载</p>
     */
    public final void finishLoadWithError() {
        loading = false;
        // Leaves the foot's has-more flag as it was, so load-more can be started again.
        getLoadingFootView().onLoadFailed();
        getLoadingHeadView().onComplete();
    }

    /**
     * <p>滚动项目监听器</p>
     */
    public interface ScrollItemListener {

        void onScrolled(int firstVisibleItemPosition, int visibleItemCount, int totalItemCount);
    }

    /**
     * <p>拉取操作监听器</p>
     */
    public interface PullActionListener {

        void onRefresh();

        void onLoadMore();
    }
}
