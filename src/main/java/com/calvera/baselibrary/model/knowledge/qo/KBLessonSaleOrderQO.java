/*
 * Holds filter conditions for a lesson sale order query, on top of what BaseQO with String ids
 * carries. Status, business type and buyer id are plain strings, and there is a flag for loading
 * the lesson and a sort setting on creation time. Each accessor only reads or writes its field, so
 * no value is checked here.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 课程订单 查询对象
 */
public class KBLessonSaleOrderQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 订单状态
     */
    private String status;

    /**
     * 业务类型
     */
    private String type;

    /**
     * 购买人id
     */
    private String buyerInfoId;

    /**
     * 是否抓取课程
     */
    private Boolean fetchKBLesson;

    /**
     * 按创建时间排序
     */
    private Integer orderByCreateDate;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBuyerInfoId() {
        return buyerInfoId;
    }

    public void setBuyerInfoId(String buyerInfoId) {
        this.buyerInfoId = buyerInfoId;
    }

    /**
     * Boolean wrapper, so null is possible as well as true and false, and unboxing null into
     * boolean throws NullPointerException.
     */
    public Boolean getFetchKBLesson() {
        return fetchKBLesson;
    }

    public void setFetchKBLesson(Boolean fetchKBLesson) {
        this.fetchKBLesson = fetchKBLesson;
    }

    /**
     * Integer rather than int, so null means no sort setting was given.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
