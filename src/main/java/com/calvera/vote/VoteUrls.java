/*
 * Holds the relative request paths for activity queries, candidate queries and voting, which
 * callers hand to PostEngine.
 */
package com.calvera.vote;

public final class VoteUrls {

    /**
     * 活动查询路径
     */
    public static String voteActivityQueryPath = "/voteActivity/query";

    /**
     * 候选人查询路径
     */
    public static String candidateQueryPath = "/candidate/query";

    /**
     * 投票路径
     */
    public static String candidateVotePath = "/candidate/vote";

}
