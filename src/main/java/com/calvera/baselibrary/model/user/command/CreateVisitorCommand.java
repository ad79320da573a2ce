/*
 * Command holding the device id from which a visitor user is created.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建游客
 */
public class CreateVisitorCommand extends BaseCommand {

    /**
     * 设备号
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
