/*
 * Holds optional criteria for searching conference join records: a user id, the conference by
 * nested query or id, a status, an organization-id field, a major type name with a like flag, and
 * a status sort field. Two fields have defaults, so a new instance already has fetchConference
 * false and majorTypeNameLike true. Every other field starts null, and the accessors only store
 * and return values.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会议报名记录表 查询qo
 */
public class ConferenceJoinRecordQO extends BaseQO<String> {

    /**
     * 用户
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 会议
     */
    private ConferenceQO conferenceQO;
    /**
     * Starts false rather than null, so getFetchConference returns false on a new instance unless
     * a caller sets it. Passing null to the setter still stores null.
     */
    private Boolean fetchConference = false;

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

    /**
     * 申请是否通过状态
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Integer, so an unset sort stays null rather than taking a numeric default.
     */
    private Integer orderByStatus;

    public Integer getOrderByStatus() {
        return orderByStatus;
    }

    public void setOrderByStatus(Integer orderByStatus) {
        this.orderByStatus = orderByStatus;
    }

    /**
     * 所属院校
     */
    private String organizationIdIsNull;

    public String getOrganizationIdIsNull() {
        return organizationIdIsNull;
    }

    public void setOrganizationIdIsNull(String organizationIdIsNull) {
        this.organizationIdIsNull = organizationIdIsNull;
    }

    /**
     * 专业类型
     */
    private String majorTypeName;
    /**
     * Starts true, so the flag reads true on a new instance until a caller sets false or null.
     */
    private Boolean majorTypeNameLike = true;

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
}
