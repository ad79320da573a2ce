/*
 * The author of a question or reply as /question/query and /question/reply/query answer it: the
 * user's id, names, role (userType, memberMark), gender, mobile and head image.
 */
package com.calvera.question.model.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 发帖人信息
 */
public class PostAuthorInfo implements Serializable {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 昵称
     */
    private String userNickName;

    /**
     * 用户类型：user、doctor、medical_worker …
     */
    private String userType;

    /**
     * 会员标识，director 为专家
     */
    private String memberMark;

    /**
     * 性别：male、female
     */
    private String authorGender;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 头像，规格 -> 地址
     */
    private Map<String, String> headSpecImageMap;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserType() {
        return userType;
    }

    public String getMemberMark() {
        return memberMark;
    }

    public String getAuthorGender() {
        return authorGender;
    }

    public String getMobile() {
        return mobile;
    }

    public Map<String, String> getHeadSpecImageMap() {
        return headSpecImageMap;
    }
}
