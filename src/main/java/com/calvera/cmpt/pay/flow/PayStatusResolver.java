/*
 * Maps a PaymentOrder status to a PayResult: "pay_success" becomes success, while "pay_fail",
 * "un_pay" and any other status all become a failure with an empty message.
 */
package com.calvera.cmpt.pay.flow;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.cmpt.pay.result.PayResult;

public final class PayStatusResolver implements Function {
    final PayFlow payFlow;

    public PayStatusResolver(PayFlow payFlow) {
        this.payFlow = payFlow;
    }

    @Override
    public Object apply(Object o) {
        PaymentOrder payResult = (PaymentOrder) o;
        switch (payResult.getStatus()) {
            case "pay_success":
                return PayResult.success();
            case "pay_fail":
                return PayResult.fail("");
            case "un_pay":
                return PayResult.fail("");
            default:
                return PayResult.fail("");
        }
    }
}
