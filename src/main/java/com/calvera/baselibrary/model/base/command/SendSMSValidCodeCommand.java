/*
 * Request data for sending an SMS verification code: the phone number and the scene the code is
 * for, read and written through plain accessors.
 */
package com.calvera.baselibrary.model.base.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 发送短信验证码
 */
public class SendSMSValidCodeCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 使用场景，如 "register"
     */
    private String scene;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
