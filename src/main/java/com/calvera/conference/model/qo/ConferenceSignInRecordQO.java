/*
 * Holds filters for querying conference sign-in records. Records can be matched by user id or
 * name, by conference id or through a nested ConferenceQO, and by doctor details such as major
 * group, office, unit and profession. Each accessor only stores or returns its field. Match-mode
 * flags sit beside the name fields whose names they share, and two of them start as true.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会议用户签到记录 QO
 */
public class ConferenceSignInRecordQO extends BaseQO<String> {

    /**
     * Separate from conferenceId: neither value is derived from the other, and both may be set
     * together.
     */
    private ConferenceQO conferenceQO;

    private String userId;

    private String userName;

    /**
     * Has no initializer, so unlike majorTypeNameLike and administrativeOfficeNameLike it reads
     * null until set.
     */
    private Boolean userNameLike;

    private String conferenceId;

    private Boolean fetchConference;

    /**
     * Kept as a String, not a Boolean, and the class puts no limit on its content.
     */
    private String organizationIdIsNull;

    /**
     * 医生所属专业组
     */
    private String majorTypeName;

    /**
     * Starts as true, so a fresh object reports true here even while majorTypeName is unset.
     * Calling setMajorTypeNameLike with false or null overrides it.
     */
    private Boolean majorTypeNameLike = true;

    /**
     * 医生所属职务组
     */
    private String administrativeOfficeName;

    /**
     * Has the same true default as majorTypeNameLike, and the two flags are set independently.
     */
    private Boolean administrativeOfficeNameLike = true;

    /**
     * 医生工作单位
     */
    private String unitName;

    /**
     * 医生专业名称
     */
    private String professionName;

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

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

    public ConferenceQO getConferenceQO() {
        return conferenceQO;
    }

    public void setConferenceQO(ConferenceQO conferenceQO) {
        this.conferenceQO = conferenceQO;
    }

    /**
     * Null unless set, and independent of conferenceQO: setting a nested conference filter does
     * not turn this on.
     */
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

    public String getOrganizationIdIsNull() {
        return organizationIdIsNull;
    }

    public void setOrganizationIdIsNull(String organizationIdIsNull) {
        this.organizationIdIsNull = organizationIdIsNull;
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

    public String getAdministrativeOfficeName() {
        return administrativeOfficeName;
    }

    public void setAdministrativeOfficeName(String administrativeOfficeName) {
        this.administrativeOfficeName = administrativeOfficeName;
    }

    public Boolean getAdministrativeOfficeNameLike() {
        return administrativeOfficeNameLike;
    }

    public void setAdministrativeOfficeNameLike(Boolean administrativeOfficeNameLike) {
        this.administrativeOfficeNameLike = administrativeOfficeNameLike;
    }
}
