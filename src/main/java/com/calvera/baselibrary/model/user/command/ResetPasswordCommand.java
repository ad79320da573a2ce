/*
 * Command for resetting a forgotten password by mobile number. It carries the new password twice,
 * the SMS code and the id of the SMS verification flow. No checks happen here, and the values are
 * only stored.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 忘记密码后重设密码
 */
public class ResetPasswordCommand extends BaseCommand {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 新密码
     */
    private String newPassword;

    /**
     * 重复新密码
     */
    private String repeatPassword;

    /**
     * 短信验证码
     */
    private String smsValidCode;

    /**
     * 短信验证流程id
     */
    private String sagaId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Stored apart from newPassword and never compared with it in this class.
     */
    public String getRepeatPassword() {
        return repeatPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }

    public String getSmsValidCode() {
        return smsValidCode;
    }

    public void setSmsValidCode(String smsValidCode) {
        this.smsValidCode = smsValidCode;
    }

    /**
     * Here the SMS flow id is called sagaId, while UserRegisterCommand calls its matching value
     * smsValidToken.
     */
    public String getSagaId() {
        return sagaId;
    }

    public void setSagaId(String sagaId) {
        this.sagaId = sagaId;
    }
}
