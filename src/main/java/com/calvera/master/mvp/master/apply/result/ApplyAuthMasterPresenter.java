/*
 * Fetches a single apply-auth-master record by id and hands it to the view. The constructor
 * attaches the presenter to the view. start resets the view, posts the query for a unique result,
 * and maps the response through the mapper to an Optional<ApplyResult>. It then unwraps that,
 * switches to the main thread, and delivers either showResult or showError. stop disposes the
 * subscription.
 */
package com.calvera.master.mvp.master.apply.result;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.master.base.BasePresenter;
import com.calvera.master.model.qo.ApplyAuthMasterRecordQO;
import com.calvera.master.mvp.master.apply.result.converter.ApplyResultMapper;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;
import com.google.common.base.Optional;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ApplyAuthMasterPresenter implements ApplyResultContract.Presenter {

    private CompositeDisposable disposables;

    ApplyResultContract.View2 view;

    private String masterId;

    private ApplyResultMapper mapper;

    public ApplyAuthMasterPresenter(String masterId, ApplyResultContract.View2 view, ApplyResultMapper mapper) {
        this.masterId = masterId;
        this.mapper = mapper;
        this.view = view;
        disposables = new CompositeDisposable();
        // Registering here lets the fragment call start from initView without any other wiring.
        this.view.setPresenter(this);
    }

    @Override
    public final void start() {
        // reset runs first so the fragment's views are looked up before showResult can touch them.
        view.reset();
        ApplyAuthMasterRecordQO qo = new ApplyAuthMasterRecordQO();
        qo.setId(masterId);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        disposables.add(PostEngine.getNetPOSTResultObservable("/inherit/query/apply_auth_master_record", qo)
            .map(new ApplyResultMapper.AuthResultMapper(mapper))
            .map(new Function<Optional<ApplyResult>, ApplyResult>() {
                @Override
                public ApplyResult apply(Optional<ApplyResult> result) {
                    // Guava's Optional.get throws IllegalStateException when the mapper produced
                    // no result. That turns an empty response into a stream error shown through
                    // showError.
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
        // A disposed CompositeDisposable also disposes anything added later, so calling start
        // again after stop never delivers a result.
        disposables.dispose();
    }
}
