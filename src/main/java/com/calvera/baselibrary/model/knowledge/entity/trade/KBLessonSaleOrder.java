/*
 * Sale order entity for a lesson, grouping base info, buyer info, a status string and the linked
 * payment order, held both by id and as an object. The STATUS_ constants give the status values
 * from unpaid through payment and transfer outcomes, yet setStatus accepts any string.
 */
package com.calvera.baselibrary.model.knowledge.entity.trade;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * 知识库-自营课程-销售订单-实体类
 */
public class KBLessonSaleOrder extends StringIdBaseEntity {
    /**
     * Compare status to these with equals; the field starts null, which matches none of them.
     */
    public static final String STATUS_UNPAY = "un_pay";
    public static final String STATUS_PAY_SUCCESS = "pay_success";
    public static final String STATUS_PAY_FAIL = "pay_fail";
    public static final String STATUS_TRANSFER_SUCCESS = "transfer_success";
    public static final String STATUS_TRANSFER_FAIL = "transfer_fail";

    /**
     * 基础信息
     */
    private KBLessonSaleOrderBaseInfo baseInfo;

    /**
     * 支付订单id
     */
    private String paymentOrderId;

    /**
     * 购买者
     */
    private KBLessonSaleOrderBuyerInfo buyerInfo;

    /**
     * 支付状态
     */
    private String status;

    private PaymentOrder paymentOrder;

    public KBLessonSaleOrderBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(KBLessonSaleOrderBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public KBLessonSaleOrderBuyerInfo getBuyerInfo() {
        return buyerInfo;
    }

    public void setBuyerInfo(KBLessonSaleOrderBuyerInfo buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * paymentOrder and paymentOrderId are set independently, so setting one neither fills in nor
     * checks the other.
     */
    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrder paymentOrder) {
        this.paymentOrder = paymentOrder;
    }
}
