/*
 * Holds query options for article praise records: the praising user's id as a filter, an optional
 * nested ArticleQO for the article side and a flag, false by default, for loading article data.
 */
package com.calvera.article.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 文章点赞记录QO
 * 
 */
public class ArticlePraiseRecordQO extends BaseQO<String>{

    /**
     * 加载文章信息
     */
    private Boolean fetchArticle = false;

    public Boolean getFetchArticle() {
        return fetchArticle;
    }

    /**
     * Being a Boolean, it also accepts null, which replaces the false default.
     */
    public void setFetchArticle(Boolean fetchArticle) {
        this.fetchArticle = fetchArticle;
    }

    private ArticleQO articleQO;

    public ArticleQO getArticleQO() {
        return articleQO;
    }

    public void setArticleQO(ArticleQO articleQO) {
        this.articleQO = articleQO;
    }

    /**
     * 过滤条件 - 点赞用户ID
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
