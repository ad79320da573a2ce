/*
 * Query object for read records of contributes. It can filter by a nested ContributeQO and
 * ContributionQO, by user name with a userNameLike switch, and by user id, admin id and a status
 * string. Two switches ask for the related contribution and contribute to be fetched. Every field
 * starts null and is only stored and returned.
 */
package com.calvera.contribution.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 投稿阅读情况
 *
 */
public class ReadContributeQO extends BaseQO<String> {

    /**
     * Both nested query objects may be set at once, and a ContributionQO can hold its own
     * ContributeQO, so a contribute filter can appear at two levels.
     */
    private ContributeQO contributeQO;

    private ContributionQO contributionQO;

    private Boolean fetchContribution;

    private Boolean fetchContribute;

    private String userName;

    private Boolean userNameLike;

    private String userId;

    private String adminId;

    /**
     * Status here is a free-form String, unlike the Boolean flags of ContributeQO.
     */
    private String status;

    public ContributeQO getContributeQO() {
        return contributeQO;
    }

    public void setContributeQO(ContributeQO contributeQO) {
        this.contributeQO = contributeQO;
    }

    public Boolean getFetchContribute() {
        return fetchContribute;
    }

    public void setFetchContribute(Boolean fetchContribute) {
        this.fetchContribute = fetchContribute;
    }

    public ContributionQO getContributionQO() {
        return contributionQO;
    }

    public void setContributionQO(ContributionQO contributionQO) {
        this.contributionQO = contributionQO;
    }

    public Boolean getFetchContribution() {
        return fetchContribution;
    }

    public void setFetchContribution(Boolean fetchContribution) {
        this.fetchContribution = fetchContribution;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getUserNameLike() {
        return userNameLike;
    }

    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
