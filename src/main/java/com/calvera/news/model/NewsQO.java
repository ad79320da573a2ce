/*
 * Carries the filter, ordering and option values of a news query, on top of the paging settings
 * inherited from BaseQO. Every field is a nullable wrapper that is stored and returned unchanged,
 * with no checks, and only fetchTitleImage starts with a value (false). Text filters come in pairs
 * of a value and a matching *Like flag, and the orderBy* fields take BaseQO ordering constants.
 * NewsListFragment sets pagination, page size 10, fetchTitleImage, orderBySort descending and
 * newsType, and when searching it also sets title together with titleLike.
 */
package com.calvera.news.model;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * News query object
 *
 */
@SuppressWarnings("unused")
public class NewsQO extends BaseQO<String> {

    /**
     * 通知资讯类型
     * news 资讯  notice 通知
     */
    public static final String TYPE_NEWS   = "news";
    /**
     * These strings are the values passed to setNewsType; the list screens fall back to TYPE_NEWS
     * when no type is supplied.
     */
    public static final String TYPE_NOTICE = "notice";

    private Boolean show;

    /**
     * Ordering fields hold BaseQO order constants, e.g. BaseQO.ORDER_DESC as NewsListFragment uses
     * for orderBySort, and are null until set.
     */
    private Integer orderByReadNum;

    private Integer orderByModifyDate;

    /**
     * Kept separate from orderBySort; the list screen sets only orderBySort.
     */
    private Integer sort;

    private Integer orderBySort;

    private Boolean remove;

    private String title;

    /**
     * Flag paired with title; NewsListFragment sets it to true together with the search text and
     * leaves both null when the filter is empty.
     */
    private Boolean titleLike;

    private String content;

    private Boolean contentLike;

    private String source;

    private Boolean sourceLike;

    private Integer orderByCreateDate;

    /**
     * 获取标题的图片
     */
    private Boolean fetchTitleImage = false;

    /**
     * 新闻类型
     */
    private String newsType;

    /**
     * 是否推送
     */
    private Boolean push;

    /**
     * 阅读情况
     */
    private Boolean read;

    /**
     * 时间范围
     */
    private Date gtCreateDate;
    /**
     * Paired with gtCreateDate to hold the time range; both stay null unless set.
     */
    private Date ltCreateDate;
    /**
     * 资讯摘要
     */
    private String snippet;
    private Boolean snippetLike;
    /**
     * Only these fields of each item are answered, e.g. {"id", "title"} for the push check.
     */
    private String[] projectionProperties;

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Integer getOrderByReadNum() {
        return orderByReadNum;
    }

    public void setOrderByReadNum(Integer orderByReadNum) {
        this.orderByReadNum = orderByReadNum;
    }

    public Integer getOrderByModifyDate() {
        return orderByModifyDate;
    }

    public void setOrderByModifyDate(Integer orderByModifyDate) {
        this.orderByModifyDate = orderByModifyDate;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getContentLike() {
        return contentLike;
    }

    public void setContentLike(Boolean contentLike) {
        this.contentLike = contentLike;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Boolean getSourceLike() {
        return sourceLike;
    }

    public void setSourceLike(Boolean sourceLike) {
        this.sourceLike = sourceLike;
    }

    public Date getGtCreateDate() {
        return gtCreateDate;
    }

    /**
     * Stores the caller's Date object itself rather than a copy, so later changes to that Date
     * alter this query; setLtCreateDate behaves the same way.
     */
    public void setGtCreateDate(Date gtCreateDate) {
        this.gtCreateDate = gtCreateDate;
    }

    public Date getLtCreateDate() {
        return ltCreateDate;
    }

    public void setLtCreateDate(Date ltCreateDate) {
        this.ltCreateDate = ltCreateDate;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Boolean getSnippetLike() {
        return snippetLike;
    }

    public void setSnippetLike(Boolean snippetLike) {
        this.snippetLike = snippetLike;
    }

    /**
     * Unlike the other flags this never starts null, because the field is initialised to false.
     */
    public Boolean getFetchTitleImage() {
        return fetchTitleImage;
    }

    public void setFetchTitleImage(Boolean fetchTitleImage) {
        this.fetchTitleImage = fetchTitleImage;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public Boolean getPush() {
        return push;
    }

    public void setPush(Boolean push) {
        this.push = push;
    }

    public void setProjectionProperties(String[] projectionProperties) {
        this.projectionProperties = projectionProperties;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }
}
