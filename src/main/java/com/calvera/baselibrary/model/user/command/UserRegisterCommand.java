/*
 * Command for registering with a mobile number. It carries the password twice, the SMS code and
 * the token returned when that code was sent. The class only stores these values and neither
 * compares the two passwords nor checks the code.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 用户注册
 */
public class UserRegisterCommand extends BaseCommand {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 密码
     */
    private String password;

    /**
     * 重复密码
     */
    private String passwordRepeat;

    /**
     * 短信验证码
     */
    private String smsValidCode;

    /**
     * 短信验证凭证（发送验证码时返回的 SMSValidateSaga id）
     */
    private String smsValidToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Named passwordRepeat here, while ChangePasswordCommand and ResetPasswordCommand use
     * repeatPassword, so the property names differ between these commands.
     */
    public String getPasswordRepeat() {
        return passwordRepeat;
    }

    public void setPasswordRepeat(String passwordRepeat) {
        this.passwordRepeat = passwordRepeat;
    }

    public String getSmsValidCode() {
        return smsValidCode;
    }

    public void setSmsValidCode(String smsValidCode) {
        this.smsValidCode = smsValidCode;
    }

    public String getSmsValidToken() {
        return smsValidToken;
    }

    public void setSmsValidToken(String smsValidToken) {
        this.smsValidToken = smsValidToken;
    }
}
