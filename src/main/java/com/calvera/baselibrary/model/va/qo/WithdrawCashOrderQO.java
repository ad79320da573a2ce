/*
 * Holds the query parameters for withdrawal orders, on top of a BaseQO keyed by String. Each field
 * is a filter or option read and written through its getter and setter. queryShouldPayOrder
 * presets two of them to select orders that are due for payment.
 */
package com.calvera.baselibrary.model.va.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 提现订单查询对象
 *
 */
public class WithdrawCashOrderQO extends BaseQO<String> {
    /**
     * 用户的Id
     */
    private String userId;

    /**
     * 管理员审核状态
     */
    private String adminStatus;

    /**
     * 计划支付时间早于该时间的应支付单
     */
    private Date ltPlanPayDate;

    /**
     * 相关支付单
     */
    private String paymentOrderId;

    /**
     * 是否根据创建时间排序
     */
    private Integer orderByCreateDate;

    /**
     * 用户状态
     */
    private String userStatus;

    /**
     * Sets adminStatus to "approved" and the plan-pay cutoff to the current moment. It overwrites
     * any earlier value of either field, and a later setter call replaces the preset in turn. The
     * cutoff is captured once, so a query object reused later still uses the time of this call
     * rather than a moving now.
     */
    public void queryShouldPayOrder(){
        this.setAdminStatus("approved");
        this.setLtPlanPayDate(new Date());
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public Date getLtPlanPayDate() {
        return ltPlanPayDate;
    }

    public void setLtPlanPayDate(Date ltPlanPayDate) {
        this.ltPlanPayDate = ltPlanPayDate;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
