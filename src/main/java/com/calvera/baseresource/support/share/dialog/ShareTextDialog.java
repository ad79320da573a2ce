/*
 * Popup that shows the text to share and offers copy, qq and wx buttons. Each button forwards the
 * stored content to the matching ShareListener callback and then closes the popup. Its views are
 * looked up once in createContentView, which the base constructor calls before this constructor
 * body runs.
 */
package com.calvera.baseresource.support.share.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvera.baseresource.R;

/**
 * 只分享文字的对话框
 */
public final class ShareTextDialog extends BaseShareDialog implements View.OnClickListener {
    public ShareTextDialog(Activity activity, ShareListener listener) {
        super(activity, listener);
    }

    /**
     * 分享的文字内容
     */
    private TextView contentText;

    /**
     * These fields have no initializers, because an initializer would run after the base
     * constructor had assigned them and would overwrite the value.
     */
    private TextView promptText;

    private TextView clipboardButton;

    private FrameLayout wxButton;

    private FrameLayout qqButton;

    @Override
    protected final View createContentView() {
        // With a null parent, the root's layout params are dropped and the popup's own
        // WRAP_CONTENT size applies.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.base_dialog_share_text, null);
        contentText = (TextView) contentView.findViewById(R.id.base_tv_share_content);
        promptText = (TextView) contentView.findViewById(R.id.base_tv_share_prompt);
        clipboardButton = (TextView) contentView.findViewById(R.id.base_btn_clipboard);
        qqButton = (FrameLayout) contentView.findViewById(R.id.base_btn_share_qq);
        wxButton = (FrameLayout) contentView.findViewById(R.id.base_btn_share_wx);

        clipboardButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    protected final void bindContent(String content) {
        contentText.setText(content);
    }

    @Override
    public final void onClick(View v) {
        // Ids that match no button are ignored, and a null listener would throw on any button.
        int id = v.getId();
        if (id == R.id.base_btn_clipboard) {
            listener.onCopy(content);
            // Dismissing after the callback fires the base dismiss listener, which returns the
            // window alpha to 1.
            dismiss();
        } else if (id == R.id.base_btn_share_qq) {
            listener.onQqShare(content);
            dismiss();
        } else if (id == R.id.base_btn_share_wx) {
            listener.onWxShare(content);
            dismiss();
        }
    }
}
