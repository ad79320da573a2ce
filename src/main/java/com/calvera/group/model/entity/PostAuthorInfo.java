/*
 * Author details shown with a post or a reply: a nickname and a map from image size key to head
 * image address. A reader gets null both for a key that is missing and for a map that was never
 * set.
 */
package com.calvera.group.model.entity;

import java.util.Map;

/**
 * 帖子作者信息
 */
public class PostAuthorInfo {

    /**
     * 作者昵称
     */
    private String userNickName;

    /**
     * 头像，以规格为键（如 "default"）
     */
    private Map<String, String> headSpecImageMap;

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public Map<String, String> getHeadSpecImageMap() {
        return headSpecImageMap;
    }

    public void setHeadSpecImageMap(Map<String, String> headSpecImageMap) {
        this.headSpecImageMap = headSpecImageMap;
    }
}
