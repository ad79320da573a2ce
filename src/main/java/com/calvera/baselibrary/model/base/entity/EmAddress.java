/*
 * An address held inside another record rather than stored with its own id: province, city and
 * district as full records, a free-text detail line and coordinates. The three region fields are
 * set one by one, and this class does not check that they agree.
 */
package com.calvera.baselibrary.model.base.entity;

/**
 * 内嵌地址：省、市、区、详细地址和经纬度
 */
public class EmAddress {

    /**
     * 省
     */
    private Province province;

    /**
     * 市
     */
    private City city;

    /**
     * 区
     */
    private Area area;

    /**
     * 详细地址
     */
    private String detail;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Boxed, so null means no coordinate rather than a position at 0.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
