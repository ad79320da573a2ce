/*
 * Maps the MsgAdvice returned by the read request into a view model through MsgAdviceConverter, so
 * ReadAdviceObserver receives the same model type that the initial query delivers.
 */
package com.calvera.membership.message.ui.detail;

import io.reactivex.functions.Function;

import com.calvera.membership.message.converter.MsgAdviceConverter;
import com.calvera.membership.message.data.model.entity.MsgAdvice;

final class AdviceDetailConverter implements Function {
    final MessageDetailPresenter presenter;

    AdviceDetailConverter(MessageDetailPresenter messageDetailPresenter) {
        this.presenter = messageDetailPresenter;
    }

    @Override
    public final Object apply(Object advice) {
        return MsgAdviceConverter.toDetail((MsgAdvice) advice);
    }
}
