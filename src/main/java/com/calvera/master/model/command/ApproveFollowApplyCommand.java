/*
 * Command approving a follow application. It names the application record and carries a remark on
 * the result, and the setters store values as given, null included.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 重点关注同意
 */
public class ApproveFollowApplyCommand extends BaseCommand {


    private static final long serialVersionUID = 1L;

    /**
     * 申请流水ID
     */
    private String applyRecordId;

    /**
     * 操作结果备注
     */
    private String finishRemark;

    public String getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(String applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public String getFinishRemark() {
        return finishRemark;
    }

    public void setFinishRemark(String finishRemark) {
        this.finishRemark = finishRemark;
    }
}
