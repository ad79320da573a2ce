/*
 * Command refusing an invitation by its invite record id, with a remark on the refusal. Accepting
 * the same invitation uses AcceptInviteRecordCommand, which carries only the id.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class RefuseInviteRecordCommand extends BaseCommand {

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
