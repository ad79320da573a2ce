/*
 * Holds a conference's main details: title, sponsor, address, HTML intro and dates, the credit
 * offer, live-stream settings and addresses, and a discussion group. It also holds three parallel
 * fee sets, for on-site attendance, live viewing and credit, each with a price in yuan, a price in
 * points and payment flags. Every number and flag is a wrapper type, so any of them may be null
 * when unset.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.organization.entity.group.Group;
import java.util.Date;

/**
 * 会议基本信息
 */
public class ConferenceBaseInfo {

    /**
     * 会议标题
     */
    private String title;

    /**
     * 主办单位
     */
    private String sponsor;

    /**
     * 会议地址
     */
    private EmAddress address;

    /**
     * 会议介绍（HTML）
     */
    private String intro;

    /**
     * 会议开始时间
     */
    private Date beginDate;

    /**
     * 会议结束时间
     */
    private Date endDate;

    /**
     * 发布时间
     */
    private Date createDate;

    /**
     * 可获学分
     */
    private Double score;

    /**
     * 学分类型
     */
    private String scoreType;

    /**
     * 学分申请须知
     */
    private String applyCreditNote;

    /**
     * 是否有直播
     */
    private Boolean live;

    /**
     * 直播状态
     */
    private String liveStatus;

    /**
     * 直播推流地址
     */
    private String rtmpUrl;

    /**
     * 直播回放地址
     */
    private String playBackUrl;

    /**
     * 片头视频地址
     */
    private String filmHeadUrl;

    /**
     * 片尾视频地址
     */
    private String filmEndUrl;

    /**
     * 直播讨论区
     */
    private Group group;

    /**
     * 现场报名费是否可组合支付
     */
    private Boolean multi;

    /**
     * 现场报名费是否线上支付
     */
    private Boolean onlineSale;

    /**
     * 现场报名费（元）
     */
    private Double tuitionFee;

    /**
     * 现场报名费（积分）
     */
    private Double tuitionFeePoint;

    /**
     * 直播费用是否可组合支付
     */
    private Boolean liveMulti;

    /**
     * 直播费用（元）
     */
    private Double live_tuitionFee;

    /**
     * 直播费用（积分）
     */
    private Double live_tuitionFeePoint;

    /**
     * 学分费用是否可组合支付
     */
    private Boolean creditMulti;

    /**
     * 学分费用是否线上支付
     */
    private Boolean creditOnlineSale;

    /**
     * 学分费用（元）
     */
    private Double credit_tuitionFee;

    /**
     * 学分费用（积分）
     */
    private Double credit_tuitionFeePoint;

    /**
     * 直播达标观看时长（秒）
     */
    private Integer demandWatchTime;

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

    /**
     * The EmAddress is stored by reference, so edits made through the returned object change this
     * conference's address.
     */
    public EmAddress getAddress() {
        return address;
    }

    public void setAddress(EmAddress address) {
        this.address = address;
    }

    /**
     * Returns the raw HTML string, with no processing.
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Dates are stored and returned by reference; nothing here checks that beginDate comes before
     * endDate.
     */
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

    /**
     * The credit amount as a Double, null when unset; nothing here ties it to scoreType.
     */
    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getApplyCreditNote() {
        return applyCreditNote;
    }

    public void setApplyCreditNote(String applyCreditNote) {
        this.applyCreditNote = applyCreditNote;
    }

    /**
     * Returns null, true or false; unboxing null throws NullPointerException, so compare with
     * Boolean.TRUE or check for null first.
     */
    public Boolean getLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public String getFilmHeadUrl() {
        return filmHeadUrl;
    }

    public void setFilmHeadUrl(String filmHeadUrl) {
        this.filmHeadUrl = filmHeadUrl;
    }

    public String getFilmEndUrl() {
        return filmEndUrl;
    }

    public void setFilmEndUrl(String filmEndUrl) {
        this.filmEndUrl = filmEndUrl;
    }

    /**
     * Returns the Group reference itself, not a copy.
     */
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * multi, onlineSale, tuitionFee and tuitionFeePoint form the on-site fee set. The live set
     * uses liveMulti and the live_ prefix and has no online-sale flag; the credit set uses the
     * credit prefix.
     */
    public Boolean getMulti() {
        return multi;
    }

    public void setMulti(Boolean multi) {
        this.multi = multi;
    }

    public Boolean getOnlineSale() {
        return onlineSale;
    }

    public void setOnlineSale(Boolean onlineSale) {
        this.onlineSale = onlineSale;
    }

    public Double getTuitionFee() {
        return tuitionFee;
    }

    public void setTuitionFee(Double tuitionFee) {
        this.tuitionFee = tuitionFee;
    }

    /**
     * The points fee is a Double, so a whole-number price of 200 points is held as 200.0.
     */
    public Double getTuitionFeePoint() {
        return tuitionFeePoint;
    }

    public void setTuitionFeePoint(Double tuitionFeePoint) {
        this.tuitionFeePoint = tuitionFeePoint;
    }

    public Boolean getLiveMulti() {
        return liveMulti;
    }

    public void setLiveMulti(Boolean liveMulti) {
        this.liveMulti = liveMulti;
    }

    /**
     * Bean-style tools derive the property name live_tuitionFee from this getter, which matches
     * the field name.
     */
    public Double getLive_tuitionFee() {
        return live_tuitionFee;
    }

    public void setLive_tuitionFee(Double live_tuitionFee) {
        this.live_tuitionFee = live_tuitionFee;
    }

    public Double getLive_tuitionFeePoint() {
        return live_tuitionFeePoint;
    }

    public void setLive_tuitionFeePoint(Double live_tuitionFeePoint) {
        this.live_tuitionFeePoint = live_tuitionFeePoint;
    }

    public Boolean getCreditMulti() {
        return creditMulti;
    }

    public void setCreditMulti(Boolean creditMulti) {
        this.creditMulti = creditMulti;
    }

    /**
     * Applies only to the credit fee; the on-site set has its own onlineSale flag, and nothing
     * links the two.
     */
    public Boolean getCreditOnlineSale() {
        return creditOnlineSale;
    }

    public void setCreditOnlineSale(Boolean creditOnlineSale) {
        this.creditOnlineSale = creditOnlineSale;
    }

    /**
     * credit_tuitionFee, in yuan, and credit_tuitionFeePoint, in points, are independent; nothing
     * here clears one when the other is set.
     */
    public Double getCredit_tuitionFee() {
        return credit_tuitionFee;
    }

    public void setCredit_tuitionFee(Double credit_tuitionFee) {
        this.credit_tuitionFee = credit_tuitionFee;
    }

    public Double getCredit_tuitionFeePoint() {
        return credit_tuitionFeePoint;
    }

    public void setCredit_tuitionFeePoint(Double credit_tuitionFeePoint) {
        this.credit_tuitionFeePoint = credit_tuitionFeePoint;
    }

    /**
     * Measured in seconds per the field note, so 3600 means one hour of viewing; it is an Integer
     * and may be null.
     */
    public Integer getDemandWatchTime() {
        return demandWatchTime;
    }

    public void setDemandWatchTime(Integer demandWatchTime) {
        this.demandWatchTime = demandWatchTime;
    }
}
