/*
 * Handles the server reply to the application that TechIdentifyActivity.submit posts. Success
 * shows a dialog that points the user to the record list and closes the page through
 * DialogFinishListener; failure shows the server message as a toast and leaves the page and its
 * entered data as they are.
 */
package com.calvera.knowledge.alliance.ui.activity;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;

/**
 * 提交申请的响应
 *
 */
final class SubmitResponseListener extends NetResponseListener {

    /**
     * 所属页面
     */
    final TechIdentifyActivity activity;

    /**
     * @param techIdentifyActivity 所属页面
     */
    SubmitResponseListener(TechIdentifyActivity techIdentifyActivity) {
        // The activity field is package-visible so DialogFinishListener can finish it.
        activity = techIdentifyActivity;
    }

    /**
     * 发出申请成功，显示对话框
     *
     */
    @Override
    public final void onSuccess(JSONResultO resultO) {
        // 申请提交成功，弹出对话框
        SimpleDialogUtils.showSimpleDialog(activity,
                "申请提交成功，申请结果请在下方审核记录列表内查看!",
                new DialogFinishListener(this));
    }

    /**
     * 申请失败
     */
    @Override
    public final void onFailed(JSONResultO resultO) {
        ToastUtils.showToast(activity, resultO.getMessage());
    }
}
