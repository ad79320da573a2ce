/*
 * Holds the server paths of the credit endpoints. Each path is built once, when the class loads,
 * by appending a suffix to basePath, so changing basePath later does not change them.
 */
package com.calvera.credit;

public final class CreditUrls {

    public static String basePath = "/credit";

    public static String applyPath = basePath + "/apply";

    public static String cancelPath = basePath + "/cancel";

    public static String queryApplyPath = basePath + "/queryApply";

    public static String queryTradePath = basePath + "/queryTrade";

    public static String queryProjectTypePath = basePath + "/queryProjectType";

    public static String queryAccountPath = basePath + "/queryAccount";

}
