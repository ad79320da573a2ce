/*
 * Query parameters for looking up academic forums, extending BaseQO<String>. It carries title
 * search, location sub-queries with their fetch flags, and finish, registration-open, show and
 * remove flags. It also holds bounds on registration and event dates, ordering fields, a sale type
 * and a list of property names to return. fetchImages and fetchJoinStatus start as false; every
 * other field starts as null.
 */
package com.calvera.academia.model.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 学术论坛数据查询参数
 */
public class AcademiaQO extends BaseQO<String> {

    /**
     * 学术论坛标题
     */
    private String title;

    /**
     * 学术论坛标题是否模糊查询
     */
    private Boolean titleLike;

    /**
     * fetchProvince, fetchCity and fetchArea sit beside provinceQO, cityQO and areaQO. Each flag
     * and sub-query is set on its own, and nothing here links a flag to its sub-query.
     */
    private Boolean fetchProvince;

    private Boolean fetchCity;

    private Boolean fetchArea;

    private AreaQO areaQO;

    private ProvinceQO provinceQO;

    private CityQO cityQO;

    private Boolean finish;

    /**
     * applyOpen is a single Boolean flag stored apart from the registration date bounds, and the
     * class does not derive one from the other.
     */
    private Boolean applyOpen;

    private Integer orderBySort;

    private Boolean show;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * Registration-window bounds come in two pairs over the same two dates: leApplyBeginDate with
     * geApplyEndDate, and gtApplyBeginDate with ltApplyEndDate. A query can set both pairs at
     * once. Nothing here orders or checks the bounds, so an empty range is accepted.
     */
    private Date leApplyBeginDate;

    private Date geApplyEndDate;

    private Date gtApplyBeginDate;

    private Date ltApplyEndDate;

    /**
     * Event-date bounds use le and gt on both beginDate and endDate. That gives four independent
     * Date fields, with no ge or lt variant.
     */
    private Date leBeginDate;

    private Date gtBeginDate;

    private Date leEndDate;

    private Date gtEndDate;

    private Integer orderByBeginDate;

    private Integer orderByCreateDate;

    /**
     * Unlike the other flags, these two start as false. The setters still accept null, so code
     * reading them should not assume non-null before unboxing.
     */
    private Boolean fetchImages = false;

    private Boolean fetchJoinStatus = false;
    /**
     * 论坛售卖类型
     */
    private String saleType;

    /**
     * title and titleLike are separate fields. titleLike can be null, true or false, and title is
     * stored as given, including an empty string.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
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

    public Boolean getFetchArea() {
        return fetchArea;
    }

    public void setFetchArea(Boolean fetchArea) {
        this.fetchArea = fetchArea;
    }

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

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    public Boolean getApplyOpen() {
        return applyOpen;
    }

    public void setApplyOpen(Boolean applyOpen) {
        this.applyOpen = applyOpen;
    }

    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Date getLeApplyBeginDate() {
        return leApplyBeginDate;
    }

    public void setLeApplyBeginDate(Date leApplyBeginDate) {
        this.leApplyBeginDate = leApplyBeginDate;
    }

    public Date getGeApplyEndDate() {
        return geApplyEndDate;
    }

    public void setGeApplyEndDate(Date geApplyEndDate) {
        this.geApplyEndDate = geApplyEndDate;
    }

    public Date getGtApplyBeginDate() {
        return gtApplyBeginDate;
    }

    public void setGtApplyBeginDate(Date gtApplyBeginDate) {
        this.gtApplyBeginDate = gtApplyBeginDate;
    }

    public Date getLtApplyEndDate() {
        return ltApplyEndDate;
    }

    public void setLtApplyEndDate(Date ltApplyEndDate) {
        this.ltApplyEndDate = ltApplyEndDate;
    }

    public Date getLeBeginDate() {
        return leBeginDate;
    }

    public void setLeBeginDate(Date leBeginDate) {
        this.leBeginDate = leBeginDate;
    }

    public Date getGtBeginDate() {
        return gtBeginDate;
    }

    public void setGtBeginDate(Date gtBeginDate) {
        this.gtBeginDate = gtBeginDate;
    }

    public Date getLeEndDate() {
        return leEndDate;
    }

    public void setLeEndDate(Date leEndDate) {
        this.leEndDate = leEndDate;
    }

    public Date getGtEndDate() {
        return gtEndDate;
    }

    public void setGtEndDate(Date gtEndDate) {
        this.gtEndDate = gtEndDate;
    }

    public Integer getOrderByBeginDate() {
        return orderByBeginDate;
    }

    public void setOrderByBeginDate(Integer orderByBeginDate) {
        this.orderByBeginDate = orderByBeginDate;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getFetchImages() {
        return fetchImages;
    }

    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public Boolean getFetchJoinStatus() {
        return fetchJoinStatus;
    }

    public void setFetchJoinStatus(Boolean fetchJoinStatus) {
        this.fetchJoinStatus = fetchJoinStatus;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    /**
     * 只返回这些属性
     */
    private String[] projectionProperties;

    /**
     * The array is stored and returned as the same instance, with no copy. Changing a returned
     * array's elements changes this query's projection.
     */
    public String[] getProjectionProperties() {
        return projectionProperties;
    }

    public void setProjectionProperties(String[] projectionProperties) {
        this.projectionProperties = projectionProperties;
    }
}
