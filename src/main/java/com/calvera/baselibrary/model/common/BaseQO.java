/*
 * Base query object. Every subclass inherits a request head, a generic id, a result type and
 * paging values. The RESULT_TYPE_ constants tell whether a query wants a single object, a list, a
 * page or a count. The ORDER_ constants give sort direction as 1 or -1. All fields are boxed, so
 * null means a value was never set.
 */
package com.calvera.baselibrary.model.common;

import java.io.Serializable;

/**
 * 查询对象基类：结果类型、分页和请求头
 *
 * @param <PK> 主键类型
 */
public class BaseQO<PK extends Serializable> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 结果类型：唯一结果
     */
    public static final int RESULT_TYPE_UNIQUE = 1;

    /**
     * 结果类型：列表
     */
    public static final int RESULT_TYPE_LIST = 2;

    /**
     * 结果类型：分页
     */
    public static final int RESULT_TYPE_PAGINATION = 3;

    /**
     * 结果类型：计数
     */
    public static final int RESULT_TYPE_COUNT = 4;

    /**
     * 排序：升序
     */
    public static final int ORDER_ASC = 1;

    /**
     * 排序：降序；0 表示不按该字段排序
     */
    public static final int ORDER_DESC = -1;

    /**
     * 请求头
     */
    private RequestHead head;

    /**
     * 主键
     */
    private PK id;

    /**
     * 结果类型，取 RESULT_TYPE_ 常量之一
     */
    private Integer resultType;

    /**
     * 页码，从1开始
     */
    private Integer pageNo;

    /**
     * 每页条数
     */
    private Integer pageSize;

    public RequestHead getHead() {
        return head;
    }

    public void setHead(RequestHead head) {
        this.head = head;
    }

    /**
     * PK is bound to Serializable, so the whole query object stays serializable; subclasses here
     * all use String.
     */
    public PK getId() {
        return id;
    }

    public void setId(PK id) {
        this.id = id;
    }

    /**
     * Nothing here checks that the value is one of the four RESULT_TYPE_ constants 1 to 4; null
     * means no type was chosen.
     */
    public Integer getResultType() {
        return resultType;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    /**
     * Pages count from 1, so with pageSize 20, page 3 covers items 41 to 60; no bounds are checked
     * here.
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Used together with pageNo; for paged queries both need values, and neither setter rejects
     * zero or negative numbers.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
