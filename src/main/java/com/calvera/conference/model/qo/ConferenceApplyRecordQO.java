/*
 * Holds optional criteria for searching conference application records. It covers user fields with
 * like flags, a unit name, the conference by id or nested query, a single status with include and
 * exclude lists, major type and profession names, create-date values, an organization-id field, a
 * data use scene string and Integer sort fields. All fields start null, and the accessors only
 * store and return them. No criteria are combined or checked here, so any mix, including
 * conflicting ones, can be set together. ConferenceApplyOrderQO holds an instance of this class as
 * its nested application-record query.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;
import java.util.List;

/**
 * 会议申请明细查询条件
 */
public class ConferenceApplyRecordQO extends BaseQO<String> {
    /**
     * 用户
     */
    private String userId;
    private String userName;
    private String mobile;

    /**
     * These accessors come before unitName is declared, which Java allows because fields are
     * visible throughout the class body.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    private String unitName;


    /**
     * Like flags for userName and mobile. Each is a Boolean wrapper, so null stays distinct from
     * false.
     */
    private Boolean userNameLike;
    private Boolean mobileLike;
    /**
     * 会议
     */
    private String conferenceId;
    /**
     * Nested conference query kept alongside conferenceId; the two are set separately.
     */
    private ConferenceQO conferenceQO;
    private Boolean fetchConference;

    /**
     * 申请状态
     */
    private String status;
    /**
     * inStatus and notInStatus are separate lists beside the single status, and nothing here stops
     * the same status from appearing in both. Their setters keep the caller's list references
     * rather than copies.
     */
    private List<String> inStatus;
    private List<String> notInStatus;
    /**
     * 专业类型
     */
    private String majorTypeName;
    /**
     * Like flag for majorTypeName. It starts null here, whereas ConferenceJoinRecordQO starts its
     * matching flag at true.
     */
    private Boolean majorTypeNameLike;

    /**
     * 创建时间
     */
    private Date gtCreateDate;
    private Date ltCreateDate;

    public Date getGtCreateDate() {
        return gtCreateDate;
    }

    /**
     * Stores the passed Date reference, so later changes to that Date object also change this
     * value. No check ties it to ltCreateDate.
     */
    public void setGtCreateDate(Date gtCreateDate) {
        this.gtCreateDate = gtCreateDate;
    }

    public Date getLtCreateDate() {
        return ltCreateDate;
    }

    public void setLtCreateDate(Date ltCreateDate) {
        this.ltCreateDate = ltCreateDate;
    }

    /**
     * 按创建日期排序
     */
    private Integer orderByCreateDate;

    /**
     * 所属院校
     */
    private String organizationIdIsNull;

    /**
     * Integer sort fields that stay null unless set; the class gives the numbers no meaning.
     */
    private Integer orderByAdministrativeOfficeName;
    private Integer orderByHospitalName;

    /**
     * These accessors appear before professionName is declared further down. Java permits this,
     * and the field still starts null.
     */
    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    /**
     * 专业领域
     */
    private String professionName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Boolean getMobileLike() {
        return mobileLike;
    }

    public void setMobileLike(Boolean mobileLike) {
        this.mobileLike = mobileLike;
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

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMajorTypeName() {
        return majorTypeName;
    }

    public void setMajorTypeName(String majorTypeName) {
        this.majorTypeName = majorTypeName;
    }

    public Boolean getMajorTypeNameLike() {
        return majorTypeNameLike;
    }

    public void setMajorTypeNameLike(Boolean majorTypeNameLike) {
        this.majorTypeNameLike = majorTypeNameLike;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public List<String> getInStatus() {
        return inStatus;
    }

    public void setInStatus(List<String> inStatus) {
        this.inStatus = inStatus;
    }

    public List<String> getNotInStatus() {
        return notInStatus;
    }

    public void setNotInStatus(List<String> notInStatus) {
        this.notInStatus = notInStatus;
    }

    public Integer getOrderByAdministrativeOfficeName() {
        return orderByAdministrativeOfficeName;
    }

    public void setOrderByAdministrativeOfficeName(Integer orderByAdministrativeOfficeName) {
        this.orderByAdministrativeOfficeName = orderByAdministrativeOfficeName;
    }

    public Integer getOrderByHospitalName() {
        return orderByHospitalName;
    }

    public void setOrderByHospitalName(Integer orderByHospitalName) {
        this.orderByHospitalName = orderByHospitalName;
    }

    public String getOrganizationIdIsNull() {
        return organizationIdIsNull;
    }

    /**
     * Holds a String rather than a Boolean, so any text, including null, can be stored; the class
     * places no limit on the value.
     */
    public void setOrganizationIdIsNull(String organizationIdIsNull) {
        this.organizationIdIsNull = organizationIdIsNull;
    }

    /**
     * 数据使用场景
     */
    private String dataUseScene;

    /**
     * Free-form String with no fixed set of allowed values in this class; it is null when unset.
     */
    public String getDataUseScene() {
        return dataUseScene;
    }

    public void setDataUseScene(String dataUseScene) {
        this.dataUseScene = dataUseScene;
    }
}
