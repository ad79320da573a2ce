/*
 * Holds optional lesson search criteria: show and remove flags, plus the related conference as a
 * nested ConferenceQO with a fetch flag. The show and remove flags start null, while
 * fetchConference starts false.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class ConferenceLessonQO extends BaseQO<String>{
    //是否显示
    private Boolean show;

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    //移除
    private Boolean remove;

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    //会议查询对象
    private ConferenceQO conferenceQO;
    /**
     * Initialised to false, so getFetchConference returns false, not null, on a new instance.
     */
    private Boolean fetchConference = false;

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
}
