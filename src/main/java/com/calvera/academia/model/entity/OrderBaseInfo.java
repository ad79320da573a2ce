/*
 * Holds the money and timing details of a forum order: amount, remark, creation and payment-finish
 * dates, pay channel, and the parts offset by points and by balance. The PAY_CHANNEL_* constants
 * name five channel strings, but payChannel is a free String and no setter checks it.
 */
package com.calvera.academia.model.entity;

import java.util.Date;

/**
 * 学术论坛订单基本信息
 */
public class OrderBaseInfo {

    /**
     * 积分支付
     */
    public static final String PAY_CHANNEL_POINT = "point";

    /**
     * 余额支付
     */
    public static final String PAY_CHANNEL_BALANCE = "balance";

    /**
     * 支付宝支付
     */
    public static final String PAY_CHANNEL_ALIPAY = "alipay";

    /**
     * 微信支付
     */
    public static final String PAY_CHANNEL_WX = "wx";

    /**
     * 银联支付
     */
    public static final String PAY_CHANNEL_UNION_PAY = "china_union_pay";


    /**
     * 订单金额
     */
    private Double amount;

    /**
     * 订单备注
     */
    private String remark;

    /**
     * 创建日期
     */
    private Date createDate;

    /**
     * 缴费日期
     */
    private Date payFinishDate;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 积分抵扣金额
     */
    private Double pointAmount;

    /**
     * 余额
     */
    private Double balance;

    /**
     * Amounts are boxed Double and may be null. The split between amount, pointAmount and balance
     * is not computed here, so whatever sets them decides how they add up.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The Date fields are stored and returned as the same mutable Date instances. Calling setTime
     * on a returned value changes this object's date too.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getPayFinishDate() {
        return payFinishDate;
    }

    public void setPayFinishDate(Date payFinishDate) {
        this.payFinishDate = payFinishDate;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public Double getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
}
