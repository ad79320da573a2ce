/*
 * Describes a master: the user behind them, their application details, the current apprentices,
 * the apprentice limit, and whether new applications are taken. Apprentice points back to its
 * master, so the two refer to each other. The counts are plain fields, and nothing here checks
 * them against the list or against each other.
 */
package com.calvera.master.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.List;

/**
 * @Description 导师（师傅）信息
 */
public class Master extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 拜师申请状态：申请中、已满、可申请、预约中
     */
    public enum ApplyStatus {
        /**
         * The constants are lower case. MasterQO takes one directly to filter masters by this
         * state.
         */
        waiting,
        full,
        apply,
        checking
    }

    /**
     * 导师的用户id
     */
    private String userId;

    /**
     * 导师姓名
     */
    private String userName;

    /**
     * 导师基本信息
     */
    private InheritBaseInfo baseInfo;

    /**
     * 当届徒弟
     */
    private List<Apprentice> apprentices;

    /**
     * 可带徒弟人数上限
     */
    private Integer maxNum;

    /**
     * 当前徒弟人数
     */
    private Integer apprenticeCount;

    /**
     * 拜师申请状态
     */
    private ApplyStatus applyStatus;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public InheritBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(InheritBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Returns the stored list itself, possibly null. Nothing here ties its size to
     * apprenticeCount.
     */
    public List<Apprentice> getApprentices() {
        return apprentices;
    }

    /**
     * This is a boxed Integer and can be null. Unboxing it for a comparison with apprenticeCount
     * would then throw.
     */
    public Integer getMaxNum() {
        return maxNum;
    }

    public Integer getApprenticeCount() {
        return apprenticeCount;
    }

    /**
     * Returns null when no application state has been set.
     */
    public ApplyStatus getApplyStatus() {
        return applyStatus;
    }
}
