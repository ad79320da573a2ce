/*
 * A cancelable dialog that shows a loading message and an icon that animates while it is visible.
 * show starts the icon animation and dismiss clears it. Cancelling the dialog also cancels
 * loadingTask when one is set.
 */
package com.calvera.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calvera.baselibrary.R;

/**
 * 加载窗口(dialog)
 */

public final class LoadingDialog extends Dialog {

    private TextView messageView;

    private View iconView;

    /**
     * Package-private; once a task is assigned here, cancelling the dialog calls cancel(true) on
     * it, which may interrupt a running task.
     */
    AsyncTask loadingTask = null;

    /**
     * Private, so every dialog is built through the public constructors, and these replace the
     * default loading text set here.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.Theme_Light_CustomDialog_Blue);
        setCancelable(true);
        setContentView(R.layout.common_loading_diloag);
        messageView = (TextView) findViewById(R.id.textview);
        messageView.setText(R.string.loading_press);
        iconView = findViewById(R.id.imageview);
        setOnCancelListener(cancelListener);
    }

    public LoadingDialog(Context context, int resid) {
        this(context);
        messageView.setText(resid);
    }

    public LoadingDialog(Context context, CharSequence message) {
        this(context);
        messageView.setText(message);
    }

    private final OnCancelListener cancelListener = new OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (loadingTask != null) {
                loadingTask.cancel(true);
            }
        }
    };

    @Override
    public final void dismiss() {
        super.dismiss();

        iconView.clearAnimation();
    }

    @Override
    public final void show() {
        super.show();

        // Loaded again on each show and cleared in dismiss.
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.loading);
        iconView.startAnimation(animation);
    }
}
