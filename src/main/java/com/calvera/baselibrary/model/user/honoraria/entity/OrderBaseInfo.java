/*
 * Holds the fields shared by orders, namely amount, wish, remark, creation time, point amount and
 * pay channel, as a plain bean; by its description it serves both honoraria orders and offline
 * exam registration fee orders.
 */
package com.calvera.baselibrary.model.user.honoraria.entity;

import java.util.Date;

/**
 * 订单基本信息（心意订单，也用于线下考试报名费订单）
 */
public class OrderBaseInfo {

    /**
     * 订单金额
     */
    private Double amount;

    /**
     * 祝福语
     */
    private String wish;

    /**
     * 订单备注
     */
    private String remark;

    /**
     * 创建日期
     */
    private Date createDate;

    /**
     * 积分金额
     */
    private Double pointAmount;

    /**
     * 支付渠道
     */
    private String payChannel;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored Date, not a copy.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * pointAmount is stored independently of amount; nothing here sums the two or checks that the
     * point part stays within the total.
     */
    public Double getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Double pointAmount) {
        this.pointAmount = pointAmount;
    }

    /**
     * payChannel is a free string, and this class defines no constants for it.
     */
    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
