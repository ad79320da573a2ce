/*
 * Stand-in for the Baidu location SDK's fix (no registry serves the SDK). LocationClient fills one
 * from the stub.location.* settings; address fields are only present when the options asked for
 * an address, as with a real network fix (type 161).
 */
package com.baidu.location;

import java.util.List;

public final class BDLocation {

    String time;
    int locType;
    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String cityCode;
    String locationDescribe;
    List<Poi> poiList;

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * A network fix carries no speed; 0.
     */
    public float getSpeed() {
        return 0f;
    }

    /**
     * A network fix sees no satellites; 0.
     */
    public int getSatelliteNumber() {
        return 0;
    }

    /**
     * A network fix carries no height; 0.
     */
    public double getAltitude() {
        return 0d;
    }

    /**
     * A network fix carries no heading; 0.
     */
    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * No mobile operator is known on this machine; 0.
     */
    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public String getCityCode() {
        return cityCode;
    }
}
