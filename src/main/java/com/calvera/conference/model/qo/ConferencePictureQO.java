/*
 * Holds optional criteria for searching conference pictures: the related conference as a nested
 * ConferenceQO, a fetch flag and a plain conference id. All three start null and are set
 * independently, so nothing here keeps the id and the nested query in step.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class ConferencePictureQO extends BaseQO<String> {

    private ConferenceQO conferenceQO;
    private Boolean fetchConference;
    private String conferenceId;

    public ConferenceQO getConferenceQO() {
        return conferenceQO;
    }

    public void setConferenceQO(ConferenceQO conferenceQO) {
        this.conferenceQO = conferenceQO;
    }

    public Boolean getFetchConference() {
        return fetchConference;
    }

    public void setFetchConference(Boolean fetchConference) {
        this.fetchConference = fetchConference;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

}
