/*
 * Holds one step in the history of an application to become a certified master: the status the
 * record reached, the operator, a remark and the time. Only getters are declared, so nothing in
 * this class changes a detail once it exists.
 */
package com.calvera.master.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * @Description 申请认证师傅记录的操作明细
 */
public class ApplyAuthMasterRecordDetail extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 操作后的记录状态
     */
    private ApplyAuthMasterRecord.RecordStatus status;

    /**
     * 操作人
     */
    private String operatorName;

    /**
     * 操作备注
     */
    private String remark;

    /**
     * 操作时间
     */
    private Date createDate;

    /**
     * The type is ApplyAuthMasterRecord's nested enum, so a detail records the same states its
     * parent record uses. The value may be null.
     */
    public ApplyAuthMasterRecord.RecordStatus getStatus() {
        return status;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this detail.
     */
    public Date getCreateDate() {
        return createDate;
    }
}
