/*
 * Drives the third step by holding a SettingUpRelationRecord across view pauses and posting its
 * person intro to a save or submit endpoint. start restores the view from the held record, stop
 * snapshots the view's record, and each request first rebuilds the command through buildCommand.
 * Requests run on io threads and report back on the main thread. Each disposable is added to the
 * base class's disposables.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.third;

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

public final class ApplyEditThirdPresenter extends BasePresenter<ApplyEditThirdContract.View2> implements ApplyEditThirdContract.Presenter {
    /**
     * Replaced by stop, by buildCommand and by the record a successful save or submit returns.
     */
    SettingUpRelationRecord record;
    /**
     * Reused across requests and created only if the constructor got null. Only the person intro
     * is set here.
     */
    private ApplyFollowMasterCommand command;

    public ApplyEditThirdPresenter(ApplyEditThirdContract.View2 view, SettingUpRelationRecord record,ApplyFollowMasterCommand command) {
        super(view);
        this.record=record;
        this.command=command;
    }

    @Override
    public final void start() {
        super.start();
        view.initViews();
        if (record!=null){
            view.setRecord(record);
        }else{
            if (view.collectRecord()!=null){
                record=view.collectRecord();
            }
            view.setRecord(record);
        }
    }

    @Override
    public final void stop() {
        super.stop();
        // Keeps the typed text so the next start restores it; being the view's own instance,
        // setRecord does not rebuild the list.
        record=view.collectRecord();
    }

    // 保存
    @Override
    public final void save() {
        // doOnSubscribe shows the waiting dialog, doOnNext handles the server reply, and doOnError
        // or doOnComplete hides the dialog. The subscribe consumers therefore do nothing more.
        Disposable disposable = PostEngine.getNetPOSTResultObservable("/inherit/save_relation_record", buildCommand())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showMessage("正在保存中，请稍后...");
                    }
                }).doOnNext(new Consumer<JSONResultO>() {
                    @Override
                    public void accept(JSONResultO jsonResultO) throws Exception {
                        if (jsonResultO.isSuccess()) {
                            SettingUpRelationRecord record=jsonResultO.getObject(SettingUpRelationRecord.class);
                            // A success reply without a record body is still reported as a failure
                            // message.
                            if (record==null){
                                view.showError("保存异常：未返回保存的资料信息");
                            }else {
                                // The held record becomes the server's copy. The toast reports
                                // success through showError.
                                ApplyEditThirdPresenter.this.record=record;
                                view.showError("保存成功");
                            }
                        } else {
                            view.showError(jsonResultO.getMessage());
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only one of error or complete fires, so both must hide the dialog.
                        view.hideLoading();
                        view.showError(throwable.getMessage());
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR);
        disposables.add(disposable);

    }

    @Override
    public final void submit() {
        // Same pipeline as save. On success it stores the returned record, which may be null, and
        // opens the result page; the dialog closes on complete.
        Disposable disposable = PostEngine.getNetPOSTResultObservable("/inherit/apply_follow", buildCommand())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showMessage("正在提交中，请稍后...");
                    }
                })
                .doOnNext(new Consumer<JSONResultO>() {
                    @Override
                    public void accept(JSONResultO jsonResultO) throws Exception {
                        if (jsonResultO.isSuccess()) {
                            record=jsonResultO.getObject(SettingUpRelationRecord.class);
                            view.openResultPage();
                        } else {
                            view.showError(jsonResultO.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showError(throwable.getMessage());
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(IGNORE_NEXT, HANDLED_IN_DO_ON_ERROR);
        disposables.add(disposable);
    }

    /**
     * Pulls the current record from the view, defaulting a missing record or base info to empty
     * objects, and copies only the intro into the command. From the fragment's buttons,
     * validateIntro has already passed, so the intro is non-null and at most 1000 characters.
     */
    private ApplyFollowMasterCommand buildCommand() {
        if (command==null){
            command=new ApplyFollowMasterCommand();
        }

        record=view.collectRecord();
        if (record==null){
            record=new SettingUpRelationRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }
        InheritBaseInfo baseInfo = record.getBaseInfo();

        //1.主要工作简历
        String personIntro = baseInfo.getPersonIntro();
        command.setPersonIntro(personIntro);

        return command;
    }
}
