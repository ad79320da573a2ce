/*
 * Holds the server paths for querying articles and counting article reads.
 */
package com.calvera.policy;

public final class ArticleUrls {

    /**
     * 文章阅读次数添加
     */
    public static String readNumAddUrl = "/webarticle/readnum/add";

    /**
     * 查询文章
     */
    public static String queryUrl = "/webarticle/query";
}
