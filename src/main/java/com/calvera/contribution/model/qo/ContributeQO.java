/*
 * Query object for contributes, extending BaseQO with a String id. It carries a title with a
 * titleLike switch, the four status flags that mirror ContributeStatus, an Integer ordering value
 * for the creation date and a switch for fetching the linked DomainLink. Fields are only stored
 * and returned here; how they filter is up to whatever consumes the query.
 */
package com.calvera.contribution.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 投稿（活动）
 *
 */
public class ContributeQO extends BaseQO<String> {

    private String title;

    private Boolean titleLike;

    /**
     * status
     */
    private Boolean accept;

    /**
     * status
     */
    private Boolean endReply;

    /**
     * status
     */
    private Boolean remove;

    /**
     * status
     */
    private Boolean show;


    private Integer orderByCreateDate;

    /**
     * This is the only field with a default, false, so the DomainLink is not requested unless set.
     * Every other field stays null when unset.
     */
    private Boolean fetchDomainLink = false;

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

    public Boolean getAccept() {
        return accept;
    }

    public void setAccept(Boolean accept) {
        this.accept = accept;
    }

    public Boolean getEndReply() {
        return endReply;
    }

    public void setEndReply(Boolean endReply) {
        this.endReply = endReply;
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

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getFetchDomainLink() {
        return fetchDomainLink;
    }

    public void setFetchDomainLink(Boolean fetchDomainLink) {
        this.fetchDomainLink = fetchDomainLink;
    }
}
