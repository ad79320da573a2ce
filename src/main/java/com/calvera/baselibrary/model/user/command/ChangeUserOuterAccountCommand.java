/*
 * Carries the data for linking a local user to an account on an outside channel: the local user
 * id, the outer user and union ids, the outer refresh token and the channel tag. It is a plain
 * mutable holder whose setters store values and whose getters return them unchanged, with no
 * checks or defaults, so every field stays null until it is set.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 修改用户与第三方账号关联的命令
 */
public class ChangeUserOuterAccountCommand extends BaseCommand {
    /**
     * 渠道为微信
     */
    public static final String OUTER_CHANNEL_WX = "wx";

    /**
     * 对应的外部用户的Id
     */
    private String outerUserId;
    /**
     * 外部refreshToken
     */
    private String outerRefreshToken;

    /**
     * 对应的外部的Id
     */
    private String outerUnionid;

    /**
     * 本系统用户Id
     */
    private String userId;

    /**
     * 第三方标识 wx
     */
    private String outerChannel;

    public String getOuterUnionid() {
        return outerUnionid;
    }

    public void setOuterUnionid(String outerUnionid) {
        this.outerUnionid = outerUnionid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOuterChannel() {
        return outerChannel;
    }

    /**
     * Accepts any string; nothing here checks that it equals OUTER_CHANNEL_WX.
     */
    public void setOuterChannel(String outerChannel) {
        this.outerChannel = outerChannel;
    }

    public String getOuterUserId() {
        return outerUserId;
    }

    public void setOuterUserId(String outerUserId) {
        this.outerUserId = outerUserId;
    }

    public String getOuterRefreshToken() {
        return outerRefreshToken;
    }

    public void setOuterRefreshToken(String outerRefreshToken) {
        this.outerRefreshToken = outerRefreshToken;
    }


}
