/*
 * Loads an ApplyAuthMasterRecord into the view, keeps it across pause and resume, and sends the
 * three base info texts to the server, either as a draft save or as the final application. The
 * record field is replaced from the view on every stop and every request, so the view holds the
 * edited copy and the presenter a snapshot of it. Both requests build their body through
 * buildCommand, run the network call on an IO thread, handle results on the Android main thread
 * and show a loading dialog while they run.
 */
package com.calvera.master.mvp.master.apply.edtit.third;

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

public final class ApplyEditThirdPresenter extends BasePresenter<ApplyEditThirdContract.View2> implements ApplyEditThirdContract.Presenter {

    private ApplyAuthMasterCommand command;
    /**
     * May be null after construction; start then asks the view for a record, or lets showRecord
     * create an empty one.
     */
    ApplyAuthMasterRecord record;

    public ApplyEditThirdPresenter(ApplyEditThirdContract.View2 view, ApplyAuthMasterRecord record, ApplyAuthMasterCommand command) {
        super(view);

        this.record = record;
        this.command = command;
    }

    @Override
    public final void start() {
        super.start();
        // reset runs first so the list is bound to the adapter before showRecord sets its items.
        view.reset();
        if (this.record != null) {
            view.showRecord(this.record);
        } else {
            // collectRecord returns null before the view has any items; showRecord then receives
            // null and builds an empty record.
            if (view.collectRecord() != null) {
                this.record = view.collectRecord();
            }
            view.showRecord(this.record);
        }
    }

    @Override
    public final void stop() {
        super.stop();
        // Snapshots the typed text on pause; a null result, when there are no items yet, clears
        // the record so the next start falls back to the view.
        this.record = view.collectRecord();
    }

    @Override
    public final void save() {
        // doOnSubscribe runs when subscribe is called, so the dialog appears before the request;
        // doOnNext comes after observeOn, so the view is touched on the main thread.
        Disposable disposable = PostEngine.getNetPOSTResultObservable("/inherit/save_apply_auth_master_record", buildCommand())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) {
                        view.showLoading("正在保存中，请稍后...");
                    }
                })
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object response) {
                        JSONResultO jsonResultO = (JSONResultO) response;
                        if (jsonResultO.isSuccess()) {
                            // A success without a record body is reported as a save error, and the
                            // current record is left as it is.
                            ApplyAuthMasterRecord record = jsonResultO.getObject(ApplyAuthMasterRecord.class);
                            if (record == null) {
                                view.showMessage("保存异常：未返回保存的资料信息");
                            } else {
                                // The server's copy is only kept until the next stop or
                                // buildCommand, which both replace it with the view's record.
                                ApplyEditThirdPresenter.this.record = record;
                                view.showMessage("保存成功");
                            }
                        } else {
                            view.showMessage(jsonResultO.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object error) {
                        Throwable throwable = (Throwable) error;
                        // On error doOnComplete does not run, so the loading dialog is hidden
                        // here explicitly, as in submit.
                        view.hideLoading();
                        view.showMessage(throwable.getMessage());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR);
        disposables.add(disposable);
    }

    @Override
    public final void submit() {
        Disposable disposable = PostEngine.getNetPOSTResultObservable("/inherit/apply_auth", buildCommand())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) {
                        view.showLoading("正在提交中，请稍后...");
                    }
                })
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object response) {
                        JSONResultO jsonResultO = (JSONResultO) response;
                        if (jsonResultO.isSuccess()) {
                            // The returned record is stored even if getObject gives null, and
                            // onSubmitSuccess runs either way.
                            ApplyEditThirdPresenter.this.record = jsonResultO.getObject(ApplyAuthMasterRecord.class);
                            view.onSubmitSuccess();
                        } else {
                            view.showMessage(jsonResultO.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object error) {
                        Throwable throwable = (Throwable) error;
                        view.hideLoading();
                        view.showMessage(throwable.getMessage());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR);
        disposables.add(disposable);
    }

    /**
     * One command object is reused across calls, so fields other than the three set here keep what
     * the constructor's command held. Each call first replaces the record with the view's current
     * one; if the view has no items, an empty record and base info are created and the three
     * command fields become null.
     */
    private ApplyAuthMasterCommand buildCommand() {
        if (this.command == null) {
            this.command = new ApplyAuthMasterCommand();
        }
        this.record = view.collectRecord();
        if (this.record == null) {
            this.record = new ApplyAuthMasterRecord();
        }
        if (this.record.getBaseInfo() == null) {
            this.record.setBaseInfo(new InheritBaseInfo());
        }
        InheritBaseInfo baseInfo = this.record.getBaseInfo();
        this.command.setPersonIntro(baseInfo.getPersonIntro());
        this.command.setScholarship(baseInfo.getScholarship());
        this.command.setSkillIntro(baseInfo.getSkillIntro());

        return this.command;
    }

}
