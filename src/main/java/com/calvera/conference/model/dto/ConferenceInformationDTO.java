/*
 * Holds a conference's live-stream details: push address, time range, allowed attendance, fees in
 * yuan and in points, the combined-payment flag, service fee and status. Every number and flag is
 * a wrapper type with no default, so any of them may be null when unset.
 */
package com.calvera.conference.model.dto;

import java.util.Date;

/**
 * 会议直播信息
 */
public class ConferenceInformationDTO {

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 推流地址
     */
    private String rtmpUrl;

    /**
     * 开始时间
     */
    private Date beginDate;

    /**
     * 结束时间
     */
    private Date endDate;

    /**
     * 允许参会人数
     */
    private Integer allowJoinNum;

    /**
     * 直播费用（元）
     */
    private Double tuitionFee;

    /**
     * 直播费用（积分）
     */
    private Double tuitionFeePoint;

    /**
     * 可组合支付
     */
    private Boolean liveMulti;

    /**
     * 服务费
     */
    private Double serviceFee;

    /**
     * 直播状态
     */
    private String liveStatus;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    /**
     * beginDate and endDate are separate Date objects stored by reference; nothing here checks
     * that the start comes before the end.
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

    /**
     * Returns an Integer that may be null; nothing here checks that it is positive.
     */
    public Integer getAllowJoinNum() {
        return allowJoinNum;
    }

    public void setAllowJoinNum(Integer allowJoinNum) {
        this.allowJoinNum = allowJoinNum;
    }

    /**
     * The yuan and points fees are independent fields; nothing here keeps them consistent with
     * each other or with liveMulti.
     */
    public Double getTuitionFee() {
        return tuitionFee;
    }

    public void setTuitionFee(Double tuitionFee) {
        this.tuitionFee = tuitionFee;
    }

    public Double getTuitionFeePoint() {
        return tuitionFeePoint;
    }

    public void setTuitionFeePoint(Double tuitionFeePoint) {
        this.tuitionFeePoint = tuitionFeePoint;
    }

    /**
     * Returns null, true or false; unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public Boolean getLiveMulti() {
        return liveMulti;
    }

    public void setLiveMulti(Boolean liveMulti) {
        this.liveMulti = liveMulti;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}
