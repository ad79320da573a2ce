/*
 * Handles the server's code-send response for the custom_test channel. It shows the server message
 * and stores the returned saga. It fills the code field with the saga's validCode and sets smsId
 * and sentMobile from its id and mobile, which satisfies the bind checks.
 */
package com.calvera.user.ui.common;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.SMSValidateSaga;
import com.calvera.baselibrary.tools.ToastUtils;

/**
 * 获取短信验证码的回调
 */

final class ValidateSagaCallback extends NetResponseListener {

    final BindingActivity activity;

    ValidateSagaCallback(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONResultO resultO) {
        ToastUtils.showToast(activity, resultO.getMessage());
        activity.validateSaga = resultO.getObject(SMSValidateSaga.class);
        //显示验证码
        activity.codeEdit.setText(activity.validateSaga.getValidCode());
        activity.smsId = activity.validateSaga.getId();
        activity.sentMobile = activity.validateSaga.getMobile();
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        // Only shows a toast; the countdown that RegisteredCheckCallback started keeps running,
        // and smsId keeps its previous value.
        ToastUtils.showToast(activity, "请求失败！");
    }
}
