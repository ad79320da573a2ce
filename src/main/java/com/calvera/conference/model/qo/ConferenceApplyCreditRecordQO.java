/*
 * Holds optional search criteria for credit-application records: a user id, a mobile and a name,
 * with each text value paired with a Boolean flag named for like matching, a conference given by
 * id or by a nested ConferenceQO, an application status, and four Integer sort fields. Every field
 * starts null. The accessors only read and write their field, with no checks and no link between
 * fields, so each value stays unset until a caller sets it.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会议申请学分记录表 查询qo
 */
public class ConferenceApplyCreditRecordQO extends BaseQO<String> {
    /**
     * Fixed serialization version, so serialized instances stay compatible only while this value
     * is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String userId;

    private String mobile;

    /**
     * Boolean wrapper rather than boolean, so it has three states: null when never set, true and
     * false. It is stored apart from mobile, and setting one does not touch the other.
     */
    private Boolean mobileLike;

    private String userName;

    /**
     * Paired with userName the same way mobileLike is paired with mobile, and kept as a separate
     * field.
     */
    private Boolean userNameLike;

    /**
     * 会议
     */
    private String conferenceId;
    /**
     * Nested conference query, kept alongside the plain conferenceId above. The two are set
     * separately and nothing here keeps them consistent.
     */
    private ConferenceQO conferenceQO;
    private Boolean fetchConference;

    /**
     * 申请是否通过
     */
    private String status;


    /**
     * Sort fields are Integer, so null stays distinct from any number. This class gives the values
     * no meaning of its own.
     */
    private Integer orderByCreateDate;
    private Integer orderByApproveDate;
    private Integer orderByAdministrativeOfficeName;
    private Integer orderByWorkUnit;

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

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getOrderByApproveDate() {
        return orderByApproveDate;
    }

    public void setOrderByApproveDate(Integer orderByApproveDate) {
        this.orderByApproveDate = orderByApproveDate;
    }

    public Integer getOrderByAdministrativeOfficeName() {
        return orderByAdministrativeOfficeName;
    }

    public void setOrderByAdministrativeOfficeName(Integer orderByAdministrativeOfficeName) {
        this.orderByAdministrativeOfficeName = orderByAdministrativeOfficeName;
    }

    public Integer getOrderByWorkUnit() {
        return orderByWorkUnit;
    }

    public void setOrderByWorkUnit(Integer orderByWorkUnit) {
        this.orderByWorkUnit = orderByWorkUnit;
    }
}
