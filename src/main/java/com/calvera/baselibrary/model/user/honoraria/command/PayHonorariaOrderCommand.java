/*
 * Command carrying what is needed to pay one honoraria sub-order: the id of that order and the
 * chosen pay channel, both plain strings.
 */
package com.calvera.baselibrary.model.user.honoraria.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 支付收益子单 command
 */
public class PayHonorariaOrderCommand extends BaseCommand {

    /**
     * 收益子单 ID
     */
    private String honorariaOrderId;

    /**
     * 支付渠道
     */
    public String payChannel;

    public String getHonorariaOrderId() {
        return honorariaOrderId;
    }

    public void setHonorariaOrderId(String honorariaOrderId) {
        this.honorariaOrderId = honorariaOrderId;
    }

    /**
     * payChannel is a public field, so it can also be read or written directly, bypassing these
     * accessors.
     */
    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
