/*
 * Describes who may act in a group, using ten plain strings arranged as one pair per action:
 * viewing the group, viewing posts, creating posts, replying and removing posts. In each pair, the
 * field ending in UserGroup lines up by name with the USER_GROUP_ constants, and the field ending
 * in ClientStatus lines up with the CLIENT_STATUS_ constants. Every field starts as null, which is
 * not the same as the value "all".
 */
package com.calvera.baselibrary.model.organization.entity.group;

/**
 * 圈子权限
 */
public class GroupPermission {

    /**
     * 不限
     */
    public static final String USER_GROUP_ALL = "all";
    /**
     * 圈子拥有者
     */
    public static final String USER_GROUP_BELONG_USER = "belong_user";
    /**
     * 圈子所属组织成员
     */
    public static final String USER_GROUP_BELONG_ORG_MEMBER = "belong_org_member";
    /**
     * 任意用户
     */
    public static final String USER_GROUP_USER = "user";
    /**
     * 医务人员
     */
    public static final String USER_GROUP_MEDICAL_WORKER = "medical_worker";

    /**
     * 不限
     */
    public static final String CLIENT_STATUS_ALL = "all";
    /**
     * 在这个城市认证
     */
    public static final String CLIENT_STATUS_CURRENT_CITY = "current_city";
    /**
     * 认证
     */
    public static final String CLIENT_STATUS_CLIENT_KEY = "client_key";

    /**
     * 查看圈子
     */
    private String forGroupShowUserGroup;

    /**
     * 查看帖子
     */
    private String forPostShowUserGroup;

    /**
     * 创建帖子
     */
    private String forCreatePostUserGroup;

    /**
     * 回复
     */
    private String forReplyUserGroup;

    /**
     * 删除帖子
     */
    private String forRemovePostUserGroup;


    /**
     * 查看帖子
     */
    private String forPostShowClientStatus;

    /**
     * 创建帖子流程状态
     */
    private String forCreatePostClientStatus;

    /**
     * 回复流程状态
     */
    private String forReplyClientStatus;

    /**
     * 删除帖子
     */
    private String forRemovePostClientStatus;

    /**
     * 查看圈子
     */
    private String forGroupShowClientStatus;

    /**
     * Pairs with getForGroupShowClientStatus; together the two fields cover the view-group action.
     */
    public String getForGroupShowUserGroup() {
        return forGroupShowUserGroup;
    }

    public void setForGroupShowUserGroup(String forGroupShowUserGroup) {
        this.forGroupShowUserGroup = forGroupShowUserGroup;
    }

    public String getForPostShowUserGroup() {
        return forPostShowUserGroup;
    }

    public void setForPostShowUserGroup(String forPostShowUserGroup) {
        this.forPostShowUserGroup = forPostShowUserGroup;
    }

    public String getForCreatePostUserGroup() {
        return forCreatePostUserGroup;
    }

    public void setForCreatePostUserGroup(String forCreatePostUserGroup) {
        this.forCreatePostUserGroup = forCreatePostUserGroup;
    }

    public String getForReplyUserGroup() {
        return forReplyUserGroup;
    }

    public void setForReplyUserGroup(String forReplyUserGroup) {
        this.forReplyUserGroup = forReplyUserGroup;
    }

    public String getForRemovePostUserGroup() {
        return forRemovePostUserGroup;
    }

    /**
     * Stored as given with no check against the constants; a misspelled value simply equals none
     * of them.
     */
    public void setForRemovePostUserGroup(String forRemovePostUserGroup) {
        this.forRemovePostUserGroup = forRemovePostUserGroup;
    }

    /**
     * Client-status half of the view-posts pair; its user-group half is forPostShowUserGroup.
     */
    public String getForPostShowClientStatus() {
        return forPostShowClientStatus;
    }

    public void setForPostShowClientStatus(String forPostShowClientStatus) {
        this.forPostShowClientStatus = forPostShowClientStatus;
    }

    public String getForCreatePostClientStatus() {
        return forCreatePostClientStatus;
    }

    public void setForCreatePostClientStatus(String forCreatePostClientStatus) {
        this.forCreatePostClientStatus = forCreatePostClientStatus;
    }

    public String getForReplyClientStatus() {
        return forReplyClientStatus;
    }

    public void setForReplyClientStatus(String forReplyClientStatus) {
        this.forReplyClientStatus = forReplyClientStatus;
    }

    public String getForRemovePostClientStatus() {
        return forRemovePostClientStatus;
    }

    /**
     * USER_GROUP_ALL and CLIENT_STATUS_ALL are both "all", so the same string compares equal
     * whichever kind of field holds it.
     */
    public void setForRemovePostClientStatus(String forRemovePostClientStatus) {
        this.forRemovePostClientStatus = forRemovePostClientStatus;
    }

    /**
     * Belongs with the view-group pair next to forGroupShowUserGroup, even though it is declared
     * last among the client-status fields.
     */
    public String getForGroupShowClientStatus() {
        return forGroupShowClientStatus;
    }

    public void setForGroupShowClientStatus(String forGroupShowClientStatus) {
        this.forGroupShowClientStatus = forGroupShowClientStatus;
    }
}
