/*
 * Command carrying an application to be authorised as a master. It holds the starting user's id,
 * name and mobile and their remark; any further fields come from InheritCommand.
 */
package com.calvera.master.model.command;

public class ApplyAuthMasterCommand extends InheritCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Id of the user who starts the application.
     */
    private String initiatorUserId;
    private String initiateRemark;

    /**
     * Name and mobile sent with the application alongside the id.
     */
    private String initiatorUserName;
    private String initiatorUserMobile;

    public String getInitiatorUserId() {
        return initiatorUserId;
    }

    public void setInitiatorUserId(String initiatorUserId) {
        this.initiatorUserId = initiatorUserId;
    }

    public String getInitiateRemark() {
        return initiateRemark;
    }

    public void setInitiateRemark(String initiateRemark) {
        this.initiateRemark = initiateRemark;
    }

    public String getInitiatorUserName() {
        return initiatorUserName;
    }

    public void setInitiatorUserName(String initiatorUserName) {
        this.initiatorUserName = initiatorUserName;
    }

    public String getInitiatorUserMobile() {
        return initiatorUserMobile;
    }

    public void setInitiatorUserMobile(String initiatorUserMobile) {
        this.initiatorUserMobile = initiatorUserMobile;
    }
}
