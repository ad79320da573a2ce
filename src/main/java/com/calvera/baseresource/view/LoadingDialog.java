/*
 * Shows a modal loading dialog whose spinner can be replaced by a success or failure icon and
 * message, after which the dialog closes itself one second later. The views are looked up in
 * onCreate, so showSuccess or showFailure must only be called after the dialog has been created by
 * showing it. Each of them posts a delayed message to the inner handler, which dismisses the
 * dialog.
 */
package com.calvera.baseresource.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.baseresource.R;

/**
 * 加载对话框
 */
public final class LoadingDialog extends Dialog {

    private ImageView icon;

    private TextView text;

    private ProgressBar progress;

    private final int successWhat = 1;

    private final int failWhat = 2;

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the dialog; both message codes lead to the same dismissal.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This works as a case label because the field is final with a constant
                // initializer, which makes it a compile-time constant.
                case successWhat:
                    LoadingDialog.this.dismiss();
                    break;
                case failWhat:
                    LoadingDialog.this.dismiss();
                    break;
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.myDialogTheme2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_loading_layout);
        icon = (ImageView) findViewById(R.id.iv_load_result);
        text = (TextView) findViewById(R.id.tv_load);
        progress = (ProgressBar) findViewById(R.id.pb_loading);
    }

    /**
     * 显示加载成功
     */
    public final void showSuccess() {
        // Hides the spinner and reveals the result icon in its place, so the text and icon replace
        // the loading state.
        progress.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        text.setText("上传成功");
        icon.setImageResource(R.drawable.load_suc_icon);
        // After 1000 ms the handler receives successWhat and dismisses the dialog.
        handler.sendEmptyMessageDelayed(successWhat, 1000);
    }

    /**
     * 显示加载失败
     */
    public final void showFailure() {
        progress.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        text.setText("上传失败");
        icon.setImageResource(R.drawable.load_fail_icon);
        handler.sendEmptyMessageDelayed(failWhat, 1000);
    }
}
