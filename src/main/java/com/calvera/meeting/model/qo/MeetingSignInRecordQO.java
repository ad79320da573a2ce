/*
 * Holds the criteria for a sign-in record query: user id, user name with a fuzzy-match flag,
 * creation-date ordering and meeting constraints. Each criterion has a plain getter and setter.
 * Boxed types let an unset criterion stay null rather than defaulting to false or 0.
 */
package com.calvera.meeting.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 签到查询
 */
public class MeetingSignInRecordQO extends BaseQO<String> {
    /**
     * 会议用户id
     */
    private String userId;

    /**
     * 会议用户姓名
     */
    private String userName;

    /**
     * 会议用户姓名是否模糊查询
     */
    private Boolean userNameLike;

    /**
     * 按照创建日期排序
     */
    private Integer orderByCreateDate;

    /**
     * A nested meeting query, kept separate from the single meetingId field below.
     */
    private MeetingQO meetingQO;

    private Boolean fetchMeeting;

    private String meetingId;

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

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public MeetingQO getMeetingQO() {
        return meetingQO;
    }

    public void setMeetingQO(MeetingQO meetingQO) {
        this.meetingQO = meetingQO;
    }

    public Boolean getFetchMeeting() {
        return fetchMeeting;
    }

    public void setFetchMeeting(Boolean fetchMeeting) {
        this.fetchMeeting = fetchMeeting;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
}
