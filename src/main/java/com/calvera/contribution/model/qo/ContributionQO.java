/*
 * Query object for contributions. It carries a score type and current status as strings, a user
 * id, and a user name with a userNameLike switch. The parent contribute is given by a contribute
 * id or a nested ContributeQO. Three switches ask for the contribute, authors and media to be
 * fetched. All fields default to null and are only stored and returned, so how they combine is
 * left to the consumer.
 */
package com.calvera.contribution.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 投稿（活动）
 *
 */
public class ContributionQO extends BaseQO<String> {

    private String scoreType;

    private String currentStatus;

    private String userId;

    private String userName;

    private Boolean userNameLike;

    /**
     * ContributionAuthorQO and ReadContributeQO both hold a field of this class, so a field added
     * here becomes reachable from their queries too.
     */
    private ContributeQO contributeQO;

    /**
     * contributeId and contributeQO are separate fields, and nothing here keeps them consistent.
     */
    private String contributeId;

    private Boolean fetchContribute;

    private Boolean fetchAuthors;

    private Boolean fetchMedia;

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public ContributeQO getContributeQO() {
        return contributeQO;
    }

    public void setContributeQO(ContributeQO contributeQO) {
        this.contributeQO = contributeQO;
    }

    public String getContributeId() {
        return contributeId;
    }

    public void setContributeId(String contributeId) {
        this.contributeId = contributeId;
    }

    public Boolean getFetchContribute() {
        return fetchContribute;
    }

    public void setFetchContribute(Boolean fetchContribute) {
        this.fetchContribute = fetchContribute;
    }

    public Boolean getFetchAuthors() {
        return fetchAuthors;
    }

    public void setFetchAuthors(Boolean fetchAuthors) {
        this.fetchAuthors = fetchAuthors;
    }

    public Boolean getFetchMedia() {
        return fetchMedia;
    }

    public void setFetchMedia(Boolean fetchMedia) {
        this.fetchMedia = fetchMedia;
    }
}
