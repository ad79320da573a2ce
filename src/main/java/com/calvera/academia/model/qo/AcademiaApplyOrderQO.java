/*
 * Query parameters for looking up forum registration orders, extending BaseQO<String>. It carries
 * filters on the registrant, on the forum (by id or through a nested AcademiaQO), on the
 * registration record, order status, pay channel and payment order ids. It also holds date bounds
 * on creation and payment finish, show and refund flags, ordering fields and a business type.
 * Every field defaults to null, so an unset filter can be told apart from false or zero.
 */
package com.calvera.academia.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;
import java.util.List;

/**
 * 学术论坛订单数据查询参数
 */
public class AcademiaApplyOrderQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * uid
     */
    private String userId;

    /**
     * 姓名
     */
    private String userName;

    /**
     * 姓名是否模糊查询
     */
    private Boolean userNameLike;

    /**
     * academiaQO nests a full AcademiaQO, so forum-level fields such as title and date bounds can
     * travel with this order query. It is held by reference and is null until set.
     */
    private AcademiaQO academiaQO;

    private Boolean fetchAcademia;

    /**
     * academiaId and academiaQO are independent fields. Both can be set at once, and nothing here
     * reconciles them.
     */
    private String academiaId;

    private AcademiaApplyRecordQO applyRecordQO;

    private Boolean fetchApplyRecord;

    private String applyRecordId;

    /**
     * status is a single order-status string, while notInStatus is a list of statuses. Both can be
     * set together, and neither is checked against AcademiaApplyOrder's STATUS_* constants.
     */
    private String status;

    /**
     * 订单状态不在其中的订单
     */
    private List<String> notInStatus;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 支付订单id
     */
    private String paymentOrderId;

    /**
     * 支付订单集合
     */
    private List<String> paymentOrderIds;

    /**
     * The orderBy fields are Integer and null when unset. This class gives no meaning to
     * particular numbers; the accepted values depend on whatever reads the query.
     */
    private Integer orderByCreateDate;

    /**
     * The creation-date pair is named ge/le and the payment-finish pair gt/lt. The prefixes differ
     * between the two pairs and should not be assumed to match.
     */
    private Date geCreateDate;

    private Date leCreateDate;

    private Integer orderBypayFinishDate;

    private Date gtPayFinishDate;

    private Date ltPayFinishDate;

    /**
     * show and notRefund are Boolean, so null, true and false are three distinct states for each.
     */
    private Boolean show;

    private Boolean notRefund;
    /**
     * 按积分排序
     */
    private Integer orderByPointAmount;
    /**
     * 按金额排序
     */
    private Integer orderByAmount;

    /**
     * 论坛类型
     */
    private String businessType;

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

    public AcademiaQO getAcademiaQO() {
        return academiaQO;
    }

    public void setAcademiaQO(AcademiaQO academiaQO) {
        this.academiaQO = academiaQO;
    }

    public Boolean getFetchAcademia() {
        return fetchAcademia;
    }

    public void setFetchAcademia(Boolean fetchAcademia) {
        this.fetchAcademia = fetchAcademia;
    }

    public String getAcademiaId() {
        return academiaId;
    }

    public void setAcademiaId(String academiaId) {
        this.academiaId = academiaId;
    }

    public AcademiaApplyRecordQO getApplyRecordQO() {
        return applyRecordQO;
    }

    public void setApplyRecordQO(AcademiaApplyRecordQO applyRecordQO) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getNotInStatus() {
        return notInStatus;
    }

    public void setNotInStatus(List<String> notInStatus) {
        this.notInStatus = notInStatus;
    }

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

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * notInStatus and paymentOrderIds are stored and returned as the same List instances, so a
     * caller adding to a returned list changes this query.
     */
    public List<String> getPaymentOrderIds() {
        return paymentOrderIds;
    }

    public void setPaymentOrderIds(List<String> paymentOrderIds) {
        this.paymentOrderIds = paymentOrderIds;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Date getGeCreateDate() {
        return geCreateDate;
    }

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
     * The accessor pair keeps the field's lowercase p, as getOrderBypayFinishDate, so a bean-based
     * binder names this property orderBypayFinishDate.
     */
    public Integer getOrderBypayFinishDate() {
        return orderBypayFinishDate;
    }

    public void setOrderBypayFinishDate(Integer orderBypayFinishDate) {
        this.orderBypayFinishDate = orderBypayFinishDate;
    }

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

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getNotRefund() {
        return notRefund;
    }

    public void setNotRefund(Boolean notRefund) {
        this.notRefund = notRefund;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
