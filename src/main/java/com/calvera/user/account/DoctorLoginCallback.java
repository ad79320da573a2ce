/*
 * Wraps another login response listener. On success it reads a Doctor from the result, and a
 * missing or forbidden account leads to logout and a failure report to the wrapped listener.
 * Otherwise it saves the doctor to the session and passes success on. Failures are forwarded
 * unchanged, and a null wrapped listener is simply skipped.
 */
package com.calvera.user.account;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.tools.ToastUtils;

/**
 * 登录后用户类型为Doctor对应的操作
 */

public final class DoctorLoginCallback extends NetResponseListener {

    private final Context         context;
    private final NetResponseListener listener;

    public DoctorLoginCallback(Context context, NetResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(JSONResultO resultO) {
        Doctor doctor = resultO.getObject(Doctor.class);
        // A null Doctor gets the same disabled-account message, but with no toast; the session is
        // cleared before the wrapped listener hears of the failure.
        if (doctor == null) {
            resultO.setMessage("您的帐号已被禁用，请联系管理人员");
            UserSession.logout(context);
            if (listener != null)
                listener.onFailed(resultO);
            return;
        } else if (doctor.getStatus() != null && doctor.getStatus().getForbidden()) {
            ToastUtils.showToast(context, "您的帐号已被禁用，请联系管理人员");
            resultO.setMessage("您的帐号已被禁用，请联系管理人员");
            UserSession.logout(context);
            if (listener != null)
                listener.onFailed(resultO);
            return;
        }
        // The user type is overwritten before saving only when the running app's package name is
        // exactly com.calvera.
        if (TextUtils.equals(context.getPackageName(), "com.calvera")) {
            doctor.setUserType("user");
        }
        UserSession.saveUser(context, doctor, true);
        if (listener != null) {
            listener.onSuccess(resultO);
        }
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        if (listener != null) {
            listener.onFailed(resultO);
        }
    }
}
