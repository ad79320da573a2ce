/*
 * Holds one staff member of a conference: the conference and user ids plus the person's name and
 * mobile number as plain strings. Setters store values unchecked and getters return them as
 * stored, so any field may be null or empty.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 会议工作人员
 */
public class ConferenceManager extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 姓名
     */
    private String userName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * Conference and user are linked only through these id strings; the entity holds no object for
     * either.
     */
    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
