/*
 * A centered popup that shows one message over the activity and dims the activity while it is
 * open. The constructor builds the view and the dismiss behaviour once. showBless fills the text,
 * shows the popup and dims the window, and the dismiss listener restores full opacity.
 */
package com.calvera.user.ui.pay.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.user.R;

/**
 * 医生祝福气泡
 */
public final class DoctorBlessPopup extends PopupWindow {

    private View contentView;

    private Activity activity;

    private TextView contentText;

    public DoctorBlessPopup(Activity context) {
        super(context);

        activity = context;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.dialog_doctor_bless, null);

        contentText = (TextView) contentView.findViewById(R.id.tv_bless_content);

        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // A background drawable is set so that outside touches and back can dismiss the popup on
        // older Android versions. 204 is 80% of 255.
        ColorDrawable dw     = new ColorDrawable(0);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);


        /**
         * 设置当点击其他区域，使得PopupWindow消失时，activity恢复透明度
         */
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.2 alpha set in showBless, whichever way the popup closes.
                WindowUtils.setWindowAlpha(1.0f,activity);
            }
        });
    }

    public void showBless(String content) {
        contentText.setText(content);
        // Anchored to the activity's content view, so the activity's window must already be
        // attached.
        showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        WindowUtils.setWindowAlpha(0.2f, activity);
    }
}
