/*
 * Runs a three-step wizard for applying to follow a master, with one fragment and one presenter
 * per step. onCreate reads the master id, wires step one to open step two and step two to open
 * step three, then queries the server for the apprentice's temporary relation record with this
 * master. The response handler in RelationRecordConsumer stores the record and command and
 * shows step one. relationRecord and applyCommand are the shared state passed from step to step
 * through the listeners, and each step is stacked on the back stack.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.master.R;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.model.qo.SettingUpRelationRecordQO;
import com.calvera.master.mvp.apprentice.apply.edtit.first.ApplyEditFirstFragment;
import com.calvera.master.mvp.apprentice.apply.edtit.first.ApplyEditFirstPresenterImpl;
import com.calvera.master.mvp.apprentice.apply.edtit.second.ApplyEditSecondFragment;
import com.calvera.master.mvp.apprentice.apply.edtit.second.ApplyEditSecondPresenterImpl;
import com.calvera.master.mvp.apprentice.apply.edtit.third.ApplyEditThirdFragment;
import com.calvera.master.mvp.apprentice.apply.edtit.third.ApplyEditThirdPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Description :   申请编辑Activity
 */

public class FollowMasterEditActivity extends BaseActivity {

    /**
     * Package-private so that RelationRecordConsumer can assign the presenter and show this
     * fragment once the record arrives.
     */
    ApplyEditFirstFragment            firstFragment;
    ApplyEditFirstPresenterImpl       firstPresenter;
    private ApplyEditSecondFragment      secondFragment;
    private ApplyEditSecondPresenterImpl secondPresenter;
    private ApplyEditThirdFragment       thirdFragment;
    private ApplyEditThirdPresenter      thirdPresenter;

    /**
     * Package-private, and read by RelationRecordConsumer to set the command's master id.
     */
    String                   masterId;
    /**
     * Latest record and command, replaced each time a step advances; onCreate only queries the
     * server while relationRecord is null.
     */
    SettingUpRelationRecord relationRecord;
    ApplyFollowMasterCommand applyCommand;
    private io.reactivex.disposables.Disposable relationDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        setTitle("申请为徒弟");
        initToolbar();

        // A missing or empty "master_id" extra finishes the activity before any fragment or
        // request is created.
        masterId = getIntent().getStringExtra("master_id");
        if (TextUtils.isEmpty(masterId)) {
            ToastUtils.showToast(this, "未获取到导师id");
            finish();
            return;
        }

        if (firstFragment == null) {
            firstFragment = ApplyEditFirstFragment.newInstance();
        }
        // Builds the second presenter around secondFragment, which is created further down in
        // onCreate, before this listener can be reached through step one.
        firstFragment.setOnNextStepListener(new OnNextStepListener() {
            @Override
            public void onNextStep(SettingUpRelationRecord relationRecord, ApplyFollowMasterCommand applyCommand) {
                FollowMasterEditActivity.this.relationRecord = relationRecord;
                FollowMasterEditActivity.this.applyCommand = applyCommand;
                // Keeps the field non-null even when a step hands back no command.
                if (null == FollowMasterEditActivity.this.applyCommand) {
                    FollowMasterEditActivity.this.applyCommand = new ApplyFollowMasterCommand();
                }
                secondPresenter = new ApplyEditSecondPresenterImpl(secondFragment, relationRecord, applyCommand);
                showFragment(secondFragment);
            }
        });

        if (secondFragment == null) {
            secondFragment = ApplyEditSecondFragment.newInstance();
        }
        secondFragment.setOnNextStepListener(new OnNextStepListener() {
            @Override
            public void onNextStep(SettingUpRelationRecord relationRecord, ApplyFollowMasterCommand applyCommand) {
                FollowMasterEditActivity.this.relationRecord = relationRecord;
                FollowMasterEditActivity.this.applyCommand = applyCommand;
                if (null == FollowMasterEditActivity.this.applyCommand) {
                    FollowMasterEditActivity.this.applyCommand = new ApplyFollowMasterCommand();
                }
                // Unlike the first two steps, the third fragment is only created on the first
                // advance from step two.
                if (null == thirdFragment) {
                    thirdFragment = ApplyEditThirdFragment.newInstance();
                }
                thirdPresenter = new ApplyEditThirdPresenter(thirdFragment, relationRecord, applyCommand);
                showFragment(thirdFragment);
            }
        });

