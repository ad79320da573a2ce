/*
 * Converts a BD-09 coordinate to GCJ-02. It removes a fixed offset, then adjusts the polar radius
 * and angle with small sine and cosine terms.
 */
package com.calvera.baselibrary.tools.location;

/**
 * 坐标转换
 */

public final class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转火星坐标（GCJ-02，高德、谷歌中国地图使用）
     *
     * @return {纬度, 经度}
     */
    public static double[] convert(double bdLatitude, double bdLongitude) {
        double x = bdLongitude - 0.0065;
        double y = bdLatitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Converts back from polar form. The sine part is the y axis, returned as latitude; the
        // cosine part is the x axis, returned as longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
