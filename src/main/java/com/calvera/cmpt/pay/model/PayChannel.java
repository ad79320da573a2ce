/*
 * String codes for payment channels.
 */
package com.calvera.cmpt.pay.model;

import android.support.annotation.RestrictTo;

/**
 * 支付类型
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayChannel {

    public static final String PAY_CHANNEL_ALIPAY = "alipay";

    public static final String PAY_CHANNEL_ALIPAY_WAP = "alipay_wap";

    /**
     * PayViewModel checks its channel list against "alipay" and "balance" from here, but it uses
     * the literals "wxpay" and "marks" rather than these constants.
     */
    public static final String PAY_CHANNEL_BALANCE = "balance";

    /**
     * 微信
     */
    public static final String PAY_CHANNEL_WX = "wx";
    /**
     * 微信WAP支付
     */
    public static final String PAY_CHANNEL_WX_WAP = "wx_wap";

    /**
     * 积分支付
     */
    public static final String PAY_CHANNEL_POINT = "point";
}
