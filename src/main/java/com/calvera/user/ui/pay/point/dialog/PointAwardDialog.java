/*
 * A popup that shows a point award message in awardText, which the caller fills in, with a confirm
 * button that dismisses it. It sizes itself to its content, takes focus, animates with
 * PopupAnimation and closes on touches outside. On dismiss it sets the host activity's window
 * alpha back to 1 through WindowUtils, which undoes any dimming applied while it is shown.
 * contentView exposes the host activity's content root to callers.
 */
package com.calvera.user.ui.pay.point.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.user.R;

public final class PointAwardDialog extends PopupWindow implements
        android.view.View.OnClickListener {

    /**
     * The activity's content root, found from the decor view when the popup is built.
     */
    public View contentView;
    public Activity activity;
    private View rootView;
    private TextView confirmButton;
    public TextView awardText;

    public PointAwardDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.user_dialog_point_award,null);

        awardText = (TextView) rootView.findViewById(R.id.user_tv_point_award);
        confirmButton = (TextView) rootView.findViewById(R.id.user_btn_point_confirm);
        confirmButton.setOnClickListener(this);

        this.setContentView(rootView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus, a background drawable and outside-touchable together let the popup close on back
        // presses and on touches outside it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 204 of 255 makes the background about 80 percent opaque.
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                // Full opacity is restored whichever way the popup was closed.
                WindowUtils.setWindowAlpha(1f, PointAwardDialog.this.activity);
            }
        });
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.user_btn_point_confirm) {
            dismiss();
        }
    }
}
