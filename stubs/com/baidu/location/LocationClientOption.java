/*
 * Stand-in for the Baidu location SDK's request options (no registry serves the SDK). The client
 * reads the scan span and the address, description and POI flags; mode, coordinate type and GPS
 * are kept as given.
 */
package com.baidu.location;

public final class LocationClientOption {

    /**
     * How a fix is obtained; this machine always answers from its settings.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "bd09ll";
    /**
     * Milliseconds between fixes; below 1000 a start gives a single fix.
     */
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean needLocationDescribe;
    boolean needLocationPoiList;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }
}
