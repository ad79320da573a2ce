/*
 * Request object carrying the id of an invite record, used to accept that invite.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class AcceptInviteRecordCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String inviteRecordId;

    public String getInviteRecordId() {
        return inviteRecordId;
    }

    public void setInviteRecordId(String inviteRecordId) {
        this.inviteRecordId = inviteRecordId;
    }
}
