package com.calvera.conference.model.entity;

import java.util.Date;
import java.util.List;

/**
 * @apiDefine ConferenceApplyInfo 报名信息
 *
 */
public class ConferenceApplyInfo {

    /**
     * 报名开始时间。
     *
     * @ApiParam(name = "applyBeginDate", value = "报名开始时间", required = true, type = "String", in = "body")
     */
    private Date applyBeginDate;

    /**
     * 报名结束时间
     *
     * @ApiParam(name = "applyEndDate", value = "报名结束时间", required = true, type = "String", in = "body")
     */
    private Date applyEndDate;

    /**
     * 直播报名开始时间。
     *
     * @ApiParam(name = "liveApplyBeginDate", value = "直播报名开始时间", required = true, type = "String", in = "body")
     */
    private Date liveApplyBeginDate;

    /**
     * 直播报名结束时间
     *
     * @ApiParam(name = "liveApplyEndDate", value = "直播报名结束时间", required = true, type = "String", in = "body")
     */
    private Date liveApplyEndDate;

    /**
     * 允许参加人数。
     *
     * @ApiParam(name = "allowJoinNum", value = "允许参加人数", in = "body")
     */
    private Integer allowJoinNum;

    /**
     * 是否允许线下报名。
     *
     * @ApiParam(name = "offlineSignIn", value = "是否允许线下报名", in = "body")
     */
    private Boolean offlineSignIn;

    /**
     * 签到日期信息。Json格式 多个时间段
     *
     * @ApiParam(name = "signInDateJSON", value = "签到日期信息", in = "body")
     */
    private String signInDateJSON;

    /**
     * 学分流程规则
     *
     * @ApiParam(name = "conferenceFlowRules", value = "学分流程规则", in = "body")
     */
    private List<String> conferenceFlowRules;

    /**
     * @ApiParam(name = "signInDates", value = "签到时间段", in = "body")
     */
    private List<List<Date>> signInDates;

    /**
     * 现场报名人数
     */
    private Integer sceneNum;

    /**
     * 直播报名人数
     */
    private Integer liveNum;

    /**
     * Both date windows are kept as separate fields, and nothing here orders begin before end or
     * relates the live window to the on-site window.
     */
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

    public Date getLiveApplyBeginDate() {
        return liveApplyBeginDate;
    }

    public void setLiveApplyBeginDate(Date liveApplyBeginDate) {
        this.liveApplyBeginDate = liveApplyBeginDate;
    }

    public Date getLiveApplyEndDate() {
        return liveApplyEndDate;
    }

    public void setLiveApplyEndDate(Date liveApplyEndDate) {
        this.liveApplyEndDate = liveApplyEndDate;
    }

    /**
     * This cap is kept apart from sceneNum and liveNum, so nothing here enforces sceneNum +
     * liveNum <= allowJoinNum.
     */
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

    /**
     * Sign-in periods exist both as JSON text and as signInDates; this class keeps the two in sync
     * in neither direction.
     */
    public String getSignInDateJSON() {
        return signInDateJSON;
    }

    public void setSignInDateJSON(String signInDateJSON) {
        this.signInDateJSON = signInDateJSON;
    }

    public List<String> getConferenceFlowRules() {
        return conferenceFlowRules;
    }

    public void setConferenceFlowRules(List<String> conferenceFlowRules) {
        this.conferenceFlowRules = conferenceFlowRules;
    }

    /**
     * Each inner list is one sign-in period; its size and order are not checked here.
     */
    public List<List<Date>> getSignInDates() {
        return signInDates;
    }

    public void setSignInDates(List<List<Date>> signInDates) {
        this.signInDates = signInDates;
    }

    /**
     * Nullable, so an unset count is null, not 0.
     */
    public Integer getSceneNum() {
        return sceneNum;
    }

    public void setSceneNum(Integer sceneNum) {
        this.sceneNum = sceneNum;
    }

    public Integer getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(Integer liveNum) {
        this.liveNum = liveNum;
    }
}
