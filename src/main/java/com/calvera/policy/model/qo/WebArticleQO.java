/*
 * Query object sent with article list and detail requests; it adds article filters to the paging,
 * result type and id fields inherited from BaseQO, whose id type is String. It is a plain holder:
 * each field is read and written through its own accessor pair, and no setter checks or converts
 * its value. The text fields pair with Boolean switches that their own comments mark as
 * fuzzy-search flags; ArticleFragment sets only paging, result type, id and articleType.
 */
package com.calvera.policy.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 文章(WebArticle)QO
 */
public class WebArticleQO extends BaseQO<String> {

    /**
     * 频道
     */
    private String channelId;

    /**
     * 标题
     */
    private String title;

    /**
     * 标题模糊搜索
     */
    private Boolean titleLike;

    /**
     * 摘要
     */
    private String snippet;

    /**
     * 摘要模糊搜索
     */
    private Boolean snippetLike;

    /**
     * 来源
     */
    private String source;

    /**
     * 来源模糊搜索
     */
    private Boolean sourceLike;

    /**
     * 填充频道域
     */
    private Boolean fetchWebArticleChannel;

    /**
     * 显示
     */
    private Boolean show;

    /**
     * 回收站
     */
    private Boolean remove;

    /**
     * sort
     */
    private Integer sort;

    /**
     * 文章类型
     */
    private String articleType;

    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boxed Boolean, so the flag has three states: true, false, or null when never set.
     */
    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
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

    public Boolean getFetchWebArticleChannel() {
        return fetchWebArticleChannel;
    }

    public void setFetchWebArticleChannel(Boolean fetchWebArticleChannel) {
        this.fetchWebArticleChannel = fetchWebArticleChannel;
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

    /**
     * Integer rather than int, so an unset sort stays null instead of defaulting to 0.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getArticleType() {
        return articleType;
    }

    /**
     * Set by ArticleFragment.loadArticles only for a non-empty type, so a query built there for an
     * empty type keeps null here.
     */
    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    /**
     * Like orderByCreateDate below, it is declared next to its accessors rather than with the
     * other fields, and it is boxed so it can stay unset.
     */
    private Integer readNum;

    public Integer getReadNum() {
        return readNum;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    private Integer orderByCreateDate;

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

}
