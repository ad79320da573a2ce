/*
 * Popup that shows web content with a confirm button. Clicking the button calls the listener, if
 * one was given, and then dismisses the popup.
 */
package com.calvera.master.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.view.popup.PopupBase;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.master.R;

/**
 * 弹框
 */
public final class ConfirmDialog extends PopupBase {

    private OnConfirmListener listener;

    /**
     * Both views stay null until createContentView has run.
     */
    public TextView confirmView;
    public ContentWebView contentView;

    public ConfirmDialog(Activity activity, OnConfirmListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(activity, R.layout.master_dialog_content_confirm, null);
        confirmView = (TextView) contentView.findViewById(R.id.master_tv_dialog_confirm);
        // The this prefix is needed because the local contentView shadows the field.
        this.contentView = (ContentWebView) contentView.findViewById(R.id.master_web_dialog_content);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog still closes on confirm.
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismissing comes after the callback, so the listener runs before the popup
                // closes.
                dismiss();
            }
        });
        return contentView;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
