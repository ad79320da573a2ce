/*
 * Holds only the user ID of the conference administrator, as a plain string.
 */
package com.calvera.conference.model.entity;

/**
 * 会议管理人员信息
 */
public class ConferenceAdminInfo {

    /**
     * 会议管理员（发起人）用户ID
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
