/*
 * Records one user's sign-up for a conference: the conference, the applicant's details, join type,
 * review status and remark, lodging and sign-up time. It also carries four counts (total, waiting,
 * approved and disapproved) and string constants for the wait, approved and disapproved states.
 * The record's ID comes from StringIdBaseEntity.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;

/**
 * 会议报名记录
 */
public class ConferenceApplyRecord extends StringIdBaseEntity {

    /**
     * Java serialization checks this value when reading an object back, so changing it breaks
     * earlier written forms.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 报名的会议
     */
    private Conference conference;

    /**
     * 报名用户ID
     */
    private String userId;

    /**
     * 报名人姓名
     */
    private String userName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 单位
     */
    private String hospitalName;

    /**
     * 参会方式 live scene
     */
    private String joinType;

    /**
     * 审核状态 wait approved disapproved cancel
     */
    private String status;

    /**
     * 审核意见
     */
    private String remark;

    /**
     * 住宿情况
     */
    private String staySituation;

    /**
     * 报名时间
     */
    private Date createDate;

    /**
     * 报名总数
     */
    private Integer applyCount;

    /**
     * 待审核数
     */
    private Integer waitCount;

    /**
     * 已通过数
     */
    private Integer approvedCount;

    /**
     * 未通过数
     */
    private Integer disapprovedCount;

    public Conference getConference() {
        return conference;
    }

    /**
     * Holds the whole Conference object by reference, not only its ID.
     */
    public void setConference(Conference conference) {
        this.conference = conference;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string; compare it with the STATUS_ constants below using equals, since two
     * equal strings need not be the same object.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStaySituation() {
        return staySituation;
    }

    public void setStaySituation(String staySituation) {
        this.staySituation = staySituation;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * The counts are Integer and may be null; nothing here keeps applyCount equal to the sum of
     * the other three counts.
     */
    public Integer getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(Integer applyCount) {
        this.applyCount = applyCount;
    }

    public Integer getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(Integer waitCount) {
        this.waitCount = waitCount;
    }

    public Integer getApprovedCount() {
        return approvedCount;
    }

    public void setApprovedCount(Integer approvedCount) {
        this.approvedCount = approvedCount;
    }

    public Integer getDisapprovedCount() {
        return disapprovedCount;
    }

    public void setDisapprovedCount(Integer disapprovedCount) {
        this.disapprovedCount = disapprovedCount;
    }

    /**
     * The values are the lowercase words listed in the status field note.
     */
    public static final String STATUS_WAIT = "wait";
    public static final String STATUS_APPROVED = "approved";
    public static final String STATUS_DISAPPROVED = "disapproved";

}
