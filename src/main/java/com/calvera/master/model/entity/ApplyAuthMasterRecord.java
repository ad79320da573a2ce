/*
 * Holds one application to be certified as a master. It records who filled it in and how to reach
 * them, the industry, an approval status, remarks and dates for the start and finish, the master
 * base info and a list of detail rows. It is a plain bean of getters and setters, so any status
 * change, date stamping or detail loading happens in the code that calls these setters. Its
 * RecordStatus enum is also imported by ApplyAuthMasterRecordQO, so the query filters use the same
 * constants.
 */
package com.calvera.master.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * @Description 申请认证师傅记录信息
 */
public class ApplyAuthMasterRecord extends StringIdBaseEntity {

    /**
     * Fixed at 1 so serialized instances stay readable across builds; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Five lower-case constants; renaming one changes what name() returns and what valueOf()
     * accepts for that status.
     */
    public enum RecordStatus {
        temporary,
        waiting,
        approved,
        disapproved,
        cancel
    }

    /**
     * 审批状态
     */
    private RecordStatus status;
    /**
     * 头像
     */
    public String headImageId;
    /**
     * 行业
     */
    private String industry;
    /**
     * 填写人id
     */
    private String initiatorUserId;
    /**
     * 填写人昵称
     */
    private String initiatorUserName;
    /**
     * 填写人联系方式
     */
    private String initiatorUserMobile;
    /**
     * 初始化备注
     */
    private String initiateRemark;
    /**
     * 完成时备注
     */
    private String finishRemark;
    /**
     * 创建时间
     */
    private Date createDate;
    /**
     * 完成时间
     */
    private Date finishDate;
    /**
     * 师傅基本信息
     */
    private InheritBaseInfo baseInfo;
    /**
     * 申请认证师傅记录详细信息
     */
    private List<ApplyAuthMasterRecordDetail> applyAuthMasterRecordDetails;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getInitiatorUserId() {
        return initiatorUserId;
    }

    public void setInitiatorUserId(String initiatorUserId) {
        this.initiatorUserId = initiatorUserId;
    }

    public String getInitiatorUserName() {
        return initiatorUserName;
    }

    public void setInitiatorUserName(String initiatorUserName) {
        this.initiatorUserName = initiatorUserName;
    }


    public String getInitiatorUserMobile() {
        return initiatorUserMobile;
    }

    public void setInitiatorUserMobile(String initiatorUserMobile) {
        this.initiatorUserMobile = initiatorUserMobile;
    }

    public String getInitiateRemark() {
        return initiateRemark;
    }

    public void setInitiateRemark(String initiateRemark) {
        this.initiateRemark = initiateRemark;
    }

    public String getFinishRemark() {
        return finishRemark;
    }

    public void setFinishRemark(String finishRemark) {
        this.finishRemark = finishRemark;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public RecordStatus getStatus() {
        return status;
    }

    /**
     * Stores any of the five constants or null; no check on which status may follow which is made
     * here.
     */
    public void setStatus(RecordStatus status) {
        this.status = status;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    public InheritBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(InheritBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Returns the stored list itself, with no copy, so adding to or removing from the returned
     * list changes this record; it stays null until a list is set, since the field has no
     * initializer.
     */
    public List<ApplyAuthMasterRecordDetail> getApplyAuthMasterRecordDetails() {
        return applyAuthMasterRecordDetails;
    }

    public void setApplyAuthMasterRecordDetails(List<ApplyAuthMasterRecordDetail> applyAuthMasterRecordDetails) {
        this.applyAuthMasterRecordDetails = applyAuthMasterRecordDetails;
    }
}
