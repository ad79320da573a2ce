/*
 * Honoraria sub-order record that groups its base info, the paying user, the receiving doctor, a
 * payment order and a status string. Each part is a plain reference set and read through its
 * accessor.
 */
package com.calvera.baselibrary.model.user.honoraria.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 *  用户模块 实体：收益子单
 */
public class HonorariaOrder extends StringIdBaseEntity {

    /**
     * 基本信息
     */
    private OrderBaseInfo baseInfo;

    /**
     * 收款用户信息
     */
    private OrderUserInfo userInfo;

    /**
     * 收款医生用户信息
     */
    private OrderDoctorUserInfo doctorUserInfo;

    /**
     * 支付相关
     */
    private String paymentOrderId;
    /**
     * Both the payment order id and the PaymentOrder object are kept. Setting one does not update
     * the other, so they match only when a caller sets both.
     */
    private PaymentOrder paymentOrder;

    /**
     * 状态相关
     */
    private String status;

    /**
     * The status values, which cover unpaid, the pay outcome and the transfer outcome. setStatus
     * takes any string, so nothing here confines status to these five or orders the transitions
     * between them.
     */
    public final static String STATUS_UNPAY = "un_pay";
    public final static String STATUS_PAY_SUCCESS = "pay_success";
    public final static String STATUS_PAY_FAIL = "pay_fail";
    public final static String STATUS_TRANSFER_SUCCESS = "transfer_success";
    public final static String STATUS_TRANSFER_FAIL = "transfer_fail";


    /**
     * The getters return the stored objects themselves, so changes made through them alter this
     * order.
     */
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

    public OrderDoctorUserInfo getDoctorUserInfo() {
        return doctorUserInfo;
    }

    public void setDoctorUserInfo(OrderDoctorUserInfo doctorUserInfo) {
        this.doctorUserInfo = doctorUserInfo;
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

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrder paymentOrder) {
        this.paymentOrder = paymentOrder;
    }
}
