/*
 * Command approving a master authorisation. It names the authorisation record and the operator who
 * approves it, and both are set through plain setters with no checks.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class ApproveAuthMasterCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 授权记录id
     */
    private String authRecordId;

    /**
     * 管理员ID
     */
    private String operatorId;

    public String getAuthRecordId() {
        return authRecordId;
    }

    public void setAuthRecordId(String authRecordId) {
        this.authRecordId = authRecordId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
