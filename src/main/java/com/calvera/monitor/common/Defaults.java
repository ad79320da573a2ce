package com.calvera.monitor.common;

/**
 * 统计默认设置
 */
public class Defaults {
    /**
     * Server path the events are uploaded to.
     */
    public static String defaultValue = "/monitor/event/upload";
}
