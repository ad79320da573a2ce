/*
 * Holds the common filter and fetch options for querying user accounts, as a bean built on
 * BaseQO<String> with getters and setters only. Exact values such as mobile and name sit beside
 * *Like Boolean flags, a registration-time window is given by two Dates, and nested AreaQO,
 * ProvinceQO and CityQO criteria each pair with a fetch flag. dataUseScene carries a scene tag
 * such as the XINXIANG_USER_INFO constant. Every field starts null and no setter validates its
 * input.
 */
package com.calvera.baselibrary.model.user.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * AppUser查询实体
 */
public class UserQO extends BaseQO<String> {

    /**
     * The scene value named in the dataUseScene comment; passing this constant to setDataUseScene
     * keeps every caller on one spelling of the tag.
     */
    public static final String XINXIANG_USER_INFO = "xinxiang_user_info";

    private String mobile;

    private Boolean mobileLike;

    private String name;

    private Boolean nameLike;

    /**
     * Nullable Boolean; a subclass that overrides getForbidden and setForbidden can leave this
     * field unused.
     */
    private Boolean forbidden;

    /**
     * 注册时间小于
     */
    private Date ltRegisterTime;

    /**
     * 注册时间大于
     */
    private Date gtRegisterTime;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 区
     */
    private AreaQO areaQO;

    /**
     * Pairs with areaQO above, just as fetchProvince and fetchCity pair with provinceQO and
     * cityQO; each flag is set independently of its criteria object.
     */
    private Boolean fetchArea;

    /**
     * 省
     */
    private ProvinceQO provinceQO;
    private Boolean fetchProvince;
    /**
     * 市
     */
    private CityQO cityQO;
    private Boolean fetchCity;

    /**
     * Nullable like the other fetch flags, so unboxing the getter's result can throw
     * NullPointerException when unset.
     */
    private Boolean fetchOnlineStatus;

    public Boolean getForbidden() {
        return forbidden;
    }

    public void setForbidden(Boolean forbidden) {
        this.forbidden = forbidden;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Boolean getMobileLike() {
        return mobileLike;
    }

    public void setMobileLike(Boolean mobileLike) {
        this.mobileLike = mobileLike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public Date getLtRegisterTime() {
        return ltRegisterTime;
    }

    /**
     * Stores the given Date object itself; java.util.Date is mutable, so changing it later also
     * changes this bound, and the same holds for setGtRegisterTime.
     */
    public void setLtRegisterTime(Date ltRegisterTime) {
        this.ltRegisterTime = ltRegisterTime;
    }

    public Date getGtRegisterTime() {
        return gtRegisterTime;
    }

    public void setGtRegisterTime(Date gtRegisterTime) {
        this.gtRegisterTime = gtRegisterTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public AreaQO getAreaQO() {
        return areaQO;
    }

    /**
     * Stores the nested criteria object by reference, as do setProvinceQO and setCityQO; null
     * leaves it unset.
     */
    public void setAreaQO(AreaQO areaQO) {
        this.areaQO = areaQO;
    }

    public Boolean getFetchArea() {
        return fetchArea;
    }

    public void setFetchArea(Boolean fetchArea) {
        this.fetchArea = fetchArea;
    }

    public ProvinceQO getProvinceQO() {
        return provinceQO;
    }

    public void setProvinceQO(ProvinceQO provinceQO) {
        this.provinceQO = provinceQO;
    }

    public Boolean getFetchProvince() {
        return fetchProvince;
    }

    public void setFetchProvince(Boolean fetchProvince) {
        this.fetchProvince = fetchProvince;
    }

    public CityQO getCityQO() {
        return cityQO;
    }

    public void setCityQO(CityQO cityQO) {
        this.cityQO = cityQO;
    }

    public Boolean getFetchCity() {
        return fetchCity;
    }

    public void setFetchCity(Boolean fetchCity) {
        this.fetchCity = fetchCity;
    }

    public Boolean getFetchOnlineStatus() {
        return fetchOnlineStatus;
    }

    public void setFetchOnlineStatus(Boolean fetchOnlineStatus) {
        this.fetchOnlineStatus = fetchOnlineStatus;
    }

    /**
     * 数据使用场景，如 XINXIANG_USER_INFO
     */
    private String dataUseScene;

    public String getDataUseScene() {
        return dataUseScene;
    }

    /**
     * Accepts any string; XINXIANG_USER_INFO is one value this class defines for it.
     */
    public void setDataUseScene(String dataUseScene) {
        this.dataUseScene = dataUseScene;
    }
}
