/*
 * Turns a JSON result's payload into a SinglePaymentOrderDTO, and throws DataException when the
 * payload cannot be read as one.
 */
package com.calvera.cmpt.pay.order;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.cmpt.pay.model.dto.SinglePaymentOrderDTO;

import lombok.SneakyThrows;

public final class PayResponseMapper extends JsonResultMapper{
    @SneakyThrows
    @Override
    protected final Object map(JSONResultO result) {
        SinglePaymentOrderDTO payOrder = result.getObject(SinglePaymentOrderDTO.class);
        if (payOrder==null){
            throw new DataException("支付结果异常");
        }
        return payOrder;
    }
}
