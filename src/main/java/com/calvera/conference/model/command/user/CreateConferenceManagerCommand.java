/*
 * Adds a user directly as a manager of one conference, using the same three IDs as the add-manager
 * command plus the manager's mobile number. The accessors store and return values as given, so any
 * of the four may be null, and nothing ties the mobile number to managerUserId.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 直接添加某个用户为会议的管理人员命令。
 *
 */
public class CreateConferenceManagerCommand extends BaseCommand {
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
     * 管理人员mobile
     */
    private String managerUserMobile;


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

    /**
     * The mobile number is kept as a String, so leading zeros or a plus sign survive.
     */
    public String getManagerUserMobile() {
        return managerUserMobile;
    }

    public void setManagerUserMobile(String managerUserMobile) {
        this.managerUserMobile = managerUserMobile;
    }
}
