/*
 * Holds the URL parameters for renewing a WeChat access token. grant_type starts as refresh_token,
 * the standard OAuth 2.0 value, so callers set only appid and refresh_token.
 */
package com.calvera.baselibrary.model.wechat.parameter;

import com.calvera.baselibrary.model.wechat.base.URLBaseParameter;

/**
 * 刷新 access_token 的URL参数
 */
public class RefreshTokenParameter extends URLBaseParameter {

    /**
     * 应用id
     */
    private String appid;

    /**
     * 刷新凭证
     */
    private String refresh_token;

    /**
     * 授权类型，固定为 refresh_token
     */
    private String grant_type = "refresh_token";

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getGrant_type() {
        return grant_type;
    }

    /**
     * Leave grant_type at its default for a refresh request.
     */
    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
