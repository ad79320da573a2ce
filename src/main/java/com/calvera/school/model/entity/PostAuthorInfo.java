/*
 * Author data for the school side, separate from the question package's class of the same name:
 * user id, user name, nickname and a map of head image sizes, all with getters and setters.
 */
package com.calvera.school.model.entity;

import java.util.Map;

/**
 * 作者信息：栏目作者的用户 id、名称、昵称和头像
 */
public class PostAuthorInfo {

    private String userId;

    private String userName;

    private String userNickName;

    // 头像各尺寸地址，"default" 为默认尺寸
    private Map<String, String> headSpecImageMap;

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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Returns the map held, not a copy. Callers look up a size key such as default in it.
     */
    public Map<String, String> getHeadSpecImageMap() {
        return headSpecImageMap;
    }

    public void setHeadSpecImageMap(Map<String, String> headSpecImageMap) {
        this.headSpecImageMap = headSpecImageMap;
    }
}
