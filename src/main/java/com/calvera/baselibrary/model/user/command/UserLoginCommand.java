/*
 * Command carrying the credentials for a login attempt.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 用户登录
 */
public class UserLoginCommand extends BaseCommand {

    /**
     * 登录名（手机号或身份证号）
     */
    private String loginName;

    /**
     * 密码
     */
    private String password;

    /**
     * One String serves both accepted login name kinds, and nothing here tells them apart.
     */
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
