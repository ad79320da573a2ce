/*
 * Keeps the step-two record across the view's pause and resume cycles and saves it to the server.
 * The record is pushed to the view on start and pulled from it on stop. Submit rebuilds an
 * ApplyAuthMasterCommand from the view and posts it. On success it replaces the record with the
 * server's copy and reports the save to the view. Loading is shown on subscribe and hidden on
 * error or completion.
 */
package com.calvera.master.mvp.master.apply.edtit.second;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.model.command.ApplyAuthMasterCommand;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.entity.InheritBaseInfo;

/**
 * 基本信息编辑的Presenter
 *  
 */
public final class ApplyEditSecondPresenter extends BasePresenter<ApplyEditSecondContract.View2> implements ApplyEditSecondContract.Presenter {

    /**
     * The current record. It is given at construction and then replaced on stop, on each
     * buildCommand, and by the server's answer after a save.
     */
    ApplyAuthMasterRecord record;
    /**
     * Created on first use and reused for every submit, with all eight fields rewritten each time.
     */
    private ApplyAuthMasterCommand command;

    public ApplyEditSecondPresenter(ApplyEditSecondContract.View2 view, ApplyAuthMasterRecord record, ApplyAuthMasterCommand command) {
        super(view);
        this.record = record;
        this.command = command;
    }

    @Override
    public void start() {
        super.start();

        // A record given from outside is shown as is. Without one, the view's current contents are
        // used, and if those are null the view falls back to an empty record.
        if (record != null) {
            view.showRecord(record);
        } else {
            if (view.collectRecord() != null) {
                record = view.collectRecord();
            }
            view.showRecord(record);
        }
    }

    @Override
    public void stop() {
        super.stop();

        // Takes a snapshot of the form on pause, so the next start shows the user's edits again.
        if (view.collectRecord() != null) {
            record = view.collectRecord();
        }
    }

    @Override
    public void submit() {
        // The command is built from the view's current fields when submit is called.
        Disposable disposable = PostEngine.getNetPOSTResultObservable("/inherit/save_apply_auth_master_record", buildCommand())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoading();
                    }
                })
                .doOnNext(new Consumer<JSONResultO>() {
                    @Override
                    public void accept(JSONResultO resultO) {
                        // On success the server's record replaces the local one and is shown
                        // first. buildCommand then reads the form again, so the command handed on
                        // carries the server's values.
                        if (resultO.isSuccess()) {
                            record = resultO.getObject(ApplyAuthMasterRecord.class);
                            if (record == null) {
                                view.showToast("未获取到保存记录数据！");
                            } else {
                                view.showRecord(record);
                                view.onSaveSuccess(record, buildCommand());
                            }
                        } else {
                            view.showToast(resultO.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Loading is hidden here as well, since after an error the completion
                        // action does not run.
                        view.hideLoading();
                        view.showToast(throwable.getMessage());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                }).subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR);
        disposables.add(disposable);
    }

    /**
     * Refreshes record from the view on every call and copies its base info into the command. A
     * null record or null base info becomes an empty one, so the command fields end up null rather
     * than failing.
     */
    private ApplyAuthMasterCommand buildCommand() {
        if (command == null) {
            command = new ApplyAuthMasterCommand();
        }
        record = view.collectRecord();
        if (record == null) {
            record = new ApplyAuthMasterRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }

        InheritBaseInfo baseInfo = record.getBaseInfo();
        command.setHospitalId(baseInfo.getHospitalId());
        command.setHospitalName(baseInfo.getHospitalName());
        command.setTitleName(baseInfo.getTitleName());
        command.setPosition(baseInfo.getPosition());
        command.setOfficeName(baseInfo.getOfficeName());
        command.setPracticeTime(baseInfo.getPracticeTime());
        command.setCreditCardNo(baseInfo.getCreditCardNo());
        command.setCertificateNo(baseInfo.getCertificateNo());
        return command;
    }
}
