/*
 * Query conditions for article channels, adding only a sort-order value to the inherited query
 * options.
 */
package com.calvera.article.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 文章频道QO
 */
public class ArticleChannelQO extends BaseQO<String> {

    /**
     * 排序 - 排序（正序+逆序）
     */
    private Integer orderBySort;

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }
}
