/*
 * Holds the basic details of an offline exam: title, place, time window, creation time,
 * descriptive text, two kinds of fee, whether payment is taken online, exam length and the
 * questionnaire used online. Unlike the record classes it extends no base entity and declares no
 * serialVersionUID. Every field is a boxed or object type, so any of them may be null, and no
 * accessor checks values or relations between fields.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBQuestionnaire;
import java.util.Date;

/**
 * 线下考试基本信息
 */
public class OfflineExamBaseInfo {

    /**
     * 考试标题
     */
    private String title;

    /**
     * 考试地点
     */
    private EmAddress address;

    /**
     * 考试开始时间
     */
    private Date beginDate;

    /**
     * 考试结束时间
     */
    private Date endDate;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 考试简介（HTML）
     */
    private String intro;

    /**
     * 考试须知
     */
    private String advice;

    /**
     * 报名费（元）
     */
    private Double examinationFee;

    /**
     * 报名费（积分）
     */
    private Double examinationPointFee;

    /**
     * 是否线上缴费
     */
    private Boolean onlineSale;

    /**
     * 考试时长（分钟）
     */
    private Integer examMinute;

    /**
     * 线上考试的试卷
     */
    private KBQuestionnaire kbQuestionnaire;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EmAddress getAddress() {
        return address;
    }

    public void setAddress(EmAddress address) {
        this.address = address;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * Nothing checks that beginDate comes before endDate, or that examMinute fits between them; a
     * 60-minute exam could be given a 30-minute window.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * Cash fee and points fee are independent nullable values; either, both or neither may be set,
     * and nothing here decides which one applies.
     */
    public Double getExaminationFee() {
        return examinationFee;
    }

    public void setExaminationFee(Double examinationFee) {
        this.examinationFee = examinationFee;
    }

    public Double getExaminationPointFee() {
        return examinationPointFee;
    }

    public void setExaminationPointFee(Double examinationPointFee) {
        this.examinationPointFee = examinationPointFee;
    }

    /**
     * Boxed Boolean, so null is possible besides true and false; code that unboxes it without
     * checking will throw.
     */
    public Boolean getOnlineSale() {
        return onlineSale;
    }

    public void setOnlineSale(Boolean onlineSale) {
        this.onlineSale = onlineSale;
    }

    /**
     * Length in whole minutes; for example 90 means an hour and a half.
     */
    public Integer getExamMinute() {
        return examMinute;
    }

    public void setExamMinute(Integer examMinute) {
        this.examMinute = examMinute;
    }

    /**
     * The questionnaire for online sitting; null when none is attached.
     */
    public KBQuestionnaire getKbQuestionnaire() {
        return kbQuestionnaire;
    }

    public void setKbQuestionnaire(KBQuestionnaire kbQuestionnaire) {
        this.kbQuestionnaire = kbQuestionnaire;
    }
}
