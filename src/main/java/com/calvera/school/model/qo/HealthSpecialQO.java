/*
 * Query object for health specials, and the widest of these filters. It has title and author name
 * each with a Like flag, author id and mobile, schoolType, a create-date window, three Integer
 * orderings, show and remove flags, checkStatus, and a login user id with flags asking for collect
 * status and images. HealthLessonQO and HealthSpecialCollectRecordQO nest it. There is no
 * constructor, so only fetchCollectStatus and fetchImage get defaults, both false through field
 * initializers, and remove and show start null.
 */
package com.calvera.school.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

public class HealthSpecialQO extends BaseQO<String> {

    private String title;
    /**
     * Pairs with title. authorUserNameLike plays the same part for authorUserName.
     */
    private Boolean titleLike;

    private String authorUserId;
    private String authorUserName;
    private Boolean authorUserNameLike;

    private String authorMobile;
    private String schoolType;

    /**
     * gtCreateDate and ltCreateDate are separate bounds, and either one may be null. Nothing here
     * checks that the two are in any order.
     */
    private Date gtCreateDate;
    private Date ltCreateDate;
    /**
     * The three ordering fields are Integers with no default, so each stays null until set.
     * HealthSpecialCollectRecordQO assigns BaseQO's ORDER_DESC to a field of this kind.
     */
    private Integer orderByCreateDate;
    private Integer orderByNum;
    /**
     * Its getter and setter come after the show, remove and fetch accessors, not beside
     * orderByNum.
     */
    private Integer orderByCollectNum;

    /**
     * Starts null, so a fresh HealthSpecialQO leaves remove unset, while a fresh HealthLessonQO
     * starts with remove false.
     */
    private Boolean remove;

    /**
     * Starts null and has no default, the same as in HealthLessonQO.
     */
    private Boolean show;
    /**
     * 用户 ID
     */
    private String loginUserId;

    /**
     * 获取收藏状态
     */
    private Boolean fetchCollectStatus = false;

    /**
     * 获取关联图片
     */
    private Boolean fetchImage = false;

    /**
     * A plain String with no default. The values it may take are not limited here.
     */
    private String checkStatus;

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

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    public Boolean getAuthorUserNameLike() {
        return authorUserNameLike;
    }

    public void setAuthorUserNameLike(Boolean authorUserNameLike) {
        this.authorUserNameLike = authorUserNameLike;
    }

    public String getAuthorMobile() {
        return authorMobile;
    }

    public void setAuthorMobile(String authorMobile) {
        this.authorMobile = authorMobile;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public Date getGtCreateDate() {
        return gtCreateDate;
    }

    public void setGtCreateDate(Date gtCreateDate) {
        this.gtCreateDate = gtCreateDate;
    }

    public Date getLtCreateDate() {
        return ltCreateDate;
    }

    public void setLtCreateDate(Date ltCreateDate) {
        this.ltCreateDate = ltCreateDate;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getOrderByNum() {
        return orderByNum;
    }

    public void setOrderByNum(Integer orderByNum) {
        this.orderByNum = orderByNum;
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

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * Returns false on a fresh object because of the field initializer, and null only after
     * setFetchCollectStatus(null).
     */
    public Boolean getFetchCollectStatus() {
        return fetchCollectStatus;
    }

    public void setFetchCollectStatus(Boolean fetchCollectStatus) {
        this.fetchCollectStatus = fetchCollectStatus;
    }

    /**
     * Returns false on a fresh object because of the field initializer, and null only after
     * setFetchImage(null).
     */
    public Boolean getFetchImage() {
        return fetchImage;
    }

    public void setFetchImage(Boolean fetchImage) {
        this.fetchImage = fetchImage;
    }

    public Integer getOrderByCollectNum() {
        return orderByCollectNum;
    }

    public void setOrderByCollectNum(Integer orderByCollectNum) {
        this.orderByCollectNum = orderByCollectNum;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
