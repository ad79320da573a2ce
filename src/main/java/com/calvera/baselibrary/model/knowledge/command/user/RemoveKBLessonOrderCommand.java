/*
 * Command to delete one lesson order, identified only by its id and sent with the inherited
 * request head.
 */
package com.calvera.baselibrary.model.knowledge.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除课程订单
 */
public class RemoveKBLessonOrderCommand extends BaseCommand {

    /**
     * 订单id
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
