/*
 * Carries a single criterion, a conference id, on top of what BaseQO provides. It starts null and
 * is only stored.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 功能：
 *      专家
 */
public class ConferenceExpertQO extends BaseQO<String> {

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
