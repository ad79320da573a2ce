/*
 * Carries one row of a leaderboard: the user, their position, avatar, display name and the value
 * they are ranked on, plus the board's category and period. The string constants are the allowed
 * rankType and sortType values. RankDetailActivity passes TYPE_WEEK, TYPE_MONTH and TYPE_TOTAL as
 * sort types to its three list pages. All fields are private, with plain getters and setters and
 * no validation, so any string or null may be stored.
 */
package com.calvera.rank.model.entity;

import com.calvera.baselibrary.model.base.entity.EmImage;

/**
 * 排行榜 实体类
 */
public class RankDTO {


    /**
     * 点赞
     */
    public static final String TYPE_GOOD_COMMENT = "good_comment";
    /**
     * Category value for credit rankings. It appears in the rankType field's list of allowed
     * values but, unlike its neighbours, has no label of its own.
     */
    public static final String TYPE_CREDIT = "credit";

    /**
     * 助人系列
     */
    public static final String TYPE_HELP_USER = "help_user";
    /**
     * 积分
     */
    public static final String TYPE_POINT = "point";
    /**
     * 会议
     */
    public static final String TYPE_CONFERENCE = "conference";
    /**
     * 投票
     */
    public static final String TYPE_VOTE = "vote";

    /**
     * 学习
     */
    public static final String TYPE_LEARNING = "learning";

    /**
     * 周榜
     */
    public static final String TYPE_WEEK = "week";
    /**
     * 月榜
     */
    public static final String TYPE_MONTH = "month";
    /**
     * 总榜
     */
    public static final String TYPE_TOTAL = "total";

    /**
     * 用户Id
     */
    private String userId;

    /**
     * 排名依据
     */
    private String rankingBasis;

    /**
     * 排名
     */
    private Integer ranking;

    /**
     * 用户头像
     */
    private EmImage image;

    /**
     * 用户昵称
     */
    private String name;

    /**
     * 类型：good_comment、credit、help_user、point、learning、conference、vote
     */
    private String rankType;

    /**
     * 排行榜 类型 ：周榜：week、月榜：month、总榜：total
     */
    private String sortType;



    /**
     * Ranking is a boxed Integer, so it is null when it was never set, and callers that unbox it
     * must check first.
     */
    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public EmImage getImage() {
        return image;
    }

    public void setImage(EmImage image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRankingBasis() {
        return rankingBasis;
    }

    public void setRankingBasis(String rankingBasis) {
        this.rankingBasis = rankingBasis;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
