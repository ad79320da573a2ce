/*
 * Holds the parameters of one payment: all five fields are set in the constructor and exposed only
 * through getters, with no setters.
 */
package com.calvera.cmpt.pay.model;

import android.support.annotation.RestrictTo;

/**
 * 支付传递参数
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayModel {

    private String orderId;

    private String orderType;

    private String channel;

    private boolean h5Mode;

    private double amount;

    /**
     * Nothing is checked here, so a null id, type or channel is stored as given.
     */
    public PayModel(String orderId, String orderType, String channel, boolean h5Mode, double amount) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.channel = channel;
        this.h5Mode = h5Mode;
        this.amount = amount;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getOrderType() {
        return orderType;
    }

    public final String getChannel() {
        return channel;
    }

    public final boolean isH5Mode() {
        return h5Mode;
    }

    public final double getAmount() {
        return amount;
    }
}
