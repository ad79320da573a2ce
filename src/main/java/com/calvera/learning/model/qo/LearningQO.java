/*
 * Carries filters, sort orders and fetch flags for querying learnings, either alone or nested
 * inside other query objects such as LearningApplyRecordQO, LearningResourceQO and
 * UserLearningScheduleQO. Two fields have initialisers: orderByCreateDate starts as ORDER_DESC and
 * fetchLearningStatus as false. A fresh instance therefore already asks for newest first and
 * leaves status out. Callers such as AccountGradeActivity switch fetchLearningStatus on through
 * its setter.
 */
package com.calvera.learning.model.qo;

import com.calvera.baselibrary.model.base.qo.DoctorMajorTypeQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.learning.model.entity.Learning;

import java.util.Date;

/**
 * 相关学习 QO
 *
 */
public class LearningQO extends BaseQO<String> {

    /**
     * 在线学习分类
     */
    public static final String ONE_TYPE = "one";
    /**
     * TWO_TYPE, TWOCOUNTY_TYPE and TWOSELFMANAGE_TYPE form one category set with ONE_TYPE; they
     * are plain strings, so compare them with equals, not ==.
     */
    public static final String TWO_TYPE = "two";
    public static final String TWOCOUNTY_TYPE = "twoCounty";
    public static final String TWOSELFMANAGE_TYPE = "twoSelfManage";

    /**
     * 学习标题
     */
    private String title;

    /**
     * Paired with title; stays null unless a caller sets it, since no Boolean field here except
     * fetchLearningStatus has a default.
     */
    private Boolean titleLike;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 学分类别
     */
    private String scoreType;
    /**
     * 是否显示
     */
    private Boolean show;
    /**
     * 是否已完成
     */
    private Boolean finish;
    /**
     * 学习费用排序
     */
    private Integer orderByTuitionFee;
    /**
     * 默认倒序
     */
    private Integer orderByCreateDate = ORDER_DESC;
    /**
     * 根据学分排序
     */
    private Integer orderByScore;
    /**
     * 按开始时间排序
     */
    private Integer orderByBeginDate;
    /**
     * 按结束时间排序
     */
    private Integer orderByEndDate;
    /**
     * 获取 LearningStatus
     */
    private Boolean fetchLearningStatus = false;
    /**
     * 结束时间早于该日期
     */
    private Date ltEndDate;

    /**
     * 销售方式
     */
    private String saleMethod;
    /**
     * 医生专业类型
     */
    private DoctorMajorTypeQO doctorMajorTypeQO;
    /**
     * 学习类型
     */
    private Learning.LearningType learningType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    /**
     * Sort fields such as this one hold BaseQO's ORDER_ASC or ORDER_DESC; null means that ordering
     * is not requested.
     */
    public Integer getOrderByTuitionFee() {
        return orderByTuitionFee;
    }

    public void setOrderByTuitionFee(Integer orderByTuitionFee) {
        this.orderByTuitionFee = orderByTuitionFee;
    }

    /**
     * Returns ORDER_DESC unless a caller changed it, and null if a caller passed null to the
     * setter.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    /**
     * Passing null clears the newest-first default rather than restoring it, so set a BaseQO order
     * constant to keep an ordering.
     */
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getOrderByScore() {
        return orderByScore;
    }

    public void setOrderByScore(Integer orderByScore) {
        this.orderByScore = orderByScore;
    }

    public Integer getOrderByBeginDate() {
        return orderByBeginDate;
    }

    public void setOrderByBeginDate(Integer orderByBeginDate) {
        this.orderByBeginDate = orderByBeginDate;
    }

    public Integer getOrderByEndDate() {
        return orderByEndDate;
    }

    public void setOrderByEndDate(Integer orderByEndDate) {
        this.orderByEndDate = orderByEndDate;
    }

    /**
     * Starts as false rather than null, so unboxing it in a condition cannot throw unless a caller
     * stored null.
     */
    public Boolean getFetchLearningStatus() {
        return fetchLearningStatus;
    }

    public void setFetchLearningStatus(Boolean fetchLearningStatus) {
        this.fetchLearningStatus = fetchLearningStatus;
    }

    public Date getLtEndDate() {
        return ltEndDate;
    }

    /**
     * Stores the caller's Date object itself, and Date is mutable, so later changes to that object
     * show through this query.
     */
    public void setLtEndDate(Date ltEndDate) {
        this.ltEndDate = ltEndDate;
    }

    public String getSaleMethod() {
        return saleMethod;
    }

    public void setSaleMethod(String saleMethod) {
        this.saleMethod = saleMethod;
    }

    /**
     * Nests another query object, so a learning search can be narrowed by doctor major type as
     * well.
     */
    public DoctorMajorTypeQO getDoctorMajorTypeQO() {
        return doctorMajorTypeQO;
    }

    public void setDoctorMajorTypeQO(DoctorMajorTypeQO doctorMajorTypeQO) {
        this.doctorMajorTypeQO = doctorMajorTypeQO;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    /**
     * Typed as the Learning.LearningType enum, unlike the string fields scoreType and saleMethod,
     * so only declared values can be set.
     */
    public Learning.LearningType getLearningType() {
        return learningType;
    }

    public void setLearningType(Learning.LearningType learningType) {
        this.learningType = learningType;
    }
}
