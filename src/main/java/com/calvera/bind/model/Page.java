/*
 * Holds one page of items together with its index, its next value and flags for the first page and
 * for more pages remaining. All values are set by the constructors, and only the list can be
 * replaced later.
 */
package com.calvera.bind.model;

import java.util.List;

/**
 * 分页数据模型
 */
public class Page<T> {

    private List<T> list;

    private long index;

    private long next;

    private boolean isFirst;

    private boolean hasMore;

    public Page(List<T> list, long index, long next, boolean isFirst, boolean hasMore) {
        this.list = list;
        this.index = index;
        this.next = next;
        this.isFirst = isFirst;
        this.hasMore = hasMore;
    }

    /**
     * Leaves the list null until setList is called.
     */
    public Page(long index, long next, boolean isFirst, boolean hasMore) {
        this.index = index;
        this.next = next;
        this.isFirst = isFirst;
        this.hasMore = hasMore;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public long getIndex() {
        return index;
    }

    public long getNext() {
        return next;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isHasMore() {
        return hasMore;
    }

}
