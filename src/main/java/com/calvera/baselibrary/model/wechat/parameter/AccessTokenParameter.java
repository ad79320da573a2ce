/*
 * Holds the URL parameters for exchanging an authorization code for a WeChat access token.
 * grant_type starts as authorization_code, the standard OAuth 2.0 value for this exchange, so
 * callers set only appid, secret and code.
 */
package com.calvera.baselibrary.model.wechat.parameter;

import com.calvera.baselibrary.model.wechat.base.URLBaseParameter;

/**
 * 用 code 换取 access_token 的URL参数
 */
public class AccessTokenParameter extends URLBaseParameter {

    /**
     * 应用id
     */
    private String appid;

    /**
     * 应用密钥
     */
    private String secret;

    /**
     * 授权码
     */
    private String code;

    /**
     * 授权类型，固定为 authorization_code
     */
    private String grant_type = "authorization_code";

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGrant_type() {
        return grant_type;
    }

    /**
     * Overriding grant_type changes which exchange the request asks for; leave the default for a
     * code exchange.
     */
    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
