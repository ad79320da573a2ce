/*
 * The server paths of the journals and of the contribution campaigns, papers and reviews.
 */
package com.calvera.periodical;

public final class PeriodicalApi {

    /**
     * 期刊查询
     */
    public static String queryUrl = "/periodical/query";
    /**
     * 期刊期号查询
     */
    public static String periodicalIssueQueryUrl = "/periodical/issue/query";
    /**
     * 期刊文章查询
     */
    public static String periodicalArticleQueryUrl = "/periodical/article/query";
    /**
     * 投稿活动查询
     */
    public static String contributeQueryUrl = "/contribute/query";
    /**
     * 生成投稿链接
     */
    public static String contributeCreateUrl = "/contribute/url/create";
    /**
     * 我的投稿查询
     */
    public static String contributionQueryUrl = "/contribution/query";
    /**
     * 审阅稿件查询
     */
    public static String readContributionQueryUrl = "/contribution/read/query";
    /**
     * 回复评价
     */
    public static String readContributionReadUrl = "/contribution/read/reply";
}
