/*
 * The current user's viewing permission for a lesson: which user holds it, whether it is valid,
 * when it started and when it ends. The validity flag and the dates are stored separately, so
 * nothing here computes one from the others.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import java.util.Date;

/**
 * <p>
 * 知识库 课程 当前用户的观看权限
 *
 */
public class KBLessonPermission {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 权限是否有效
     */
    private Boolean valid;

    /**
     * 权限生效时间（购买时间）
     */
    private Date createDate;

    /**
     * 权限失效时间
     */
    private Date invalidDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boxed Boolean, so null (not yet known) is a separate state from false.
     */
    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Stores the caller's Date reference; a null value leaves the end time unset.
     */
    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }
}
