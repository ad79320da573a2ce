package com.calvera.activity;

/**
 * 志愿活动相关URL路径
 */
public final class VolunteerActivityPaths {

    /**
     * 志愿活动基网址
     */
    public static String volunteerActivityPath = "/volunteer_activity";
    /**
     * 志愿活动查询路径
     */
    public static String queryPath = "/volunteer_activity/query";
    /**
     * 志愿活动点赞路径
     */
    public static String praisePath = "/volunteer_activity/praise";
}
