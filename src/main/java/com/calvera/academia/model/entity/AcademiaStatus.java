/*
 * Holds a forum's status: registration and sign-in counts, finish, show and remove flags, a sort
 * key, the current user's registration status and a payment status. The STATUS_* constants list
 * the registration-status strings. myJoinStatus is a plain String, so nothing here limits it to
 * those values.
 */
package com.calvera.academia.model.entity;

/**
 * 学术论坛状态
 */
public class AcademiaStatus {

    /**
     * 未报名
     */
    public static final String STATUS_NOT_APPLY = "not_apply";

    /**
     * 等待报名审核
     */
    public static final String STATUS_APPLY_WAIT = "apply_wait";

    /**
     * 报名申请批准
     */
    public static final String STATUS_APPLY_APPRROVED = "apply_approved";

    /**
     * 报名申请不通过
     */
    public static final String STATUS_APPLY_DISAPPROVED = "apply_disapproved";

    /**
     * 报名取消
     */
    public static final String STATUS_APPLY_CANCEL = "apply_cancel";


    /**
     * 报名人数
     */
    private Integer applyNum;

    /**
     * 签到人数
     */
    private Integer joinNum;

    /**
     * 是否结束
     */
    private Boolean finish;

    /**
     * 是否为展示活动
     */
    private Boolean show;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 排序
     */
    private Integer sort;

    /**
     * 我的报名状态
     */
    private String myJoinStatus;

    /**
     * 支付状态
     */
    private String payStatus;

    /**
     * applyNum and joinNum are boxed Integer and null until set. Arithmetic such as applyNum + 1
     * on a fresh object therefore throws NullPointerException on unboxing.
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

    /**
     * finish, show and remove are Boolean, so each can be true, false or null when never set. A
     * check written as if (getFinish()) throws on null.
     */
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
}
