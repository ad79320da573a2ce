/*
 * Requests payment of one conference order. It names the channel and splits the charge into a
 * money amount, a points amount and an account-balance amount. It also carries a flag for payments
 * started from an official-account page and a multi-channel flag. All amounts are boxed Doubles,
 * so each can be null.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 支付命令
 *
 */
public class PayConferenceOrderCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    /**
     * 要支付的会议订单ID
     */
    private String conferenceOrderId;
    /**
     * 请求支付的渠道
     */
    public String payChannel;
    /**
     * 请求支付的总金额
     */
    private Double amount;
    /**
     * 请求支付的积分总额
     */
    private Double pointAmount;
    /**
     * 请求支付的余额总额
     */
    private Double balance;

    /**
     * 是否是微信公众号发起的支付
     */
    private Boolean isWap;

    private Boolean multiPay;


    public String getConferenceOrderId() {
        return conferenceOrderId;
    }

    public void setConferenceOrderId(String conferenceOrderId) {
        this.conferenceOrderId = conferenceOrderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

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

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * The accessor pair is getIsWap/setIsWap, so JavaBeans-based mappers see a property named
     * isWap, not wap.
     */
    public Boolean getIsWap() {
        return isWap;
    }

    public void setIsWap(Boolean isWap) {
        this.isWap = isWap;
    }

    /**
     * Returns the boxed value, so a caller that tests it directly in an if statement gets a
     * NullPointerException when it was never set.
     */
    public Boolean getMultiPay() {
        return multiPay;
    }

    public void setMultiPay(Boolean multiPay) {
        this.multiPay = multiPay;
    }
}
