/*
 * RxJava Function that casts its input to MsgAdvice and converts it with
 * MsgAdviceConverter.toDetail; any other input type throws ClassCastException.
 */
package com.calvera.membership.message.data.repository;

import io.reactivex.functions.Function;

import com.calvera.membership.message.converter.MsgAdviceConverter;
import com.calvera.membership.message.data.model.entity.MsgAdvice;

public final class MsgAdviceDetailMapper implements Function {

    @Override
    public Object apply(Object object) {
        return MsgAdviceConverter.toDetail((MsgAdvice) object);
    }
}
