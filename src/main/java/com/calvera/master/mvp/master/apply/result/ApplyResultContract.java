/*
 * Pairs a presenter that adds only Loadable's start and stop with a view that gets one ApplyResult
 * or an error message. setPresenter and reset come from ResultCallback.
 */
package com.calvera.master.mvp.master.apply.result;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;

public interface ApplyResultContract {

    interface Presenter extends Loadable {

    }

    interface View2 extends ResultCallback<Presenter> {

        void showResult(ApplyResult applyResults);

        void showError(String error);
    }
}
