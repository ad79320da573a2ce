/*
 * Holds optional criteria for searching conference collect records: a user id, plus the related
 * conference as a nested ConferenceQO with a fetch flag. All fields start null, and the accessors
 * only store and return them.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会议收藏记录表 查询qo
 */
public class ConferenceCollectRecordQO extends BaseQO<String> {

    /**
     * 会议
     */
    private ConferenceQO conferenceQO;
    private Boolean fetchConference;

    private String userId;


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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
