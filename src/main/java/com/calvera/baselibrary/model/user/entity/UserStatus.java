/*
 * Mutable status of a user: verification flags for mobile, email and real name, the last login
 * time, a frozen flag, the unpaid honoraria total and an online flag. Accessors only store and
 * return the values, with no checks and no link between fields.
 */
package com.calvera.baselibrary.model.user.entity;

import java.util.Date;

/**
 * 用户模块 实体： 用户 状态
 */
public class UserStatus {

    /**
     * The flags are boxed Booleans, so each is null until set, which is not the same as false.
     */
    private Boolean mobileValid;            // 手机是否被验证
    private Boolean emailValid;             // 电子邮箱是否被验证
    private Date lastLoginDate;             // 上次登录时间
    private Boolean realNameValid;          // 是否实名认证
    private Boolean forbidden;              // 用户是否被冻结
    /**
     * Kept apart from DoctorStatus.totalHonorariaIncome; nothing in this class updates one when
     * the other changes.
     */
    private Double totalHonorariaAmount;    // 累积尚未支付报酬总金额
    private Boolean onlineStatus;           // 在线状态

    public Boolean getMobileValid() {
        return mobileValid;
    }

    public void setMobileValid(Boolean mobileValid) {
        this.mobileValid = mobileValid;
    }

    public Boolean getEmailValid() {
        return emailValid;
    }

    public void setEmailValid(Boolean emailValid) {
        this.emailValid = emailValid;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public Boolean getRealNameValid() {
        return realNameValid;
    }

    public void setRealNameValid(Boolean realNameValid) {
        this.realNameValid = realNameValid;
    }

    public Boolean getForbidden() {
        return forbidden;
    }

    public void setForbidden(Boolean forbidden) {
        this.forbidden = forbidden;
    }

    public Double getTotalHonorariaAmount() {
        return totalHonorariaAmount;
    }

    public void setTotalHonorariaAmount(Double totalHonorariaAmount) {
        this.totalHonorariaAmount = totalHonorariaAmount;
    }

    public Boolean getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
