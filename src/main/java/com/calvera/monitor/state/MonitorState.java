package com.calvera.monitor.state;

/**
 * 统计状态
 */
public class MonitorState {
    /**
     * Start of this run of the app: the upload service sends the events recorded before it.
     */
    public static Long timestamp = System.currentTimeMillis();
}
