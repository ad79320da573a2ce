/*
 * Carries a user's request to set a mobile number, together with the SMS check data (token,
 * entered code and sagaId) and the id card and member numbers. Each field is only stored and
 * returned, with no validation in this class, and nothing here ties the entered code to the token.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 用户设置手机号和会员号及身份证号修改请求
 */
public class UserSetMobileCommand extends BaseCommand {
    /**
     * 手机号
     */

    private String mobile;

    /**
     * 手机号验证码验证token
     */
    private String smsValidToken;

    /**
     * 用户输入的验证码
     */
    private String smsValidCode;
    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 会员号
     */
    private String memberNo;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsValidToken() {
        return smsValidToken;
    }

    public void setSmsValidToken(String smsValidToken) {
        this.smsValidToken = smsValidToken;
    }

    public String getSmsValidCode() {
        return smsValidCode;
    }

    /**
     * Stores the code as entered, with no trimming or length check.
     */
    public void setSmsValidCode(String smsValidCode) {
        this.smsValidCode = smsValidCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    /**
     * 短信验证流程id
     */
    private String sagaId;

    public String getSagaId() {
        return sagaId;
    }

    /**
     * Set independently of smsValidToken; the two values are not linked inside this class.
     */
    public void setSagaId(String sagaId) {
        this.sagaId = sagaId;
    }
}
