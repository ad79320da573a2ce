/*
 * Query conditions for conference staff, extending the shared query base with nested conference
 * conditions that are kept by reference in conferenceQO.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会议工作人员
 */
public class ConferenceManagerQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 会议
     */
    private ConferenceQO conferenceQO;

    public ConferenceQO getConferenceQO() {
        return conferenceQO;
    }

    public void setConferenceQO(ConferenceQO conferenceQO) {
        this.conferenceQO = conferenceQO;
    }
}
