/*
 * Stand-in for the Baidu map SDK's distance helper (no registry serves the SDK): the great-circle
 * distance by the haversine formula.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public final class DistanceUtil {

    /**
     * Mean earth radius in metres.
     */
    private static final double EARTH_RADIUS = 6371008.8;

    private DistanceUtil() {
    }

    /**
     * Metres between the two points, or -1 when either is missing.
     */
    public static double getDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return -1;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
