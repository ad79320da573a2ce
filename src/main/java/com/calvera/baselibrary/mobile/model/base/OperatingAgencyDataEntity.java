/*
 * Abstract string-id entity base that adds a single operating agency id, null until set, for
 * records owned by an agency.
 */
package com.calvera.baselibrary.mobile.model.base;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 运营机构的CRUD数据父类
 */
public abstract class OperatingAgencyDataEntity extends StringIdBaseEntity {

    /**
     * 运营机构ID
     */
    private String operatingAgencyId;

    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }
}
