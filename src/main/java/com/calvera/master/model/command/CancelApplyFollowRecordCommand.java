/*
 * Command cancelling a follow application by its record id, with a closing remark. It has the same
 * two fields as the approve and disapprove follow commands.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 申请的重点关注记录取消
 */
public class CancelApplyFollowRecordCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String applyRecordId;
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
