/*
 * Entity for one issue of a periodical, joining three separately held parts: the owning
 * Periodical, its base info and its status. Each part starts null and changes only through its
 * setter, so a reply that leaves one out gives null from the matching getter.
 */
package com.calvera.periodical.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 期刊某一期
 *
 */

public class PeriodicalIssue extends OperatingAgencyDataEntity {


    /**
     * 所属期刊
     */
    private Periodical periodical;

    /**
     * 期刊期数基本信息
     */
    private PeriodicalIssueBaseInfo baseInfo;

    /**
     * 期刊期数状态
     */
    private PeriodicalIssueStatus status;

    public Periodical getPeriodical() {
        return periodical;
    }

    public void setPeriodical(Periodical periodical) {
        this.periodical = periodical;
    }

    public PeriodicalIssueBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(PeriodicalIssueBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public PeriodicalIssueStatus getStatus() {
        return status;
    }

    public void setStatus(PeriodicalIssueStatus status) {
        this.status = status;
    }
}
