/*
 * Carries the filters for a refund-order query: status, payment order, channel, ge and le bounds
 * on the refund finish time, and the linked application order. The application order can be given
 * either by id or by a nested ConferenceApplyOrderQO. Every accessor stores or returns its field
 * unchanged, and nothing reconciles the two ways of naming the application order.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 会议退款订单查询条件
 */
public class ConferenceRefundsOrderQO extends BaseQO<String> {


    /**
     * Fixed serialization version id, which Java serialization uses instead of one computed from
     * the class shape; a computed id would change whenever fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null by default, so a reader must treat null as not set rather than as false.
     */
    private Boolean fetchConferenceApplyOrder;

    private Integer orderByCreateDate;

    /**
     * 会议报名订单信息
     */
    private ConferenceApplyOrderQO conferenceApplyOrderQO;
    /**
     * 退款流程状态
     */
    private String status;
    /**
     * 退款的支付平台订单
     */
    private String paymentOrderId;

    /**
     * 公开展示
     */
    private Boolean show;

    /**
     * 退款流程完成时间 大于等于
     */
    private Date geRefundFinishDate;
    /**
     * 退款流程完成时间 小于等于
     */
    private Date leRefundFinishDate;
    /**
     * 退款渠道
     */
    private String refundChannel;

    public Boolean getFetchConferenceApplyOrder() {
        return fetchConferenceApplyOrder;
    }

    public void setFetchConferenceApplyOrder(Boolean fetchConferenceApplyOrder) {
        this.fetchConferenceApplyOrder = fetchConferenceApplyOrder;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }


    public ConferenceApplyOrderQO getConferenceApplyOrderQO() {
        return conferenceApplyOrderQO;
    }

    public void setConferenceApplyOrderQO(ConferenceApplyOrderQO conferenceApplyOrderQO) {
        this.conferenceApplyOrderQO = conferenceApplyOrderQO;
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

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * No check makes the ge bound precede the le bound, so an inverted pair is kept as given, and
     * each Date is stored by reference.
     */
    public Date getGeRefundFinishDate() {
        return geRefundFinishDate;
    }

    public void setGeRefundFinishDate(Date geRefundFinishDate) {
        this.geRefundFinishDate = geRefundFinishDate;
    }

    public Date getLeRefundFinishDate() {
        return leRefundFinishDate;
    }

    public void setLeRefundFinishDate(Date leRefundFinishDate) {
        this.leRefundFinishDate = leRefundFinishDate;
    }

    public String getRefundChannel() {
        return refundChannel;
    }

    public void setRefundChannel(String refundChannel) {
        this.refundChannel = refundChannel;
    }

    //退款关联的报名订单ID
    private String conferenceApplyOrderId;

    /**
     * Kept independently of conferenceApplyOrderQO: setting one neither clears nor fills the
     * other, so both may be present at once.
     */
    public String getConferenceApplyOrderId() {
        return conferenceApplyOrderId;
    }

    public void setConferenceApplyOrderId(String conferenceApplyOrderId) {
        this.conferenceApplyOrderId = conferenceApplyOrderId;
    }
}
