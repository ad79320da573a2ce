/*
 * Carries the business data attached to a message: a related business object id, a target user
 * with a name, two general text slots and a spec-keyed map of head image addresses. It has no
 * behaviour beyond getters and setters.
 */
package com.calvera.baselibrary.model.message.entity;

import java.util.Map;

/**
 * 消息附带的业务数据（推送和站内信共用）
 */
public class Payload {

    /**
     * 关联业务对象id
     */
    private String payloadId;

    /**
     * 目标用户id
     */
    private String userId;

    /**
     * 相关用户名称
     */
    private String userName;

    /**
     * 文本1
     */
    private String text1;

    /**
     * 文本2
     */
    private String text2;

    /**
     * 相关用户头像，规格 → 图片地址
     */
    private Map<String, String> headSpecImageMap;

    public String getPayloadId() {
        return payloadId;
    }

    public void setPayloadId(String payloadId) {
        this.payloadId = payloadId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * text1 and text2 have no fixed meaning in this class, so what goes in them depends on whoever
     * fills the payload.
     */
    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    /**
     * Returns the stored map itself, not a copy, and returns null until it is set. A lookup for a
     * spec that was never put returns null.
     */
    public Map<String, String> getHeadSpecImageMap() {
        return headSpecImageMap;
    }

    public void setHeadSpecImageMap(Map<String, String> headSpecImageMap) {
        this.headSpecImageMap = headSpecImageMap;
    }
}
