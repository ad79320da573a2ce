/*
 * Centered, non-focusable popup that shows a sign-in hint over the given activity and forwards
 * clicks on its sign text view to the caller's listener. show() places it in the middle of the
 * anchor view's window and dims the activity window to 0.2 alpha. The dismiss listener restores
 * alpha 1, so the two must stay paired.
 */
package com.calvera.conference.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.conference.R;

/**
 * 会议签到提示框
 */

public final class SignHintPopupWindow extends PopupWindow {

    private View anchorView;
    private TextView signTextView;
    private Activity activity;
    private View.OnClickListener clickListener;

    public SignHintPopupWindow(View anchorView, Activity activity, View.OnClickListener clickListener) {
        super(activity);
        // 锚点控件
        this.anchorView = anchorView;
        // activity
        this.activity = activity;
        this.clickListener = clickListener;

        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_sign_hint, null);
        signTextView = ((TextView) contentView.findViewById(R.id.tv_sign));
        signTextView.setOnClickListener(this.clickListener);

        this.setContentView(contentView);
        // 宽高
        this.setWidth((int) (DisplayState.screenWidth - 60 * DisplayState.scaledDensity));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 动画
        setFocusable(false);
        setAnimationStyle(R.style.PopupAnimation);

        ColorDrawable dw = new ColorDrawable(0);
        dw.setAlpha(0xcc);
        this.setBackgroundDrawable(dw);

        // Outside touches don't dismiss it and it takes no focus, so closing it is left to code
        // that calls dismiss().
        this.setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, SignHintPopupWindow.this.activity);
            }
        });
    }

    public void show() {
        showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        WindowUtils.setWindowAlpha(0.2f, activity);
    }
}
