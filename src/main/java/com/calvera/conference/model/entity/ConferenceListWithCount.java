/*
 * Pairs one page of results with the total count across all pages; both references are fixed at
 * construction and never change afterwards.
 */
package com.calvera.conference.model.entity;

import com.calvera.bind.model.Page;

/**
 * 带总数的分页列表
 */
public class ConferenceListWithCount<T> {

    /**
     * 总数
     */
    private final int totalCount;

    /**
     * 当前页
     */
    private final Page<T> page;

    public ConferenceListWithCount(int totalCount, Page<T> page) {
        this.totalCount = totalCount;
        this.page = page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Page<T> getPage() {
        return page;
    }
}
