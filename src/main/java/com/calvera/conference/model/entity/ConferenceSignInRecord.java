/*
 * Records one sign-in to a conference: the conference object, the user's id and name, how the user
 * signed in and when. Setters store every value as given.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;

/**
 * 会议签到记录
 */
public class ConferenceSignInRecord extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 会议
     */
    private Conference conference;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 姓名
     */
    private String userName;

    /**
     * 签到方式 live scene
     */
    private String joinType;

    /**
     * 签到时间
     */
    private Date createDate;

    public Conference getConference() {
        return conference;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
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

    public String getJoinType() {
        return joinType;
    }

    /**
     * Takes any string; no check limits it to the two ways named on the field.
     */
    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    /**
     * Returns the stored Date itself, so changes to it change this record.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
