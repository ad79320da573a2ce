/*
 * A DataException with a fixed message that carries a pay id and an untyped change object, both
 * set once in the constructor and read through getters.
 */
package com.calvera.cmpt.pay.result;

import android.support.annotation.RestrictTo;

import com.calvera.baselibrary.engine.net.exception.DataException;

/**
 * 启动第三方支付异常
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayStartException extends DataException {

    private String payId;

    /**
     * Because this is typed as Object, callers must cast it to whatever type they put in.
     */
    private Object change;

    public PayStartException(String payId, Object change) {
        super("To Start third-party Pay");
        this.payId = payId;
        this.change = change;
    }

    public final String getPayId() {
        return payId;
    }


    public final Object getChange() {
        return change;
    }
}
