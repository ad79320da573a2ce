/*
 * Extends the application order for payments split over several channels by adding the IDs of the
 * points trade and the balance trade. The parent class still holds the full PointTrade and
 * AccountTrade objects, and nothing keeps the IDs and those objects consistent.
 */
package com.calvera.conference.model.entity;

/**
 * 会议报名订单多通道支付实体
 *
 */
public class ConferenceApplyMutiPayOrder extends ConferenceApplyOrder {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 积分交易ID
     */
    private String pointTradeId;

    /**
     * 余额交易ID
     */
    private String accountTradeId;

    public String getPointTradeId() {
        return pointTradeId;
    }

    public void setPointTradeId(String pointTradeId) {
        this.pointTradeId = pointTradeId;
    }

    public String getAccountTradeId() {
        return accountTradeId;
    }

    public void setAccountTradeId(String accountTradeId) {
        this.accountTradeId = accountTradeId;
    }
}
