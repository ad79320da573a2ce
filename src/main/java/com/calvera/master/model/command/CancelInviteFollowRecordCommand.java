/*
 * Command ending a follow invitation by its invite record id, with a closing remark. It holds the
 * same two fields as the refuse-invite command.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 邀请的重点关注记录取消（终止）
 */
public class CancelInviteFollowRecordCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String inviteRecordId;
    private String finishRemark;

    public String getInviteRecordId() {
        return inviteRecordId;
    }

    public void setInviteRecordId(String inviteRecordId) {
        this.inviteRecordId = inviteRecordId;
    }

    public String getFinishRemark() {
        return finishRemark;
    }

    public void setFinishRemark(String finishRemark) {
        this.finishRemark = finishRemark;
    }
}
