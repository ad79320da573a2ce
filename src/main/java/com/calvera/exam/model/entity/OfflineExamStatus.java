/*
 * Defines the string codes for a user's application, payment and sign-in states and holds per-exam
 * counters and flags such as display, removal, sort order and whether sign-in is open. The
 * counters and flags are wrapper types that start null, and the codes are plain strings, so
 * nothing here restricts myJoinStatus or payStatus to the declared values.
 */
package com.calvera.exam.model.entity;

/**
 * 线下考试状态信息
 */
public class OfflineExamStatus {
    /**
     * 状态：没有报名
     * 该状态是参考的是用户的报名状态
     */
    public static final String STATUS_NOT_APPLY = "not_apply";

    /**
     * 已经报名，等待管理员审核
     * 该状态是参考的是用户的报名状态
     */
    public static final String STATUS_APPLY_WAIT = "apply_wait";

    /**
     * 报名审核成功
     * 该状态是参考的是用户的报名状态
     */
    public static final String STATUS_APPLY_APPRROVED = "apply_approved";

    /**
     * 报名审核失败
     * 该状态是参考的是用户的报名状态
     */
    public static final String STATUS_APPLY_DISAPPROVED = "apply_disapproved";

    /**
     * 用户取消报名
     */
    public static final String STATUS_APPLY_CANCEL = "apply_cancel";

    /**
     * The five payment codes repeat the values in OfflineExamApplyOrder, so one payStatus string
     * can be compared against either class's constants; changing a value in one class without the
     * other breaks that equality.
     */
    public static final String STATUS_PAY_SUCCESS = "pay_success";

    public static final String STATUS_PAY_FAIL = "pay_fail";

    public static final String STATUS_TRANSFER_SUCCESS = "transfer_success";

    public static final String STATUS_TRANSFER_FAIL = "transfer_fail";

    public static final String STATUS_UNPAY = "un_pay";

    /**
     * 签到成功
     */
    public static final String STATUS_SIGN_IN_SUCCESS = "sign_in_success";

    /**
     * 还未签到
     */
    public static final String STATUS_NOT_SIGN_IN = "not_sign_in";

    /**
     * 申请人数，无论是什么状态，必须在申请截止时间之前的申请
     */
    private Integer applyNum;

    /**
     * 参与人数，此处是指审核通过，允许参与的工具人数
     */
    private Integer joinNum;

    /**
     * 是否结束，即view的时候，自动设置该属性
     * 参考当前时间与线下考试的报名截至日期
     */
    private Boolean finish;

    /**
     * 是否展示
     */
    private Boolean show;

    /**
     * 是否被删除
     */
    private Boolean remove;

    /**
     * 排序
     */
    private Integer sort;

    /**
     * 个人参与考试状态
     */
    private String myJoinStatus;

    /**
     * 支付状态
     */
    private String payStatus;

    /**
     * 表明签到是否开放
     * 是基于业务的计算: 现在时间是否处于申请时间截止的区间内
     * 在查看单一主题的信息时进行设置。
     */
    private Boolean signInOpen;

    /**
     * applyNum and joinNum are Integer wrappers, so arithmetic on them unboxes and throws
     * NullPointerException while they are unset.
     */
    public Integer getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(Integer applyNum) {
        this.applyNum = applyNum;
    }

    public Integer getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(Integer joinNum) {
        this.joinNum = joinNum;
    }

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getMyJoinStatus() {
        return myJoinStatus;
    }

    public void setMyJoinStatus(String myJoinStatus) {
        this.myJoinStatus = myJoinStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * signInOpen and finish are only stored flags; neither getter computes anything from the
     * current time or the dates in OfflineExamApplyInfo, so they hold whatever was last set.
     */
    public Boolean getSignInOpen() {
        return signInOpen;
    }

    public void setSignInOpen(Boolean signInOpen) {
        this.signInOpen = signInOpen;
    }
}
