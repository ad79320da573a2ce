/*
 * Carries the fields for a request that makes a user a manager of an offline exam: the exam id
 * plus the manager, named by user id and phone number. It holds three strings behind getters and
 * setters, and none of them is checked before it is stored.
 */
package com.calvera.exam.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description:  创建线下考试管理员命令
 */
public class CreateOfflineExamManagerCommand extends BaseCommand {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户手机号码
     */
    private String managerUserMobile;

    /**
     * 管理员用户ID
     */
    private String managerUserId;

    /**
     * 线下考试ID
     */
    private String offlineExamId;

    public String getManagerUserMobile() {
        return managerUserMobile;
    }

    public void setManagerUserMobile(String managerUserMobile) {
        this.managerUserMobile = managerUserMobile;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }
}
