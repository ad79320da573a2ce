/*
 * Holds the fields of a pay request sent as a BaseCommand: the chosen payment channel, a business
 * type, a wap flag and one order id field for each kind of order being paid. Every accessor only
 * reads or writes its field and does no checking. The class is restricted to use inside its own
 * library.
 */
package com.calvera.cmpt.pay.model.cmd;

import android.support.annotation.RestrictTo;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 支付请求命令
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CommonPayCommand extends BaseCommand {

    /**
     * 支付渠道
     */
    public String payChannel;
    /**
     * Business type as a raw string; nothing here ties its value to which of the order id fields
     * below is set.
     */
    private String businessType;
    /**
     * Each id field from here down names the order of one business kind; nothing in this class
     * stops several of them being set at once or requires any of them.
     */
    private String memberApplyOrderId;
    private String honorariaOrderId;
    private String learningOrderId;
    private String lessonSaleOrderId;
    private String conferenceOrderId;
    private String offlineExamOrderId;

    private String academiaOrderId;

    /**
     * 是否是wap支付
     */
    private Boolean isWap;

    public String getMemberApplyOrderId() {
        return memberApplyOrderId;
    }

    public void setMemberApplyOrderId(String memberApplyOrderId) {
        this.memberApplyOrderId = memberApplyOrderId;
    }

    /**
     * Boxed Boolean, so an unset flag reads as null rather than false, and auto-unboxing that null
     * throws.
     */
    public Boolean getIsWap() {
        return isWap;
    }

    public void setIsWap(Boolean isWap) {
        this.isWap = isWap;
    }

    public String getHonorariaOrderId() {
        return honorariaOrderId;
    }

    public void setHonorariaOrderId(String honorariaOrderId) {
        this.honorariaOrderId = honorariaOrderId;
    }

    public String getLearningOrderId() {
        return learningOrderId;
    }

    public void setLearningOrderId(String learningOrderId) {
        this.learningOrderId = learningOrderId;
    }

    public String getLessonSaleOrderId() {
        return lessonSaleOrderId;
    }

    public void setLessonSaleOrderId(String lessonSaleOrderId) {
        this.lessonSaleOrderId = lessonSaleOrderId;
    }

    public String getConferenceOrderId() {
        return conferenceOrderId;
    }

    public void setConferenceOrderId(String conferenceOrderId) {
        this.conferenceOrderId = conferenceOrderId;
    }

    public String getOfflineExamOrderId() {
        return offlineExamOrderId;
    }

    public void setOfflineExamOrderId(String offlineExamOrderId) {
        this.offlineExamOrderId = offlineExamOrderId;
    }

    /**
     * payChannel is also a public field, so these accessors and direct field access reach the same
     * value.
     */
    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getAcademiaOrderId() {
        return academiaOrderId;
    }

    public void setAcademiaOrderId(String academiaOrderId) {
        this.academiaOrderId = academiaOrderId;
    }
}
