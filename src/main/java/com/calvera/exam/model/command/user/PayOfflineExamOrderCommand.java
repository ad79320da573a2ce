/*
 * Requests payment of one offline exam order, naming the order and the channel to pay through.
 */
package com.calvera.exam.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 用于支付线下考试报名订单所需请求的实体
 */
public class PayOfflineExamOrderCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String offlineExamOrderId;

    /**
     * payChannel is public, so it can be read or assigned directly as well as through
     * getPayChannel and setPayChannel.
     */
    public String payChannel;

    public String getOfflineExamOrderId() {
        return offlineExamOrderId;
    }

    public void setOfflineExamOrderId(String offlineExamOrderId) {
        this.offlineExamOrderId = offlineExamOrderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
