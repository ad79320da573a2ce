/*
 * Handles the bind-mobile response. Both outcomes hide the loading indicator shown before the
 * request. Success shows a toast, finishes BindingActivity and opens the home page. Failure shows
 * the server's message and leaves the screen open for another attempt.
 */
package com.calvera.user.ui.common;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicActivity;

/**
 * 绑定手机号请求的回调
 */

final class SetMobileCallback extends NetResponseListener {

    final BindingActivity activity;

    SetMobileCallback(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONResultO resultO) {
        activity.dismissLoading();
        ToastUtils.showToast(activity, "绑定成功！请重新登录");
        activity.finish();
        BaseLogicActivity.openHomePage();
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        activity.dismissLoading();
        ToastUtils.showToast(activity, resultO.getMessage());
    }
}
