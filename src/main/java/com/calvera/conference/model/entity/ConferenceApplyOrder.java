/*
 * Records one conference registration order. It links the conference and the application record
 * and holds order and user details, a status, a pay type, and the payment order both by ID and as
 * an object, plus any account or points trade. Status, pay type and business type are plain
 * Strings whose known values are the constants below. Their setters accept any text.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.baselibrary.model.va.entity.AccountTrade;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

/**
 * 会议报名订单实体
 *
 */
public class ConferenceApplyOrder extends OperatingAgencyDataEntity {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * Status values for unpaid, payment success or failure, and transfer success or failure.
     * setStatus accepts any string, so nothing here limits which state may follow which.
     */
    public static final String STATUS_UNPAY = "un_pay";
    public static final String STATUS_PAY_SUCCESS = "pay_success";
    public static final String STATUS_PAY_FAIL = "pay_fail";
    public static final String STATUS_TRANSFER_SUCCESS = "transfer_success";
    public static final String STATUS_TRANSFER_FAIL = "transfer_fail";

    /**
     * Pay types join the channel tokens 3rd, point and balance with underscores; for example,
     * PAY_TYPE_BALANCE_POINT_3RD uses all three. Token order varies, with 3rd first when present,
     * so compare against these constants rather than building the string.
     */
    public static final String PAY_TYPE_3RD = "3rd";
    public static final String PAY_TYPE_POINT_3RD = "3rd_point";
    public static final String PAY_TYPE_BALANCE_3RD = "3rd_balance";
    public static final String PAY_TYPE_POINT = "point";
    public static final String PAY_TYPE_BALANCE = "balance";
    public static final String PAY_TYPE_BALANCE_POINT = "balance_point";
    public static final String PAY_TYPE_BALANCE_POINT_3RD = "3rd_balance_point";

    /**
     * Values for businessType: live, scene and credit.
     */
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_SCENE = "scene";
    public static final String TYPE_CREDIT = "credit";


    /**
     * 与会议做联系 Conference
     */
    private Conference conference;

    /**
     * 与报名记录做联系 ConferenceApplyRecord
     */
    private ConferenceApplyRecord applyRecord;

    /**
     * 订单标识
     */
    private OrderBaseInfo baseInfo;

    /**
     * 订单用户信息
     */
    private OrderUserInfo userInfo;

    /**
     * 订单状态
     */
    private String status;

    /**
     * 费用单ID
     */
    private String paymentOrderId;

    /**
     * 支付类型
     */
    private String payType;

    /**
     * 支付类型为余额支付时，关联余额交易
     */
    private AccountTrade accountTrade;

    /**
     * 支付类型为积分支付时，关联积分交易
     */
    private PointTrade pointTrade;

    /**
     * 是否展示在APP显示的订单列表中
     */
    private Boolean show;

    /**
     * 是否退款
     */
    private Boolean isRefund;

    /**
     * 业务类型 直播 现场 学分
     */
    private String businessType;

    /**
     * 关联支付费用单
     */
    private PaymentOrder paymentOrder;


    public ConferenceApplyRecord getApplyRecord() {
        return applyRecord;
    }

    public void setApplyRecord(ConferenceApplyRecord applyRecord) {
        this.applyRecord = applyRecord;
    }

    public Conference getConference() {
        return conference;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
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
     * paymentOrderId and paymentOrder are set separately, so one can be filled while the other is
     * null or refers to a different order.
     */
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

    /**
     * show is a boxed Boolean, so null is a third state beside true and false.
     */
    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * The accessors are getRefund and setRefund, so bean tools see a property named refund, not
     * isRefund.
     */
    public Boolean getRefund() {
        return isRefund;
    }

    public void setRefund(Boolean refund) {
        isRefund = refund;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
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

    /**
     * accountTrade and pointTrade are independent of payType. A combined type such as
     * PAY_TYPE_BALANCE_POINT can have both set, and nothing here clears the unused one.
     */
    public AccountTrade getAccountTrade() {
        return accountTrade;
    }

    public void setAccountTrade(AccountTrade accountTrade) {
        this.accountTrade = accountTrade;
    }
}
