/*
 * Carries the inputs for paying an academic forum order: the order id, the pay channel, the
 * amount, the part offset by points, the part offset by balance, and a mobile-web flag. All
 * amounts are boxed Double and the flag is a Boolean, so each is null until set.
 */
package com.calvera.academia.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 支付学术论坛订单用命令类
 */
public class PayAcademiaOrderCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 论坛订单id。
     */
    private String academiaOrderId;

    /**
     * 支付渠道。
     */
    public String payChannel;

    /**
     * 支付金额。
     */
    private Double amount;

    /**
     * 积分抵扣金额。
     */
    private Double pointAmount;

    /**
     * 余额抵减金额。
     */
    private Double balance;

    /**
     * 是否手机网页支付。
     */
    private Boolean isWap;

    public PayAcademiaOrderCommand() {
    }

    public String getAcademiaOrderId() {
        return academiaOrderId;
    }

    public void setAcademiaOrderId(String academiaOrderId) {
        this.academiaOrderId = academiaOrderId;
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
     * The accessors are named getWap and setWap, so JavaBeans-based binding and serialization see
     * the property as wap rather than isWap. A null value unboxed in a condition throws
     * NullPointerException.
     */
    public Boolean getWap() {
        return isWap;
    }

    public void setWap(Boolean wap) {
        isWap = wap;
    }
}
