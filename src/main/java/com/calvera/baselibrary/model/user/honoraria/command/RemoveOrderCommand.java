/*
 * Carries only the id of the honoraria order to delete, as a BaseCommand whose single field is
 * null until setOrderId is called.
 */
package com.calvera.baselibrary.model.user.honoraria.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除心意订单
 */
public class RemoveOrderCommand extends BaseCommand {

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
