/*
 * Reply to a create-order request: submitPayment in BasePayActivity reads the payment order's
 * channel and charge to start payment, and keeps the id for the later status query.
 */
package com.calvera.cmpt.pay.model.cmd;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

public class CommonPayResult extends StringIdBaseEntity {

    /**
     * Stored by BasePayActivity for askPaymentDone; a null or empty value makes that step end as a
     * failure without querying.
     */
    private String paymentOrderId;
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
