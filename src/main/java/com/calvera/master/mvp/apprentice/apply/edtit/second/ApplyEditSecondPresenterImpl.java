/*
 * Drives the work-information step by holding a relation record and the application command handed
 * over from the earlier step. start() and stop() swap the record with the view. submit() copies
 * the view's work fields into the command and posts it to the save endpoint. A successful reply
 * with a record is shown and forwarded, with a rebuilt command, to the view's next step, while
 * loading is shown on subscription and dismissed on completion or error.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.second;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.SettingUpRelationRecord;

/**
 * 申请入门修改/完成（第二步：工作信息）
 *
 */

public final class ApplyEditSecondPresenterImpl extends BasePresenter<ApplyEditSecondContract.ApplyEditSecondView> implements ApplyEditSecondContract.ApplyEditSecondPresenter {

    /**
     * 申请实体
     */
    private ApplyFollowMasterCommand command;
    /**
     * 入门信息
     */
    SettingUpRelationRecord record;

    public ApplyEditSecondPresenterImpl(ApplyEditSecondContract.ApplyEditSecondView view, SettingUpRelationRecord record, ApplyFollowMasterCommand command) {
        super(view);

        this.record = record;
        this.command = command;
    }

    @Override
    public final void start() {
        super.start();

        // A record given at construction or saved at the last stop is shown; otherwise the view's
        // collected record, if any, is used, and a null record still lets the view draw an empty
        // form.
        if (record != null) {
            view.showRecord(record);
        } else {
            if (view.collectRecord() != null) {
                record = view.collectRecord();
            }
            view.showRecord(this.record);
        }
    }

    @Override
    public final void stop() {
        super.stop();

        // A null from the view, meaning no rows yet, leaves the held record as it is.
        if (view.collectRecord() != null) {
            record = view.collectRecord();
        }
    }

    @Override
    public final void submit() {
        // The command is built when the chain is assembled, so it reflects the form at the moment
        // of submit.
        disposables.add(PostEngine
                .getNetPOSTResultObservable("/inherit/save_relation_record", buildCommand())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    //订阅 showloading
                    @Override
                    public void accept(Disposable disposable) {

                        view.showLoading("正在提交，请稍后...");
                    }
                })
                .doOnNext(new Consumer<JSONResultO>() {
                    @Override
                    public void accept(JSONResultO jsonResultO) {

                        if (jsonResultO.isSuccess()) {
                            // The server's record becomes the held one; buildCommand() below then
                            // reads the view again, which showRecord has just refilled from that
                            // record.
                            record = jsonResultO.getObject(SettingUpRelationRecord.class);
                            if (record == null) {
                                view.showError("未获取到保存记录数据！");
                            } else {
                                view.showRecord(record);
                                view.onNextStep(record, buildCommand());
                            }
                        } else {
                            view.showError(jsonResultO.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // Error and completion both close the loading dialog opened in
                        // doOnSubscribe.
                        view.dismissLoading();
                        view.showError(throwable.getMessage());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {

                        view.dismissLoading();
                    }
                })
                .subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR));
    }

    /**
     * Only the work fields are written, so the basic fields already on the command passed in stay
     * as they were; a null command, record or base info is first replaced by an empty one.
     */
    private ApplyFollowMasterCommand buildCommand() {
        if (this.command == null) {
            this.command = new ApplyFollowMasterCommand();
        }
        this.record = view.collectRecord();
        if (this.record == null) {
            this.record = new SettingUpRelationRecord();
        }
        if (this.record.getBaseInfo() == null) {
            this.record.setBaseInfo(new InheritBaseInfo());
        }

        InheritBaseInfo baseInfo = this.record.getBaseInfo();
        command.setHospitalId(baseInfo.getHospitalId());
        command.setHospitalName(baseInfo.getHospitalName());
        command.setTitleName(baseInfo.getTitleName());
        command.setPosition(baseInfo.getPosition());
        command.setOfficeName(baseInfo.getOfficeName());
        command.setPracticeTime(baseInfo.getPracticeTime());
        command.setCreditCardNo(baseInfo.getCreditCardNo());
        command.setCertificateNo(baseInfo.getCertificateNo());
        return this.command;
    }
}
