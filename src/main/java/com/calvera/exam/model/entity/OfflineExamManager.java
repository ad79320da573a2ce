/*
 * Holds one offline exam staff member's user id, name and phone number as a serializable record.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 线下考试工作人员
 */
public class OfflineExamManager extends OperatingAgencyDataEntity {

    /**
     * Fixed at 1 so the serialized form stays compatible across field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 工作人员的用户id
     */
    private String userId;

    /**
     * 工作人员姓名
     */
    private String userName;

    /**
     * 工作人员手机号
     */
    private String mobile;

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
}
