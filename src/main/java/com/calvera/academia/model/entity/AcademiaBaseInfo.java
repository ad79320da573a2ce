/*
 * Carries the descriptive data of one academic forum as a serializable bean: title, sponsor,
 * venue, begin and end times, publish time, HTML introduction and how it charges. Its only state
 * is its fields. Each getter returns the stored reference, and each setter replaces it without
 * checks.
 */
package com.calvera.academia.model.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;

import java.io.Serializable;
import java.util.Date;

/**
 * 学术论坛基本信息
 */
public class AcademiaBaseInfo implements Serializable {

    /**
     * Fixed, so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 主办单位
     */
    private String sponsor;

    /**
     * 举办地址
     */
    private EmAddress address;

    /**
     * 举办开始、结束时间
     */
    private Date beginDate;
    /**
     * The begin and end dates are stored independently, so their order rests with whoever sets
     * them.
     */
    private Date endDate;

    /**
     * 发布时间
     */
    private Date createDate;

    /**
     * 介绍（html）
     */
    private String intro;

    /**
     * 收费类型：free 免费，offline 线下收费，其他为线上收费
     */
    private String saleType;

    /**
     * 报名费（元）、报名所需积分
     */
    private Double tuitionFee;
    /**
     * Both amounts are boxed, so either can be null when unset and must be checked before
     * unboxing.
     */
    private Double tuitionFeePoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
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

    public String getSaleType() {
        return saleType;
    }

    /**
     * Stored verbatim. Under the field's rule, only the exact texts free and offline escape the
     * online-charging case.
     */
    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public Double getTuitionFee() {
        return tuitionFee;
    }

    public void setTuitionFee(Double tuitionFee) {
        this.tuitionFee = tuitionFee;
    }

    public Double getTuitionFeePoint() {
        return tuitionFeePoint;
    }

    public void setTuitionFeePoint(Double tuitionFeePoint) {
        this.tuitionFeePoint = tuitionFeePoint;
    }
}
