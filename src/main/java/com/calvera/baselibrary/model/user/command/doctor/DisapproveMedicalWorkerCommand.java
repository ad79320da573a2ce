/*
 * Carries the id of the authentication application record to reject and the reviewer's remark;
 * both are stored as given with no checks, and the remark may be left null.
 */
package com.calvera.baselibrary.model.user.command.doctor;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 拒绝申请
 */
public class DisapproveMedicalWorkerCommand extends BaseCommand {


    /**
     * 唯一id
     */
    private String applyAuthRecordId;

    /**
     * 审批意见
     */
    private String remark;

    public String getApplyAuthRecordId() {
        return applyAuthRecordId;
    }

    public void setApplyAuthRecordId(String applyAuthRecordId) {
        this.applyAuthRecordId = applyAuthRecordId;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
