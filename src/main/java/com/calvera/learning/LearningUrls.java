/*
 * Holds the relative request paths of the learning service, each made by joining a base path with
 * a suffix. For example, query becomes "/learning/query" and orderCreate becomes
 * "/learning/order/create".
 */
package com.calvera.learning;

/**
 * 学习网络接口路径
 */

public final class LearningUrls {
    /**
     * These are non-final statics initialised in declaration order, so each derived path copies
     * basePath, resource, order or schedule at class load. Reassigning basePath later does not
     * change them.
     */
    public static String basePath = "/learning";

    public static String query = basePath + "/query";

    public static String applyRecordQuery = basePath + "/apply_record/query";

    public static String resource = basePath + "/resource";

    public static String resourceQuery = resource + "/query";

    public static String apply = basePath + "/apply";

    public static String order = basePath + "/order";

    public static String orderCreate = order + "/create";

    public static String orderPay = order + "/pay";

    public static String resourceAnswer = resource + "/answer";

    public static String schedule = basePath + "/schedule";

    public static String scheduleModify = schedule + "/modify";

    public static String scheduleQuery = schedule + "/query";

    public static String applyPoint = basePath + "/applyPoint";
}
