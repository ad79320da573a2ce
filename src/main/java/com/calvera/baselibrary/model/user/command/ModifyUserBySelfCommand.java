/*
 * Command carrying the profile fields a user edits on their own account, keyed by user id:
 * nickname, real name, gender, birthday and head image id. It only stores the values, so whether a
 * null field means clear or leave unchanged is not decided here.
 */
package com.calvera.baselibrary.model.user.command;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.Date;

/**
 * 用户修改自己的资料
 */
public class ModifyUserBySelfCommand extends BaseCommand {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 真实姓名
     */
    private String name;

    /**
     * 性别 male / female
     */
    private String gender;

    /**
     * 出生日期
     */
    private Date birthday;

    /**
     * 头像图片id
     */
    private String headImageId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gender is a free String, so values other than male and female are not rejected here.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Stores the caller's Date object itself, and Date is mutable, so later changes to it show
     * through.
     */
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * Only the image id is carried here, not an Image object.
     */
    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }
}
