/*
 * Runs a three-step fragment flow for editing an application record, with every step stacked in
 * one container. On create it queries the server for the current user's record in temporary
 * status, then shows the first fragment with a presenter bound to that record. Each step reports
 * back through OnNextStepListener with the record and command it holds. The activity stores them
 * and builds the next step's presenter from them before adding that fragment. Back navigation pops
 * steps until only the first remains, then finishes the activity.
 */
package com.calvera.master.mvp.master.apply.edtit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.master.R;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.model.command.ApplyAuthMasterCommand;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.qo.ApplyAuthMasterRecordQO;
import com.calvera.master.mvp.master.apply.edtit.first.ApplyEditFirstFragment;
import com.calvera.master.mvp.master.apply.edtit.first.ApplyEditFirstPresenterImpl;
import com.calvera.master.mvp.master.apply.edtit.second.ApplyEditSecondFragment;
import com.calvera.master.mvp.master.apply.edtit.second.ApplyEditSecondPresenter;
import com.calvera.master.mvp.master.apply.edtit.third.ApplyEditThirdFragment;
import com.calvera.master.mvp.master.apply.edtit.third.ApplyEditThirdPresenter;

/**
 * 针灸导师身份认证申请编辑
 */

public class ApplyEditActivity extends BaseActivity {

    /**
     * Latest record handed on, set first from the server reply and then again by each step's
     * listener call.
     */
    ApplyAuthMasterRecord record;
    /**
     * Command passed between steps; only the listeners assign it, so it stays null until the first
     * step reports.
     */
    ApplyAuthMasterCommand command;

    ApplyEditFirstFragment firstFragment;
    ApplyEditFirstPresenterImpl firstPresenter;

    private ApplyEditSecondFragment secondFragment;
    private ApplyEditSecondPresenter secondPresenter;
    private ApplyEditThirdFragment thirdFragment;
    private Disposable recordDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        setTitle("申请为针灸推拿导师");
        showBackIcon();

        if (firstFragment == null) {
            firstFragment = ApplyEditFirstFragment.newInstance();
        }
        // This callback reads secondFragment, which is created only below. That works because the
        // callback fires later, after onCreate has finished assigning it.
        firstFragment.setOnNextStepListener(new OnNextStepListener() {
            @Override
            public void onNextStep(ApplyAuthMasterRecord fragment, ApplyAuthMasterCommand command2) {
                record = fragment;
                command = command2;
                // A fresh presenter is built on every call, bound to the record and command the
                // first step hands over.
                secondPresenter = new ApplyEditSecondPresenter(secondFragment, fragment, command2);
                addFragment(secondFragment);
            }
        });
        if (secondFragment == null) {
            secondFragment = ApplyEditSecondFragment.newInstance();
        }
        secondFragment.setOnNextStepListener(new OnNextStepListener() {
            @Override
            public void onNextStep(ApplyAuthMasterRecord fragment, ApplyAuthMasterCommand command2) {
                record = fragment;
                command = command2;
                // The third fragment is created lazily and reused if the user goes back and
                // advances again, but a new presenter is bound to it each time.
                if (thirdFragment == null) {
                    thirdFragment = ApplyEditThirdFragment.newInstance();
                }
                new ApplyEditThirdPresenter(thirdFragment, fragment, command2);
                addFragment(thirdFragment);
            }
        });
        // Loads only when no record is held yet. The query asks for a single unique result,
        // filtered to the current user's records in temporary status.
        if (record == null) {
            String userId = user.getId();
            ApplyAuthMasterRecordQO masterRecordQO = new ApplyAuthMasterRecordQO();
            masterRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            masterRecordQO.setInitiatorUserId(userId);
            masterRecordQO.setStatus(ApplyAuthMasterRecord.RecordStatus.temporary);

            String api = "/inherit/query/apply_auth_master_record";
            recordDisposable = PostEngine.getNetPOSTResultObservable(api, masterRecordQO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDefaultLoading();
                        }
                    })
                    .doOnNext(new Consumer<JSONResultO>() {
                        @Override
                        public void accept(JSONResultO jsonResultO) throws Exception {
                            // The reply object is parsed as the record and given to the first
                            // presenter along with the command field. Only then is the first
                            // fragment added, so the container stays empty until the query
                            // returns.
                            record = jsonResultO.getObject(ApplyAuthMasterRecord.class);
                            firstPresenter = new ApplyEditFirstPresenterImpl(firstFragment, record, command);
                            addFragment(firstFragment);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            dismissLoading();
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissLoading();
                        }
                    })
                    .subscribe(BasePresenter.IGNORE_NEXT, BasePresenter.HANDLED_IN_DO_ON_ERROR);
        }
    }

    public interface OnNextStepListener {
        void onNextStep(ApplyAuthMasterRecord fragment, ApplyAuthMasterCommand command);
    }

    /**
     * Adds rather than replaces, so earlier steps stay in the container underneath. Each
     * transaction goes on the back stack, tagged with the fragment's class name.
     */
    protected final void addFragment(@NonNull IBaseFragment fragment){
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.base_fragment_container, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onDestroy() {
        if (recordDisposable != null) {
            recordDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first step is itself a back-stack entry. Popping the last entry would leave an empty
        // container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else
            finish();

    }
}
