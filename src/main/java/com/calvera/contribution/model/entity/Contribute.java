/*
 * Data entity that groups a contribute's basic info, rule dates, status flags and a DomainLink to
 * its target activity, on top of the fields inherited from OperatingAgencyDataEntity. It only
 * holds values, through plain getters and setters.
 */
package com.calvera.contribution.model.entity;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 投稿
 *
 */
public class Contribute extends OperatingAgencyDataEntity {

    /**
     * 基本信息
     */
    private ContributeBaseInfo baseInfo;

    /**
     * Holds the accept and reply deadlines, see ContributeRuleInfo.
     */
    private ContributeRuleInfo ruleInfo;

    /**
     * Holds the accept, remove, show and end-reply flags as nullable Booleans.
     */
    private ContributeStatus status;

    private DomainLink targetActivity;

    public ContributeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(ContributeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public ContributeRuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(ContributeRuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public ContributeStatus getStatus() {
        return status;
    }

    public void setStatus(ContributeStatus status) {
        this.status = status;
    }

    public DomainLink getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(DomainLink targetActivity) {
        this.targetActivity = targetActivity;
    }
}
