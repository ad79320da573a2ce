/*
 * Asks to cancel a user's registration, naming both the application record and its conference by
 * ID. The two fields are set independently, and nothing here checks that the record belongs to
 * that conference.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 取消报名Command（用户）
 *
 */
public class ApplyCancelCommand extends BaseCommand {

    /**
     * 参会申请记录id
     */
    private String applyRecordId;

    /**
     * 会议ID
     */
    private String conferenceId;

    public String getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(String applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

}
