/*
 * Query object for home-page entries that adds a default-position key and a sort value to BaseQO's
 * id, paging and result type, so entry lists can be filtered by position and ordered.
 */
package com.calvera.baselibrary.model.entry;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 首页入口 查询对象
 */
public class MainEntryQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 默认位置
     */
    private String defaultPositionKey;

    /**
     * 按排序号排序
     */
    private Integer orderBySort;

    public String getDefaultPositionKey() {
        return defaultPositionKey;
    }

    public void setDefaultPositionKey(String defaultPositionKey) {
        this.defaultPositionKey = defaultPositionKey;
    }

    /**
     * Integer rather than a Boolean, in line with BaseQO's ORDER_ASC (1) and ORDER_DESC (-1)
     * constants; null leaves the sort unset.
     */
    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }
}
