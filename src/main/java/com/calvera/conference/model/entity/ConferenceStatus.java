/*
 * Combines status-code constants with a per-view snapshot of a conference. The snapshot holds
 * counts of applicants and joiners, display and removal flags, a sort bucket, and the current
 * user's application, payment and join-type state. The constants give the string values for
 * application and sign-in states and for the on-site and online conference types. The fields hold
 * those strings without checking them, so the link between a field and its allowed constants
 * exists only in the callers.
 */
package com.calvera.conference.model.entity;

/**
 * @Description 会议状态
 */
public class ConferenceStatus {

    /**
     * Status values are plain lowercase strings, so code comparing a stored status must use equals
     * against these constants, not ==.
     */
    public static final String STATUS_APPLY_WAIT = "apply_wait";
    public static final String STATUS_APPLY_APPRROVED = "apply_approved";
    public static final String STATUS_APPLY_DISAPPROVED = "apply_disapproved";
    public static final String STATUS_APPLY_CANCEL = "apply_cancel";
    public static final String STATUS_SIGN_IN_SUCCESS = "sign_in";
    public static final String STATUS_NOT_SIGN_IN = "un_sign_in";
    /**
     * NOT_APPLY stands for having no application at all; it sits beside the four apply_ values
     * rather than being one of them.
     */
    public static final String STATUS_NOT_APPLY = "not_apply";
    /**
     * TYPE_SCENE and TYPE_LIVE are the two values named in the myJoinType field comment: scene for
     * on-site and live for online.
     */
    public static final String TYPE_SCENE = "scene";
    public static final String TYPE_LIVE = "live";

    /**
     * 申请人数
     */
    private Integer applyNum;
    /**
     * 参加人数 预报名成功人数
     */
    private Integer joinNum;
    /**
     * 是否结束会议
     */
    private Boolean finish;

    /**
     * 是否显示会议
     */
    private Boolean show;

    /**
     * 是否显示在自己医院
     */
    private Boolean showToOrganization;

    /**
     * 是否显示签到时间
     */
    private Boolean allowSignInTime;

    /**
     * 删除
     */
    private Boolean remove;

    /**
     * 排序 0 未到签到时间; 1 未签到; 2 已签到
     */
    private Integer sort;

    /**
     * 是否显示必到图标
     */
    private Boolean promise;

    /**
     * 用户申请状态 不显示申请时间状态为空
     */
    private String myJoinStatus;

    /**
     * 缴费状态
     */
    private String payStatus;
    /**
     * 网络支付状态
     */
    private String livePayStatus;
    /**
     * 学分支付状态
     */
    private String creditPayStatus;

    /**
     * 是否开放签到
     */
    private Boolean signInOpen;

    /**
     * 判断己身处于 live（网络会议）、 scene（现场会议） 状态
     */
    private String myJoinType;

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

    public Boolean getShowToOrganization() {
        return showToOrganization;
    }

    public void setShowToOrganization(Boolean showToOrganization) {
        this.showToOrganization = showToOrganization;
    }

    public Boolean getAllowSignInTime() {
        return allowSignInTime;
    }

    public void setAllowSignInTime(Boolean allowSignInTime) {
        this.allowSignInTime = allowSignInTime;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * Sort follows the codes listed on the field: 0 before sign-in time, 1 not signed in, 2 signed
     * in. The setter accepts any Integer, including null, so ordering code must handle other
     * values.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getPromise() {
        return promise;
    }

    public void setPromise(Boolean promise) {
        this.promise = promise;
    }

    /**
     * The field comment says this is empty when the apply time is not shown, so callers should
     * treat null or empty as nothing to display rather than as STATUS_NOT_APPLY.
     */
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

    public String getLivePayStatus() {
        return livePayStatus;
    }

    public void setLivePayStatus(String livePayStatus) {
        this.livePayStatus = livePayStatus;
    }

    public String getCreditPayStatus() {
        return creditPayStatus;
    }

    public void setCreditPayStatus(String creditPayStatus) {
        this.creditPayStatus = creditPayStatus;
    }

    public Boolean getSignInOpen() {
        return signInOpen;
    }

    public void setSignInOpen(Boolean signInOpen) {
        this.signInOpen = signInOpen;
    }

    /**
     * Holds TYPE_LIVE or TYPE_SCENE by convention only, since the setter stores any String.
     */
    public String getMyJoinType() {
        return myJoinType;
    }

    public void setMyJoinType(String myJoinType) {
        this.myJoinType = myJoinType;
    }
}
