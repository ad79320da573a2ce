/*
 * Article query criteria adding its own creation-date sort field; the overridden accessors make
 * calls through a KBResourceQO reference read and write this field.
 */
package com.calvera.baselibrary.model.knowledge.qo;

/**
 * 知识库-文章-QO 类
 */
public class KBArticleQO extends KBResourceQO {

    /**
     * 根据创建时间排序
     */
    private Integer orderByCreateDate;

    @Override
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    @Override
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
