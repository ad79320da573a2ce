/*
 * Carries a user's sign-up for a conference: the conference and user IDs, the join type and the
 * lodging situation, all plain strings stored as given with no validation.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 报名参会Command（用户）
 */
public class ApplyJoinConferenceCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 参会方式 live scene
     */
    private String joinType;

    /**
     * 住宿情况
     */
    private String staySituation;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        // Takes any string: the field note names live and scene, but nothing here rejects other
        // values or null.
        this.joinType = joinType;
    }

    public String getStaySituation() {
        return staySituation;
    }

    public void setStaySituation(String staySituation) {
        this.staySituation = staySituation;
    }
}
