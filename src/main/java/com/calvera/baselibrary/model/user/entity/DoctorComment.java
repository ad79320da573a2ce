/*
 * Comment entity on a doctor with a String id. It holds the commenting user id, the doctor id, the
 * text and the time.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 用户模块 实体： 对医生的评价
 */
public class DoctorComment extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 评价人id
     */
    private String userId;

    /**
     * 被评价医生id
     */
    private String doctorId;

    /**
     * 评价内容
     */
    private String content;

    /**
     * 评价时间
     */
    private Date createDate;

    /**
     * The user and the doctor are linked by id only, not by loaded objects.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The Date is stored and returned by reference, so changing that object changes this comment's
     * time.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
