/*
 * Groups everything about one offline exam into nested parts: base details, application window and
 * limits, status counters, a list of managers and admin-side settings. Each part is its own object
 * reached through a getter, and nothing here creates them, so a caller must check for null before
 * reading any nested field.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

import java.util.List;

/**
 * 线下考试主题实体类
 */
public class OfflineExam extends OperatingAgencyDataEntity {

    /**
     * ON_LINE and NO_LINE are string codes that no field in this class stores; they are only
     * exposed as constants for other code to compare against.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 场次一行
     */
    public static final String ON_LINE = "on_line";
    /**
     * 场次不于一行
     */
    public static final String NO_LINE = "no_line";


    /**
     * 基本信息
     */
    private OfflineExamBaseInfo baseInfo;

    /**
     * 报名信息
     */
    private OfflineExamApplyInfo applyInfo;

    /**
     * 状态信息
     */
    private OfflineExamStatus status;

    /**
     * 管理者信息
     */
    private List<OfflineExamManager> managers;

    /**
     * 管理后台控制信息
     */
    private OfflineExamAdminInfo adminInfo;

    public OfflineExamBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(OfflineExamBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public OfflineExamApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(OfflineExamApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public OfflineExamStatus getStatus() {
        return status;
    }

    public void setStatus(OfflineExamStatus status) {
        this.status = status;
    }

    public OfflineExamAdminInfo getAdminInfo() {
        return adminInfo;
    }

    public void setAdminInfo(OfflineExamAdminInfo adminInfo) {
        this.adminInfo = adminInfo;
    }

    public List<OfflineExamManager> getManagers() {
        return managers;
    }

    public void setManagers(List<OfflineExamManager> managers) {
        this.managers = managers;
    }
}
