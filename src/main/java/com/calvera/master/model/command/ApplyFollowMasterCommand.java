/*
 * Command for an application to follow a master. It holds the master's id, the applying user's id
 * and remark, and the applicant's name and mobile; any further fields come from InheritCommand.
 */
package com.calvera.master.model.command;

public class ApplyFollowMasterCommand extends InheritCommand {

    /**
     * The serial version is fixed at 1, the same as in the other command classes here.
     */
    private static final long serialVersionUID = 1L;

    /*被关注导师Id*/
    private String masterId;
    /*申请人*/
    private String apprenticeUserId;
    /*申请人备注*/
    private String initiateRemark;
    /*姓名*/
    private String userName;
    /*手机*/
    private String userMobile;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
