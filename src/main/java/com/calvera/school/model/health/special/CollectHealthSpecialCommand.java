/*
 * Holds a user id, a health special id and a cancel flag in one BaseCommand, so both directions of
 * the collect toggle travel as the same command type. Only the flag has a default.
 */
package com.calvera.school.model.health.special;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 收藏健康专栏
 */
public class CollectHealthSpecialCommand extends BaseCommand {
    /**
     * 用户 ID
     */
    private String userId;

    /**
     * 专栏 ID
     */
    private String healthSpecialId;

    /**
     * 是否取消收藏（true 取消，false 收藏）
     */
    private Boolean cancel = false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHealthSpecialId() {
        return healthSpecialId;
    }

    public void setHealthSpecialId(String healthSpecialId) {
        this.healthSpecialId = healthSpecialId;
    }

    public Boolean getCancel() {
        return cancel;
    }

    /**
     * The field starts as false, but setCancel(null) leaves it null, and unboxing that result to a
     * boolean throws NullPointerException.
     */
    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
