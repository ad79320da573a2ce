/*
 * Two response adapters sit between the network layer and a caller's NetResponseListener. On
 * success they rebuild the reply as a new JSONResultO with code "0": the hospital adapter parses
 * the result as a single Hospital and sets it as the data, and the doctor adapter parses a list of
 * Doctor. Failures are passed on unchanged, so the caller sees the original error result.
 */
package com.calvera.user.ui.hospital.detail;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.user.entity.Doctor;

import java.util.ArrayList;
import java.util.List;

public final class HospitalDetailRequester {
    private final String tag = "NetHospitalDetail";

    public static final class HospitalResponseAdapter extends NetResponseListener {
        final HospitalDetailRequester requester;
        final NetResponseListener listener;

        public HospitalResponseAdapter(HospitalDetailRequester requester, NetResponseListener listener) {
            super();
            this.requester = requester;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(JSONResultO result) {
            // The Hospital is set as data as-is, even if parsing yields null; the caller still
            // gets code "0".
            Hospital reqHospital = result.getObject(Hospital.class);
            JSONResultO respBase = new JSONResultO();
            respBase.setData(reqHospital);
            respBase.setCode("0");
            listener.onSuccess(respBase);
        }

        @Override
        public final void onFailed(JSONResultO result) {
            listener.onFailed(result);
        }
    }

    public static final class DoctorListResponseAdapter extends NetResponseListener {
        final HospitalDetailRequester requester;
        final NetResponseListener listener;

        public DoctorListResponseAdapter(HospitalDetailRequester requester, NetResponseListener listener) {
            super();
            this.requester = requester;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(JSONResultO result) {
            // A missing or unparsable list becomes an empty list, so the caller never has to
            // null-check the data.
            List<Doctor> doctors = result.getList(Doctor.class);
            if (doctors == null) {
                doctors = new ArrayList();
            }
            // The constructor form puts code "0", message "success" and the doctor list in one
            // call.
            listener.onSuccess(new JSONResultO("0", "success", doctors));
        }

        @Override
        public final void onFailed(JSONResultO result) {
            listener.onFailed(result);
        }
    }
}
