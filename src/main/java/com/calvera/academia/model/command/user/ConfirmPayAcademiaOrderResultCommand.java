/*
 * Holds a single payment order id, used to ask for the result of paying an academic forum order;
 * it adds only that field to BaseCommand.
 */
package com.calvera.academia.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 确认学术论坛订单支付结果命令
 */
public class ConfirmPayAcademiaOrderResultCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 支付订单id。
     */
    private String paymentOrderId;

    public ConfirmPayAcademiaOrderResultCommand() {
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }
}
