/*
 * Admin-side control data for an offline exam, holding only the creator's user id.
 */
package com.calvera.exam.model.entity;

/**
 * 线下考试管理后台控制信息
 */
public class OfflineExamAdminInfo {

    /**
     * 创建者的用户id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
