/*
 * One regulation as /webarticle/query answers it: its type ("country" national, "local" local),
 * title, snippet, HTML body, title image and read count.
 */
package com.calvera.policy.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.Map;

/**
 * 文章(WebArticle)
 */
public class WebArticle extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 文章类型
     */
    private String articleType;

    /**
     * 标题
     */
    private String title;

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
     * 阅读数
     */
    private Integer readNum;

    private Date createDate;

    public String getArticleType() {
        return articleType;
    }

    public String getTitle() {
        return title;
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

    public Date getCreateDate() {
        return createDate;
    }
}
