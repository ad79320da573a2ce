/*
 * Carries only the ID of the payment order whose payment outcome the user asks to confirm; no
 * other order data travels with it.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 确认支付会议订单命令
 *
 */
public class ConfirmPayConferenceOrderResultCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    /**
     * 支付订单ID
     */
    private String paymentOrderId;


    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

}
