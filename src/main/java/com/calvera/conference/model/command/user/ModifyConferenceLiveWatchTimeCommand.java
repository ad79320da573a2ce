/*
 * Reports how much live broadcast one user has watched for one conference. liveWatchTime is a
 * boxed Integer, so it can be null, and no unit or range is enforced here.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 更新直播观看时间
 */
public class ModifyConferenceLiveWatchTimeCommand extends BaseCommand {
    /**
     * 会议ID
     */
    private String conferenceId;
    /**
     * 已观看直播时间
     */
    private Integer liveWatchTime;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public Integer getLiveWatchTime() {
        return liveWatchTime;
    }

    public void setLiveWatchTime(Integer liveWatchTime) {
        this.liveWatchTime = liveWatchTime;
    }
}
