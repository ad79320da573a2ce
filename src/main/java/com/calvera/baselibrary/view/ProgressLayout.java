/*
 * Turns a RelativeLayout into a page-state container. The constructor adds two full-size overlays,
 * both hidden: a centred progress bar with an optional message, and an error view. switchState
 * walks every child. Content children are visible only in CONTENT state unless their id is in the
 * skip list. The overlays are toggled to match the state and raised to the top. The state listener
 * is only stored here and is never called in this class.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 页面状态容器：在内容、加载中、出错三种状态间切换。
 * 加载中与出错时隐藏内容子视图，分别显示进度条（附提示文字）和错误提示
 */

public class ProgressLayout extends RelativeLayout {

    public enum State {
        CONTENT, PROGRESS, ERROR
    }

    /**
     * 加载中的提示文字
     */
    public TextView messageView;

    /**
     * 页面状态监听，由宿主页面设置
     */
    public ViewStateListener stateListener;

    private LinearLayout progressView;

    private ErrorView errorView;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressView = new LinearLayout(context);
        progressView.setOrientation(LinearLayout.VERTICAL);
        progressView.setGravity(Gravity.CENTER);
        progressView.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // The message is hidden by default, and nothing in this class shows it. Callers reach it
        // through the public messageView field.
        messageView.setVisibility(GONE);
        progressView.addView(messageView);
        progressView.setVisibility(GONE);

        errorView = new ErrorView(context);
        errorView.setVisibility(GONE);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressView, params);
        // The second overlay gets its own copy of the params, so the two children do not share one
        // LayoutParams object.
        addView(errorView, new LayoutParams(params));
    }

    public void setBaseViewStateListener(ViewStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * 切换状态
     *
     * @param state        目标状态
     * @param errorMessage 出错状态显示的文字，为空时保留原有文字
     * @param skipIds      不随状态隐藏的内容子视图 id
     */
    public void switchState(State state, String errorMessage, List<Integer> skipIds) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The overlays are skipped here because their visibility is set separately below.
            if (child == progressView || child == errorView) {
                continue;
            }
            // Children without an id report View.NO_ID. They are skipped only if that value is in
            // the list. A skipped child keeps whatever visibility it had.
            if (skipIds != null && skipIds.contains(child.getId())) {
                continue;
            }
            // For example, a list holding a toolbar's id leaves the toolbar as it was, while every
            // other content child is hidden in PROGRESS or ERROR.
            child.setVisibility(state == State.CONTENT ? VISIBLE : GONE);
        }
        progressView.setVisibility(state == State.PROGRESS ? VISIBLE : GONE);
        if (state == State.ERROR) {
            errorView.setError(errorMessage);
        }
        errorView.setVisibility(state == State.ERROR ? VISIBLE : GONE);
        // 覆盖层保持在最上面
        progressView.bringToFront();
        // The overlays were added in the constructor, before any children inflated from XML.
        // Raising them keeps later content from drawing over them. The error view is raised last,
        // so it ends up topmost.
        errorView.bringToFront();
    }
}
