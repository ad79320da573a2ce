/*
 * Holds only the receiving doctor's name for an honoraria order, stored and returned unchanged.
 */
package com.calvera.baselibrary.model.user.honoraria.entity;

/**
 * 心意订单 受赠医生信息
 */
public class OrderDoctorUserInfo {

    /**
     * 医生姓名
     */
    private String doctorUserName;

    public String getDoctorUserName() {
        return doctorUserName;
    }

    public void setDoctorUserName(String doctorUserName) {
        this.doctorUserName = doctorUserName;
    }
}
