/*
 * Holds an exam's application window, its participant cap and sign-in settings, with the sign-in
 * periods kept both as a JSON string and as a parsed list of date pairs. Nothing here converts
 * between the two forms, so code that changes one must update the other to keep them consistent.
 */
package com.calvera.exam.model.entity;

import java.util.Date;
import java.util.List;

/**
 * 线下考试报名期间的信息
 * 包括报名截止时间、报名成功后，可以参与考试的最多人数
 */
public class OfflineExamApplyInfo {

    /**
     * 报名开始时间
     */
    private Date applyBeginDate;

    /**
     * 报名截止时间
     */
    private Date applyEndDate;

    /**
     * 最大参与人数
     */
    private Integer allowJoinNum;

    /**
     * 是否支持线下扫码签到
     */
    private Boolean offlineSignIn;

    /**
     * 为offlineSignIn为true时使用。表示签到的时间区间，使用json进行数据进行转换。
     */
    private String signInDateJSON;

    /**
     * signInDateJSON对应的转换结果, 使用前后两组字段表达时间区间
     * 如 [
     * [开始时间1，截止时间1],[开始时间2，截止时间2]
     * ]
     */
    private List<List<Date>> signInDates;

    public Date getApplyBeginDate() {
        return applyBeginDate;
    }

    public void setApplyBeginDate(Date applyBeginDate) {
        this.applyBeginDate = applyBeginDate;
    }

    public Date getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(Date applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public Integer getAllowJoinNum() {
        return allowJoinNum;
    }

    public void setAllowJoinNum(Integer allowJoinNum) {
        this.allowJoinNum = allowJoinNum;
    }

    public Boolean getOfflineSignIn() {
        return offlineSignIn;
    }

    public void setOfflineSignIn(Boolean offlineSignIn) {
        this.offlineSignIn = offlineSignIn;
    }

    public String getSignInDateJSON() {
        return signInDateJSON;
    }

    public void setSignInDateJSON(String signInDateJSON) {
        this.signInDateJSON = signInDateJSON;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it or to its inner pairs change
     * this object; each inner list is expected to hold a start date followed by an end date.
     */
    public List<List<Date>> getSignInDates() {
        return signInDates;
    }

    public void setSignInDates(List<List<Date>> signInDates) {
        this.signInDates = signInDates;
    }
}
