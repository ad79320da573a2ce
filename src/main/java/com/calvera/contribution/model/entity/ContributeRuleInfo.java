/*
 * Holds three dates for a contribute: the start of accepting results, the accept deadline and the
 * reply deadline. The fields are plain, and nothing here checks their order.
 */
package com.calvera.contribution.model.entity;

import java.util.Date;

public class ContributeRuleInfo {

    /**
     * 开始接受研究成果日期
     */
    private Date openAcceptDate;

    /**
     * 接受研究成果截止日期
     */
    private Date endAcceptDate;


    /**
     * 结束回复投稿截止日期
     */
    private Date endReplyContributionDate;

    /**
     * All three getters return null until a setter is called, since no field has a default.
     */
    public Date getOpenAcceptDate() {
        return openAcceptDate;
    }

    public void setOpenAcceptDate(Date openAcceptDate) {
        this.openAcceptDate = openAcceptDate;
    }

    public Date getEndAcceptDate() {
        return endAcceptDate;
    }

    public void setEndAcceptDate(Date endAcceptDate) {
        this.endAcceptDate = endAcceptDate;
    }

    public Date getEndReplyContributionDate() {
        return endReplyContributionDate;
    }

    public void setEndReplyContributionDate(Date endReplyContributionDate) {
        this.endReplyContributionDate = endReplyContributionDate;
    }
}
