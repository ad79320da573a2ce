/*
 * Decides how to go on after the server creates a payment order. Point and balance payments need
 * no third party and return true. Alipay and WeChat codes, wap or not, throw PayStartException
 * carrying the payment order id and charge, so that data reaches the subscriber through the error
 * path rather than as a value.
 */
package com.calvera.cmpt.pay.flow;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.cmpt.pay.result.PayStartException;
import com.calvera.cmpt.pay.model.dto.SinglePaymentOrderDTO;

public final class PaymentChargeResolver implements Function {
    final PayFlow payFlow;

    public PaymentChargeResolver(PayFlow payFlow) {
        this.payFlow = payFlow;
    }

    @Override
    public Object apply(Object o) throws DataException {
        SinglePaymentOrderDTO dto = (SinglePaymentOrderDTO) o;
        // A missing payment order or channel throws DataException with an empty message before the
        // channel is checked.
        if (dto.getPaymentOrder() == null) {
            throw new DataException("");
        }
        if (dto.getPaymentOrder().getPayChannel() == null) {
            throw new DataException("");
        }
        switch (dto.getPaymentOrder().getPayChannel()) {
            case "point":
            case "balance":
                return true;
            case "alipay":
            case "alipay_wap":
            case "wx":
            case "wx_wap":
                // The charge is checked first, so a PayStartException from here always carries a
                // non-null charge.
                if (dto.getPaymentOrder().getCharge() == null) {
                    throw new DataException("三方支付信息不存在");
                }
                throw new PayStartException(dto.getPaymentOrderId(), dto.getPaymentOrder().getCharge());
            default:
                throw new DataException("支付渠道错误");
        }
    }
}
