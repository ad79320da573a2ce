/*
 * Command ending a master authorisation, holding the authorisation record's id and a closing
 * remark. Unlike the approve and disapprove authorisation commands, it carries no operator id.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class CancelAuthMasterCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 授权记录id
     */
    private String authRecordId;
    /**
     * 终止备注
     */
    private String finishRemark;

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
}
