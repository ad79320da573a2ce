/*
 * Abstract string-id entity base for records that belong to an operating agency. It carries an
 * agency id, a city id and a client key. It also declares four string constants for the client
 * key, but the setter stores any string without checking it against them.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 运营机构的CRUD数据父类
 */
public abstract class OperatingAgencyDataEntity extends StringIdBaseEntity {

    /**
     * Candidate clientKey values, grouped by region and platform; none is applied by default.
     */
    public static final String CLIENT_KEY_YC_ANDROID = "yancheng_android";
    public static final String CLIENT_KEY_YC_IOS = "yancheng_ios";
    public static final String CLIENT_KEY_ZJ_ANDROID = "zhenjiang_android";
    public static final String CLIENT_KEY_ZJ_IOS = "zhenjiang_ios";

    /**
     * 运营机构ID
     */
    private String operatingAgencyId;

    /**
     * 区域ID
     */
    private String operatingCityId;

    /**
     * 业务code
     */
    private String clientKey;

    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }

    public String getOperatingCityId() {
        return operatingCityId;
    }

    public void setOperatingCityId(String operatingCityId) {
        this.operatingCityId = operatingCityId;
    }

    public String getClientKey() {
        return clientKey;
    }

    /**
     * No validation: any string, including null, is stored.
     */
    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }
}
