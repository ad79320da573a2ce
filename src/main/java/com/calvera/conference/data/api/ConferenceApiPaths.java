package com.calvera.conference.data.api;

/**
 * 会议相关的 api 路径
 */

public final class ConferenceApiPaths {

    /**
     * 会议信息
     */
    public static String informationPath = "/conference/information";

    /**
     * 会议直播状态
     */
    public static String liveStatusPath = "/conference/live/status";
}
