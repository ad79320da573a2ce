/*
 * Pairs a lesson sale order id with the chosen payment channel for a purchase; neither value is
 * checked here.
 */
package com.calvera.baselibrary.model.knowledge.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 购买课程Command<br/>
 * <1>课程消费订单ID(必填)<br/>
 * <1>支付方式(必填)
 */
public class PayKBLessonSaleOrderCommand extends BaseCommand {

    /**课程消费订单ID**/
    private String lessonSaleOrderId;
    /**支付方式**/
    public String payChannel;

    public String getLessonSaleOrderId() {
        return lessonSaleOrderId;
    }

    public void setLessonSaleOrderId(String lessonSaleOrderId) {
        this.lessonSaleOrderId = lessonSaleOrderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
