/*
 * Shows an HTML note in a centred popup over the given activity and dims the rest of the window
 * while it is open. The constructor inflates the layout, sizes the popup from the screen width and
 * loads the text into the web view. show() then places the popup and sets the activity window
 * alpha to 0.2. The dismiss listener restores the alpha to 1.0 however the popup closes, whether
 * through the confirm button or otherwise.
 */
package com.calvera.conference.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.conference.R;

/**
 * 积分详情弹窗
 *
 */

public final class CreditNoteDialog extends PopupWindow implements View.OnClickListener {

    private Activity activity;

    private View parentView;

    private ContentWebView contentWebView;
    private String content;

    private TextView confirmButton;

    public CreditNoteDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.window_conference_intro, null);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        contentWebView = (ContentWebView) contentView.findViewById(R.id.web_content);
        // The activity's content root serves only as the anchor that show() passes to
        // showAtLocation.
        this.parentView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        setContentView(contentView);
        // Example: with a 1080 px wide screen, the popup is 864 px wide (width × 0.8) and 648 px
        // tall (width × 0.6).
        setWidth((int) (DisplayState.screenWidth * 0.8f));
        setHeight((int) (DisplayState.screenWidth * 0.6f));
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        colorDrawable.setAlpha(204);
        setBackgroundDrawable(colorDrawable);
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1.0f, CreditNoteDialog.this.activity);
            }
        });
        // A null or empty string falls back to the placeholder text, so the web view is never
        // asked to load an empty string.
        if (this.content != null && !"".equals(this.content)) {
            this.contentWebView.loadHtml(this.content);
        } else {
            this.contentWebView.loadHtml("暂无");
        }
    }
    public final void show() {
        showAtLocation(this.parentView, Gravity.CENTER, 0, 0);
        // The alpha is lowered only after the popup is placed; the dismiss listener set in the
        // constructor is what puts it back.
        WindowUtils.setWindowAlpha((float) 0.2, this.activity);
    }

    /**
     * 事件监听
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
