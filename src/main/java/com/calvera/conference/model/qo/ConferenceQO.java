/*
 * Holds the criteria and fetch switches for a conference list query as plain fields, each reached
 * through a getter and setter that store or return the value unchanged. No method validates,
 * combines or derives anything, so any rule about which fields go together rests with the code
 * that reads the object. The string constants give fixed values for the status and query-type
 * fields, but nothing in the class checks that a field holds one of them. Nested criteria for
 * area, province, city and administrative office are held by reference, so later changes to those
 * objects show through the getters.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.qo.AdministrativeOfficeQO;

import java.util.Date;
import java.util.List;

/**
 * 会议列表QO
 */
public class ConferenceQO extends BaseQO<String> {
    /**
     * 报名状态：未开始
     */
    public static final String APPLY_NOT_START = "apply_not_start";
    /**
     * 报名状态：进行中
     */
    public static final String APPLY_START = "apply_start";
    /**
     * 当前报名时间，已经结束
     */
    public static final String APPLY_END = "apply_end";
    /**
     * 会议状态：进行中
     */
    public static final String CONFERENCE_START = "conference_start";
    /**
     * 会议时间，已经结束
     */
    public static final String CONFERENCE_END = "conference_end";

    /**
     * 查询类型：一级
     */
    public static final String ONE_TYPE = "one";
    /**
     * 查询类型：二级
     */
    public static final String TWO_TYPE = "two";
    /**
     * 查询类型：二级县
     */
    public static final String TWOCOUNTY_TYPE = "twoCounty";

    /**
     * 查询类型：二级自行申报
     */
    public static final String TWOSELFMANAGE_TYPE = "twoSelfManage";

    /**
     * 查询类型：我主办的会议
     */
    public static final String MY_MANAGE_CONFERENCE = "my_manage_conference";

    /**
     * 标题
     */
    private String title;
    /**
     * 标题是否模糊匹配
     */
    private Boolean titleLike;
    /**
     * 是否获取管理人员列表
     */
    private Boolean fetchManagers = false;
    /**
     * 是否获取会议图片列表
     */
    private Boolean fetchImages = false;
    /**
     * 开始报名时间
     * 小于等于
     */
    private Date leApplyBeginDate;
    /**
     * 停止报名时间
     * 大于等于
     */
    private Date geApplyEndDate;

    /**
     * 停止报名时间
     * 小于
     */
    private Date ltApplyEndDate;
    /**
     * 开始报名时间
     * 大于
     */
    private Date gtApplyBeginDate;

    /**
     * 结束时间
     * 小于等于
     */
    private Date leEndDate;
    /**
     * 结束时间
     * 大于
     */
    private Date gtEndDate;

    /**
     * 是否获取加入状态
     */
    private Boolean fetchJoinStatus = false;
    /**
     * 是否获取签到状态
     */
    private Boolean fetchSignInStatus = false;

    /**
     * 管理员的用户ID
     */
    private String adminUserId;

    /**
     * 当前登录用户ID
     */
    private String loginUserId;

    /**
     * Sort switch kept as an Integer: null means unset, and the class assigns no direction value
     * itself, so what a positive or negative number means is decided by whatever reads it.
     */
    private Integer orderByCreateDate;

    private Integer orderByBeginDate;

    /**
     * Stored by reference as passed in, so later changes to the caller's list show through
     * getNotIds. A null list and an empty list are separate states that the class does not
     * normalise.
     */
    private List<String> notIds;

    private Boolean onlineSale;

    /**
     * Unlike fetchManagers, fetchImages, fetchJoinStatus and fetchSignInStatus, these three region
     * fetch flags have no initializer and start as null. A reader that unboxes them without a null
     * check throws NullPointerException.
     */
    private Boolean fetchProvince;

    private Boolean fetchCity;

    private Boolean fetchArea;

    /**
     * No region criteria object is created by default, so getAreaQO, getProvinceQO and getCityQO
     * return null until they are set.
     */
    private AreaQO areaQO;

    private ProvinceQO provinceQO;

    private CityQO cityQO;

    /**
     * 已结束的
     */
    private Boolean finish;
    /**
     * 排序
     */
    private Integer orderBySort;

    private String scoreType;

    /**
     * 公开展示
     */
    private Boolean show;
    /**
     * 逻辑删除
     */
    private Boolean remove;

    private Boolean promise;

    /**
     * 只查询可报名的会议
     */
    private Boolean applyOpen;

    /**
     * 会议状态筛选条件
     */
    private String conferenceStatus;

    /**
     * 只查询面向当前登录用户所属机构的会议
     */
    private Boolean showToOrganization;

    /**
     * 打开签到时间限制
     */
    private Boolean allowSignInTime;

