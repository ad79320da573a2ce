package com.calvera.user.ui.hospital.detail;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.Doctor;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a raw doctor-list response into a "0"/"success" result carrying the parsed list.
 */
public final class HospitalDetailRequester$2 extends NetResponseListener {
    final HospitalDetailRequester requester;
    final NetResponseListener listener;

    public HospitalDetailRequester$2(HospitalDetailRequester requester, NetResponseListener listener) {
        super();
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(JSONResultO result) {
        List<Doctor> doctors = result.getList(Doctor.class);
        // A missing list becomes an empty one, so the downstream listener never receives null data
        // on success.
        if (doctors == null) {
            doctors = new ArrayList();
        }
        listener.onSuccess(new JSONResultO("0", "success", doctors));
    }

    @Override
    public final void onFailed(JSONResultO result) {
        // Failures are forwarded unchanged.
        listener.onFailed(result);
    }
}
