/*
 * Records one candidate checking in for an offline exam: the user's id and the check-in time.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import java.util.Date;

/**
 * 线下考试签到记录
 */
public class OfflineExamSignInRecord extends OperatingAgencyDataEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 签到考生的用户id
     */
    private String userId;

    /**
     * 签到时间
     */
    private Date createDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the Date object held, which is mutable, so changing it also changes this record.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
