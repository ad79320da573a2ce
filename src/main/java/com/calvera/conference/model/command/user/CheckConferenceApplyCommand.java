/*
 * Carries an admin's review of sign-ups: a single record ID or an array of IDs for a batch, the
 * operator, the verdict and a remark. Nothing here decides which of the two ID forms must be
 * filled.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 审核报名Command（管理员）
 */
public class CheckConferenceApplyCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 报名记录ID
     */
    private String conferenceApplyRecordId;

    /**
     * 批量审核的报名记录ID
     */
    private String[] ids;

    /**
     * 操作人ID
     */
    private String operatorUserId;

    /**
     * 是否通过
     */
    private Boolean approve;

    /**
     * 审核意见
     */
    private String remark;

    public String getConferenceApplyRecordId() {
        return conferenceApplyRecordId;
    }

    public void setConferenceApplyRecordId(String conferenceApplyRecordId) {
        this.conferenceApplyRecordId = conferenceApplyRecordId;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        // Stores the array reference itself, so later changes to the caller's array show up in
        // this command.
        this.ids = ids;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public Boolean getApprove() {
        return approve;
    }

    public void setApprove(Boolean approve) {
        // approve is a Boolean, so null is possible besides true and false; unboxing a null
        // getApprove result throws NullPointerException.
        this.approve = approve;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
