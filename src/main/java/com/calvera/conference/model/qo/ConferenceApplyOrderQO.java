/*
 * Collects optional criteria for searching application orders. It covers user id, name and
 * telephone, and the related conference and application record, each given either by id or by a
 * nested query object. It also covers order status and excluded statuses, payment channel and
 * payment order ids, create-date and pay-finish-date values, display and refund flags, and Integer
 * sort fields. Every field starts null, and the accessors only store and return values; nothing
 * here validates or combines them. ConferenceApplyMutiPayOrderQO reuses all of these criteria by
 * extending this class.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;
import java.util.List;

/**
 * 会议申请订单查询条件
 */
public class ConferenceApplyOrderQO extends BaseQO<String> {
    private static final long serialVersionUID = 1L;

    private String userId;

    private String userName;

    /**
     * Boolean wrapper, so null (never set) is distinct from false. It is stored separately from
     * userName.
     */
    private Boolean userNameLike;

    /**
     * Integer rather than int, so an unset sort stays null. The class gives the number no meaning
     * of its own.
     */
    private Integer orderByHospitalName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getUserNameLike() {
        return userNameLike;
    }

    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }

    public Integer getOrderByHospitalName() {
        return orderByHospitalName;
    }

    public void setOrderByHospitalName(Integer orderByHospitalName) {
        this.orderByHospitalName = orderByHospitalName;
    }

    /**
     * Telephone criterion, which has no like flag in this class, unlike userName.
     */
    private String userTel;

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    /**
     * 会议
     */
    private ConferenceQO conferenceQO;
    /**
     * With conferenceQO and conferenceId this makes three independent conference fields, and
     * setting one leaves the others as they were.
     */
    private Boolean fetchConference;
    private String conferenceId;

    public ConferenceQO getConferenceQO() {
        return conferenceQO;
    }

    public void setConferenceQO(ConferenceQO conferenceQO) {
        this.conferenceQO = conferenceQO;
    }

    public Boolean getFetchConference() {
        return fetchConference;
    }

    public void setFetchConference(Boolean fetchConference) {
        this.fetchConference = fetchConference;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * 申请明细
     */
    private ConferenceApplyRecordQO applyRecordQO;
    /**
     * Mirrors the conference trio for the application record: a nested ConferenceApplyRecordQO,
     * this flag and a plain id, each set on its own.
     */
    private Boolean fetchApplyRecord;
    private String applyRecordId;

    public ConferenceApplyRecordQO getApplyRecordQO() {
        return applyRecordQO;
    }

    public void setApplyRecordQO(ConferenceApplyRecordQO applyRecordQO) {
        this.applyRecordQO = applyRecordQO;
    }

    public Boolean getFetchApplyRecord() {
        return fetchApplyRecord;
    }

    public void setFetchApplyRecord(Boolean fetchApplyRecord) {
        this.fetchApplyRecord = fetchApplyRecord;
    }

    public String getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(String applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    /**
     * 订单状态
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The single status above and this list are separate fields, so both can be set at once.
     * Nothing here checks that they do not overlap.
     */
    private List<String> notInStatus;

    public List<String> getNotInStatus() {
        return notInStatus;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getNotInStatus. Null and empty lists are kept as given.
     */
    public void setNotInStatus(List<String> notInStatus) {
        this.notInStatus = notInStatus;
    }

    /**
     * 费用
     */
    private Integer orderByAmount;
    /**
     * Second sort field of the cost group; like orderByAmount it is an Integer that stays null
     * unless set.
     */
    private Integer orderByPointAmount;

    public Integer getOrderByAmount() {
        return orderByAmount;
    }

    public void setOrderByAmount(Integer orderByAmount) {
        this.orderByAmount = orderByAmount;
    }

    public Integer getOrderByPointAmount() {
        return orderByPointAmount;
    }

    public void setOrderByPointAmount(Integer orderByPointAmount) {
        this.orderByPointAmount = orderByPointAmount;
    }

    /**
     * 支付渠道
     */
    private String payChannel;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * 支付订单
     */
    private String paymentOrderId;

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * A list of payment order ids, held beside the single paymentOrderId; the two fields are
     * independent.
     */
    private List<String> paymentOrderIds;

    public List<String> getPaymentOrderIds() {
        return paymentOrderIds;
    }

    /**
     * Keeps the given list reference as is, so the caller and this object share one list.
     */
    public void setPaymentOrderIds(List<String> paymentOrderIds) {
        this.paymentOrderIds = paymentOrderIds;
    }

    private Integer orderByCreateDate;

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    /**
     * Two create-date values stored independently. Either may be null, and nothing here checks
     * that geCreateDate comes before leCreateDate.
     */
    private Date geCreateDate;
    private Date leCreateDate;

    public Date getGeCreateDate() {
        return geCreateDate;
    }

    /**
     * Date is mutable and the reference is stored directly, so changing the passed Date later also
     * changes the criterion held here.
     */
    public void setGeCreateDate(Date geCreateDate) {
        this.geCreateDate = geCreateDate;
    }

    public Date getLeCreateDate() {
        return leCreateDate;
    }

    public void setLeCreateDate(Date leCreateDate) {
        this.leCreateDate = leCreateDate;
    }

    /**
     * The accessor names follow this field's spelling exactly, so bean-property or reflective
     * lookups must use orderBypayFinishDate with its lower-case p.
     */
    private Integer orderBypayFinishDate;

    public Integer getOrderBypayFinishDate() {
        return orderBypayFinishDate;
    }

    public void setOrderBypayFinishDate(Integer orderBypayFinishDate) {
        this.orderBypayFinishDate = orderBypayFinishDate;
    }

    /**
     * Pay-finish-date pair named with gt and lt, where the create-date pair uses ge and le. Both
     * are plain stored Dates with no ordering check.
     */
    private Date gtPayFinishDate;
    private Date ltPayFinishDate;

    public Date getGtPayFinishDate() {
        return gtPayFinishDate;
    }

    public void setGtPayFinishDate(Date gtPayFinishDate) {
        this.gtPayFinishDate = gtPayFinishDate;
    }

    public Date getLtPayFinishDate() {
        return ltPayFinishDate;
    }

    public void setLtPayFinishDate(Date ltPayFinishDate) {
        this.ltPayFinishDate = ltPayFinishDate;
    }

    /**
     * 是否显示
     */
    private Boolean show;

    /**
     * Returns null when never set, which is a separate state from false.
     */
    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * 是否未退款
     */
    private Boolean notRefund;

    /**
     * Like show, a Boolean wrapper where null is a third state besides true and false.
     */
    public Boolean getNotRefund() {
        return notRefund;
    }

    public void setNotRefund(Boolean notRefund) {
        this.notRefund = notRefund;
    }
}
