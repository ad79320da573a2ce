package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;
import java.util.List;

/**
 * 线下考试申请提交的订单 QO
 *
 */
public class OfflineExamApplyOrderQO extends BaseQO<String> {

    /**
     * Serialization version; bump it if the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户
     */
    private String userId;
    /**
     * Read together with userNameLike, which decides whether this is matched exactly or as a
     * partial pattern.
     */
    private String userName;
    /**
     * Null, not false, is the default here, since the field has no initializer.
     */
    private Boolean userNameLike;
    /**
     * Telephone filter for the ordering user; no like-flag exists for it, unlike userName.
     */
    private String userTel;
    /**
     * 线下考试
     */
    private String offlineExamId;
    /**
     * Boxed and left null by default, so a caller must set it to true explicitly to ask for the
     * linked exam.
     */
    private Boolean fetchOfflineExam;
    /**
     * Nested criteria on the linked offline exam, separate from offlineExamId; both may be set at
     * once.
     */
    private OfflineExamQO offlineExamQO;

    /**
     * 线下考试申请记录
     */
    private String offlineExamApplyRecordId;
    /**
     * Null by default; set to true to ask for the linked apply record.
     */
    private Boolean fetchOfflineExamApplyRecord;
    /**
     * Nested criteria on the linked apply record, independent of offlineExamApplyRecordId.
     */
    private OfflineExamApplyRecordQO offlineExamApplyRecordQO;

    /**
     * Single status to match; notInStatus can be set alongside to exclude others.
     */
    private String status;
    /**
     * Statuses to exclude; an empty list and null are distinct values that a query builder may
     * treat differently.
     */
    private List<String> notInStatus;
    /**
     * Sort direction flag as an Integer; null leaves the amount order unspecified.
     */
    private Integer orderByAmount;


    /**
     * 订单支付渠道
     */
    private String payChannel;

    /**
     * 支付订单号
     */
    private String paymentOrderId;

    /**
     * 支付订单id
     */
    private List<String> paymentOrderIds;
    /**
     * 排序：创建时间
     */
    private Integer orderByCreateDate;
    /**
     * Inclusive lower bound on creation time (ge = greater than or equal).
     */
    private Date geCreateDate;
    /**
     * Inclusive upper bound on creation time (le = less than or equal).
     */
    private Date leCreateDate;

    /**
     * 排序：完成支付时间
     */
    private Integer orderBypayFinishDate;
    /**
     * Exclusive lower bound on payment completion time (gt = strictly greater), unlike the
     * inclusive create-date bounds.
     */
    private Date gtPayFinishDate;
    /**
     * Exclusive upper bound on payment completion time (lt = strictly less).
     */
    private Date ltPayFinishDate;
    /**
     * 是否在前台显示
     */
    private Boolean show;

    /**
     * Getter method for property <tt>userId</tt>.
     *
     * @return property value of userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Setter method for property <tt>userId</tt>.
     *
     * @param userId value to be assigned to property userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Getter method for property <tt>userName</tt>.
     *
     * @return property value of userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Setter method for property <tt>userName</tt>.
     *
     * @param userName value to be assigned to property userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Getter method for property <tt>userNameLike</tt>.
     *
     * @return property value of userNameLike
     */
    public Boolean getUserNameLike() {
        return userNameLike;
    }

