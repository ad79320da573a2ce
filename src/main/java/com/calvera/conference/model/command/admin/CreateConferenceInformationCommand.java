/*
 * Carries a conference ID and an optional live status for an admin request; per the field note,
 * leaving the status empty makes the request only query.
 */
package com.calvera.conference.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 查询或修改会议直播信息Command（管理员）
 */
public class CreateConferenceInformationCommand extends BaseCommand {

    /**
     * Java serialization checks this value when reading an object back, so changing it breaks
     * earlier written forms.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 直播状态，为空时只查询
     */
    private String liveStatus;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}
