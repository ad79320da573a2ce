/*
 * Mutable bean with one flag per payment channel: cash, balance, point, alipay and wx, carried as
 * the payChannelDTO of SingleBusinessOrderDTO.
 */
package com.calvera.baseresource.common.pay.model;

/**
 * 支付通道对象
 */
public class PayChannelDTO {

    /**
     * Boxed Booleans start as null, so an unset channel is distinct from false; unboxing a null
     * getter result in a condition throws NullPointerException.
     */
    private Boolean cashPayChannel;
    private Boolean balancePayChannel;
    private Boolean pointPayChannel;

    private Boolean alipayPayChannel;
    private Boolean wxPayChannel;

    public Boolean getCashPayChannel() {
        return cashPayChannel;
    }

    public void setCashPayChannel(Boolean cashPayChannel) {
        this.cashPayChannel = cashPayChannel;
    }

    public Boolean getBalancePayChannel() {
        return balancePayChannel;
    }

    public void setBalancePayChannel(Boolean balancePayChannel) {
        this.balancePayChannel = balancePayChannel;
    }

    public Boolean getPointPayChannel() {
        return pointPayChannel;
    }

    public void setPointPayChannel(Boolean pointPayChannel) {
        this.pointPayChannel = pointPayChannel;
    }

    public Boolean getAlipayPayChannel() {
        return alipayPayChannel;
    }

    public void setAlipayPayChannel(Boolean alipayPayChannel) {
        this.alipayPayChannel = alipayPayChannel;
    }

    public Boolean getWxPayChannel() {
        return wxPayChannel;
    }

    public void setWxPayChannel(Boolean wxPayChannel) {
        this.wxPayChannel = wxPayChannel;
    }
}
