/*
 * Carries what is needed to create a user's order for a conference: the conference and user IDs,
 * the business type and the lodging situation, each a string stored unchecked.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建会议订单Command（用户）
 */
public class CreateConferenceOrderCommand extends BaseCommand {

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
     * 业务类型 live scene credit
     */
    private String businessType;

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        // Accepts any string; the field note lists live, scene and credit, which are the join
        // types plus credit.
        this.businessType = businessType;
    }

    public String getStaySituation() {
        return staySituation;
    }

    public void setStaySituation(String staySituation) {
        this.staySituation = staySituation;
    }
}
