/*
 * Query object for health lessons. It filters on title with a Like flag, on checkStatus, on show
 * and remove flags, and on a nested HealthSpecialQO, and it carries a login user id, flags asking
 * for related data, and a create-date ordering. The constructor gives the fetch flags and remove
 * fixed values, so they never start null. title, titleLike, show, checkStatus, loginUserId and
 * orderByCreateDate start null until a caller sets them.
 */
package com.calvera.school.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class HealthLessonQO extends BaseQO<String> {

    private String title;
    private Boolean titleLike;

    /**
     * Set when lessons should be filtered through special-level criteria. It is independent of
     * fetchHealthSpecial, which only asks for the special to be fetched.
     */
    private HealthSpecialQO specialQO;
    private Boolean fetchHealthSpecial;

    private String loginUserId;

    private Boolean fetchAuthorInfo;

    /**
     * Starts as false rather than null, so a fresh query already carries a value for remove that
     * the reader receives.
     */
    private Boolean remove;

    /**
     * Has no default and stays null unless set, unlike remove.
     */
    private Boolean show;

    private String checkStatus;
    private Boolean fetchPraiseStatus;

    /**
     * An Integer rather than a Boolean. HealthSpecialCollectRecordQO sets its field of the same
     * name to BaseQO's ORDER_DESC, but here it stays null until set.
     */
    private Integer orderByCreateDate;

    /**
     * Sets fetchHealthSpecial, fetchAuthorInfo, remove and fetchPraiseStatus to false. It leaves
     * show and the ordering untouched, so those stay null.
     */
    public HealthLessonQO() {
        this.fetchHealthSpecial = false;
        this.fetchAuthorInfo = false;
        this.remove = false;
        this.fetchPraiseStatus = false;
    }

    public Boolean getFetchHealthSpecial() {
        return fetchHealthSpecial;
    }

    public void setFetchHealthSpecial(Boolean fetchHealthSpecial) {
        this.fetchHealthSpecial = fetchHealthSpecial;
    }

    public HealthSpecialQO getSpecialQO() {
        return specialQO;
    }

    public void setSpecialQO(HealthSpecialQO specialQO) {
        this.specialQO = specialQO;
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

    public Boolean getFetchPraiseStatus() {
        return fetchPraiseStatus;
    }

    public void setFetchPraiseStatus(Boolean fetchPraiseStatus) {
        this.fetchPraiseStatus = fetchPraiseStatus;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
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

    public Boolean getFetchAuthorInfo() {
        return fetchAuthorInfo;
    }

    public void setFetchAuthorInfo(Boolean fetchAuthorInfo) {
        this.fetchAuthorInfo = fetchAuthorInfo;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
