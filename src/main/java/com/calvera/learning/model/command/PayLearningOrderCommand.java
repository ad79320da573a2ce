/*
 * Command that asks for a learning order to be paid through a named channel, carrying only the
 * order id and the channel.
 */
package com.calvera.learning.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 支付 “学习”订单命令
 */

public class PayLearningOrderCommand extends BaseCommand {

    /**
     * 学习订单id
     */
    private String learningOrderId;

    /**
     * 支付渠道
     */
    public String payChannel;


    public String getLearningOrderId() {
        return learningOrderId;
    }

    public void setLearningOrderId(String learningOrderId) {
        this.learningOrderId = learningOrderId;
    }

    /**
     * payChannel is public, so it can be written directly as well as through setPayChannel; both
     * paths change the same field.
     */
    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

}
