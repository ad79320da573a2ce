/*
 * Command to create a sale order for a lesson. It names the buying user and the lesson by id only;
 * the price and other order details are not part of it.
 */
package com.calvera.baselibrary.model.knowledge.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建课程订单
 */
public class CreateKBLessonSaleOrderCommand extends BaseCommand {

    /**
     * 购买人id
     */
    private String userId;

    /**
     * 课程id
     */
    private String lessonId;

    /**
     * Stored as a plain string, with no check that it matches the head's currentUserId.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
