package com.calvera.user.ui.hospital.detail;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;

/**
 * Adapts a raw hospital response into a result whose data is the parsed Hospital and whose code is
 * "0" before passing it on.
 */
public final class HospitalDetailRequester$1 extends NetResponseListener {
    final HospitalDetailRequester requester;
    final NetResponseListener listener;

    public HospitalDetailRequester$1(HospitalDetailRequester requester, NetResponseListener listener) {
        super();
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(JSONResultO result) {
        // The result is rebuilt from scratch, so any message or extra fields in the incoming
        // result are not forwarded.
        Hospital reqHospital = result.getObject(Hospital.class);
        JSONResultO respBase = new JSONResultO();
        respBase.setData(reqHospital);
        respBase.setCode("0");
        listener.onSuccess(respBase);
    }

    @Override
    public final void onFailed(JSONResultO result) {
        // Failures are forwarded unchanged.
        listener.onFailed(result);
    }
}
