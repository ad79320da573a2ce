/*
 * Records one registration order for an academic forum. It holds the forum, the order base info,
 * the registrant, the order status and pay type, and the linked registration record. It also keeps
 * the payment order, point trade and account trade objects, next to paymentOrderId, which keeps
 * only an id. Status and pay type are plain strings whose values are declared as constants here,
 * but the setters accept any string.
 */
package com.calvera.academia.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderUserInfo;
import com.calvera.baselibrary.model.va.entity.AccountTrade;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * 学术论坛报名订单
 */
public class AcademiaApplyOrder extends OperatingAgencyDataEntity {

    /**
     * 用于序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 未付款
     */
    public static final String STATUS_UNPAY = "un_pay";

    /**
     * 支付成功
     */
    public static final String STATUS_PAY_SUCCESS = "pay_success";

    /**
     * 支付失败
     */
    public static final String STATUS_PAY_FAIL = "pay_fail";

    /**
     * 积分支付
     */
    public static final String PAY_TYPE_POINT = "point";

    /**
     * 余额支付
     */
    public static final String PAY_TYPE_BALANCE = "balance";

    /**
     * 第三方支付
     */
    public static final String PAY_TYPE_3RD = "3rd";


    /**
     * 学术论坛
     */
    private Academia academia;

    /**
     * 订单基础信息
     */
    private OrderBaseInfo baseInfo;

    /**
     * 报名人用户信息
     */
    private OrderUserInfo userInfo;

    /**
     * 订单状态
     */
    private String status;

    /**
     * 论坛报名对象
     */
    private AcademiaApplyRecord applyRecord;

    /**
     * 支付订单id
     */
    private String paymentOrderId;

    /**
     * 支付方式
     */
    private String payType;

    /**
     * 是否展示
     */
    private Boolean show;

    /**
     * 是否已退款
     */
    private Boolean isRefunds;

    /**
     * 支付订单
     */
    private PaymentOrder paymentOrder;

    /**
     * 积分交易记录
     */
    private PointTrade pointTrade;

    /**
     * 余额交易记录
     */
    private AccountTrade accountTrade;

    public AcademiaApplyRecord getApplyRecord() {
        return applyRecord;
    }

    public void setApplyRecord(AcademiaApplyRecord applyRecord) {
        this.applyRecord = applyRecord;
    }

    public Academia getAcademia() {
        return academia;
    }

    public void setAcademia(Academia academia) {
        this.academia = academia;
    }

    public OrderBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(OrderBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public OrderUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OrderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * paymentOrderId and paymentOrder are set independently, and nothing here keeps the id equal
     * to the held PaymentOrder. A caller that sets one must set the other to keep them in step.
     */
    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * PAY_TYPE_POINT and PAY_TYPE_BALANCE carry the same strings as OrderBaseInfo's
     * PAY_CHANNEL_POINT and PAY_CHANNEL_BALANCE, so each compares equal to its counterpart.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * The accessors keep the is prefix, as getIsRefunds and setIsRefunds, so bean tools name the
     * property isRefunds. The value is null when never set.
     */
    public Boolean getIsRefunds() {
        return isRefunds;
    }

    public void setIsRefunds(Boolean refunds) {
        isRefunds = refunds;
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrder paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public PointTrade getPointTrade() {
        return pointTrade;
    }

    public void setPointTrade(PointTrade pointTrade) {
        this.pointTrade = pointTrade;
    }

    public AccountTrade getAccountTrade() {
        return accountTrade;
    }

    public void setAccountTrade(AccountTrade accountTrade) {
        this.accountTrade = accountTrade;
    }
}
