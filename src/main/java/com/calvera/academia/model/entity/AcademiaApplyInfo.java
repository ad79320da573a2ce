/*
 * Holds a forum's sign-up window as two Date fields with plain accessors. Nothing here checks that
 * the begin date precedes the end date.
 */
package com.calvera.academia.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 学术论坛报名信息
 */
public class AcademiaApplyInfo implements Serializable {

    /**
     * Fixed version id for Java serialization. Changing it stops previously serialized instances
     * from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 报名开始、结束时间
     */
    private Date applyBeginDate;
    private Date applyEndDate;

    public Date getApplyBeginDate() {
        return applyBeginDate;
    }

    public void setApplyBeginDate(Date applyBeginDate) {
        this.applyBeginDate = applyBeginDate;
    }

    public Date getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(Date applyEndDate) {
        this.applyEndDate = applyEndDate;
    }
}
