/*
 * Models one conference as sub-objects for base details, registration, administration, flow rules,
 * status, payment, live broadcast and credits, plus lists of managers and images. It also carries
 * page data: button descriptors, sign-in entries, a sign-in count and two flags. Every accessor
 * stores or returns the reference as given, so the object graph is shared with callers rather than
 * copied.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

import java.util.List;

/**
 * 会议实体。
 *
 */
public class Conference extends OperatingAgencyDataEntity {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1L;
    /**
     * 基本信息
     */
    private ConferenceBaseInfo baseInfo;
    /**
     * 申请信息
     */
    private ConferenceApplyInfo applyInfo;
    /**
     * 管理人员信息
     */
    private ConferenceAdminInfo adminInfo;
    /**
     * 报名流程规则
     */
    private ConferenceFlowRule flowRule;
    /**
     * 当前状态
     */
    private ConferenceStatus status;

    /**
     * 支付信息
     */
    private ConferencePayInfo payInfo;
    /**
     * 直播信息
     */
    private ConferenceLiveInfo liveInfo;

    /**
     * 学分信息
     */
    private ConferenceCreditInfo creditInfo;

    /**
     * Manager entries are held next to adminInfo, and nothing here keeps the two consistent.
     */
    private List<ConferenceManager> managers;

    private List<Image> images;

    /**
     * Button descriptors for a client page, each with the type, label, message and click state
     * defined in ConferenceButtonDTO.
     */
    private List<ConferenceButtonDTO> conferenceButtonDTOList;

    private List<ConferenceSignDTO> conferenceSignDTOList;

    /**
     * countSign is a separate boxed count, not derived from conferenceSignDTOList, so the two can
     * disagree and either may be null.
     */
    private Integer countSign;

    //签到标识
    private Boolean signIn;

    /**
     * 时间标识
     */
    private Boolean watchTime;

    public ConferenceBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(ConferenceBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Registration windows, sign-in periods and on-site or live head counts are reached through
     * this object, not through fields of the conference itself.
     */
    public ConferenceApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(ConferenceApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public ConferenceAdminInfo getAdminInfo() {
        return adminInfo;
    }

    public void setAdminInfo(ConferenceAdminInfo adminInfo) {
        this.adminInfo = adminInfo;
    }

    public ConferenceFlowRule getFlowRule() {
        return flowRule;
    }

    public void setFlowRule(ConferenceFlowRule flowRule) {
        this.flowRule = flowRule;
    }

    public ConferenceStatus getStatus() {
        return status;
    }

    public void setStatus(ConferenceStatus status) {
        this.status = status;
    }

    public ConferencePayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(ConferencePayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public ConferenceLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(ConferenceLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public ConferenceCreditInfo getCreditInfo() {
        return creditInfo;
    }

    public void setCreditInfo(ConferenceCreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes managers changes this
     * entity.
     */
    public List<ConferenceManager> getManagers() {
        return managers;
    }

    public void setManagers(List<ConferenceManager> managers) {
        this.managers = managers;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<ConferenceButtonDTO> getConferenceButtonDTOList() {
        return conferenceButtonDTOList;
    }

    public void setConferenceButtonDTOList(List<ConferenceButtonDTO> conferenceButtonDTOList) {
        this.conferenceButtonDTOList = conferenceButtonDTOList;
    }

    public List<ConferenceSignDTO> getConferenceSignDTOList() {
        return conferenceSignDTOList;
    }

    public void setConferenceSignDTOList(List<ConferenceSignDTO> conferenceSignDTOList) {
        this.conferenceSignDTOList = conferenceSignDTOList;
    }

    public Integer getCountSign() {
        return countSign;
    }

    public void setCountSign(Integer countSign) {
        this.countSign = countSign;
    }

    /**
     * Boxed Boolean: null is distinct from false and means the flag was never set. Unboxing it in
     * a condition then throws a NullPointerException.
     */
    public Boolean getSignIn() {
        return signIn;
    }

    public void setSignIn(Boolean signIn) {
        this.signIn = signIn;
    }

    /**
     * watchTime holds only a flag, not a duration. A watched duration appears instead as the
     * Integer liveWatchTime of ModifyConferenceLiveWatchTimeCommand.
     */
    public Boolean getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(Boolean watchTime) {
        this.watchTime = watchTime;
    }
}
