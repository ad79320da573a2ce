/*
 * Builds a pull-to-refresh header whose content view starts at zero height and grows by half of
 * each downward drag while an arrow turns with the pull. Releasing past headHeight enters
 * REFRESHING and holds the header open at that height; otherwise it animates shut. Completion
 * stamps the finish time, closes the header 200 ms later and returns to NORMAL 500 ms after that,
 * through Handlers bound to the calling thread's looper. formatTime renders the finish time as the
 * relative label refreshed during drags and state changes.
 */
package com.calvera.baseresource.view.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.listener.RefreshHeader;

import java.util.Date;

public class LoadingHeadView extends LinearLayout implements RefreshHeader {

    /**
     * Height measured at construction; a pull beyond it arms refresh, and the header is held open
     * at it while refreshing.
     */
    public int headHeight;
    private int state = State.NORMAL;

    private LinearLayout contentView;
    private TextView statusText;
    private TextView lastTimeText;
    private ProgressBar progressBar;
    private ImageView arrowView;
    private Date lastUpdateTime;

    public LoadingHeadView(Context context) {
        this(context, null);
    }

    public LoadingHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        contentView = (LinearLayout) inflate(getContext(), R.layout.recylcerview_header, null);
        LinearLayout.LayoutParams refreshView_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        refreshView_lp.setMargins(0, 0, 0, 0);
        setLayoutParams(refreshView_lp);
        setPadding(0, 0, 0, 0);
        //head view根据content view来填充，content view一开始默认隐藏
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        // These lookups search this view's own tree, so they must come after addView has attached
        // the content view.
        progressBar = (ProgressBar) findViewById(R.id.listview_header_progressbar);
        arrowView = (ImageView) findViewById(R.id.listview_header_arrow);
        statusText = (TextView) findViewById(R.id.refresh_status_textview);
        lastTimeText = (TextView) findViewById(R.id.last_refresh_time);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headHeight = getMeasuredHeight();
    }

    /**
     * 设置可见高度
     *
     * @param height
     */
    private void setVisibleHeight(int height) {
        // Negative values clamp to 0, since negative layout heights mean MATCH_PARENT or
        // WRAP_CONTENT.
        height = height < 0 ? 0 : height;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }
    /**
     * 设置动画效果
     * @param height
     */
    private void animateHeight(int height) {
        // Animates from the current layout height to the target over 300 ms, writing each frame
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

    /**
     * Reads the layout-param height, so it reflects setVisibleHeight immediately, before any
     * layout pass.
     */
    public int getVisibleHeight() {
        return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).height;
    }

    @Override
    public int getState() {
        return state;
    }

    private static String formatTime(Date time) {
        // A null time counts as now, so the label reads as zero seconds; 200000 seconds falls in
        // the day band as 200000 / 86400 = 2.
        Date updateTime = time == null ? new Date() : time;
        long elapsed = System.currentTimeMillis() - updateTime.getTime();

        // Calculate all the amounts
        int seconds = (int) (elapsed / 1000);
        String timeText;
        if (seconds == 0)
            timeText = "刚刚";
        else if (seconds > 0 && seconds < 60)
            timeText = seconds + "秒前";
        else if (seconds >= 60 && seconds < 3600) {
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
        return timeText;
    }

    @Override
    public final void reset() {
        // Closes to zero now but waits 500 ms, longer than the 300 ms animation, before NORMAL
        // replaces the status text.
        animateHeight(0);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(State.NORMAL);
            }
        }, 500);
    }

    @Override
    public final void onPull(float delta) {
        // The angle uses the height before this drag applies: with headHeight 100 and 25 visible,
        // the arrow turns 90 degrees, and a full turn at headHeight.
        float angle = ((float) Math.abs(getVisibleHeight()) / (float) headHeight) * 360;
        arrowView.setRotation(angle);
        // Half the drag is applied; downward drags are positive, and upward ones are ignored once
        // the header is shut.
        delta /= 2;
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only NORMAL and RELEASE_TO_REFRESH follow the drag; REFRESHING and COMPLETE have
            // higher codes and are left alone.
            if (state <= State.RELEASE_TO_REFRESH) // 未处于刷新状态，更新箭头
            {
                if (getVisibleHeight() > headHeight) {
                    setState(State.RELEASE_TO_REFRESH);
                } else {
                    setState(State.NORMAL);
                }
            }
            lastTimeText.setText(formatTime(lastUpdateTime));
        }
    }

    @Override
    public final boolean tryRefresh() {
        boolean loading = false;
        if (getVisibleHeight() == 0) {
            loading = false;
        }
        // Refresh starts only past headHeight and outside REFRESHING and COMPLETE; then the header
        // is held open at headHeight, otherwise it animates shut.
        if (getVisibleHeight() > headHeight && state != State.REFRESHING && state != State.COMPLETE) {
            setState(State.REFRESHING);
            loading = true;
        }
        if (state != State.REFRESHING) {
            animateHeight(0);
        }
        if (state == State.REFRESHING) {
            animateHeight(headHeight);
        }
        return loading;
    }

    @Override
    public final void onComplete() {
        // The 200 ms delay keeps the completion text visible briefly before reset starts closing.
        lastUpdateTime = new Date();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    @Override
    public void setState(int state) {
        // Repeated states return early, so onComplete and the height animation run only on a real
        // transition.
        if (state == this.state) return;
        // The time label is refreshed on every transition.
        lastTimeText.setText(formatTime(lastUpdateTime));
        progressBar.setVisibility(View.GONE);
        if (state == State.REFRESHING) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            animateHeight(headHeight);
        } else if (state == State.COMPLETE) {
            arrowView.setVisibility(View.INVISIBLE);
            // onComplete only posts delayed work, so state is already stored as COMPLETE when
            // reset later runs setState(NORMAL).
            onComplete();
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }

        switch (state) {
            case State.NORMAL:
                statusText.setText(R.string.listview_header_hint_down_normal);
                break;
            case State.RELEASE_TO_REFRESH:
                if (this.state != State.RELEASE_TO_REFRESH) {
                    statusText.setText(R.string.listview_header_hint_down_release);
                }
                break;
            case State.REFRESHING:
                statusText.setText(R.string.listview_header_hint_down_refreshing);
                break;
            case State.COMPLETE:
                statusText.setText(R.string.listview_header_hint_down_refresh_done);
                break;
            default:
                break;
        }
        // Assigned last, so the code above still sees the previous state in this.state.
        this.state = state;
    }

    /**
     * 下拉刷新状态常量
     */
    private static final class State {
        /**
         * 正常
         */
        public static final int NORMAL = 32,
                /**
                 * 释放刷新
                 */
                RELEASE_TO_REFRESH = 33,
                /**
                 * 正在刷新数据
                 */
                REFRESHING = 34,
                /**
                 * 刷新完成
                 */
                COMPLETE = 35;
    }

}
