/*
 * Holds a user's WeChat union id, open id and refresh token as plain strings, each set and read
 * through its own accessor with no validation.
 */
package com.calvera.baselibrary.model.user.entity;

/**
 * 用户模块 实体： 用户 外部账户信息
 */
public class UserOuterAccountInfo {
    private String wxUnionid;           // 微信union_id
    private String wxOpenId;            // 微信openId
    private String wxRefreshToken;  // 微信 refresh token

    public String getWxUnionid() {
        return wxUnionid;
    }

    /**
     * The field and getter spell it wxUnionid while this parameter is wxUnionId; both name the
     * same value.
     */
    public void setWxUnionid(String wxUnionId) {
        this.wxUnionid = wxUnionId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getWxRefreshToken() {
        return wxRefreshToken;
    }

    public void setWxRefreshToken(String wxRefreshToken) {
        this.wxRefreshToken = wxRefreshToken;
    }
}
