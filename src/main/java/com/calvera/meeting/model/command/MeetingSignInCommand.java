/*
 * Command that signs a user in to a meeting. It names the meeting, the staff member who scans, and
 * the user being signed in. It has plain getters and setters, and none of the three ids is checked
 * here.
 */
package com.calvera.meeting.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 会议签到（工作人员扫码）
 */
public class MeetingSignInCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Id of the meeting the sign-in belongs to.
     */
    private String meetingId;

    /**
     * 工作人员id
     */
    private String managerId;

    /**
     * 签到用户id
     */
    private String userId;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
