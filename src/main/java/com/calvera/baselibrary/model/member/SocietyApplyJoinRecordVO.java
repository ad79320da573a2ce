/*
 * Represents one membership application to a society: the applying subject as a DomainLink, the
 * target organization by id and name, the time, the current Status and the review steps as
 * SocietyApplyJoinRecordOperateDetailVO entries. The nested Status enum is shared with those
 * steps, so the record and each step draw on the same six states. All other members are plain
 * getters and setters with no checks or derived values.
 */
package com.calvera.baselibrary.model.member;

import com.calvera.baselibrary.model.base.entity.DomainLink;

import java.util.Date;
import java.util.List;

/**
 * 学会入会申请记录
 */
public class SocietyApplyJoinRecordVO {

    /**
     * 申请状态
     */
    public enum Status {
        /**
         * 已创建
         */
        create,
        /**
         * 待审核
         */
        wait,
        /**
         * 已缴费
         */
        paid,
        /**
         * 已通过
         */
        approved,
        /**
         * 未通过
         */
        disapproved,
        /**
         * 已取消
         */
        cancel
    }

    /**
     * 记录id
     */
    private String id;

    /**
     * 申请状态
     */
    private Status status;

    /**
     * 申请主体
     */
    private DomainLink subject;

    /**
     * 申请加入的组织id
     */
    private String organizationId;

    /**
     * 申请加入的组织名称
     */
    private String organizationName;

    /**
     * 申请时间
     */
    private Date createDate;

    /**
     * 审核流程明细
     */
    private List<SocietyApplyJoinRecordOperateDetailVO> societyApplyJoinRecordOperateDetailVOList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Status constants are lowercase, so name() and Status.valueOf work with strings such as
     * "wait" or "approved". Any other spelling, such as "WAIT", makes valueOf throw
     * IllegalArgumentException. Nothing here restricts which state may follow which.
     */
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public DomainLink getSubject() {
        return subject;
    }

    public void setSubject(DomainLink subject) {
        this.subject = subject;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if it was never set, so callers
     * who add steps to it change this record.
     */
    public List<SocietyApplyJoinRecordOperateDetailVO> getSocietyApplyJoinRecordOperateDetailVOList() {
        return societyApplyJoinRecordOperateDetailVOList;
    }

    public void setSocietyApplyJoinRecordOperateDetailVOList(List<SocietyApplyJoinRecordOperateDetailVO> societyApplyJoinRecordOperateDetailVOList) {
        this.societyApplyJoinRecordOperateDetailVOList = societyApplyJoinRecordOperateDetailVOList;
    }
}
