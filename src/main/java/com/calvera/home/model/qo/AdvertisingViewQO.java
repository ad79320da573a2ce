/*
 * Carries query fields for advertising data. The fields are a name with a like flag, nested type
 * and position sub-queries that each have a fetch flag, classify and status enums from
 * AdvertisingVO, an operating agency id, a remove flag and a sort number. Each field has a plain
 * getter and setter with no validation. Only nameLike has a default, false; every other field
 * starts null.
 */
package com.calvera.home.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.home.model.vo.AdvertisingVO;

public class AdvertisingViewQO extends BaseQO<String> {

    private String name;

    /**
     * Defaults to false, unlike the other Boolean fields here, which start null.
     */
    private Boolean nameLike = false;

    /**
     * Nested AdvertisingTypeViewQO; that class exposes no accessors for its own type and name
     * fields.
     */
    private AdvertisingTypeViewQO advertisingTypeQO;

    /**
     * Boxed and initially null, so null, true and false are three distinct states for whoever
     * reads it.
     */
    private Boolean fetchAdvertisingType;

    private AdvertisingPositionViewQO advertisingPositionQO;

    private Boolean fetchAdvertisingPosition;

    /**
     * Typed with the nested enum from AdvertisingVO, so only that enum's constants or null can be
     * set.
     */
    private AdvertisingVO.Classify classify;

    private AdvertisingVO.Status status;

    private String operatingAgencyId;

    /**
     * Boxed Boolean; a caller that unboxes it while it is still null gets a NullPointerException.
     */
    private Boolean remove;

    private Integer sortNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value; it is false unless set otherwise, but it can be null after
     * setNameLike(null).
     */
    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public AdvertisingTypeViewQO getAdvertisingTypeQO() {
        return advertisingTypeQO;
    }

    public void setAdvertisingTypeQO(AdvertisingTypeViewQO advertisingTypeQO) {
        this.advertisingTypeQO = advertisingTypeQO;
    }

    public Boolean getFetchAdvertisingType() {
        return fetchAdvertisingType;
    }

    public void setFetchAdvertisingType(Boolean fetchAdvertisingType) {
        this.fetchAdvertisingType = fetchAdvertisingType;
    }

    public AdvertisingPositionViewQO getAdvertisingPositionQO() {
        return advertisingPositionQO;
    }

    public void setAdvertisingPositionQO(AdvertisingPositionViewQO advertisingPositionQO) {
        this.advertisingPositionQO = advertisingPositionQO;
    }

    public Boolean getFetchAdvertisingPosition() {
        return fetchAdvertisingPosition;
    }

    public void setFetchAdvertisingPosition(Boolean fetchAdvertisingPosition) {
        this.fetchAdvertisingPosition = fetchAdvertisingPosition;
    }

    public AdvertisingVO.Classify getClassify() {
        return classify;
    }

    public void setClassify(AdvertisingVO.Classify classify) {
        this.classify = classify;
    }

    public AdvertisingVO.Status getStatus() {
        return status;
    }

    public void setStatus(AdvertisingVO.Status status) {
        this.status = status;
    }

    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
