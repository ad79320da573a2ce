/*
 * Describes a post (帖子) query by author, login user, title and owning group, with sort values and
 * fetch flags. The group filter is a nested GroupQO, and PostReplyQO nests this class in turn, so
 * a query can chain from reply to post to group.
 */
package com.calvera.group.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 帖子 查询参数对象
 */
public class PostQO extends BaseQO<String> {

    /**
     * 作者id
     */
    private String authorId;

    /**
     * 当前登录用户
     */
    private String loginUserId;

    /**
     * 帖子标题（包含）
     */
    private String title;

    /**
     * 帖子标题是否模糊查询
     */
    private Boolean titleLike;

    /**
     * 园子
     */
    private GroupQO groupQO;

    /**
     * 按最后回复时间排序
     */
    private Integer orderByLastReplyDate;

    /**
     * 回复量排序
     */
    private Integer orderByReplyNum;

    /**
     * 是否逻辑删除
     */
    private Boolean remove;

    /**
     * 是否抓取园子
     */
    private Boolean fetchGroup = false;

    /**
     * 是否抓取图片
     */
    private Boolean fetchImages = false;

    /**
     * 是否按照创建时间排序
     */
    private Integer orderByCreateDate = -1;

    /**
     * remove starts as null here, unlike GroupQO where it starts as false, so a fresh post query
     * has no value for this filter until it is set.
     */
    public Boolean getRemove () {
        return remove;
    }

    public void setRemove (Boolean remove) {
        this.remove = remove;
    }

    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public Boolean getTitleLike () {
        return titleLike;
    }

    public void setTitleLike (Boolean titleLike) {
        this.titleLike = titleLike;
    }

    /**
     * Stays null unless set, and then the post query carries no group filter at all; set a GroupQO
     * with name, belongOrgId and similar fields to limit posts to matching groups.
     */
    public GroupQO getGroupQO () {
        return groupQO;
    }

    public void setGroupQO (GroupQO groupQO) {
        this.groupQO = groupQO;
    }

    /**
     * fetchGroup and fetchImages both start false, so a plain post query asks for neither the
     * group nor the images.
     */
    public Boolean getFetchGroup () {
        return fetchGroup;
    }

    public void setFetchGroup (Boolean fetchGroup) {
        this.fetchGroup = fetchGroup;
    }

    /**
     * Starts at -1, while orderByLastReplyDate and orderByReplyNum start as null, so creation date
     * is the only sort value that a fresh post query carries.
     */
    public Integer getOrderByCreateDate () {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate (Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getFetchImages () {
        return fetchImages;
    }

    public void setFetchImages (Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public Integer getOrderByLastReplyDate () {
        return orderByLastReplyDate;
    }

    public void setOrderByLastReplyDate (Integer orderByLastReplyDate) {
        this.orderByLastReplyDate = orderByLastReplyDate;
    }

    public Integer getOrderByReplyNum () {
        return orderByReplyNum;
    }

    public void setOrderByReplyNum (Integer orderByReplyNum) {
        this.orderByReplyNum = orderByReplyNum;
    }

    public String getLoginUserId () {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
}
