/*
 * Pairs a payment order id with its payment order, the same two fields CommonPayResult carries, as
 * a plain holder restricted to its library.
 */
package com.calvera.cmpt.pay.model.dto;

import android.support.annotation.RestrictTo;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class SinglePaymentOrderDTO {

    private String paymentOrderId;
    /**
     * Null until set; the accessors below do no checking.
     */
    private PaymentOrder paymentOrder;

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrder paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

}
