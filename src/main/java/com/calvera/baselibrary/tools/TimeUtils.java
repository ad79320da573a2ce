/*
 * Returns the current time in milliseconds shifted by a shared offset that callers can write.
 */
package com.calvera.baselibrary.tools;

import java.text.SimpleDateFormat;

/**
 * time help methods
 *
 */

public final class TimeUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * A public mutable static: whatever sets it shifts getCorrectedTime for every caller.
     */
    public static long timeOffset = 0L;

    /**
     * 返回加上时间偏移量 timeOffset 后的当前时间（毫秒）
     */
    public static long getCorrectedTime() {

        return System.currentTimeMillis() + timeOffset;
    }

}
