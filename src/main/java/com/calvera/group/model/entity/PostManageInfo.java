/*
 * Stores management details for a post: a remark and the id of the admin who removed it, as two
 * plain strings with no checks.
 */
package com.calvera.group.model.entity;

/**
 * 帖子的管理信息
 */

public class PostManageInfo {
    /**
     * 备注
     */
    private String remark;

    /**
     * 删除操作人id
     */
    private String removeAdminId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemoveAdminId() {
        return removeAdminId;
    }

    public void setRemoveAdminId(String removeAdminId) {
        this.removeAdminId = removeAdminId;
    }
}
