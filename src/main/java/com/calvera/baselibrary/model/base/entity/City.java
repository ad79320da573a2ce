/*
 * A city record with a string id, its own name, its name and code in the map service, and its
 * province. Area points up to it, and EmAddress holds one.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 城市
 */
public class City extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 城市名称
     */
    private String name;

    /**
     * 百度地图中的城市名称
     */
    private String bdName;

    /**
     * 百度地图城市编码，用于与定位结果比对
     */
    private String bdCode;

    /**
     * 所属省份
     */
    private Province province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    /**
     * Compared with the city code of a located position, so it must stay in the map service's form
     * and not in this app's own id form.
     */
    public String getBdCode() {
        return bdCode;
    }

    public void setBdCode(String bdCode) {
        this.bdCode = bdCode;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }
}
