/*
 * Carries the inputs for creating a recharge order: the payment channel code, the amount and a
 * flag for H5 (wap) payment. All three are boxed fields with no default, so each stays null until
 * its setter is called.
 */
package com.calvera.baselibrary.model.va.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建充值订单的命令
 *
 */
public class CreateRechargeOrderCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 支付渠道
     * {@link com.calvera.baselibrary.model.va.entity.PaymentOrder#PAY_CHANNEL_WX_WAP}
     * {@link com.calvera.baselibrary.model.va.entity.PaymentOrder#PAY_CHANNEL_ALIPAY_WAP}
     */
    private String   payChannel;

    /**
     * 充值金额
     */
    private Double   amount;

    /**
     * 是否为H5支付
     */
    private Boolean  isWap;

    /**
     * The accessors are named getWap and setWap, so JavaBeans introspection exposes the property
     * as "wap", not "isWap". The value is a boxed Boolean, and unboxing it while unset throws
     * NullPointerException.
     */
    public Boolean getWap() {
        return isWap;
    }

    public void setWap(Boolean wap) {
        isWap = wap;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
