/*
 * Carries an admin's review of one offline exam application: who reviews, which application
 * record, the verdict and a reason for rejection. It is a plain bean with no checks between
 * fields, so a remark can be set even when the application is approved.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 审核线下考试报名 请求实体
 */
public class CheckOfflineExamApplyCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 操作用户id
     */
    private String operatorUserId;

    /**
     * 报名记录id
     */
    private String offlineExamApplyRecordId;

    /**
     * 审核通过为 true，不通过为 false
     */
    private Boolean approve;

    /**
     * 不通过理由
     */
    private String remark;

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOfflineExamApplyRecordId() {
        return offlineExamApplyRecordId;
    }

    public void setOfflineExamApplyRecordId(String offlineExamApplyRecordId) {
        this.offlineExamApplyRecordId = offlineExamApplyRecordId;
    }

    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. Callers that
     * unbox it directly will throw on null.
     */
    public Boolean getApprove() {
        return approve;
    }

    public void setApprove(Boolean approve) {
        this.approve = approve;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
