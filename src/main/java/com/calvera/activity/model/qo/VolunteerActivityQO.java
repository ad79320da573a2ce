/*
 * Holds the filter, fetch and ordering options for a volunteer activity query, built on BaseQO
 * with String ids. A caller such as ActiveActivity fills it through the setters and passes it with
 * the query path to PostEngine.requestObject. The class only stores values: it does not validate
 * fields, combine them or check that related fields agree. The fetch flags for images, title
 * images and praise status start as false, and holding-time ordering starts at -1. Every other
 * field starts as null until it is set.
 */
package com.calvera.activity.model.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 志愿者活动查询
 */
public class VolunteerActivityQO extends BaseQO<String> {

    /**
     * 是否抓取活动照片
     */
    private Boolean fetchImages = false;

    /**
     * 是否抓取活动标题图片
     */
    private Boolean fetchTitleImages = false;

    /**
     * 是否抓取活动地区
     */
    private Boolean fetchArea;

    /**
     * 地区查询
     */
    private AreaQO areaQO;

    /**
     * 是否抓取活动省
     */
    private Boolean fetchProvince;

    /**
     * 省查询
     */
    private ProvinceQO provinceQO;

    /**
     * 是否抓取活动市
     */
    private Boolean fetchCity;

    /**
     * 市查询
     */
    private CityQO cityQO;

    /**
     * 标题
     */
    private String title;

    /**
     * 标题 like 标识
     */
    private Boolean titleLike;

    /**
     * 举办时间大于等于
     */
    private Date geHoldingTime;

    /**
     * 举办时间小于等于
     */
    private Date leHoldingTime;

    /**
     * 是否已删除
     */
    private Boolean remove;

    /**
     * 是否显示
     */
    private Boolean show;

    /**
     * 当前登录的用户id
     */
    private String loginUserId;

    /**
     * 是否抓取点赞状态
     */
    private Boolean fetchPraiseStatus = false;

    /**
     * Has no default, so it stays null unless a caller sets it; ActiveActivity sets it to
     * BaseQO.ORDER_DESC.
     */
    private Integer orderByCreateDate;

    /**
     * Unlike the create-date ordering, this one starts at -1, so a query built without calling the
     * setter still carries a holding-time ordering value; ActiveActivity overwrites it with
     * BaseQO.ORDER_DESC.
     */
    private Integer orderByHoldingTime=-1;


    public AreaQO getAreaQO() {
        return areaQO;
    }

    /**
     * 地区查询
     */
    public void setAreaQO(AreaQO areaQO) {
        this.areaQO = areaQO;
    }

    /**
     * May return null, because fetchArea, fetchProvince and fetchCity have no default, unlike the
     * image flags, which start at false.
     */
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

    public Boolean getFetchTitleImages() {
        return fetchTitleImages;
    }

    public void setFetchTitleImages(Boolean fetchTitleImages) {
        this.fetchTitleImages = fetchTitleImages;
    }

    public Boolean getFetchImages() {
        return fetchImages;
    }

    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Meant to be read together with title; the two fields are stored independently, and neither
     * setter checks the other.
     */
    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    /**
     * Per the field comments, geHoldingTime and leHoldingTime give inclusive lower and upper
     * bounds; nothing here checks that the lower bound is not after the upper.
     */
    public Date getGeHoldingTime() {
        return geHoldingTime;
    }

    public void setGeHoldingTime(Date geHoldingTime) {
        this.geHoldingTime = geHoldingTime;
    }

    public Date getLeHoldingTime() {
        return leHoldingTime;
    }

    public void setLeHoldingTime(Date leHoldingTime) {
        this.leHoldingTime = leHoldingTime;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * Stored alongside fetchPraiseStatus; the two are set independently.
     */
    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public Boolean getFetchPraiseStatus() {
        return fetchPraiseStatus;
    }

    public void setFetchPraiseStatus(Boolean fetchPraiseStatus) {
        this.fetchPraiseStatus = fetchPraiseStatus;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getOrderByHoldingTime() {
        return orderByHoldingTime;
    }

    public void setOrderByHoldingTime(Integer orderByHoldingTime) {
        this.orderByHoldingTime = orderByHoldingTime;
    }
}
