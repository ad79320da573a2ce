/*
 * Records one payment order for an offline exam application, linking the application record and
 * the exam to order and user details, a payment status and a pay type. Three trade fields,
 * paymentOrder, pointTrade and accountTrade, sit alongside the three pay-type codes, and the class
 * does not enforce which of them is filled for a given payType. The status and pay type are plain
 * strings meant to match the constants declared here, and nothing in the class checks them.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderBaseInfo;
import com.calvera.baselibrary.model.user.honoraria.entity.OrderUserInfo;
import com.calvera.baselibrary.model.va.entity.AccountTrade;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * 线下考试申请订单实体
 */
public class OfflineExamApplyOrder extends OperatingAgencyDataEntity {

    private static final long serialVersionUID = 1L;


    /**
     * These five status strings have the same values as the payment constants in
     * OfflineExamStatus, so a status copied between the two classes compares equal either way.
     */
    public static final String STATUS_UNPAY = "un_pay";

    public static final String STATUS_PAY_SUCCESS = "pay_success";

    public static final String STATUS_PAY_FAIL = "pay_fail";

    public static final String STATUS_TRANSFER_SUCCESS = "transfer_success";

    public static final String STATUS_TRANSFER_FAIL = "transfer_fail";

    /**
     * 支付方式是积分支付
     */
    public static final String PAY_TYPE_POINT = "point";

    /**
     * 支付方式为余额支付
     */
    public static final String PAY_TYPE_BALANCE = "balance";

    /**
     * 支付方式为第三方支付
     */
    public static final String PAY_TYPE_3RD = "3rd";

    /**
     * 报名记录
     */
    private OfflineExamApplyRecord offlineExamApplyRecord;

    /**
     * 考试主题
     */
    private OfflineExam offlineExam;

    /**
     * 基本信息
     */
    private OrderBaseInfo baseInfo;

    /**
     * 用户基本信息
     */
    private OrderUserInfo   userInfo;

    /**
     * 支付状态
     */
    private String          status;

    /**
     * 支付ID
     */
    private String          paymentOrderId;

    /**
     * 支付方式，积分支付、余额支付、第三方支付
     */
    private String payType;

    /**
     * 判定是否显示，用于界面显示
     */
    private Boolean show;

    /**
     * paymentOrder holds the full object while paymentOrderId holds only an id; setting one does
     * not set the other, so whoever assigns them must keep both in step.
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

    /**
     * 是否退款
     */
    private Boolean isRefund;

    public OfflineExamApplyRecord getOfflineExamApplyRecord() {
        return offlineExamApplyRecord;
    }

    public void setOfflineExamApplyRecord(OfflineExamApplyRecord offlineExamApplyRecord) {
        this.offlineExamApplyRecord = offlineExamApplyRecord;
    }

    public OfflineExam getOfflineExam() {
        return offlineExam;
    }

    public void setOfflineExam(OfflineExam offlineExam) {
        this.offlineExam = offlineExam;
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

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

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

    /**
     * The field is named isRefund but the accessors are getRefund and setRefund, so bean-based
     * mapping sees a property called refund; as a Boolean it may also be null, meaning neither
     * true nor false was set.
     */
    public Boolean getRefund() {
        return isRefund;
    }

    public void setRefund(Boolean refund) {
        isRefund = refund;
    }

}
