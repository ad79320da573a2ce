/*
 * Carries one sign-in time window of a conference, its start and end, together with the sign-in
 * result as a string.
 */
package com.calvera.conference.model.entity;

import java.util.Date;

/**
 * 会议签到时段及签到结果
 */
public class ConferenceSignDTO {

    /**
     * 签到时段开始时间
     */
    private Date startTime;

    /**
     * 签到时段结束时间
     */
    private Date endTime;

    /**
     * 签到结果
     */
    private String signResult;

    /**
     * The Date is returned by reference, so changing it changes this object; nothing here checks
     * that the start comes before the end.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }
}
