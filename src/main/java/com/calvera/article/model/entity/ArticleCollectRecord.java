/*
 * A user's collection of an article (/article/collect/query), with the article when the query
 * asks for it (fetchArticle).
 */
package com.calvera.article.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 文章收藏记录
 */
public class ArticleCollectRecord extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 收藏的文章
     */
    private Article article;

    public Article getArticle() {
        return article;
    }
}