        // On a fresh create relationRecord is still null, so the query always runs; a unique
        // result type asks for a single record, filtered to temporary status for this user and
        // master.
        if (relationRecord == null) {
            String userId = user.getId();
            String masterId = this.masterId;
            // 创建申请关系意向对象
            SettingUpRelationRecordQO relationQO = new SettingUpRelationRecordQO();
            relationQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            //申请中的，临时的，
            relationQO.setStatus(SettingUpRelationRecord.RecordStatus.temporary);
            relationQO.setApprenticeUserId(userId);
            relationQO.setMasterId(masterId);
            // When the query is subscribed, loading is shown; a response builds step one; an error
            // toasts its message; completion hides loading.
            relationDisposable = PostEngine.getNetPOSTResultObservable("/inherit/query/setting_up_relation_record", relationQO)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ShowLoadingConsumer(this))
                    .doOnNext(new RelationRecordConsumer(this))
                    .doOnError(new ErrorToastConsumer(this))
                    .doOnComplete(new DismissLoadingAction(this))
                    .subscribe(BasePresenter.IGNORE_NEXT, BasePresenter.HANDLED_IN_DO_ON_ERROR);
        }
    }

    @Override
    protected void onDestroy() {
        if (relationDisposable != null) {
            relationDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Pops one step while more than one is stacked, so at step three (count 3) back returns to
        // step two; with only step one left it finishes rather than leave the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }



    /**
     * 显示Fragment（默认会加入回退栈）
     *
     * @param fragment 显示的目标Fragment
     */
    protected final void showFragment(@NonNull IBaseFragment fragment) {
        // Uses add rather than replace, so earlier steps stay underneath; the tag is the class
        // name and the back-stack entry lets onBackPressed pop the step.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.base_fragment_container, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Callback a step fragment calls to hand its record and command on to the next step.
     */
    public interface OnNextStepListener{
        void onNextStep(SettingUpRelationRecord relationRecord, ApplyFollowMasterCommand applyCommand);
    }

    /**
     * Completion handler given to doOnComplete on the record query; it hides the loading indicator
     * shown at subscribe.
     */
    static final class DismissLoadingAction implements Action {
        final FollowMasterEditActivity activity;

        DismissLoadingAction(FollowMasterEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.dismissLoading();

        }
    }

    /**
     * Error handler given to doOnError on the record query; it casts the object to Throwable and
     * toasts its message, and no step fragment is shown.
     */
    static final class ErrorToastConsumer implements Consumer {
        final FollowMasterEditActivity activity;

        ErrorToastConsumer(FollowMasterEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void accept(Object error) {
            Throwable throwable = (Throwable) error;
            ToastUtils.showToast(activity, throwable.getMessage());


        }
    }

    /**
     * Response handler for the record query; it reads the SettingUpRelationRecord from the JSON result
     * into the activity, then creates the shared command if none exists and stamps it with the
     * activity's master id.
     */
    static final class RelationRecordConsumer implements Consumer {
        final FollowMasterEditActivity activity;

        RelationRecordConsumer(FollowMasterEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void accept(Object response) {
            JSONResultO result = (JSONResultO) response;
            activity.relationRecord = result.getObject(SettingUpRelationRecord.class);
            if (null == activity.applyCommand) {
                activity.applyCommand = new ApplyFollowMasterCommand();
            }
            activity.applyCommand.setMasterId(activity.masterId);

            // Step one gets the same record and command objects that later steps receive, and adding
            // it starts the wizard.
            activity.firstPresenter = new ApplyEditFirstPresenterImpl(activity.firstFragment, activity.relationRecord, activity.applyCommand);
            activity.showFragment(activity.firstFragment);
        }
    }

    /**
     * Subscribe handler for the record query; it shows the default loading indicator until
     * DismissLoadingAction hides it.
     */
    static final class ShowLoadingConsumer implements Consumer {
        final FollowMasterEditActivity activity;

        ShowLoadingConsumer(FollowMasterEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void accept(Object disposable) {
            activity.showDefaultLoading();
        }
    }
}
