/*
 * Builds a popup over the given activity with a hint text and confirm and cancel buttons, sized
 * from the screen width. The caller's single listener is attached to both buttons, so it must tell
 * them apart by view id and dismiss the popup itself. Placing the popup is left to the caller,
 * while the dismiss listener resets the activity window alpha to 1.0 whenever the popup closes.
 */
package com.calvera.conference.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.conference.R;

/**
 * 积分申请弹窗
 *
 */

public final class CreditTipDialog extends PopupWindow {

    public Activity activity;

    public View contentView;

    public TextView confirmButton;
    private TextView cancelButton;
    private TextView hintView;

    public CreditTipDialog(Activity activity, String hintString, View.OnClickListener listener) {
        this.activity = activity;
        initView(listener);
        // hintView is assigned inside initView, so the hint text can only be set after that call.
        hintView.setText(hintString);
    }

    private void initView(View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.conf_dialog_credit_apply, null);

        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(onClickListener);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(onClickListener);
        hintView = (TextView) contentView.findViewById(R.id.tv_hint_content);
        // The public contentView field receives the activity's content root, while setContentView
        // below gets the inflated local layout of the same name.
        this.contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        setContentView(contentView);
        // The width derives from screen width. Example: with DisplayState.screenWidth at 1280,
        // the width is 1024 px.
        setWidth((int) (DisplayState.screenWidth * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        colorDrawable.setAlpha(204);
        setBackgroundDrawable(colorDrawable);
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1.0f, activity);
            }
        });
    }

}
