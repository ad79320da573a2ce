/*
 * A centered popup for one remark text, set up like the doctor message popup but with no show
 * method. activity and remarkText are public so the caller can fill the text, show the popup and
 * dim the window. Dismissing it by an outside touch or back restores the activity's alpha to 1.0.
 */
package com.calvera.user.ui.pay.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.user.R;

/**
 * 提现备注弹窗
 */
public final class WithdrawRemarkPopup extends PopupWindow {

    private View contentView;

    /**
     * Public so callers can anchor showAtLocation to this activity's window.
     */
    public Activity activity;

    public TextView remarkText;

    public WithdrawRemarkPopup(Activity context) {
        super(context);

        activity = context;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.dialog_withdraw_remark, null);

        remarkText = (TextView) contentView.findViewById(R.id.tv_withdraw_remark);

        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // A background is needed for outside-touch dismissal on older Android versions. 204 equals
        // 80% opacity.
        ColorDrawable dw     = new ColorDrawable(0);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1.0f,activity);
            }
        });
    }
}
