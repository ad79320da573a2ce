/*
 * Drives the basic-information step of editing an apprentice's application by holding a relation
 * record and an application command and moving the record between itself and the view. start() and
 * stop() swap the record with the view so edits survive a pause. onNextClick() copies the form
 * into the command, posts it to the save endpoint, and on success passes the server's record and a
 * rebuilt command to the view's next step. uploadHeadImage() sends a picture and hands its
 * default-size URL and id back to the view.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.first;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.master.api.MasterApi;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.SettingUpRelationRecord;

import java.io.File;

/**
 * 申请入门修改/完成（第一步：基本信息）
 *
 */

public final class ApplyEditFirstPresenterImpl extends BasePresenter<ApplyEditFirstContract.ApplyEditFirstView> implements ApplyEditFirstContract.ApplyEditFirstPresenter {

    /**
     * 申请实体
     */
    private ApplyFollowMasterCommand command;
    /**
     * 入门信息
     */
    SettingUpRelationRecord record;

    /**
     * Set true only by the constructor and cleared on the first start(), so the exit confirmation
     * appears at most once, and only when the presenter was built with a record.
     */
    private boolean needsInit = false;

    public ApplyEditFirstPresenterImpl(ApplyEditFirstContract.ApplyEditFirstView view, SettingUpRelationRecord record, ApplyFollowMasterCommand command) {
        super(view);

        this.record = record;
        this.command = command;
        this.needsInit = true;
    }

    @Override
    public final void start() {
        super.start();

        // A record from the constructor or from the last stop() is shown directly; otherwise the
        // view's collected record, if any, is kept, and a null record is still passed so the view
        // can draw an empty form.
        if (record != null) {
            view.showRecord(record);

            if (this.needsInit) {
                view.showExitConfirm();
                this.needsInit = false;
            }
        } else {
            this.needsInit = false;
            if (view.collectRecord() != null) {
                record = view.collectRecord();
            }
            view.showRecord(this.record);
        }
    }

    @Override
    public final void stop() {
        super.stop();

        // Taking the view's record on pause makes the next start() show the user's unsaved edits.
        record = view.collectRecord();
    }

    @Override
    public final void discardDraft() {
        this.record = null;
        // Only the master id survives a discard: the command is replaced by a fresh one carrying
        // that id, and the form is redrawn from a null record.
        String masterId = this.command.getMasterId();
        this.command = new ApplyFollowMasterCommand();
        this.command.setMasterId(masterId);
        view.showRecord(this.record);
    }

    @Override
    public final void onNextClick() {
        // buildCommand() runs when the chain is assembled, so the request carries the form as it
        // is at the click; results are handled in the doOn callbacks, not in subscribe().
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
                            // The server's record replaces the local one; buildCommand() below
                            // then collects from the view again, after showRecord has redrawn it.
                            record = jsonResultO.getObject(SettingUpRelationRecord.class);
                            if (record == null) {
                                view.showError("未获取到保存记录数据！");
                            } else {
                                view.showRecord(record);
                                view.notifyNextStep(record, buildCommand());
                            }
                        } else {
                            view.showError(jsonResultO.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // Both the error and completion paths call view.goBack() to end the
                        // loading shown at subscription; only errors also show a message.
                        view.goBack();
                        view.showError(throwable.getMessage());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {

                        view.goBack();
                    }
                })
                .subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR));
    }

    @Override
    public final void uploadHeadImage(File file) {
        view.showLoading("正在上传，请稍后...");

        MasterApi.uploadImage(file, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {

                // The upload reply comes through a listener outside the Rx chain, so it is dropped
                // once disposables is disposed or the view is gone.
                if (disposables.isDisposed() || view == null) {
                    return;
                }

                Image image = jsonResultO.getObject(Image.class);
                // Only the "default" size URL is used. If the server returns no Image, getObject
                // gives null and the error below is shown.
                String originUrl = image == null ? null : image.getSpecImageMap().get("default");
                String id = image == null ? null : image.getId();
                // The URL and the id must both be non-empty for the view to get the image; if
                // either is missing, the same error message is shown.
                if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(id)) {
                    view.showError("服务器未返回图片信息！");
                } else {
                    view.setHeadImage(originUrl, id);
                }
                view.goBack();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {

                if (disposables.isDisposed() || view == null) {
                    return;
                }

                view.showError(jsonResultO.getMessage());
                view.goBack();
            }
        });
    }

    /**
     * Reuses the held command, creating one when it is null, and reloads the record from the view.
     * An empty record and base info are filled in so the getters below never see null. The view's
     * values are then copied onto the same command object, which is returned.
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

        String masterId = this.command.getMasterId();
        // Example: a command with an empty master id and a record whose master has id "m1" is sent
        // with "m1"; with no master on the record, the empty id is set back.
        if (TextUtils.isEmpty(masterId)) {
            // find id from record
            if (this.record.getMaster() != null) {
                masterId = this.record.getMaster().getId();
            }
        }
        this.command.setMasterId(masterId);
        this.command.setHeadImageId(this.record.getHeadImageId());
        this.command.setApprenticeUserId(this.record.getApprenticeUserId());
        this.command.setUserName(this.record.getApprenticeUserName());
        // info
        this.command.setGender(baseInfo.getGender());
        this.command.setNation(baseInfo.getNation());
        this.command.setIdCard(baseInfo.getIdCard());
        this.command.setBirthday(baseInfo.getBirthday());
        this.command.setBirthPlace(baseInfo.getBirthPlace());
        this.command.setHomePlace(baseInfo.getHomePlace());
        this.command.setUserMobile(this.record.getApprenticeUserMobile());
        this.command.setEmail(baseInfo.getEmail());
        this.command.setWechat(baseInfo.getWechat());
        this.command.setGraduateSchool(baseInfo.getGraduateSchool());
        this.command.setGraduateDate(baseInfo.getGraduateDate());
        this.command.setEducation(baseInfo.getEducation());
        this.command.setDegree(baseInfo.getDegree());
        this.command.setProfession(baseInfo.getProfession());

        return this.command;
    }
}
