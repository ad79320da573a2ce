/*
 * Records one user's attendance of a conference, holding the whole conference object, the user id
 * and the seconds of live stream watched, all stored unchecked.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 会议参会（直播观看）记录
 */
public class ConferenceJoinRecord extends StringIdBaseEntity {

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
     * 直播观看时长（秒）
     */
    private Integer liveWatchTime;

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

    /**
     * Boxed, so it may be null; auto-unboxing a null value to int throws NullPointerException.
     */
    public Integer getLiveWatchTime() {
        return liveWatchTime;
    }

    public void setLiveWatchTime(Integer liveWatchTime) {
        this.liveWatchTime = liveWatchTime;
    }
}
