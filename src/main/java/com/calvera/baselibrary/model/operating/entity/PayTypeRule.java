/*
 * Describes one payment rule record on top of the String id from StringIdBaseEntity: a business
 * type, a payment channel, a Boolean allow flag and a description. The public constants give the
 * string codes used for business types and payment channels.
 */
package com.calvera.baselibrary.model.operating.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 支付类型规则
 */
public class PayTypeRule extends StringIdBaseEntity {
    /**
     * Business-type codes; businessType is a plain String, so nothing in this class restricts it
     * to these values, and comparisons must match the exact lowercase text.
     */
    public static final String BIZ_TYPE_OFFLINE_EXAM_PAY = "offline_exam";//线下考试付款
    public static final String BIZ_TYPE_ACADEMIA_PAY = "academia";//学会相关付款
    public static final String BIZ_TYPE_KNOWLEDGE_PAY = "knowledge";//知识付款
    public static final String BIZ_TYPE_MEMBER_PAY = "member";//会员相关付款
    public static final String BIZ_TYPE_CONFERENCE_PAY = "conference";//会议相关
    public static final String BIZ_TYPE_LEARNING_PAY = "learning";//题库相关付款
    public static final String BIZ_TYPE_HONORARIA_PAY = "honoraria";//酬金相关付款
    /**
     * Payment-channel codes; payChannel is likewise an unchecked String.
     */
    public static final String PAY_CHANNEL_POINT = "point";//赠送积分
    public static final String PAY_CHANNEL_BALANCE = "balance";//余额支付
    public static final String PAY_CHANNEL_WX = "wx";//微信
    public static final String PAY_CHANNEL_WX_WAP = "wx_wap";//微信H5
    public static final String PAY_CHANNEL_ALIPAY_WAP = "alipay_wap";//支付宝H5
    public static final String PAY_CHANNEL_ALIPAY = "alipay";//支付宝

    /**
     * 业务类型：定义支付类型规则
     *
     * @see #BIZ_TYPE_OFFLINE_EXAM_PAY
     * @see #BIZ_TYPE_ACADEMIA_PAY
     * @see #BIZ_TYPE_KNOWLEDGE_PAY
     * @see #BIZ_TYPE_MEMBER_PAY
     */
    private String businessType;

    /**
     * 是否允许
     */
    private Boolean allow;

    /**
     * 描述
     */
    private String description;

    /**
     * 支付方式
     *
     * @see #PAY_CHANNEL_BALANCE
     * @see #PAY_CHANNEL_POINT
     * @see #PAY_CHANNEL_WX
     * @see #PAY_CHANNEL_ALIPAY
     */
    private String payChannel;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Boolean, not boolean, so it is null when never set, and callers testing it must handle that
     * case apart from false.
     */
    public Boolean getAllow() {
        return allow;
    }

    public void setAllow(Boolean allow) {
        this.allow = allow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
