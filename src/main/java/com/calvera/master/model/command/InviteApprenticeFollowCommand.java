/*
 * Command from a master inviting a user to follow as an apprentice. It holds the industry, the
 * inviting master's id, the invited user's id and a remark. It extends BaseCommand directly,
 * unlike the apply commands that build on InheritCommand.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class InviteApprenticeFollowCommand extends BaseCommand {

    /**
     * The serial version is fixed at 1, like every command class here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 行业
     **/
    private String industry;

    /**
     * 邀请人ID（导师ID）
     */
    private String masterId;

    /**
     * 被邀请的徒弟用户ID
     */
    private String apprenticeUserId;

    /**
     * 申请人备注
     */
    private String initiateRemark;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getApprenticeUserId() {
        return apprenticeUserId;
    }

    public void setApprenticeUserId(String apprenticeUserId) {
        this.apprenticeUserId = apprenticeUserId;
    }

    public String getInitiateRemark() {
        return initiateRemark;
    }

    public void setInitiateRemark(String initiateRemark) {
        this.initiateRemark = initiateRemark;
    }
}
