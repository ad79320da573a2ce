/*
 * Loads one setting-up-relation record, keyed by the apprentice id, and shows it in the view.
 * Construction binds the presenter to the view. start prepares the view via reset, posts a
 * unique-result query, and converts the reply with ApplyResultMapper.RelationResultMapper into
 * Optional<ApplyResult>. It then unwraps it, hops to the main thread, and reports through
 * showResult or showError. stop ends the request by disposing the subscription.
 */
package com.calvera.master.mvp.master.apply.result;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.model.qo.SettingUpRelationRecordQO;
import com.calvera.master.mvp.master.apply.result.converter.ApplyResultMapper;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;
import com.google.common.base.Optional;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class SettingUpRelationPresenter implements ApplyResultContract.Presenter {

    private CompositeDisposable disposables;

    ApplyResultContract.View2 view;

    private String apprenticeId;

    private ApplyResultMapper mapper;

    public SettingUpRelationPresenter(String apprenticeId, ApplyResultContract.View2 view, ApplyResultMapper mapper) {
        this.apprenticeId = apprenticeId;
        this.mapper = mapper;
        this.view = view;
        disposables = new CompositeDisposable();
        // The view gets its presenter here, before it can call start.
        this.view.setPresenter(this);
    }

    @Override
    public final void start() {
        // Must come before the request, since showResult relies on the widgets that reset looks
        // up.
        view.reset();
        SettingUpRelationRecordQO qo = new SettingUpRelationRecordQO();
        qo.setId(apprenticeId);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        disposables.add(PostEngine.getNetPOSTResultObservable("/inherit/query/setting_up_relation_record", qo)
            .map(new ApplyResultMapper.RelationResultMapper(mapper))
            .map(new Function<Optional<ApplyResult>, ApplyResult>() {
                @Override
                public ApplyResult apply(Optional<ApplyResult> result) {
                    // An absent Optional makes get throw IllegalStateException, so a missing
                    // record reaches showError instead of showResult.
                    return result.get();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    view.showError(throwable.getMessage());
                }
            }).doOnNext(new Consumer<ApplyResult>() {
                @Override
                public void accept(ApplyResult applyResults) {
                    view.showResult(applyResults);
                }
            }).subscribe(BasePresenter.IGNORE_NEXT, BasePresenter.HANDLED_IN_DO_ON_ERROR));
    }

    @Override
    public final void stop() {
        // Once disposed, this container immediately disposes anything added to it later, so this
        // presenter cannot be restarted.
        disposables.dispose();
    }
}
