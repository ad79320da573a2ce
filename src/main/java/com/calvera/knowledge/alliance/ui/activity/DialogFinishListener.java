/*
 * Closes the application page once the submit-success dialog ends: both confirming and backing out
 * of the dialog finish the TechIdentifyActivity reached through the owning
 * SubmitResponseListener's activity field.
 */
package com.calvera.knowledge.alliance.ui.activity;

import com.calvera.baseresource.view.dialog.SimpleDialogFragment;

/**
 * 提交成功对话框的监听，关闭页面
 *
 */
final class DialogFinishListener implements SimpleDialogFragment.SimpleDialogListener {

    /**
     * 提交请求的监听
     */
    private final SubmitResponseListener father;

    /**
     * @param submitResponseListener 提交请求的监听
     */
    DialogFinishListener(SubmitResponseListener submitResponseListener) {
        // Keeps the listener, not the activity itself, and reads its activity field when the
        // dialog ends.
        father = submitResponseListener;
    }

    /**
     * 对话框确认
     */
    @Override
    public final void onOk() {
        TechIdentifyActivity techIdentifyActivity = father.activity;
        // 关闭此页面
        techIdentifyActivity.finish();
    }

    /**
     * 对话框返回
     */
    @Override
    public final void onBack() {
        TechIdentifyActivity techIdentifyActivity = father.activity;
        // 关闭此页面
        techIdentifyActivity.finish();
    }
}
