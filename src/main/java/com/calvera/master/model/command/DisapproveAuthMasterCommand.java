/*
 * Command rejecting a master authorisation. It names the authorisation record, the rejection
 * remark and the operator id, so it holds the approve command's fields plus a remark.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class DisapproveAuthMasterCommand extends BaseCommand {

    /**
     * The serial version is fixed at 1 here, as in every other command class in this package.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 授权记录id
     */
    private String authRecordId;
    /**
     * 拒绝备注
     */
    private String finishRemark;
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

    public String getFinishRemark() {
        return finishRemark;
    }

    public void setFinishRemark(String finishRemark) {
        this.finishRemark = finishRemark;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
