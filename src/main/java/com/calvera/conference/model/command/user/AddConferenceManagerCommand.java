/*
 * Names a user who is to become a manager of one conference and records who asked for it, as three
 * string IDs with plain accessors and no checks.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 添加会议管理人员命令。
 *
 */
public class AddConferenceManagerCommand extends BaseCommand {
    /**
     * 要添加为管理员的用户标识
     */
    private String managerUserId;
    /**
     * 会议标识
     */
    private String conferenceId;
    /**
     * 操作人ID
     */
    private String operateUserId;

    /**
     * operateUserId is the acting user, kept apart from managerUserId so that the requester and
     * the new manager can differ.
     */
    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
