/*
 * Core user record that carries a type tag, an alliance flag and a doctor-only note name, along
 * with separately held parts. These parts are base info, contact info, status, outer account info,
 * two accounts and two certificate images. Each part is a plain reference assigned and read
 * through its own accessor, so any of them is null until set.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.va.entity.Account;

/**
 * 平台实体： 用户 基础数据
 */
public class User extends StringIdBaseEntity {

    /**
     * String values meant for userType. setUserType accepts any string, so nothing here restricts
     * the field to these six values.
     */
    public static final String TYPE_VISITOR = "visitor";
    public static final String TYPE_REGULAR = "regular";
    public static final String TYPE_USER = "user";
    public static final String TYPE_MEDICAL_WORKER = "medical_worker";
    public static final String TYPE_DOCTOR = "doctor";
    public static final String TYPE_DIRECTOR = "director";

    private String userType;
    /**
     * Boxed, so null (never set) stays distinct from false.
     */
    private Boolean allianceMember;
    /**
     * 医生专用备注名字
     */
    private String memberMark;

    /**
     * Sub-objects are held by reference. The getters return the stored instance itself, so changes
     * made through a returned object alter this user.
     */
    private UserBaseInfo baseInfo;
    private UserContactInfo contactInfo;
    private UserStatus status;
    private UserOuterAccountInfo outerAccountInfo;

    /**
     * Two independent Account references, one named for RMB and one for points. No code here links
     * or checks them against each other.
     */
    private Account accountRMB;
    private Account accountPoint;

    /**
     * Two certificate image slots, each set on its own; either or both may be null.
     */
    private Image cerImage1;
    private Image cerImage2;

    public Boolean getAllianceMember() {
        return allianceMember;
    }

    public void setAllianceMember(Boolean allianceMember) {
        this.allianceMember = allianceMember;
    }

    /**
     * 获取医生专用备注名字
     *
     * @return 医生专用备注名字
     */
    public String getMemberMark() {
        return memberMark;
    }

    /**
     * 设置医生专用备注名字
     *
     * @param memberMark 医生专用备注名字
     */
    public void setMemberMark(String memberMark) {
        this.memberMark = memberMark;
    }


    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public UserBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(UserBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public UserContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(UserContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public UserOuterAccountInfo getOuterAccountInfo() {
        return outerAccountInfo;
    }

    public void setOuterAccountInfo(UserOuterAccountInfo outerAccountInfo) {
        this.outerAccountInfo = outerAccountInfo;
    }

    public Account getAccountRMB() {
        return accountRMB;
    }

    public void setAccountRMB(Account accountRMB) {
        this.accountRMB = accountRMB;
    }

    public Account getAccountPoint() {
        return accountPoint;
    }

    public void setAccountPoint(Account accountPoint) {
        this.accountPoint = accountPoint;
    }

    public Image getCerImage1() {
        return cerImage1;
    }

    public void setCerImage1(Image cerImage1) {
        this.cerImage1 = cerImage1;
    }

    public Image getCerImage2() {
        return cerImage2;
    }

    public void setCerImage2(Image cerImage2) {
        this.cerImage2 = cerImage2;
    }
}
