package com.calvera.news;

/**
 * 信息模块的api配置中心
 */

public final class NewsApi {

    /**
     * 基地址
     */
    public static String basePath = "/news";

    /**
     * 查询路径
     */
    public static String queryPath = basePath + "/query";

    /**
     * 阅读路径
     */
    public static String readPath = basePath + "/read";
}
