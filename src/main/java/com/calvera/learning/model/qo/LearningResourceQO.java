/*
 * Describes a query for the resources that belong to a learning. A nested LearningQO selects the
 * learnings, title and remove filter the resources, and the fetch flags choose which linked data
 * is returned. Defaults sit in the field initialisers: media and question are not fetched, finish
 * status is, and results sort by sort ascending. A new instance therefore needs only the filters a
 * caller adds.
 */
package com.calvera.learning.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学习 关系对象 查询对象
 *
 */
public class LearningResourceQO extends BaseQO<String> {
    /**
     * 所属学习
     */
    private LearningQO learningQO;
    /**
     * 标题
     */
    private String title;
    /**
     * 标题是否模糊查询
     */
    private Boolean titleLike;
    /**
     * 是否删除
     */
    private Boolean remove;
    /**
     * 按播放时长排序
     */
    private Integer orderByPlayTimeSeconds;
    /**
     * 是否获取 所属学习
     */
    private Boolean fetchLearning;
    /**
     * 是否获取 媒体文件
     */
    private Boolean fetchMedia = false;

    /**
     * 是否获取完成状态
     */
    private Boolean fetchFinishStatu = true;
    /**
     * 默认升序
     */
    private Integer orderBySort = ORDER_ASC;
    /**
     * 按创建时间排序
     */
    private Integer orderByCreateDate;

    /**
     * 登录用户 ID
     */
    private String loginUserId;
    /**
     * 获取 问题实体
     */
    private Boolean fetchQuestion = false;

    /**
     * 查询指定排序的资源
     */
    private Integer sort;

    /**
     * This is the same LearningQO used for learning lists, so a nested one brings its own
     * ORDER_DESC default for orderByCreateDate.
     */
    public LearningQO getLearningQO() {
        return learningQO;
    }

    public void setLearningQO(LearningQO learningQO) {
        this.learningQO = learningQO;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Integer getOrderByPlayTimeSeconds() {
        return orderByPlayTimeSeconds;
    }

    public void setOrderByPlayTimeSeconds(Integer orderByPlayTimeSeconds) {
        this.orderByPlayTimeSeconds = orderByPlayTimeSeconds;
    }

    /**
     * Starts as ORDER_ASC; setting null removes that default order instead of restoring it.
     */
    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    /**
     * Starts false, unlike fetchLearning, which stays null until set.
     */
    public Boolean getFetchMedia() {
        return fetchMedia;
    }

    public void setFetchMedia(Boolean fetchMedia) {
        this.fetchMedia = fetchMedia;
    }

    public Boolean getFetchLearning() {
        return fetchLearning;
    }

    public void setFetchLearning(Boolean fetchLearning) {
        this.fetchLearning = fetchLearning;
    }

    /**
     * Filters on a single sort value, separate from orderBySort, which holds an order direction;
     * both can be set together.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Defaults to true, the only fetch flag in this class that starts switched on; set false to
     * leave finish status out.
     */
    public Boolean getFetchFinishStatu() {
        return fetchFinishStatu;
    }

    public void setFetchFinishStatu(Boolean fetchFinishStatu) {
        this.fetchFinishStatu = fetchFinishStatu;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * Starts false, so question entities are left out unless a caller turns this on.
     */
    public Boolean getFetchQuestion() {
        return fetchQuestion;
    }

    public void setFetchQuestion(Boolean fetchQuestion) {
        this.fetchQuestion = fetchQuestion;
    }
}
