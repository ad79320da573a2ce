/*
 * Carries filter and fetch options for querying organizations, on top of whatever BaseQO<String>
 * provides. Filters cover id, name, parent, type, removal flag, area, province, city, city list
 * and operating agency, and the fetch flags, per their own comments, ask for related data. Two
 * fields hold further OrganizationQO instances, so one query can nest others of its type. All
 * values are plain fields, with no checks and no derived state.
 */
package com.calvera.baselibrary.model.organization.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

/**
 * 组织qo
 */
public class OrganizationQO extends BaseQO<String> {

    private String orgId;
    /**
     * 名称
     */
    private String name;

    /**
     * Boolean flag kept beside name; null, true and false are three separate states.
     */
    private Boolean nameLike;

    private String parentOrgId;

    /**
     * Nested query of this same type, alongside the plain parentOrgId; both can be set at once,
     * and nothing here makes them agree.
     */
    private OrganizationQO parentOrgQO;

    private Boolean fetchParentOrg;
    /**
     * 类型
     */
    private String orgType;

    /**
     * List form of type filtering beside the single orgType; the setter keeps the caller's list
     * reference, so later changes to that list show through getInOrgType.
     */
    private List<String> inOrgType;
    /**
     * 逻辑删除标识
     */
    private Boolean remove;

    /**
     * AreaQO, ProvinceQO and CityQO are only held here; this class never reads their contents.
     */
    private AreaQO areaQO;

    private Boolean fetchArea;


    /**
     * Province, and city below it, each come as an id, a nested query object and a fetch flag, all
     * set independently of one another.
     */
    private ProvinceQO provinceQO;
    private String provinceId;
    private Boolean fetchProvince;


    private CityQO cityQO;
    private String cityId;
    private Boolean fetchCity;
    /**
     * 排除类型
     */
    private String noHospitalType;

    /**
     * Stored and returned as the same list reference without copying; null is allowed.
     */
    private List<String> cities;

    /**
     * Unlike the other Boolean fields here, fetchGroup, fetchSubOrg and searchAllOrg start as
     * false, so their getters return false rather than null on a fresh object. Their setters can
     * still store null.
     */
    private Boolean fetchGroup = false;

    /**
     * 是否获取下级组织
     */
    private Boolean fetchSubOrg = false;

    /**
     * 是否获取所有组织
     */
    private Boolean searchAllOrg = false;
    /**
     * A second field of this same type, set and read independently of parentOrgQO.
     */
    private OrganizationQO orParentOrgQO2;

    private Boolean searchCityOrg;

    private Boolean fetchMemberNum;

    private String operatingAgencyId;

    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public OrganizationQO getParentOrgQO() {
        return parentOrgQO;
    }

    public void setParentOrgQO(OrganizationQO parentOrgQO) {
        this.parentOrgQO = parentOrgQO;
    }

    public Boolean getFetchParentOrg() {
        return fetchParentOrg;
    }

    public void setFetchParentOrg(Boolean fetchParentOrg) {
        this.fetchParentOrg = fetchParentOrg;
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

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public List<String> getInOrgType() {
        return inOrgType;
    }

    public void setInOrgType(List<String> inOrgType) {
        this.inOrgType = inOrgType;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public AreaQO getAreaQO() {
        return areaQO;
    }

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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Boolean getFetchCity() {
        return fetchCity;
    }

    public void setFetchCity(Boolean fetchCity) {
        this.fetchCity = fetchCity;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public Boolean getFetchGroup() {
        return fetchGroup;
    }

    public void setFetchGroup(Boolean fetchGroup) {
        this.fetchGroup = fetchGroup;
    }

    public Boolean getFetchSubOrg() {
        return fetchSubOrg;
    }

    public void setFetchSubOrg(Boolean fetchSubOrg) {
        this.fetchSubOrg = fetchSubOrg;
    }

    public String getNoHospitalType() {
        return noHospitalType;
    }

    public void setNoHospitalType(String noHospitalType) {
        this.noHospitalType = noHospitalType;
    }

    public Boolean getSearchAllOrg() {
        return searchAllOrg;
    }

    public void setSearchAllOrg(Boolean searchAllOrg) {
        this.searchAllOrg = searchAllOrg;
    }

    public OrganizationQO getOrParentOrgQO2() {
        return orParentOrgQO2;
    }

    public void setOrParentOrgQO2(OrganizationQO orParentOrgQO2) {
        this.orParentOrgQO2 = orParentOrgQO2;
    }

    public Boolean getSearchCityOrg() {
        return searchCityOrg;
    }

    public void setSearchCityOrg(Boolean searchCityOrg) {
        this.searchCityOrg = searchCityOrg;
    }

    public Boolean getFetchMemberNum() {
        return fetchMemberNum;
    }

    public void setFetchMemberNum(Boolean fetchMemberNum) {
        this.fetchMemberNum = fetchMemberNum;
    }
}
