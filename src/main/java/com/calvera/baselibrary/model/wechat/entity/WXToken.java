/*
 * Holds the tokens and user identifiers from a WeChat web authorization token reply. The field and
 * accessor names keep the reply's underscore key spelling, so a name-matching mapper, as
 * reflection-based JSON mappers are, fills them. Renaming them would leave the values null.
 */
package com.calvera.baselibrary.model.wechat.entity;

/**
 * 微信网页授权返回的 access_token
 */
public class WXToken {

    /**
     * 接口调用凭证
     */
    private String access_token;

    /**
     * 用于刷新 access_token
     */
    private String refresh_token;

    /**
     * 用户在本应用下的唯一标识
     */
    private String openid;

    /**
     * 用户在开放平台下的唯一标识
     */
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
