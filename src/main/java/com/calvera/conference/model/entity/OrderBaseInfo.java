/*
 * Holds the basic payment facts of a conference registration order: money amount, points amount,
 * payment channel and creation time, each stored unchecked.
 */
package com.calvera.conference.model.entity;

import java.util.Date;

/**
 * 会议报名订单基本信息
 */
public class OrderBaseInfo {

    /**
     * 支付金额
     */
    private Double amount;

    /**
     * 支付积分
     */
    private Double pointAmount;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * Both amounts are boxed Double values, so either may be null; binary floating point also
     * cannot hold most decimal fractions exactly, for example 0.1 is stored as a nearby value.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
