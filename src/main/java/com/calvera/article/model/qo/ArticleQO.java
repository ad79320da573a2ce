/*
 * Holds the conditions, sort orders and loading flags for querying articles, and is also nested
 * inside the collect and praise record queries. Text filters come in pairs, a value such as title
 * plus a Boolean saying whether it is matched loosely, and a nested ArticleChannelQO narrows the
 * result by channel. Of the fields declared here only the two status flags and remove start at
 * false; every other one starts null until set.
 */
package com.calvera.article.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 文章QO
 */
public class ArticleQO extends BaseQO<String> {

    /**
     * 排序 -  修改时间（正序+逆序）
     */
    private Integer orderByModifyDate;

    /**
     * 排序 -  排序（正序+逆序）
     */
    private Integer orderBySort;

    /**
     * 当前登录的用户id
     */
    private String loginUserId;

    /**
     * 获取点赞状态（当前用户）
     */
    private Boolean fetchPraiseStatus = false;

    /**
     * 获取收藏状态（当前用户）
     */
    private Boolean fetchCollectStatus = false;

    /**
     * 是否删除
     */
    private Boolean remove = false;

    /**
     * Unlike the collect record query, no default order is set here, so both order fields stay
     * null until a caller fills them.
     */
    public Integer getOrderByModifyDate(){
        return orderByModifyDate;
    }

    public void setOrderByModifyDate(Integer orderByModifyDate){
        this.orderByModifyDate = orderByModifyDate;
    }

    public Integer getOrderBySort(){
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort){
        this.orderBySort = orderBySort;
    }

    /**
     * The user id is kept apart from the filters and sits beside the two per-user status flags.
     */
    public String getLoginUserId(){
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId){
        this.loginUserId = loginUserId;
    }

    /**
     * Starts at false rather than null, so a query built without setRemove still carries an
     * explicit value.
     */
    public Boolean getRemove(){
        return remove;
    }

    public void setRemove(Boolean remove){
        this.remove = remove;
    }

    /**
     * The getter and setter refer to channelQO, declared further down; Java lets members use
     * fields declared later in the class.
     */
    public ArticleChannelQO getChannelQO() {
        return channelQO;
    }

    public void setChannelQO(ArticleChannelQO channelQO) {
        this.channelQO = channelQO;
    }

    /**
     * 名称
     */
    private String title;

    /**
     * 是否模糊查询
     */
    private Boolean titleLike;

    /**
     * 业务内容
     */
    private String content;

    /**
     * 是否模糊查询
     */
    private Boolean contentLike;

    /**
     * 文章来源
     */
    private String source;

    /**
     * 是否模糊查询
     */
    private Boolean sourceLike;

    /**
     * 加载文章的所属频道
     */
    private Boolean fetchArticleChannel;

    /**
     * 文章摘要
     */
    private String snippet;

    /**
     * 文章摘要是否模糊查询
     */
    private Boolean snippetLike;

    /**
     * 用于过滤频道下的文章
     */
    private ArticleChannelQO channelQO;

    /**
     * 创建开始时间
     */
    private Date gtCreateDate;

    /**
     * 创建截止时间
     */
    private Date ltCreateDate;

    /**
     * 排序 - 创建时间
     */
    private Integer orderByCreateDate;

    /**
     * No default, unlike fetchArticle in the collect and praise record queries, so an unset value
     * reads as null.
     */
    public Boolean getFetchArticleChannel() {
        return fetchArticleChannel;
    }

    public void setFetchArticleChannel(Boolean fetchArticleChannel) {
        this.fetchArticleChannel = fetchArticleChannel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Like contentLike, sourceLike and snippetLike, this has no default, so a loose-match flag
     * never set reads as null, not false.
     */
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

    /**
     * gtCreateDate and ltCreateDate each stand alone; either may be null, and nothing here checks
     * that the first lies before the second.
     */
    public Date getGtCreateDate() {
        return gtCreateDate;
    }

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
     * Defaults to false; a setter call with null replaces that with null.
     */
    public Boolean getFetchPraiseStatus() {
        return fetchPraiseStatus;
    }

    public void setFetchPraiseStatus(Boolean fetchPraiseStatus) {
        this.fetchPraiseStatus = fetchPraiseStatus;
    }

    public Boolean getFetchCollectStatus() {
        return fetchCollectStatus;
    }

    public void setFetchCollectStatus(Boolean fetchCollectStatus) {
        this.fetchCollectStatus = fetchCollectStatus;
    }
}
