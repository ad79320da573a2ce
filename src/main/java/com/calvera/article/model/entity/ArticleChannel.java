/*
 * An article channel (/article/channel/query): the article screen shows one tab per channel.
 */
package com.calvera.article.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 文章频道
 */
public class ArticleChannel extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 频道名称
     */
    private String name;

    public String getName() {
        return name;
    }
}
