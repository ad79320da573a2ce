/*
 * Basic data of a lesson sale order: the purchased lesson as a full object, and the order's own
 * price.
 */
package com.calvera.baselibrary.model.knowledge.entity.trade;

import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;

/**
 * 课程订单 基本信息
 */
public class KBLessonSaleOrderBaseInfo {

    /**
     * 购买的课程
     */
    private KBLesson lesson;

    /**
     * 订单价格
     */
    private Double price;

    public KBLesson getLesson() {
        return lesson;
    }

    public void setLesson(KBLesson lesson) {
        this.lesson = lesson;
    }

    /**
     * Kept as a separate value on the order, apart from the lesson object held in this order.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
