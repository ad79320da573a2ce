/*
 * Records one recharge order with its amount, pay channel, status and creation time as a mutable
 * bean over StringIdBaseEntity. Unlike AccountTrade, it defines no status constants, so this class
 * does not fix which status strings are accepted.
 */
package com.calvera.baselibrary.model.va.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 充值订单
 */
public class RechargeOrder extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 充值金额
     */
    private Double amount;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 订单状态
     */
    private String status;

    /**
     * 创建时间
     */
    private Date createDate;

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

    public String getStatus() {
        return status;
    }

    /**
     * Stores the status string as given, without any check.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
