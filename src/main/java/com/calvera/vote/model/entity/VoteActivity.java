/*
 * Holds one voting activity as three parts (base info, rule info and status) on top of the
 * inherited operating-agency entity fields; VoteMainActivity reads getBaseInfo() for the title and
 * rule text it passes on to the candidate list.
 */
package com.calvera.vote.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 投票活动实体
 * <p>
 */
public class VoteActivity extends OperatingAgencyDataEntity {
    /**
     * 基本信息
     */
    private VoteActivityBaseInfo baseInfo;
    /**
     * 规则信息
     */
    private VoteActivityRuleInfo ruleInfo;
    /**
     * 状态
     */
    private VoteActivityStatus status;


    /**
     * 普通的get/set方法
     */
    public VoteActivityBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(VoteActivityBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public VoteActivityRuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(VoteActivityRuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    /**
     * Returns null until setStatus is called or a parser fills the field, so callers must check
     * before reading its flags.
     */
    public VoteActivityStatus getStatus() {
        return status;
    }

    public void setStatus(VoteActivityStatus status) {
        this.status = status;
    }
}
