/*
 * One user's application to a learning: the learning applied for, its learning status and the
 * apply order used when payment is needed. Fields have getters only, so they cannot be changed
 * through this class.
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 在线学习-申请记录
 */
public class LearningApplyRecord extends StringIdBaseEntity {

    //申请的学习
    private Learning learning;

    //学习状态（同 Learning 的 learningStatus）
    private String status;

    //需付费时的申请单
    private LearningApplyOrder learningApplyOrder;

    public Learning getLearning() {
        return learning;
    }

    public String getStatus() {
        return status;
    }

    public LearningApplyOrder getLearningApplyOrder() {
        return learningApplyOrder;
    }
}
