/*
 * Receives the school account check result for EduCheckActivity: it hides the loading indicator on
 * every outcome, then opens the main screen or shows a toast, and the check screen is finished in
 * each case.
 */
package com.calvera.edu.medical.ui;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.edu.R;

final class SchoolCheckObserver extends BaseDataObserver {

    final EduCheckActivity activity;

    SchoolCheckObserver(EduCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object value) {
        Boolean booleanValue = (Boolean) value;
        activity.dismissLoading();
        if (booleanValue) {
            EduMainActivity.start(activity);
            // The check screen is finished 300 ms later through FinishRunnable instead of at once.
            activity.getWindow().getDecorView().postDelayed(new FinishRunnable(this), 300);
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.eduMedical_check_no_student));
            activity.finish();
        }
    }

    @Override
    protected final void onDataError(DataException dataException) {
        activity.dismissLoading();
        ToastUtils.showToast(activity, dataException.getMsg());
        activity.finish();
    }
}
