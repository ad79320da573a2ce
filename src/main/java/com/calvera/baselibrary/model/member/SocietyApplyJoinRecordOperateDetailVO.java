/*
 * Describes one step in the review trail of a society membership application, and
 * SocietyApplyJoinRecordVO keeps a list of these. Each step holds its status, a status note, the
 * operator, a remark and a time, through plain getters and setters.
 */
package com.calvera.baselibrary.model.member;

import java.util.Date;

/**
 * 学会入会申请 审核流程明细
 */
public class SocietyApplyJoinRecordOperateDetailVO {

    /**
     * 该步骤的状态
     */
    private SocietyApplyJoinRecordVO.Status status;

    /**
     * 状态说明
     */
    private String statusRemark;

    /**
     * 操作人
     */
    private String operatorName;

    /**
     * 备注
     */
    private String remark;

    /**
     * 操作时间
     */
    private Date createDate;

    /**
     * Reuses SocietyApplyJoinRecordVO.Status, so a step holds one of the same six states the whole
     * application uses, or null.
     */
    public SocietyApplyJoinRecordVO.Status getStatus() {
        return status;
    }

    public void setStatus(SocietyApplyJoinRecordVO.Status status) {
        this.status = status;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the Date reference as given, and Date is mutable, so changing the caller's object
     * changes this step's time.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
