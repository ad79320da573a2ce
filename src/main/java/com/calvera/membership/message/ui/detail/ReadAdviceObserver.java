/*
 * Receives the result of the mark-as-read request: a success replaces the presenter's cached model
 * and tells the view through showReadResult, and a failure is passed to showError.
 */
package com.calvera.membership.message.ui.detail;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.membership.message.model.MessageDetailViewModel;

final class ReadAdviceObserver extends BaseDataObserver {
    final MessageDetailPresenter presenter;

    ReadAdviceObserver(MessageDetailPresenter messageDetailPresenter) {
        this.presenter = messageDetailPresenter;
    }

    @Override
    public final void onNext(Object detail) {
        // The value must be a MessageDetailViewModel, as produced upstream by
        // AdviceDetailConverter.
        MessageDetailViewModel messageDetailViewModel = (MessageDetailViewModel) detail;
        this.presenter.messageDetail = messageDetailViewModel;
        this.presenter.view.showReadResult(messageDetailViewModel);
    }

    @Override
    protected final void onDataError(DataException dataException) {
        this.presenter.view.showError(dataException.getMessage());
    }
}
