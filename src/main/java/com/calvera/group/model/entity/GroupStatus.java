/*
 * Holds a group's counters, flags and last post reply date, all as boxed types, so every field can
 * be null until set. GroupListAdapter unboxes postNum and watchNum with an int cast inside try
 * blocks and shows 0 when the status or the count is null. The Boolean flags are three-state,
 * true, false or unset, so any caller that unboxes them has to handle null.
 */
package com.calvera.group.model.entity;

import java.util.Date;

/**
 * 群组状态
 */

public class GroupStatus {
    /**
     * 帖子数量
     */
    private Integer postNum;

    /**
     * 显示状态
     */
    private Boolean show;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 关注数量
     */
    private Integer watchNum;

    /**
     * 最后一次贴子回复时间
     */
    private Date lastPostReplyDate;

    /**
     * 列表中是否显示
     */
    private Boolean canGroupShow;

    /**
     * 帖子列表中是否显示
     */
    private Boolean canPostShow;

    /**
     * 是否可发贴子
     */
    private Boolean canCreatePost;

    /**
     * 是否可回复贴子
     */
    private Boolean canReply;

    /**
     * Returns the boxed count as stored; GroupListAdapter's int cast turns a null here into a
     * NullPointerException that it catches.
     */
    public Integer getPostNum() {
        return postNum;
    }

    public void setPostNum(Integer postNum) {
        this.postNum = postNum;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Integer getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(Integer watchNum) {
        this.watchNum = watchNum;
    }

    public Date getLastPostReplyDate() {
        return lastPostReplyDate;
    }

    public void setLastPostReplyDate(Date lastPostReplyDate) {
        this.lastPostReplyDate = lastPostReplyDate;
    }

    public Boolean getCanGroupShow() {
        return canGroupShow;
    }

    public void setCanGroupShow(Boolean canGroupShow) {
        this.canGroupShow = canGroupShow;
    }

    public Boolean getCanPostShow() {
        return canPostShow;
    }

    public void setCanPostShow(Boolean canPostShow) {
        this.canPostShow = canPostShow;
    }

    public Boolean getCanCreatePost() {
        return canCreatePost;
    }

    public void setCanCreatePost(Boolean canCreatePost) {
        this.canCreatePost = canCreatePost;
    }

    public Boolean getCanReply() {
        return canReply;
    }

    public void setCanReply(Boolean canReply) {
        this.canReply = canReply;
    }
}
