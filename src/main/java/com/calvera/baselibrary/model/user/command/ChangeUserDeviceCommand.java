/*
 * Command pairing a user id with the new device id that the user's login moves to.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 更换用户登录设备
 */
public class ChangeUserDeviceCommand extends BaseCommand {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 新设备号
     */
    private String deviceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The device id is a plain String with no format check here.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
