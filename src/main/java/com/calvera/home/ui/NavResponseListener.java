/*
 * Handles the user-info refresh started in HomeActivity.onResume: on success it asks UserBridge to
 * check the device id for the activity, and on failure it shows the result's message as a toast.
 */
package com.calvera.home.ui;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.bridge.UserBridge;

final class NavResponseListener extends NetResponseListener {

    final HomeActivity activity;

    NavResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        ToastUtils.showToast(activity, resultO.getMessage());
    }

    public final void onSuccess(JSONResultO resultO) {
        UserBridge.checkDevId(activity);
    }
}
