/*
 * Groups a user's identity and profile fields, plus the id of the device last used, as a plain
 * mutable bean; its accessors store and return references unchanged and validate nothing.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.base.entity.EmImage;

import java.util.Date;

/**
 * 用户模块 实体： 用户 基本信息
 */
public class UserBaseInfo {

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 真实姓名
     */
    private String name;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 性别 male / female
     */
    private String gender;

    /**
     * 出生日期
     */
    private Date birthday;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 头像
     */
    private EmImage headImage;

    /**
     * 最近登录的设备号，用于判断是否换了设备
     */
    private String deviceId;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The documented values are male and female, but any string or null is accepted and returned
     * as stored.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored Date, not a copy, so changing the result changes this object.
     */
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public EmImage getHeadImage() {
        return headImage;
    }

    public void setHeadImage(EmImage headImage) {
        this.headImage = headImage;
    }

    /**
     * Holds whatever the last setDeviceId call stored, and null before that; this class keeps the
     * value but does no device comparison itself.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
