/*
 * Holds one registration for an academic forum: the time it was applied for and its review status,
 * alongside the operating-agency data it inherits from its base entity.
 */
package com.calvera.academia.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

import java.util.Date;

/**
 * 学术论坛报名记录
 */
public class AcademiaApplyRecord extends OperatingAgencyDataEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 申请时间
     */
    private Date createDate;

    /**
     * 审核状态：wait 待审核，approved 已通过，disapproved 未通过，cancel 已取消
     */
    private String status;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores any text without checking it, so only callers keep the status within the four listed
     * states.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
