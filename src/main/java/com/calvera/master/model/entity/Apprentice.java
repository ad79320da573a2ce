/*
 * Describes one apprentice: the user behind them, their application details, whether they are
 * current or have graduated, and the master they follow. Master in turn lists its apprentices, so
 * the two objects can refer to each other.
 */
package com.calvera.master.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * @Description 徒弟信息
 */
public class Apprentice extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 徒弟状态：当届、往届（已出师）
     */
    public enum ApprenticeStatus {
        /**
         * The constants are lower case, and their name() strings are the status text that
         * ApprenticeQO carries.
         */
        active,
        graduation
    }

    /**
     * 徒弟的用户id
     */
    private String userId;

    /**
     * 徒弟姓名
     */
    private String userName;

    /**
     * 徒弟基本信息
     */
    private InheritBaseInfo baseInfo;

    /**
     * 徒弟状态
     */
    private ApprenticeStatus status;

    /**
     * 所拜的导师
     */
    private Master master;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public InheritBaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * This is the only setter. It stores the given object itself, so later edits to that object
     * show through this apprentice.
     */
    public void setBaseInfo(InheritBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public ApprenticeStatus getStatus() {
        return status;
    }

    /**
     * Returns the master object, which may itself hold this apprentice in its list.
     */
    public Master getMaster() {
        return master;
    }
}