    /**
     * Setter method for property <tt>userNameLike</tt>.
     *
     * @param userNameLike value to be assigned to property userNameLike
     */
    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }

    /**
     * Getter method for property <tt>userTel</tt>.
     *
     * @return property value of userTel
     */
    public String getUserTel() {
        return userTel;
    }

    /**
     * Setter method for property <tt>userTel</tt>.
     *
     * @param userTel value to be assigned to property userTel
     */
    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    /**
     * Getter method for property <tt>offlineExamQO</tt>.
     *
     * @return property value of offlineExamQO
     */
    public OfflineExamQO getOfflineExamQO() {
        return offlineExamQO;
    }

    /**
     * Setter method for property <tt>offlineExamQO</tt>.
     *
     * @param offlineExamQO value to be assigned to property offlineExamQO
     */
    public void setOfflineExamQO(OfflineExamQO offlineExamQO) {
        this.offlineExamQO = offlineExamQO;
    }

    /**
     * Getter method for property <tt>fetchOfflineExam</tt>.
     *
     * @return property value of fetchOfflineExam
     */
    public Boolean getFetchOfflineExam() {
        return fetchOfflineExam;
    }

    /**
     * Setter method for property <tt>fetchOfflineExam</tt>.
     *
     * @param fetchOfflineExam value to be assigned to property fetchOfflineExam
     */
    public void setFetchOfflineExam(Boolean fetchOfflineExam) {
        this.fetchOfflineExam = fetchOfflineExam;
    }

    /**
     * Getter method for property <tt>offlineExamId</tt>.
     *
     * @return property value of offlineExamId
     */
    public String getOfflineExamId() {
        return offlineExamId;
    }

    /**
     * Setter method for property <tt>offlineExamId</tt>.
     *
     * @param offlineExamId value to be assigned to property offlineExamId
     */
    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    /**
     * Getter method for property <tt>offlineExamApplyRecordQO</tt>.
     *
     * @return property value of offlineExamApplyRecordQO
     */
    public OfflineExamApplyRecordQO getOfflineExamApplyRecordQO() {
        return offlineExamApplyRecordQO;
    }

    /**
     * Setter method for property <tt>offlineExamApplyRecordQO</tt>.
     *
     * @param offlineExamApplyRecordQO value to be assigned to property offlineExamApplyRecordQO
     */
    public void setOfflineExamApplyRecordQO(OfflineExamApplyRecordQO offlineExamApplyRecordQO) {
        this.offlineExamApplyRecordQO = offlineExamApplyRecordQO;
    }

    /**
     * Getter method for property <tt>fetchOfflineExamApplyRecord</tt>.
     *
     * @return property value of fetchOfflineExamApplyRecord
     */
    public Boolean getFetchOfflineExamApplyRecord() {
        return fetchOfflineExamApplyRecord;
    }

    /**
     * Setter method for property <tt>fetchOfflineExamApplyRecord</tt>.
     *
     * @param fetchOfflineExamApplyRecord value to be assigned to property fetchOfflineExamApplyRecord
     */
    public void setFetchOfflineExamApplyRecord(Boolean fetchOfflineExamApplyRecord) {
        this.fetchOfflineExamApplyRecord = fetchOfflineExamApplyRecord;
    }

    /**
     * Getter method for property <tt>offlineExamApplyRecordId</tt>.
     *
     * @return property value of offlineExamApplyRecordId
     */
    public String getOfflineExamApplyRecordId() {
        return offlineExamApplyRecordId;
    }

    /**
     * Setter method for property <tt>offlineExamApplyRecordId</tt>.
     *
     * @param offlineExamApplyRecordId value to be assigned to property offlineExamApplyRecordId
     */
    public void setOfflineExamApplyRecordId(String offlineExamApplyRecordId) {
        this.offlineExamApplyRecordId = offlineExamApplyRecordId;
    }

    /**
     * Getter method for property <tt>status</tt>.
     *
     * @return property value of status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Setter method for property <tt>status</tt>.
     *
     * @param status value to be assigned to property status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getter method for property <tt>notInStatus</tt>.
     *
     * @return property value of notInStatus
     */
    public List<String> getNotInStatus() {
        return notInStatus;
    }

    /**
     * Setter method for property <tt>notInStatus</tt>.
     *
     * @param notInStatus value to be assigned to property notInStatus
     */
    public void setNotInStatus(List<String> notInStatus) {
        this.notInStatus = notInStatus;
    }

    /**
     * Getter method for property <tt>orderByAmount</tt>.
     *
     * @return property value of orderByAmount
     */
    public Integer getOrderByAmount() {
        return orderByAmount;
    }

    /**
     * Setter method for property <tt>orderByAmount</tt>.
     *
     * @param orderByAmount value to be assigned to property orderByAmount
     */
    public void setOrderByAmount(Integer orderByAmount) {
        this.orderByAmount = orderByAmount;
    }

    /**
     * Getter method for property <tt>payChannel</tt>.
     *
     * @return property value of payChannel
     */
    public String getPayChannel() {
        return payChannel;
    }

    /**
     * Setter method for property <tt>payChannel</tt>.
     *
     * @param payChannel value to be assigned to property payChannel
     */
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Getter method for property <tt>paymentOrderId</tt>.
     *
     * @return property value of paymentOrderId
     */
    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    /**
     * Setter method for property <tt>paymentOrderId</tt>.
     *
     * @param paymentOrderId value to be assigned to property paymentOrderId
     */
    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * Getter method for property <tt>paymentOrderIds</tt>.
     *
     * @return property value of paymentOrderIds
     */
    public List<String> getPaymentOrderIds() {
        return paymentOrderIds;
    }

    /**
     * Setter method for property <tt>paymentOrderIds</tt>.
     *
     * @param paymentOrderIds value to be assigned to property paymentOrderIds
     */
    public void setPaymentOrderIds(List<String> paymentOrderIds) {
        this.paymentOrderIds = paymentOrderIds;
    }

    /**
     * Getter method for property <tt>orderByCreateDate</tt>.
     *
     * @return property value of orderByCreateDate
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    /**
     * Setter method for property <tt>orderByCreateDate</tt>.
     *
     * @param orderByCreateDate value to be assigned to property orderByCreateDate
     */
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    /**
     * Getter method for property <tt>geCreateDate</tt>.
     *
     * @return property value of geCreateDate
     */
    public Date getGeCreateDate() {
        return geCreateDate;
    }

    /**
     * Setter method for property <tt>geCreateDate</tt>.
     *
     * @param geCreateDate value to be assigned to property geCreateDate
     */
    public void setGeCreateDate(Date geCreateDate) {
        this.geCreateDate = geCreateDate;
    }

    /**
     * Getter method for property <tt>leCreateDate</tt>.
     *
     * @return property value of leCreateDate
     */
    public Date getLeCreateDate() {
        return leCreateDate;
    }

    /**
     * Setter method for property <tt>leCreateDate</tt>.
     *
     * @param leCreateDate value to be assigned to property leCreateDate
     */
    public void setLeCreateDate(Date leCreateDate) {
        this.leCreateDate = leCreateDate;
    }

    /**
     * Getter method for property <tt>orderBypayFinishDate</tt>.
     *
     * @return property value of orderBypayFinishDate
     */
    public Integer getOrderBypayFinishDate() {
        return orderBypayFinishDate;
    }

    /**
     * Setter method for property <tt>orderBypayFinishDate</tt>.
     *
     * @param orderBypayFinishDate value to be assigned to property orderBypayFinishDate
     */
    public void setOrderBypayFinishDate(Integer orderBypayFinishDate) {
        this.orderBypayFinishDate = orderBypayFinishDate;
    }

    /**
     * Getter method for property <tt>gtPayFinishDate</tt>.
     *
     * @return property value of gtPayFinishDate
     */
    public Date getGtPayFinishDate() {
        return gtPayFinishDate;
    }

    /**
     * Setter method for property <tt>gtPayFinishDate</tt>.
     *
     * @param gtPayFinishDate value to be assigned to property gtPayFinishDate
     */
    public void setGtPayFinishDate(Date gtPayFinishDate) {
        this.gtPayFinishDate = gtPayFinishDate;
    }

    /**
     * Getter method for property <tt>ltPayFinishDate</tt>.
     *
     * @return property value of ltPayFinishDate
     */
    public Date getLtPayFinishDate() {
        return ltPayFinishDate;
    }

    /**
     * Setter method for property <tt>ltPayFinishDate</tt>.
     *
     * @param ltPayFinishDate value to be assigned to property ltPayFinishDate
     */
    public void setLtPayFinishDate(Date ltPayFinishDate) {
        this.ltPayFinishDate = ltPayFinishDate;
    }

    /**
     * Getter method for property <tt>show</tt>.
     *
     * @return property value of show
     */
    public Boolean getShow() {
        return show;
    }

    /**
     * Setter method for property <tt>show</tt>.
     *
     * @param show value to be assigned to property show
     */
    public void setShow(Boolean show) {
        this.show = show;
    }
}
