/*
 * Query object for candidate requests: a BaseQO keyed by String that narrows by candidate id and
 * activity id and picks an ordering. It can also nest a VoteActivityQO to filter by the owning
 * activity, and it can ask for the activity's details in the reply.
 */
package com.calvera.vote.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class CandidateQO extends BaseQO<String> {

    /**
     * 报名者ID
     */
    private String candidateId;

    private String activityId;

    /**
     * 编号排序
     */
    private Integer orderByCode;

    /**
     * 票数排序
     */
    private Integer orderByRankings;

    /**
     * 活动查询条件
     */
    private VoteActivityQO voteActivityQO;

    /**
     * 获取活动详情
     */
    private Boolean fetchActivity;

    /**
     * @return the candidateId
     */
    public String getCandidateId() {
        return candidateId;
    }

    /**
     * @param candidateId the candidateId to set
     */
    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * The ordering fields are Integer codes rather than booleans; a null value leaves that
     * ordering unset in this object.
     */
    public Integer getOrderByCode() {
        return orderByCode;
    }

    public void setOrderByCode(Integer orderByCode) {
        this.orderByCode = orderByCode;
    }

    public Integer getOrderByRankings() {
        return orderByRankings;
    }

    public void setOrderByRankings(Integer orderByRankings) {
        this.orderByRankings = orderByRankings;
    }

    public VoteActivityQO getVoteActivityQO() {
        return voteActivityQO;
    }

    public void setVoteActivityQO(VoteActivityQO voteActivityQO) {
        this.voteActivityQO = voteActivityQO;
    }

    /**
     * Boolean wrapper, so null, false and true are three distinct states.
     */
    public Boolean getFetchActivity() {
        return fetchActivity;
    }

    public void setFetchActivity(Boolean fetchActivity) {
        this.fetchActivity = fetchActivity;
    }
}
