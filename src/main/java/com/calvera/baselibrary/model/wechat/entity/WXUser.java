/*
 * Holds a WeChat user's openid, nickname and unionid as a plain bean; identify users by openid or
 * unionid, since nickname is display text.
 */
package com.calvera.baselibrary.model.wechat.entity;

/**
 * 微信用户信息
 */
public class WXUser {

    /**
     * 用户在本应用下的唯一标识
     */
    private String openid;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 用户在开放平台下的唯一标识
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
