/*
 * Represents a refund request for a conference application. It points to the ConferenceApplyOrder
 * being refunded and to a PaymentOrder, and it records the cash amount and point amount, the
 * channel, a remark, a visibility flag and dates. Progress is tracked in a status string. The four
 * STATUS_ constants give the status values the class defines, but setStatus accepts any String, so
 * keeping to those values is up to callers.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;

import java.util.Date;

/**
 * @Description 退费申请
 */
public class ConferenceRefundsOrder extends OperatingAgencyDataEntity {

    /**
     * Serialization checks this value when reading a stored instance, so changing it makes earlier
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 未退款
     */
    public static final String STATUS_UN_REFUNDS = "un_refunds";
    /**
     * 退款成功
     */
    public static final String STATUS_REFUNDS_SUCCESS = "refunds_success";
    /**
     * 退款失败
     */
    public static final String STATUS_REFUNDS_FAIL = "refunds_fail";
    /**
     * 取消申请
     */
    public static final String STATUS_REFUNDS_CANCEL = "refunds_cancel";

    /**
     * 会议代缴费申请单
     */
    private ConferenceApplyOrder conferenceApplyOrder;

    /**
     * 退款状态
     */
    private String status;

    /**
     * 支付订单Id
     */
    private String paymentOrderId;

    /**
     * 是否显示
     */
    private Boolean show;

    /**
     * 支付单
     */
    private PaymentOrder paymentOrder;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 最后修改时间
     */
    private Date modifyDate;

    /**
     * 退款完成时间
     */
    private Date refundFinishDate;

    /**
     * 退款方式
     */
    private String refundChannel;

    /**
     * 退款金额
     */
    private Double amount;

    /**
     * 退款积分
     */
    private Double pointAmount;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public ConferenceApplyOrder getConferenceApplyOrder() {
        return conferenceApplyOrder;
    }

    public void setConferenceApplyOrder(ConferenceApplyOrder conferenceApplyOrder) {
        this.conferenceApplyOrder = conferenceApplyOrder;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the string as given. Comparisons against the STATUS_ constants should use equals,
     * because a value built at run time is not guaranteed to be the same String object.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    /**
     * The id and the PaymentOrder object are separate fields; setting one does not update the
     * other, so callers must keep them consistent.
     */
    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Date getRefundFinishDate() {
        return refundFinishDate;
    }

    /**
     * No rule links this date to the status, so it can be set or left null whatever state the
     * refund is in.
     */
    public void setRefundFinishDate(Date refundFinishDate) {
        this.refundFinishDate = refundFinishDate;
    }

    public String getRefundChannel() {
        return refundChannel;
    }

    public void setRefundChannel(String refundChannel) {
        this.refundChannel = refundChannel;
    }

    public Double getAmount() {
        return amount;
    }

    /**
     * Cash and points are held in separate nullable Double fields, so a refund of only one kind
     * leaves the other null or zero, depending on the caller.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Double pointAmount) {
        this.pointAmount = pointAmount;
    }
}
