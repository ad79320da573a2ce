/*
 * Carries an activity's vote limits as four nullable Integer caps, split by voter kind (visitor or
 * logged-in user) and by span (one day or the whole activity), each counted against a single
 * candidate. Nothing here checks or enforces them; the values are only stored and returned.
 */
package com.calvera.vote.model.entity;

/**
 * 投票活动规则信息
 * <p>
 */
public class VoteActivityRuleInfo {

    /**
     * 一个访客一天最多可对某报名者投票数
     */
    private Integer oneDayVoteTimesPerVisiter;

    /**
     * 一个用户一天最多可对某报名者投票数
     */
    private Integer oneDayVoteTimesPerUser;

    /**
     * 一个访客一个活动最多可对某报名者投票数
     */
    private Integer totalVoteTimesPerVisiter;

    /**
     * 一个用户一个活动最多可对某报名者投票数
     */
    private Integer totalVoteTimesPerUser;

    /**
     * 普通的get/set方法
     */
    public Integer getOneDayVoteTimesPerVisiter() {
        // Boxed Integer, so an unset limit reads as null rather than 0, and unboxing it into an
        // int without a null check would throw.
        return oneDayVoteTimesPerVisiter;
    }

    public Integer getTotalVoteTimesPerVisiter() {
        return totalVoteTimesPerVisiter;
    }

    public void setTotalVoteTimesPerVisiter(Integer totalVoteTimesPerVisiter) {
        this.totalVoteTimesPerVisiter = totalVoteTimesPerVisiter;
    }

    public void setOneDayVoteTimesPerVisiter(Integer oneDayVoteTimesPerVisiter) {
        this.oneDayVoteTimesPerVisiter = oneDayVoteTimesPerVisiter;
    }

    public Integer getTotalVoteTimesPerUser() {
        return totalVoteTimesPerUser;
    }

    public void setTotalVoteTimesPerUser(Integer totalVoteTimesPerUser) {
        this.totalVoteTimesPerUser = totalVoteTimesPerUser;
    }

    public Integer getOneDayVoteTimesPerUser() {
        return oneDayVoteTimesPerUser;
    }

    public void setOneDayVoteTimesPerUser(Integer oneDayVoteTimesPerUser) {
        this.oneDayVoteTimesPerUser = oneDayVoteTimesPerUser;
    }
}
