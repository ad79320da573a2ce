package com.calvera.article;

/**
 * 文章专用接口
 */
public final class ArticleUrls {

    /**
     * 内容频道查询
     */
    public static String channelQueryUrl = "/article/channel/query";
    /**
     * 内容查询
     */
    public static String queryUrl = "/article/query";
    /**
     * 内容收藏
     */
    public static String collectUrl = "/article/collect";
    /**
     * 内容点赞
     */
    public static String praiseUrl = "/article/praise";
    /**
     * 内容阅读
     */
    public static String readUrl = "/article/read";
    /**
     * 查询收藏状态
     */
    public static String collectQueryUrl = "/article/collect/query";

}
