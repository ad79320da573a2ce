/*
 * Carries the id of an expert comment to remove and the id of the user performing the removal, as
 * a plain mutable holder with no checks, so either value may be null.
 */
package com.calvera.baselibrary.model.user.command.comment;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 移除专家评价命令
 */
public class RemoveDoctorCommentCommand extends BaseCommand {

    /**
     * 专家评价id
     */
    private String doctorCommentId;

    /**
     * 操作人id
     */
    private String operatorUserId;

    public String getDoctorCommentId() {
        return doctorCommentId;
    }

    public void setDoctorCommentId(String doctorCommentId) {
        this.doctorCommentId = doctorCommentId;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }
}
