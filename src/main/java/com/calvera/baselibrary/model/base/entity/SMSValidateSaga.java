/*
 * Pairs a mobile number with the verification code sent to it, on top of the inherited string id.
 * Both values are plain strings stored exactly as passed, and these setters do not check their
 * format or length.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 短信验证流程：发送验证码后返回，id 作为后续注册、重置密码的凭证
 */
public class SMSValidateSaga extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 接收验证码的手机号
     */
    private String mobile;

    /**
     * 验证码
     */
    private String validCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
