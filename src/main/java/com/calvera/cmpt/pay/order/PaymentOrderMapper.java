/*
 * Turns a JSON result's payload into a PaymentOrder, and throws DataException when no order is
 * present.
 */
package com.calvera.cmpt.pay.order;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.bind.net.JsonResultMapper;

import lombok.SneakyThrows;

public final class PaymentOrderMapper extends JsonResultMapper{
    @SneakyThrows
    @Override
    protected final Object map(JSONResultO result) {
        PaymentOrder payOrder = result.getObject(PaymentOrder.class);
        if (payOrder==null){
            throw new DataException("支付订单不存在");
        }
        return payOrder;
    }
}
