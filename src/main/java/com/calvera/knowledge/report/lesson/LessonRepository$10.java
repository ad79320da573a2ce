package com.calvera.knowledge.report.lesson;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.bind.net.JsonResultMapper;

import lombok.SneakyThrows;

/**
 * 校验订单，返回支付订单
 */
public final class LessonRepository$10 extends JsonResultMapper {

    final LessonRepository owner;
    
    public LessonRepository$10(LessonRepository owner) {
        this.owner = owner;
    }

    /**
     * SneakyThrows lets the checked DataException pass through a map signature that does not
     * declare it.
     */
    @SneakyThrows
    @Override
    protected final Object map(JSONResultO resultO) {
        // Creates the sale order and requires the base info, the price and the id to be present.
        // Without them the order is treated as failed and the payment order is not returned.
        KBLessonSaleOrder saleOrder1 = resultO.getObject(KBLessonSaleOrder.class);
        if (saleOrder1.getBaseInfo() == null
                || saleOrder1.getBaseInfo().getPrice() == null
                || saleOrder1.getId() == null) {
            throw new DataException("订单创建失败!");
        } else {
            return saleOrder1.getPaymentOrder();
        }
    }
}
