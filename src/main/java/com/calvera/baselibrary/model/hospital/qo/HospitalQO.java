/*
 * Holds the criteria for a hospital query. It has filters on name, level, hospitalLevel, answer
 * qualification and soft-delete state; area, province and city sub-queries; flags for which
 * related objects and images to fetch; ordering numbers; a projection list; and a flag for reading
 * from the local database. Defaults differ by field: remove and fetchImages start false,
 * fromDataBase starts true, and every other field declared here starts null. The class only stores
 * these values, and how they are applied is left to the code that reads it.
 */
package com.calvera.baselibrary.model.hospital.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;

public class HospitalQO extends BaseQO<String> {
    /**
     * fetch area object
     */
    private Boolean fetchArea;

    /**
     * fetch province object
     */
    private Boolean fetchProvince;

    /**
     * fetch city object
     */
    private Boolean fetchCity;

    /**
     * 所属地区区域QO
     */
    private AreaQO areaQO;

    /**
     * 所属地区省级QO
     */
    private ProvinceQO provinceQO;

    /**
     * 所属地区市级QO
     */
    private CityQO cityQO;

    /**
     * 是否被逻辑删除
     * 默认参数
     */
    private Boolean remove = false;

    /**
     * 医院名称
     */
    private String name;

    private Boolean nameLike;

    /**
     * 医院等级
     */
    private String level;

    private String hospitalLevel;

    /**
     * 是否为答题资格 true 是 false 否
     */
    private Boolean answerQualification;

    /**
     *  是否抓取附件图片
     *  默认：false
     */
    private Boolean fetchImages = false;


    private Integer orderByLevel;

    private Integer orderBySort;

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

    /**
     * The fetch flags are boxed Booleans that start null, so a caller that unboxes getFetchArea,
     * getFetchProvince or getFetchCity without a null check gets a NullPointerException.
     */
    public Boolean getFetchArea() {
        return fetchArea;
    }

    public void setFetchArea(Boolean fetchArea) {
        this.fetchArea = fetchArea;
    }

    public Boolean getFetchProvince() {
        return fetchProvince;
    }

    public void setFetchProvince(Boolean fetchProvince) {
        this.fetchProvince = fetchProvince;
    }

    public Boolean getFetchCity() {
        return fetchCity;
    }

    public void setFetchCity(Boolean fetchCity) {
        this.fetchCity = fetchCity;
    }

    /**
     * The area, province and city sub-queries are independent; setting one leaves the others null
     * unless they are set too.
     */
    public AreaQO getAreaQO() {
        return areaQO;
    }

    public void setAreaQO(AreaQO areaQO) {
        this.areaQO = areaQO;
    }

    public ProvinceQO getProvinceQO() {
        return provinceQO;
    }

    public void setProvinceQO(ProvinceQO provinceQO) {
        this.provinceQO = provinceQO;
    }

    public CityQO getCityQO() {
        return cityQO;
    }

    public void setCityQO(CityQO cityQO) {
        this.cityQO = cityQO;
    }

    /**
     * remove starts false instead of null, so a query that never calls setRemove still carries an
     * explicit false.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public Boolean getAnswerQualification() {
        return answerQualification;
    }

    public void setAnswerQualification(Boolean answerQualification) {
        this.answerQualification = answerQualification;
    }

    public Boolean getFetchImages() {
        return fetchImages;
    }

    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    /**
     * Both ordering fields are Integers that start null, and nothing here limits the values they
     * accept.
     */
    public Integer getOrderByLevel() {
        return orderByLevel;
    }

    public void setOrderByLevel(Integer orderByLevel) {
        this.orderByLevel = orderByLevel;
    }

    /**
     * 是否从本地数据库获取
     */
    public Boolean fromDataBase = true;

    public Boolean getFromDataBase() {
        return fromDataBase;
    }

    public void setFromDataBase(Boolean fromDataBase) {
        this.fromDataBase = fromDataBase;
    }

    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    /**
     * 只返回这些属性
     */
    private String[] projectionProperties;

    /**
     * The array is stored and returned by reference, so changes a caller makes to it after setting
     * it are seen through this query.
     */
    public String[] getProjectionProperties() {
        return projectionProperties;
    }

    public void setProjectionProperties(String[] projectionProperties) {
        this.projectionProperties = projectionProperties;
    }
}
