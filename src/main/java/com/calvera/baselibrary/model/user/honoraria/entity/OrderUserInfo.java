/*
 * Holds only the giver's name for an honoraria order, stored and returned unchanged.
 */
package com.calvera.baselibrary.model.user.honoraria.entity;

/**
 * 心意订单 赠送人信息
 */
public class OrderUserInfo {

    /**
     * 赠送人姓名
     */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
