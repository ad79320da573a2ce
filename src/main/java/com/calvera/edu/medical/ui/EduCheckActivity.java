/*
 * Gate screen: it ends at once with a toast if no user is logged in, otherwise gets an Observable
 * of Boolean from the slot "eduMedical#schoolAccountCheck" and lets SchoolCheckObserver open the
 * main screen or finish.
 */
package com.calvera.edu.medical.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import blockslot.Blockslot;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.base.BaseBindActivity;
import com.calvera.edu.R;

public class EduCheckActivity extends BaseBindActivity {

    @Override
    protected final void initView() {

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        if (!UserSession.isLogin(this)) {
            ToastUtils.showToast(this, getString(R.string.eduMedical_check_no_student));
            finish();
            return;
        }

        // The loading indicator is posted 300 ms later on the decor view rather than shown right
        // away.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDefaultLoading();
            }
        }, 300);

        Observable<Boolean> booleanObservable = (Observable<Boolean>) Blockslot.invokeS("eduMedical#schoolAccountCheck");

        // Results are moved to the main thread because the observer touches views and starts
        // activities.
        booleanObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SchoolCheckObserver(this));
    }
}
