/*
 * User subtype for visitors that adds a device id and the time of the first visit.
 */
package com.calvera.baselibrary.model.user.entity;

import java.util.Date;

/**
 * 用户模块 实体： 游客
 */
public class Visitor extends User {

    /**
     * 设备唯一ID
     */
    private String deviceId;

    /**
     * Plain stored value; the inherited userType is not set here, so a new Visitor does not carry
     * TYPE_VISITOR unless a caller sets it.
     */
    private Date firstVisitDate;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Date getFirstVisitDate() {
        return firstVisitDate;
    }

    public void setFirstVisitDate(Date firstVisitDate) {
        this.firstVisitDate = firstVisitDate;
    }
}
