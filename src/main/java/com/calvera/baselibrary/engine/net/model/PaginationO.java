package com.calvera.baselibrary.engine.net.model;

import com.calvera.baselibrary.tools.json.JsonUtils;

import java.util.List;

/**
 * 分页结果
 * <p>
 * The data of a paged query: page {@code pageNo} (from 1) of {@code pageSize} rows out of
 * {@code totalCount}, with the rows of this page in {@code list}. The rows stay plain maps until
 * {@link #getList(Class)} reads them as a class.
 */
public class PaginationO<T> {

    private int pageNo;

    private int pageSize;

    private int totalCount;

    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getList() {
        return list;
    }

    public <E> List<E> getList(Class<E> clz) {
        return JsonUtils.convertList(list, clz);
    }

    public boolean isFirstPage() {
        return pageNo <= 1;
    }

    /**
     * True when no row lies beyond this page, e.g. page 3 of 10 rows each out of 25.
     */
    public boolean isLastPage() {
        return (long) pageNo * pageSize >= totalCount;
    }

    /**
     * The page to ask for next; the last page is its own next page.
     */
    public int getNextPage() {
        return isLastPage() ? pageNo : pageNo + 1;
    }
}
