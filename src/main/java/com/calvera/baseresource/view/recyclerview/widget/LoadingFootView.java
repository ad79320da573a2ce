/*
 * Builds a load-more footer that grows as the list is dragged up past its end and starts loading
 * when released far enough. onPull resizes the inner content view by half of each drag, and
 * tryLoadMore decides on release whether to enter REFRESHING. onComplete or onLoadFailed stamp the
 * finish time, which setState shows as a relative label. The content view's layout-param height is
 * written both by drags and by 300 ms animations.
 */
package com.calvera.baseresource.view.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.listener.LoadMoreFooter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadingFootView extends LinearLayout implements LoadMoreFooter {

    /**
     * Content height measured at construction; twice this is the drag needed to arm loading, and
     * reset and tryLoadMore animate back to it.
     */
    public int footHeight;
    private int state = State.NORMAL;
    private boolean hasMore = true;

    private LinearLayout contentView;
    private TextView statusText;
    private TextView lastTimeText;
    private ProgressBar progressBar;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private Date lastUpdateTime;
    /**
     * Last hasMore value drawn, letting setState redraw when only the flag changed though the
     * state code is the same.
     */
    private boolean lastHasMoreData = hasMore;

    public LoadingFootView(Context context) {
        this(context, null);
    }

    public LoadingFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated without a parent, so the content view's params come from the addView call
        // below.
        contentView = (LinearLayout) inflate(getContext(), R.layout.recylcerview_footer, null);
        statusText = (TextView) contentView.findViewById(R.id.refresh_status_textview);
        lastTimeText = (TextView) contentView.findViewById(R.id.tv_last_loading_time);
        progressBar = (ProgressBar) contentView.findViewById(R.id.listview_foot_progressbar);
        
        addView(contentView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.BOTTOM);

        LinearLayout.LayoutParams refreshView_lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        refreshView_lp.setMargins(0, 0, 0, 0);
        setLayoutParams(refreshView_lp);
        setPadding(0, 0, 0, 0);
        measure(-2, -2);
        footHeight = getMeasuredHeight();
    }
    /**
     * 设置可见高度
     * @param height
     */
    private void setVisibleHeight(int height) {
        // Clamping matters because negative layout heights are the MATCH_PARENT and WRAP_CONTENT
        // constants, not sizes.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }
    /**
     * 设置动画效果
     * @param height
     */
    private void animateHeight(int height) {
        // Animates from the current layout height to the target over 300 ms, applying each frame
        // through setVisibleHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    @Override
    public final void reset() {
        animateHeight(footHeight);
        setState(State.NORMAL);
    }

    @Override
    public final void onPull(float delta) {
        // Only half the finger movement is applied; an upward drag gives a negative delta, so
        // delta -40 becomes -20 and the height grows by 20.
        delta = delta / 2;
        // Downward moves are ignored once the footer is at zero height.
        if (getVisibleHeight() > 0 || delta < 0) {
            setVisibleHeight(-(int) delta + getVisibleHeight());
            // NORMAL, RELEASE_TO_REFRESH and LOADING_FAILED, whose code 25 is the lowest, follow
            // the drag; REFRESHING and COMPLETE are left alone.
            if (state <= State.RELEASE_TO_REFRESH) // 未处于刷新状态
            {
                // With footHeight 60, a height above 120 arms loading; below it a failed state
                // keeps its failure text instead of reverting to NORMAL.
                if (getVisibleHeight() > footHeight * 2) {
                    setState(State.RELEASE_TO_REFRESH);
                } else if (state != State.LOADING_FAILED)
                {
                    setState(State.NORMAL);
                }
            }
        }
    }

    @Override
    public final boolean tryLoadMore() {
        boolean loading = false;
        if (getVisibleHeight() == 0) {
            loading = false;
        }
        // Loading starts only past twice footHeight and outside REFRESHING, LOADING_FAILED and
        // COMPLETE; the height animates back to footHeight either way.
        if (getVisibleHeight() > footHeight * 2 && state != State.REFRESHING && state != State.LOADING_FAILED && state != State.COMPLETE) {
            setState(State.REFRESHING);
            loading = true;
        }
        animateHeight(footHeight);
        return loading;
    }

    @Override
    public final void onComplete() {
        this.lastUpdateTime = new Date();
        reset();
    }

    @Override
    public final void onLoadFailed() {
        this.lastUpdateTime = new Date();
        // LOADING_FAILED blocks tryLoadMore until a drag past the threshold arms release again or
        // reset returns to NORMAL.
        setState(State.LOADING_FAILED);
    }

    public int getVisibleHeight() {
        return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).height;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        // Work is skipped only when both the state and hasMore match what was last drawn.
        if (state == this.state && lastHasMoreData == hasMore) return;
        lastHasMoreData = hasMore;
        //update time
        Date updateTime = lastUpdateTime == null ? new Date() : lastUpdateTime;
        long elapsed = System.currentTimeMillis() - updateTime.getTime();

        // Calculate all the amounts
        int seconds = (int) (elapsed / 1000);
        String timeText;
        if (seconds == 0)
            timeText = "刚刚";
        else if (seconds > 0 && seconds < 60)
            timeText = seconds + "秒前";
        else if (seconds >= 60 && seconds < 3600) {
            // Months are counted as 30 days and years as 360 days, e.g. 5,184,000 timeText shows as 2
            // months.
            seconds = Math.max(seconds / 60, 1);
            timeText = seconds + "分钟前";
        } else if (seconds >= 3600 && seconds < 86400) {
            seconds = seconds / 3600;
            timeText = seconds + "小时前";
        } else if (seconds >= 86400 && seconds < 2592000) {
            seconds = seconds / 86400;
            timeText = seconds + "天前";
        } else if (seconds >= 2592000 && seconds < 31104000) {
            seconds = seconds / (2592000);
            timeText = seconds + "月前";
        } else {
            seconds = seconds / (31104000);
            timeText = seconds + "年前";
        }
        lastTimeText.setText(timeText);
        //update state
        this.progressBar.setVisibility(View.INVISIBLE);
        if (state == State.REFRESHING) {
            this.progressBar.setVisibility(View.VISIBLE);
            animateHeight(footHeight);
        }

        switch (state) {
            case State.LOADING_FAILED:
                statusText.setText("加载失败!请稍后重试...");
                break;
            case State.NORMAL:
                statusText.setText(R.string.listview_foot_hint_normal);
                break;
            case State.RELEASE_TO_REFRESH:
                statusText.setText(R.string.listview_foot_hint_release);
                break;
            case State.REFRESHING:
                statusText.setText(R.string.listview_foot_hint_loading);
                break;
            case State.COMPLETE:
                statusText.setText(R.string.listview_foot_hint_complete);
                break;
            default:
                break;
        }
        // Runs after the switch, so the no-more-data hint replaces any state text.
        if (!hasMore) {
            statusText.setText(R.string.listview_foot_hint_nomore);
        }
        // Stored before onComplete, whose reset calls setState(NORMAL); that nested call must be
        // the last write, so COMPLETE passes straight on to NORMAL.
        this.state = state;
        if (state == State.COMPLETE) onComplete();
    }

    @Override
    public void setHasMoreData(boolean hasMore) {
        // Only stores the flag; the text changes on the next setState call, which lastHasMoreData
        // lets through even for an unchanged state.
        this.hasMore = hasMore;
    }

    @Override
    public final boolean hasMoreData() {
        return hasMore;
    }

    /**
     * 上拉加载状态常量
     */
    private static final class State {
        /**
         * 正常
         */
        public static final int
                NORMAL = 32,
                /**
                 * 释放加载更多
                 */
                RELEASE_TO_REFRESH = 33,
                /**
                 * 正在刷新数据
                 */
                REFRESHING = 34,
                /**
                 * 加载完成
                 */
                COMPLETE = 35,
                /**
                 * 加载失败
                 */
                LOADING_FAILED = 25;
    }

}
