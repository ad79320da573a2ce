/*
 * Holds only the conference ID for a user's request to apply for the conference's credit; the ID
 * is stored as given, with no check.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 申请会议学分Command（用户）
 */
public class ApplyCreditCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 会议ID
     */
    private String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
