/*
 * Describes one online course: its base info, its counters in LearningStatus, how it is sold, its
 * kind, and the current user's state as plain strings. The string constants are declared in groups
 * beside the three string status fields. The code does not bind a constant to a field, so a setter
 * stores any string given to it.
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 在线学习对象
 */

public class Learning extends StringIdBaseEntity {

    public static final String SALE_FREE = "sale_free";
    public static final String SALE_BEFORE = "sale_before";
    public static final String SALE_AFTER = "sale_after";

    public static final String NOT_ORDER = "not_order";
    public static final String UN_PAY = "un_pay";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String PAY_FAIL = "pay_fail";

    public static final String NOT_APPLY = "not_apply";
    public static final String WAIT = "wait";
    public static final String SUCCESS = "success";

    public static final String LEARNING = "learning";

    /**
     * Adds count to the join counter held in status; for example, joinNum 5 with count 2 becomes
     * 7. A null status or a null joinNum throws NullPointerException, because the Integer is
     * unboxed before the addition. A negative count lowers the total.
     */
    public void addJoinNum(int count) {
        this.getStatus().setJoinNum(this.getStatus().getJoinNum() + count);
    }

    //基本信息
    private LearningBaseInfo baseInfo;

    //状态
    private LearningStatus status;

    //当前用户该课程的学习的状态
    private String learningStatus;

    //售卖方式
    private String saleMethod;

    //学习订单状态
    private String learningOrderStatus;

    //类别
    private LearningType learningType;

    /**
     * Any code turning text into this type with valueOf must use exactly these lower-case
     * spellings.
     */
    public enum LearningType{
        yixuehui, muke
    }

    public LearningBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(LearningBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public LearningStatus getStatus() {
        return status;
    }

    public void setStatus(LearningStatus status) {
        this.status = status;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }


    public String getSaleMethod() {
        return saleMethod;
    }

    public void setSaleMethod(String saleMethod) {
        this.saleMethod = saleMethod;
    }

    public String getLearningOrderStatus() {
        return learningOrderStatus;
    }

    public void setLearningOrderStatus(String learningOrderStatus) {
        this.learningOrderStatus = learningOrderStatus;
    }

    public LearningType getLearningType() {
        return learningType;
    }

    public void setLearningType(LearningType learningType) {
        this.learningType = learningType;
    }

}
