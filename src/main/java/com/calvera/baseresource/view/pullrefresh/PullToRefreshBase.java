/*
 * Vertical layout that puts a status header above a subclass-provided content view and slides the
 * header by its top margin: hidden at minus its measured height, fully shown at zero.
 * onInterceptTouchEvent takes over a gesture once the finger moves down past the touch slop while
 * the content reports it is at the top; onTouchEvent then drags the header at half finger speed
 * and, on release with the header fully shown, starts a refresh. Loading more starts when the
 * subclass calls onReachedEnd, with footer text set through showFooter. A refresh blocks new pulls
 * and loads, and a load blocks further loads, until the caller reports completion.
 */
package com.calvera.baseresource.view.pullrefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.R;

/**
 * 下拉刷新、上拉（滚动到底）加载更多的容器：头部在内容之上，下拉松手后回调刷新。
 * 子类提供可刷新的内容视图，并判断内容是否已滚到顶部或底部。
 *
 * @param <T> 可刷新的内容视图
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新与加载的回调。实现 onRefresh/onLoadMore 或 onPullDownToRefresh/onPullUpToRefresh 均可，
     * 后两者默认调用前两者。
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * 下拉刷新
         */
        default void onPullDownToRefresh() {
            // Forwarding lets a listener implement only onRefresh and onLoadMore; a listener
            // overriding onPullDownToRefresh instead bypasses onRefresh.
            onRefresh();
        }

        /**
         * 上拉加载更多
         */
        default void onPullUpToRefresh() {
            onLoadMore();
        }

        /**
         * Empty defaults, so a listener may implement only the callback it needs.
         */
        default void onRefresh() {
        }

        default void onLoadMore() {
        }
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface OnRefreshLoadListener<V extends View> extends OnRefreshListener<V> {
    }

    private final T refreshableView;

    private final LinearLayout headerView;

    private final TextView headerHintView;

    private final TextView headerTimeView;

    /**
     * Natural header height measured without constraints; also the furthest the header can be
     * pulled past fully shown.
     */
    private int headerHeight;

    /**
     * 头部的上边距：-headerHeight 时完全隐藏，0 时完全显示
     */
    private int headerOffset;

    private OnRefreshListener<T> refreshListener;

    private boolean pullRefreshEnabled = true;

    /**
     * Off by default; in the shown code this and scrollLoadEnabled both enable loading in
     * onReachedEnd and footer updates.
     */
    private boolean pullLoadEnabled = false;

    private boolean scrollLoadEnabled = false;

    /**
     * When false, onReachedEnd does nothing and the footer shows the no-more text.
     */
    private boolean hasMoreData = true;

    /**
     * True from the moment the intercept claims a downward drag until release; routes the gesture
     * to this view's onTouchEvent.
     */
    private boolean pullingDown;

    /**
     * Set by startRefreshing and cleared only by onPullDownRefreshComplete.
     */
    private boolean refreshing;

    /**
     * Set by onReachedEnd and cleared by onPullUpRefreshComplete, so one load runs at a time.
     */
    private boolean loading;

    /**
     * Y at ACTION_DOWN; drag distances in both touch methods are measured from it.
     */
    private float downY;

    /**
     * Minimum downward distance in pixels before a move counts as a pull.
     */
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new LinearLayout(context);
        headerView.setOrientation(VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        int padding = dp(10);
        headerHintView = new TextView(context);
        headerHintView.setTextColor(0xFF666666);
        headerHintView.setText(R.string.listview_header_hint_down_normal);
        headerTimeView = new TextView(context);
        headerTimeView.setTextColor(0xFF999999);
        headerTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerTimeView.setVisibility(GONE);
        headerView.addView(headerHintView);
        headerView.addView(headerTimeView);
        headerView.setPadding(0, padding, 0, padding);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Called from this constructor, before a subclass's own field initializers have run, so
        // implementations may rely only on the given arguments.
        refreshableView = createRefreshableView(context, attrs);
        // Zero height with weight 1 lets the content take all the space left below the header.
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The header starts hidden above the content.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Measured before any layout so the header can start hidden.
        headerHeight = headerView.getMeasuredHeight();
        setHeaderOffset(-headerHeight);
    }

    /**
     * 创建可刷新的内容视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容是否已在顶部，可以下拉刷新
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * 内容是否已在底部，可以加载更多
     */
    protected abstract boolean isReadyForPullUp();

    /**
     * 显示或隐藏底部的加载状态
     */
    protected abstract void showFooter(CharSequence text);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * 是否允许在内容底部上拉加载更多
     */
    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    /**
     * 是否在滚动到底部时自动加载更多
     */
    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        // Disabling passes null as the footer text.
        showFooter(enabled ? getResources().getString(R.string.listview_foot_hint_normal) : null);
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /**
     * 是否还有更多数据；没有时底部显示“没有更多”，不再加载
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // The footer text changes only when a load mode is on.
        if (scrollLoadEnabled || pullLoadEnabled) {
            showFooter(getResources().getString(hasMoreData ? R.string.listview_foot_hint_normal
                    : R.string.listview_foot_hint_nomore));
        }
    }

    /**
     * 头部显示的上次刷新时间
     */
    public void setLastUpdatedLabel(CharSequence label) {
        headerTimeView.setText(label);
        headerTimeView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        // Showing or hiding the time line changes the header's height, so it is measured again.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // A header in use for a pull or refresh keeps its position and takes the new height when
        // it is next hidden.
        if (!refreshing && !pullingDown) {
            setHeaderOffset(-headerHeight);
        }
    }

    /**
     * 下拉刷新结束
     */
    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerHintView.setText(R.string.listview_header_hint_down_normal);
        setHeaderOffset(-headerHeight);
    }

    /**
     * 加载更多结束
     */
    public void onPullUpRefreshComplete() {
        loading = false;
        // Restores the footer to the normal or no-more text for the current hasMoreData.
        setHasMoreData(hasMoreData);
    }

    /**
     * 显示刷新中的头部并在 delayMillis 后回调下拉刷新
     *
     * @param smoothScroll 是否滚动到顶部
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        // A handler rather than View.postDelayed, so the refresh also starts while the view is not
        // attached yet (e.g. when called from onCreate).
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (smoothScroll) {
                    scrollContentToTop();
                }
                // startRefreshing returns early while a refresh is running, so repeated calls
                // report only one refresh until completion.
                startRefreshing();
            }
        }, delayMillis);
    }

    /**
     * 让内容回到顶部
     */
    protected void scrollContentToTop() {
    }

    private void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerHintView.setText(R.string.listview_header_hint_down_refreshing);
        // Offset 0 shows the whole header during the refresh, and the refreshing flag makes
        // onInterceptTouchEvent refuse new pulls.
        setHeaderOffset(0);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh();
        }
    }

    /**
     * 内容滚动到底部时由子类调用
     */
    protected final void onReachedEnd() {
        // Loads only when a load mode is on, more data exists and neither a load nor a refresh is
        // running; otherwise the call is ignored.
        if ((scrollLoadEnabled || pullLoadEnabled) && hasMoreData && !loading && !refreshing) {
            loading = true;
            showFooter(getResources().getString(R.string.listview_foot_hint_loading));
            if (refreshListener != null) {
                refreshListener.onPullUpToRefresh();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, or with pulling off, every event stays with the content.
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullingDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Only a downward move beyond the slop starts a pull, and only when the content is
                // at its top; upward drags never do.
                if (dy > touchSlop && isReadyForPullDown()) {
                    pullingDown = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture is delivered to onTouchEvent.
        return pullingDown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that are not part of a pull get LinearLayout's default handling.
        if (!pullingDown) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows the finger at half speed.
                int offset = (int) ((event.getY() - downY) / 2) - headerHeight;
                // With a 120 px header, a 300 px drag gives 150 - 120 = 30, so the header is fully
                // shown with a 30 px gap and the release hint; a 200 px drag gives -20 and it is
                // still partly hidden; the cap at headerHeight is reached at a 480 px drag.
                setHeaderOffset(Math.min(offset, headerHeight));
                headerHintView.setText(offset >= 0 ? R.string.listview_header_hint_down_release
                        : R.string.listview_header_hint_down_normal);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullingDown = false;
                // A release, or a cancel, starts a refresh only if the header ended fully shown;
                // otherwise the header jumps back to hidden with no animation.
                if (headerOffset >= 0) {
                    startRefreshing();
                } else {
                    setHeaderOffset(-headerHeight);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Slides the header by its top margin; -headerHeight hides it completely.
     */
    private void setHeaderOffset(int top) {
        headerOffset = top;
        // Setting the params again requests a new layout with the changed margin.
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = top;
        headerView.setLayoutParams(params);
    }

    private int dp(int value) {
        // The pixel value is truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
