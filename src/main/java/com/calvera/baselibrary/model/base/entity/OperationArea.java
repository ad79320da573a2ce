/*
 * String-id entity linking an Area value to a merchant user id string. Both fields are null until
 * their setters run.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 商家行政区域
 */
public class OperationArea extends StringIdBaseEntity {

    /**
     * 行政区域
     */
    private Area area;

    /**
     * 所属商家ID
     */
    private String operationMerchantUserId;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public String getOperationMerchantUserId() {
        return operationMerchantUserId;
    }

    public void setOperationMerchantUserId(String operationMerchantUserId) {
        this.operationMerchantUserId = operationMerchantUserId;
    }
}
