/*
 * Receives the response to a questionnaire doctor-read report and does nothing with either
 * outcome; the presenter reference it holds is not read.
 */
package com.calvera.question.presenter;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

final class DoctorReadCallback extends NetResponseListener {
    final ConsultTablePresenter presenter;

    DoctorReadCallback(ConsultTablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONResultO resultO) {
    }

    @Override
    public void onFailed(JSONResultO resultO) {

    }
}
