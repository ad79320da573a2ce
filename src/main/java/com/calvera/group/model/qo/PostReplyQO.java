/*
 * Describes a query for post replies (帖子回复). It nests a PostQO to choose the parent post and a
 * PostReplyQO of its own type to filter on the reply being answered. Flags decide whether the post
 * and the target reply come back with each result.
 */
package com.calvera.group.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * @Description 帖子回复 查询对象
 */

public class PostReplyQO extends BaseQO<String> {

    private Boolean remove;

    private PostQO postQO;

    /**
     * 目标回复查询参数对象
     */
    private PostReplyQO targetReplyQO;

    /**
     * Both fetch flags start false, so neither the target reply nor the post is requested until a
     * caller sets them.
     */
    private Boolean fetchTargetReply = false;

    private Boolean fetchPost = false;

    /**
     * 楼层排序
     */

    private Integer orderByFloor = -1;

    /**
     * Starts at -1, like orderByFloor above, so a fresh reply query carries both sort values.
     */
    private Integer orderByCreateDate = -1;

    public Boolean getRemove () {
        return remove;
    }

    public void setRemove (Boolean remove) {
        this.remove = remove;
    }

    /**
     * Because this field has the same type as its owner, target-reply filters can nest to any
     * depth; it stays null unless set.
     */
    public PostReplyQO getTargetReplyQO () {
        return targetReplyQO;
    }

    public void setTargetReplyQO (PostReplyQO targetReplyQO) {
        this.targetReplyQO = targetReplyQO;
    }

    public Boolean getFetchTargetReply () {
        return fetchTargetReply;
    }

    public void setFetchTargetReply (Boolean fetchTargetReply) {
        this.fetchTargetReply = fetchTargetReply;
    }

    public Integer getOrderByFloor () {
        return orderByFloor;
    }

    public void setOrderByFloor (Integer orderByFloor) {
        this.orderByFloor = orderByFloor;
    }

    public PostQO getPostQO () {
        return postQO;
    }

    public void setPostQO (PostQO postQO) {
        this.postQO = postQO;
    }

    public Boolean getFetchPost () {
        return fetchPost;
    }

    public void setFetchPost (Boolean fetchPost) {
        this.fetchPost = fetchPost;
    }

    public Integer getOrderByCreateDate () {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate (Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
