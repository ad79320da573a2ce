/*
 * Holds the registrant's name and accommodation situation for a conference registration order,
 * both plain strings stored unchecked and possibly null.
 */
package com.calvera.conference.model.entity;

/**
 * 会议报名订单用户信息
 */
public class OrderUserInfo {

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 住宿情况
     */
    private String staySituation;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStaySituation() {
        return staySituation;
    }

    public void setStaySituation(String staySituation) {
        this.staySituation = staySituation;
    }
}
