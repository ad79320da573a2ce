/*
 * Holds one request to set up a master-apprentice relation, made either as an apply or an invite.
 * It records the master, the apprentice's id, name and mobile, the industry, a status, remarks and
 * dates for the start and finish, the base info and detail rows. Like the certification record, it
 * is only fields with accessors, so moves between statuses are made by its callers. Both nested
 * enums are imported by SettingUpRelationRecordQO, which ties the query filters to these
 * constants.
 */
package com.calvera.master.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * @Description 创建师徒关系记录信息
 */
public class SettingUpRelationRecord extends StringIdBaseEntity {

    /**
     * Same fixed value as the other serializable types here; changing it breaks reading of earlier
     * serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 类型
     */
    public enum RecordType {
        /**
         * 申请
         */
        apply,
        /**
         * 邀请
         */
        invite
    }

    /**
     * 记录状态
     */
    public enum RecordStatus {
        /**
         * 临时
         */
        temporary,
        /**
         * 等待
         */
        waiting,
        /**
         * 已批准
         */
        approved,
        /**
         * 未批准
         */
        disapproved,
        /**
         * 接受
         */
        accept,
        /**
         * 拒绝
         */
        refuse,
        /**
         * 取消
         */
        cancel,
        /**
         * checking and unchecking carry no comment. This enum has nine constants against the
         * certification record's five, so code that switches over all statuses has these two extra
         * cases to handle.
         */
        checking,
        unchecking

    }

    /**
     * 记录状态
     */
    private RecordStatus status;
    /**
     * 记录类型
     */
    private RecordType type;
    /**
     * 头像
     */
    public String headImageId;
    /**
     * 行业
     */
    private String industry;
    /**
     * 师傅
     */
    private Master master;
    /**
     * 徒弟id
     */
    private String apprenticeUserId;
    /**
     * 徒弟名
     */
    private String apprenticeUserName;
    /**
     * 徒弟联系方式
     */
    private String apprenticeUserMobile;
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
     * 师徒关系记录详细信息
     */
    private List<SettingUpRelationRecordDetail> settingUpRelationRecordDetailVOs;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * The master is held as a whole Master object, while the apprentice is held as separate id,
     * name and mobile strings; the query object filters by a masterId string instead.
     */
    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public String getApprenticeUserId() {
        return apprenticeUserId;
    }

    public void setApprenticeUserId(String apprenticeUserId) {
        this.apprenticeUserId = apprenticeUserId;
    }

    public String getApprenticeUserName() {
        return apprenticeUserName;
    }

    public void setApprenticeUserName(String apprenticeUserName) {
        this.apprenticeUserName = apprenticeUserName;
    }

    public String getApprenticeUserMobile() {
        return apprenticeUserMobile;
    }

    public void setApprenticeUserMobile(String apprenticeUserMobile) {
        this.apprenticeUserMobile = apprenticeUserMobile;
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

    public RecordType getType() {
        return type;
    }

    /**
     * Type is independent of status, so an invite and an apply share the same nine status
     * constants.
     */
    public void setType(RecordType type) {
        this.type = type;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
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
     * Accepts any of the nine constants or null; which status may follow which is not checked
     * here.
     */
    public void setStatus(RecordStatus status) {
        this.status = status;
    }

    public InheritBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(InheritBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Returns the stored list itself, with no copy, so edits through the returned list change this
     * record; it is null until a list is set.
     */
    public List<SettingUpRelationRecordDetail> getSettingUpRelationRecordDetailVOs() {
        return settingUpRelationRecordDetailVOs;
    }

    public void setSettingUpRelationRecordDetailVOs(List<SettingUpRelationRecordDetail> settingUpRelationRecordDetailVOs) {
        this.settingUpRelationRecordDetailVOs = settingUpRelationRecordDetailVOs;
    }
}
