/*
 * Pairs a user's mobile number with an EmAddress as a plain bean; both are stored and returned by
 * reference, unvalidated, and null until set.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;

/**
 * 用户模块 实体： 用户 联系信息
 */
public class UserContactInfo {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 联系地址
     */
    private EmAddress address;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public EmAddress getAddress() {
        return address;
    }

    public void setAddress(EmAddress address) {
        this.address = address;
    }
}
