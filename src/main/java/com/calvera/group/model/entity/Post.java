/*
 * Gathers a post's parts: the owning Group, base info, PostStatus, author info and PostManageInfo,
 * each a separate object that may be null. PostListAdapter reads the group, status, base info and
 * author info when binding a row.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 帖子
 */
public class Post extends StringIdBaseEntity {

    /**
     * 所属群组
     */
    private Group group;

    /**
     * 基本信息
     */
    private PostBaseInfo baseInfo;

    /**
     * 状态信息
     */
    private PostStatus status;

    /**
     * 作者信息
     */
    private PostAuthorInfo authorInfo;

    /**
     * 管理信息
     */
    private PostManageInfo manageInfo;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public PostBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(PostBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public PostAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(PostAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public PostManageInfo getManageInfo() {
        return manageInfo;
    }

    public void setManageInfo(PostManageInfo manageInfo) {
        this.manageInfo = manageInfo;
    }

    /**
     * PostListAdapter takes the reply count and last reply date from this object; a null status
     * yields a reply count of 0 and an empty time label.
     */
    public PostStatus getStatus() {
        return status;
    }

    public void setStatus(PostStatus status) {
        this.status = status;
    }
}
