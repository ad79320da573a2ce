/*
 * Holds the order made when a user applies to a course: order base and user info, a payment link,
 * the apply record it belongs to, a remark, and a status string. The STATUS_ constants name known
 * payment and transfer outcomes, but setStatus accepts any string. Three of them, "un_pay",
 * "pay_fail" and "pay_success", are the same strings as the order constants in Learning.
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderBaseInfo;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderUserInfo;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * 在线学习-申请单
 */

public class LearningApplyOrder extends StringIdBaseEntity {

    /**
     * 待支付
     */
    public static final String STATUS_UNPAY = "un_pay";
    /**
     * 支付失败
     */
    public static final String STATUS_PAY_FAIL = "pay_fail";
    /**
     * 支付成功
     */
    public static final String STATUS_PAY_SUCCESS = "pay_success";
    /**
     * 划款失败
     */
    public static final String STATUS_TRANSFER_FAIL = "transfer_fail";
    /**
     * 划款成功
     */
    public static final String STATUS_TRANSFER_SUCCESS = "transfer_success";

    /**
     * 基本信息
     */
    private OrderBaseInfo baseInfo;

    /**
     * 用户信息
     */
    private OrderUserInfo userInfo;

    /**
     * 状态
     */
    private String status;

    /**
     * 支付订单id
     */
    private String paymentOrderId;

    /**
     * 支付订单
     */
    private PaymentOrder paymentOrder;

    /**
     * 申请记录
     */
    private LearningApplyRecord applyRecord;

    /**
     * 备注
     */
    private String remark;

    public OrderBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(OrderBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public OrderUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OrderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * status is null until set, so comparisons should call equals on the constant, not on this
     * value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    /**
     * Setting the id leaves paymentOrder untouched, and setting paymentOrder leaves the id
     * untouched. The two can therefore disagree unless both are set together.
     */
    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrder paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public LearningApplyRecord getApplyRecord() {
        return applyRecord;
    }

    public void setApplyRecord(LearningApplyRecord applyRecord) {
        this.applyRecord = applyRecord;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
