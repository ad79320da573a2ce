/*
 * Holds a post's reply count, sort priority, top and removal flags, last reply date and reply and
 * show permissions, each boxed and so nullable.
 */
package com.calvera.group.model.entity;

import java.util.Date;

/**
 * 帖子状态
 */

public class PostStatus {
    /**
     * 回复数量
     */
    private Integer replyNum;

    /**
     * 优先级
     */
    private Integer sort;

    /**
     * 置顶
     */
    private Boolean onTop;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 最后回复时间
     */
    private Date lastReplyDate;

    /**
     * 贴子是否可回复
     */
    private Boolean canReply;

    /**
     * 贴子列表中是否显示
     */
    private Boolean canPostShow;

    /**
     * PostListAdapter unboxes this with an int cast; a null count throws inside its try block and
     * shows 0 instead.
     */
    public Integer getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(Integer replyNum) {
        this.replyNum = replyNum;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getOnTop() {
        return onTop;
    }

    public void setOnTop(Boolean onTop) {
        this.onTop = onTop;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * Feeds PostListAdapter's relative time, where its millisecond value is subtracted from the
     * current time; a null here leaves the time label empty.
     */
    public Date getLastReplyDate() {
        return lastReplyDate;
    }

    public void setLastReplyDate(Date lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    public Boolean getCanReply() {
        return canReply;
    }

    public void setCanReply(Boolean canReply) {
        this.canReply = canReply;
    }

    public Boolean getCanPostShow() {
        return canPostShow;
    }

    public void setCanPostShow(Boolean canPostShow) {
        this.canPostShow = canPostShow;
    }
}
