/*
 * Records one cash withdrawal request as a mutable bean over StringIdBaseEntity, holding the
 * amount, the withdrawal channel, the status shown to the user, a remark and the request time.
 */
package com.calvera.baselibrary.model.va.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 提现订单
 */
public class WithdrawCashOrder extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 提现金额
     */
    private Double amount;

    /**
     * 提现渠道
     */
    private String payChannel;

    /**
     * 面向用户的订单状态
     */
    private String userStatus;

    /**
     * 备注
     */
    private String remark;

    /**
     * 申请时间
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

    public String getUserStatus() {
        return userStatus;
    }

    /**
     * userStatus is the only status field here and has no constants, so any string or null is
     * stored.
     */
    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The remark is free text independent of userStatus; nothing clears it when the status
     * changes.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
