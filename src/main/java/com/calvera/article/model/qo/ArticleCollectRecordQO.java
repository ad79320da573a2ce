/*
 * Carries the filter and loading options for a query of article collect records: a collecting-user
 * id filter, a nested ArticleQO for conditions on the collected article, a creation-date order and
 * a flag for loading the article itself.
 */
package com.calvera.article.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 文章收藏记录QO
 *
 */
public class ArticleCollectRecordQO extends BaseQO<String>{

    /**
     * Nested article conditions; stays null until setArticleQO is called.
     */
    private ArticleQO articleQO;

    /**
     * 创建时间
     */
    private Integer orderByCreateDate = BaseQO.ORDER_DESC;

    /**
     * 加载文章信息
     */
    private Boolean fetchArticle = false;

    /**
     * Starts at BaseQO.ORDER_DESC; a setter call with null clears that default.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getFetchArticle() {
        return fetchArticle;
    }

    public void setFetchArticle(Boolean fetchArticle) {
        this.fetchArticle = fetchArticle;
    }

    public ArticleQO getArticleQO() {
        return articleQO;
    }

    public void setArticleQO(ArticleQO articleQO) {
        this.articleQO = articleQO;
    }

    /**
     * 过滤条件 - 收藏用户ID
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
