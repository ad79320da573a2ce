/*
 * Holds the URL parameters for fetching a WeChat user's profile: an access token and openid, such
 * as those in a WXToken, plus a language that stays null unless set.
 */
package com.calvera.baselibrary.model.wechat.parameter;

import com.calvera.baselibrary.model.wechat.base.URLBaseParameter;

/**
 * 获取微信用户信息的URL参数
 */
public class WXUserInfoParameter extends URLBaseParameter {

    /**
     * 接口调用凭证
     */
    private String access_token;

    /**
     * 用户标识
     */
    private String openid;

    /**
     * 语言，可为空
     */
    private String lang;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
