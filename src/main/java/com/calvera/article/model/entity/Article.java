/*
 * One article as /article/query answers it: title, source, snippet, HTML body, the counts of
 * reads, likes and collections, and, when the query names a login user, whether that user has
 * liked and collected it.
 */
package com.calvera.article.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.Map;

/**
 * 文章
 */
public class Article extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 来源
     */
    private String source;

    /**
     * 摘要
     */
    private String snippet;

    /**
     * 正文（HTML）
     */
    private String content;

    /**
     * 标题图片，各规格的地址（"default"）
     */
    private Map<String, String> titleSpecImageMap;

    /**
     * 阅读数、点赞数、收藏数
     */
    private Integer readNum;

    private Integer praiseNum;

    private Integer collectNum;

    /**
     * 当前用户是否已点赞、已收藏（查询时 fetchPraiseStatus / fetchCollectStatus 为 true 才带回）
     */
    private boolean praiseStatus;

    private boolean collectStatus;

    private Date createDate;

    private Date lastModifyDate;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getTitleSpecImageMap() {
        return titleSpecImageMap;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public boolean getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public boolean getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }
}
