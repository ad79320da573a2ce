/*
 * Membership-fee order for joining or renewing: the shared order base info plus the payment order
 * attached to it. It has only getters, and nothing here sets either reference, so both may be
 * null.
 */
package com.calvera.membership.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderBaseInfo;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * 会员费订单(入会、续费)
 */
public class MemberApplyOrder extends StringIdBaseEntity {

    /**
     * 基本信息
     */
    private OrderBaseInfo baseInfo;

    /**
     * 支付单
     */
    private PaymentOrder paymentOrder;

    public OrderBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }
}
