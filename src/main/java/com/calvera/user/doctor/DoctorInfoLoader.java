/*
 * Provides a network callback that, when a doctor request succeeds, reads the result as a Doctor
 * and stores it through UserSession; a failed request is ignored.
 */
package com.calvera.user.doctor;

import android.content.Context;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.Doctor;

/**
 * Holds no members of its own. The request callback lives in SaveDoctorListener.
 */
public final class DoctorInfoLoader {

    /**
     * 医生资料请求回调，成功时保存医生信息
     * */
    public static final class SaveDoctorListener extends NetResponseListener {
        /**
         * Context handed to UserSession.saveUser; it stays strongly held for as long as the
         * listener lives.
         */
        final Context context;

        public SaveDoctorListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onSuccess(JSONResultO resultO) {
            Doctor doctor = resultO.getObject(Doctor.class);
            UserSession.saveUser(this.context, doctor, true);
        }

        @Override
        public final void onFailed(JSONResultO resultO) {
        }
    }
}
