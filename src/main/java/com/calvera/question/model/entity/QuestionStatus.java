/*
 * State of a question held as two parallel status strings, one for the asking user and one for the
 * back-office side. It also holds counters, the last reply time, a removed flag, a collect flag,
 * the users who replied and a set of deletion reason codes. The string constants name the intended
 * values of currentUserStatus and currentAdminStatus, but the fields accept any string and nothing
 * checks them against the constants. The members are plain accessors except getDelStatusReason,
 * which builds a fresh list from the constants on each call.
 */
package com.calvera.question.model.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 问题状态实体
 *
 */
public class QuestionStatus {

    /**
     * 用户状态：
     * wait-等待回复；close-已删除；communication-关注咨询.
     */
    public static final String U_STATUS_WAIT = "wait";
    /**
     * U_STATUS_CLOSE and A_STATUS_CLOSE share the value close, just as the two COMMUNICATION
     * constants share communication. The string alone therefore does not show which set it belongs
     * to; it must be read together with the field it came from.
     */
    public static final String U_STATUS_CLOSE = "close";
    public static final String U_STATUS_COMMUNICATION = "communication";

    /**
     * 后台管理员状态
     * created-已创建；autoScheduler-智能分配问题；manualScheduler-已人工分配；waitScheduler-等待人工分配；communication-与用户沟通中；
     * close-已结束删除问题
     */
    public static final String A_STATUS_CREATED = "created";
    /**
     * The admin values are case-sensitive camelCase strings, for example autoScheduler, so a
     * comparison with equals must match that exact casing.
     */
    public static final String A_STATUS_AUTO_SCHEDULER = "autoScheduler";
    public static final String A_STATUS_MANUAL_SCHEDULER = "manualScheduler";
    public static final String A_STATUS_WAIT_SCHEDULER = "waitScheduler";
    public static final String A_STATUS_COMMUNICATION = "communication";
    public static final String A_STATUS_CLOSE = "close";


    /**
     * 是否提问者的关注
     */
    private Boolean collect;

    /**
     * 点赞总人数
     */
    private Integer praiseNum;

    /**
     * 回复数
     */
    private Integer replyNum;

    /**
     * 最后的回复时间
     */
    private Date lastReplyDate;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 当前用户状态
     */
    private String currentUserStatus;

    /**
     * 状态备注
     */
    private String statusRemark;


    /**
     * 当前管理员状态
     */
    private String currentAdminStatus;


    /**
     * 删除状态原因
     */
    public static final String DEL_STATUS_REASON1 = "reason1";
    /**
     * Ten codes in all, reason1 to reason9 and reason0, and getDelStatusReason collects every one
     * of them.
     */
    public static final String DEL_STATUS_REASON2 = "reason2";
    public static final String DEL_STATUS_REASON3 = "reason3";
    public static final String DEL_STATUS_REASON4 = "reason4";
    public static final String DEL_STATUS_REASON5 = "reason5";
    public static final String DEL_STATUS_REASON6 = "reason6";
    public static final String DEL_STATUS_REASON7 = "reason7";
    public static final String DEL_STATUS_REASON8 = "reason8";
    public static final String DEL_STATUS_REASON9 = "reason9";
    public static final String DEL_STATUS_REASON0 = "reason0";

    private List<String> delStatusReason;


    /**
     * 回复用户
     */
    private List<PostAuthorInfo> replyUsers;

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Integer getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(Integer replyNum) {
        this.replyNum = replyNum;
    }

    public Date getLastReplyDate() {
        return lastReplyDate;
    }

    public void setLastReplyDate(Date lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public String getCurrentUserStatus() {
        return currentUserStatus;
    }

    public void setCurrentUserStatus(String currentUserStatus) {
        this.currentUserStatus = currentUserStatus;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getCurrentAdminStatus() {
        return currentAdminStatus;
    }

    public void setCurrentAdminStatus(String currentAdminStatus) {
        this.currentAdminStatus = currentAdminStatus;
    }

    /**
     * Returns a new ArrayList on every call holding all ten reason codes in a fixed order: reason1
     * through reason9, then reason0 last. Callers may change the returned list without affecting
     * later calls.
     */
    public List<String> getDelStatusReason() {
        List<String> reasons = new ArrayList<>();
        reasons.add(QuestionStatus.DEL_STATUS_REASON1);
        reasons.add(QuestionStatus.DEL_STATUS_REASON2);
        reasons.add(QuestionStatus.DEL_STATUS_REASON3);
        reasons.add(QuestionStatus.DEL_STATUS_REASON4);
        reasons.add(QuestionStatus.DEL_STATUS_REASON5);
        reasons.add(QuestionStatus.DEL_STATUS_REASON6);
        reasons.add(QuestionStatus.DEL_STATUS_REASON7);
        reasons.add(QuestionStatus.DEL_STATUS_REASON8);
        reasons.add(QuestionStatus.DEL_STATUS_REASON9);
        reasons.add(QuestionStatus.DEL_STATUS_REASON0);
        return reasons;
    }

    public List<PostAuthorInfo> getReplyUsers() {
        return replyUsers;
    }

    public void setReplyUsers(List<PostAuthorInfo> replyUsers) {
        this.replyUsers = replyUsers;
    }

    /**
     * collect is a Boolean and may be null when it is absent, so callers must tell null apart from
     * false before unboxing it.
     */
    public Boolean getCollect() {
        return collect;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }
}
