/*
 * Holds the draft record and the outgoing command for the basic-information page, and moves data
 * between them and the view. start shows the draft and, when one was supplied, asks once whether
 * to restore it; stop snapshots what the view holds, so a pause and resume keeps the edits. save
 * rebuilds the command from the view's rows, posts it and, on a returned record, shows that record
 * and hands the record and command to the next step. uploadHeadImage sends a file and passes the
 * returned URL and id to the view, and each request shows a loading dialog that its handlers hide.
 */
package com.calvera.master.mvp.master.apply.edtit.first;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.master.api.MasterApi;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.model.command.ApplyAuthMasterCommand;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.entity.InheritBaseInfo;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ApplyEditFirstPresenterImpl extends BasePresenter<ApplyEditFirstContract.ApplyEditFirstView> implements ApplyEditFirstContract.ApplyEditFirstPresenter {
    /**
     * The draft being edited. stop replaces it with the view's snapshot, and a successful save
     * replaces it with the server's copy.
     */
    ApplyAuthMasterRecord record;
    /**
     * Reused by every buildCommand call; reset swaps in a fresh instance.
     */
    private ApplyAuthMasterCommand command;
    /**
     * True from construction until the first start, so the restore prompt appears at most once;
     * reset does not set it again.
     */
    private boolean firstLoad;

    public ApplyEditFirstPresenterImpl(ApplyEditFirstContract.ApplyEditFirstView resultCallback, ApplyAuthMasterRecord record, ApplyAuthMasterCommand command) {
        super(resultCallback);
        this.firstLoad = false;
        this.record = record;
        this.command = command;
        this.firstLoad = true;
    }

    @Override
    public final void start() {
        super.start();
        // A supplied or snapshotted draft is shown as it is, and on the very first start the
        // restore prompt follows.
        if (this.record != null) {
            this.view.showRecord(this.record);
            if (this.firstLoad) {
                this.view.showRestoreDialog();
                this.firstLoad = false;
                return;
            }
            return;
        }
        // With no draft, whatever the view already holds is adopted. An empty list gives null, and
        // showRecord then builds an empty form.
        this.firstLoad = false;
        if (this.view.collectRecord() != null) {
            this.record = this.view.collectRecord();
        }
        this.view.showRecord(this.record);
    }

    @Override
    public final void stop() {
        super.stop();
        // collectRecord returns the fragment's own record object. On the next start, showRecord
        // sees that same object and leaves the rows untouched.
        this.record = this.view.collectRecord();
    }

    @Override
    public final void reset() {
        // Clearing the draft makes showRecord build a fresh empty record, and the new command
        // drops every field copied before.
        this.record = null;
        this.command = new ApplyAuthMasterCommand();
        this.view.showRecord(this.record);
    }

    private ApplyAuthMasterCommand buildCommand() {
        // Each call reads the current rows through collectRecord, so the command reflects the
        // screen rather than the last stored draft. A null record or base info becomes an empty
        // object whose null fields are copied.
        if (this.command == null) {
            this.command = new ApplyAuthMasterCommand();
        }
        this.record = this.view.collectRecord();
        if (this.record == null) {
            this.record = new ApplyAuthMasterRecord();
        }
        if (this.record.getBaseInfo() == null) {
            this.record.setBaseInfo(new InheritBaseInfo());
        }
        InheritBaseInfo baseInfo = this.record.getBaseInfo();
        this.command.setHeadImageId(this.record.getHeadImageId());
        this.command.setInitiatorUserId(this.record.getInitiatorUserId());
        this.command.setInitiatorUserName(this.record.getInitiatorUserName());
        this.command.setGender(baseInfo.getGender());
        this.command.setNation(baseInfo.getNation());
        this.command.setIdCard(baseInfo.getIdCard());
        this.command.setBirthday(baseInfo.getBirthday());
        this.command.setBirthPlace(baseInfo.getBirthPlace());
        this.command.setHomePlace(baseInfo.getHomePlace());
        this.command.setInitiatorUserMobile(this.record.getInitiatorUserMobile());
        this.command.setEmail(baseInfo.getEmail());
        this.command.setWechat(baseInfo.getWechat());
        this.command.setGraduateSchool(baseInfo.getGraduateSchool());
        this.command.setGraduateDate(baseInfo.getGraduateDate());
        this.command.setEducation(baseInfo.getEducation());
        this.command.setDegree(baseInfo.getDegree());
        this.command.setProfession(baseInfo.getProfession());
        return this.command;
    }

    @Override
    public final void save() {
        // Loading is shown on subscribe. A successful result with a record shows that record and
        // moves on. A successful result without a record, or an unsuccessful result, shows an
        // error. Loading is hidden on completion or in the error handler.
        Disposable saveDisposable = PostEngine.getNetPOSTResultObservable("/inherit/save_apply_auth_master_record", buildCommand()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object disposable) {
                ApplyEditFirstPresenterImpl.this.view.showLoading("正在提交，请稍后...");
            }
        }).doOnNext(new Consumer() {
            @Override
            public final void accept(Object response) {
                JSONResultO result = (JSONResultO) response;
                if (result.isSuccess()) {
                    ApplyEditFirstPresenterImpl.this.record = result.getObject(ApplyAuthMasterRecord.class);
                    if (ApplyEditFirstPresenterImpl.this.record == null) {
                        ApplyEditFirstPresenterImpl.this.view.showError("未获取到保存记录数据！");
                        return;
                    } else {
                        ApplyEditFirstPresenterImpl.this.view.showRecord(ApplyEditFirstPresenterImpl.this.record);
                        // The command is rebuilt after showRecord, so it carries the values of the
                        // server's record that the view now holds.
                        ApplyEditFirstPresenterImpl.this.view.notifyNextStep(ApplyEditFirstPresenterImpl.this.record, ApplyEditFirstPresenterImpl.this.buildCommand());
                        return;
                    }
                }
                ApplyEditFirstPresenterImpl.this.view.showError(result.getMessage());
            }
        }).doOnError(new Consumer() {
            @Override
            public final void accept(Object error) {
                Throwable throwable = (Throwable) error;
                ApplyEditFirstPresenterImpl.this.view.hideLoading();
                ApplyEditFirstPresenterImpl.this.view.showError(throwable.getMessage());
            }
        }).doOnComplete(new Action() {
            @Override
            public final void run() {
                ApplyEditFirstPresenterImpl.this.view.hideLoading();
            }
        }).subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR);
        // Added to the presenter's disposables; the upload callbacks below check those same
        // disposables.
        this.disposables.add(saveDisposable);
    }

    @Override
    public final void uploadHeadImage(File file) {
        this.view.showLoading("正在上传，请稍后...");
        MasterApi.uploadImage(file, new NetResponseListener() {
            @Override
            public final void onSuccess(JSONResultO result) {
                // The response is ignored once the disposables are disposed or the view is gone,
                // so a late reply does not touch a detached view.
                if (!ApplyEditFirstPresenterImpl.this.disposables.isDisposed() && ApplyEditFirstPresenterImpl.this.view != null) {
                    Image image = result.getObject(Image.class);
                    String imageUrl = image == null ? null : image.getSpecImageMap().get("default");
                    String id = image == null ? null : image.getId();
                    // Both the "default" URL and the id are needed; if either is empty, the
                    // response is reported as missing image data.
                    if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(id)) {
                        ApplyEditFirstPresenterImpl.this.view.showError("服务器未返回图片信息！");
                    } else {
                        ApplyEditFirstPresenterImpl.this.view.setHeadImage(imageUrl, id);
                    }
                    ApplyEditFirstPresenterImpl.this.view.hideLoading();
                }
            }

            @Override
            public final void onFailed(JSONResultO result) {
                if (!ApplyEditFirstPresenterImpl.this.disposables.isDisposed() && ApplyEditFirstPresenterImpl.this.view != null) {
                    ApplyEditFirstPresenterImpl.this.view.showError(result.getMessage());
                    ApplyEditFirstPresenterImpl.this.view.hideLoading();
                }
            }
        });
    }
}