    /**
     * The only primitive flag in the class. It defaults to false rather than null, cannot hold an
     * unset state, and its getter uses the is form instead of the get form that the Boolean fields
     * use.
     */
    private boolean fetchAdministrativeOfficeList;

    /**
     * 是否查询直播
     */
    private Boolean live;

    /**
     * Null by default and held by reference; nothing in this class links it to
     * fetchAdministrativeOfficeList.
     */
    private AdministrativeOfficeQO administrativeOfficeQO;

    /**
     * Returns the stored wrapper as is, which may be null, so a caller testing it in an if needs a
     * null check or Boolean.TRUE.equals.
     */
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

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    public Boolean getPromise() {
        return promise;
    }

    public void setPromise(Boolean promise) {
        this.promise = promise;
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

    /**
     * A fresh object reads false here because of the field initializer, but setFetchManagers(null)
     * can still put null back.
     */
    public Boolean getFetchManagers() {
        return fetchManagers;
    }

    public void setFetchManagers(Boolean fetchManagers) {
        this.fetchManagers = fetchManagers;
    }

    public Boolean getFetchImages() {
        return fetchImages;
    }

    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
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

    public Boolean getShowToOrganization() {
        return showToOrganization;
    }

    public void setShowToOrganization(Boolean showToOrganization) {
        this.showToOrganization = showToOrganization;
    }

    public Boolean getAllowSignInTime() {
        return allowSignInTime;
    }

    public void setAllowSignInTime(Boolean allowSignInTime) {
        this.allowSignInTime = allowSignInTime;
    }

    /**
     * Returns the same Date instance that was set, so mutating it through setTime also changes
     * this query.
     */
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

    /**
     * These are the strict counterparts of the le and ge application bounds. The class does not
     * stop a strict bound and a non-strict bound on the same date from being set at once.
     */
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

    public Date getLeEndDate() {
        return leEndDate;
    }

    public void setLeEndDate(Date leEndDate) {
        this.leEndDate = leEndDate;
    }

    /**
     * No check compares this value with leEndDate, so a gt value later than the le value is stored
     * as given.
     */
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

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * Defaults to false, like fetchSignInStatus. loginUserId is a separate field, and nothing here
     * requires it to be set when this flag is true.
     */
    public Boolean getFetchJoinStatus() {
        return fetchJoinStatus;
    }

    public void setFetchJoinStatus(Boolean fetchJoinStatus) {
        this.fetchJoinStatus = fetchJoinStatus;
    }

    public Boolean getFetchSignInStatus() {
        return fetchSignInStatus;
    }

    public void setFetchSignInStatus(Boolean fetchSignInStatus) {
        this.fetchSignInStatus = fetchSignInStatus;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public List<String> getNotIds() {
        return notIds;
    }

    public void setNotIds(List<String> notIds) {
        this.notIds = notIds;
    }

    public Boolean getOnlineSale() {
        return onlineSale;
    }

    public void setOnlineSale(Boolean onlineSale) {
        this.onlineSale = onlineSale;
    }

    public boolean isFetchAdministrativeOfficeList() {
        return fetchAdministrativeOfficeList;
    }

    /**
     * Takes a primitive, so passing a null Boolean here throws NullPointerException during
     * unboxing at the call site.
     */
    public void setFetchAdministrativeOfficeList(boolean fetchAdministrativeOfficeList) {
        this.fetchAdministrativeOfficeList = fetchAdministrativeOfficeList;
    }

    public Boolean getLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public AdministrativeOfficeQO getAdministrativeOfficeQO() {
        return administrativeOfficeQO;
    }

    public void setAdministrativeOfficeQO(AdministrativeOfficeQO administrativeOfficeQO) {
        this.administrativeOfficeQO = administrativeOfficeQO;
    }

    /**
     * Any string is accepted; the class does not check it against APPLY_NOT_START, APPLY_START,
     * APPLY_END, CONFERENCE_START or CONFERENCE_END.
     */
    public String getConferenceStatus() {
        return conferenceStatus;
    }

    public void setConferenceStatus(String conferenceStatus) {
        this.conferenceStatus = conferenceStatus;
    }

    /**
     * 数据使用场景
     */
    private String dataUseScene;

    public String getDataUseScene() {
        return dataUseScene;
    }

    public void setDataUseScene(String dataUseScene) {
        this.dataUseScene = dataUseScene;
    }

    /**
     * 只查询的字段
     */
    private String[] projectionProperties;

    /**
     * Returns the stored array itself, so writing into the returned array changes the projection
     * held by this query. Null and an empty array are not told apart here.
     */
    public String[] getProjectionProperties() {
        return projectionProperties;
    }

    /**
     * Keeps the caller's array without copying, so later edits by the caller also change this
     * query's projection.
     */
    public void setProjectionProperties(String[] projectionProperties) {
        this.projectionProperties = projectionProperties;
    }
}
