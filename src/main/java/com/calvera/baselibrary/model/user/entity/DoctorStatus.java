/*
 * Mutable holder of a doctor's running statistics: average score, number of reviewers, people
 * helped, replies, last reply time, withdrawable income and likes. Every field is private and is
 * read or written only through its paired getter and setter, which do no checks and derive
 * nothing.
 */
package com.calvera.baselibrary.model.user.entity;

import java.util.Date;

/**
 * 用户模块 实体： 用户 医生状态
 */
public class DoctorStatus {
    /**
     * Each field is a boxed type and starts as null, not zero, until its setter runs. Nothing here
     * recomputes avgScore from commentNum, so the two change only when each is set.
     */
    private Double avgScore;              // 平均分
    private Integer commentNum;           // 累计多少人评价
    private Integer helpPeopleNum;        // 已解决多少人求助
    private Integer replyNum;             // 已回复多少人
    private Date lastReplyDate;           // 最后回复时间
    /**
     * Stored as given; no setter adjusts it when replyNum or helpPeopleNum changes.
     */
    private Double totalHonorariaIncome;  // 可提现收入
    private Integer praiseNum;            // 医生点赞数量



    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Date getLastReplyDate() {
        return lastReplyDate;
    }

    public void setLastReplyDate(Date lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    public Double getTotalHonorariaIncome() {
        return totalHonorariaIncome;
    }

    public void setTotalHonorariaIncome(Double totalHonorariaIncome) {
        this.totalHonorariaIncome = totalHonorariaIncome;
    }

    public Integer getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(Integer replyNum) {
        this.replyNum = replyNum;
    }

    public Integer getHelpPeopleNum() {
        return helpPeopleNum;
    }

    public void setHelpPeopleNum(Integer helpPeopleNum) {
        this.helpPeopleNum = helpPeopleNum;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }
}
