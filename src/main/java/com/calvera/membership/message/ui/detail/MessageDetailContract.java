/*
 * Declares the detail screen's MVP pair: View2 receives the loaded message, error texts and the
 * model after reading, while Presenter adds nothing beyond MvpPresenter.
 */
package com.calvera.membership.message.ui.detail;

import com.calvera.bind.base.mvp.MvpPresenter;
import com.calvera.bind.base.mvp.MvpView;
import com.calvera.membership.message.model.MessageDetailViewModel;

public interface MessageDetailContract {

    interface View2 extends MvpView {

        void showMessageDetail(MessageDetailViewModel messageDetail);

        void showError(String message);

        void showReadResult(MessageDetailViewModel messageDetailViewModel);

    }

    interface Presenter extends MvpPresenter {
    }

}
