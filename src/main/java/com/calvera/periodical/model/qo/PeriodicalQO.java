/*
 * Query object for periodicals. It filters by name with a fuzzy switch, by the id of the owning
 * contribution number and by the shelf flag. It can ask for that contribution number to be fetched
 * and carries a create-date sort key. Unset fields stay null.
 */
package com.calvera.periodical.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.contribution.model.qo.ContributeQO;

/**
 * 期刊查询QO
 *
 */

public class PeriodicalQO extends BaseQO<String>{

    /**
     * 期刊名字
     */
    private String title;

    /**
     * 期刊名字是否模糊
     */
    private Boolean titleLike;

    /**
     * 投稿编号ID（所属投稿编号）
     */
    private String contributeId;

    /**
     * Nested query from the contribution module for conditions on the linked contribution number,
     * beside the plain contributeId.
     */
    private ContributeQO contributeQO;

    /**
     * 是否获取关联的投稿编号
     */
    private Boolean fetchContribute;

    /**
     * 是否上架,是否可见
     */
    private Boolean on;

    /**
     * Integer sort key with no Javadoc; null leaves it unset.
     */
    private Integer orderByCreateDate;

    public ContributeQO getContributeQO() {
        return contributeQO;
    }

    public void setContributeQO(ContributeQO contributeQO) {
        this.contributeQO = contributeQO;
    }

    public String getContributeId() {
        return contributeId;
    }

    public void setContributeId(String contributeId) {
        this.contributeId = contributeId;
    }

    public Boolean getFetchContribute() {
        return fetchContribute;
    }

    public void setFetchContribute(Boolean fetchContribute) {
        this.fetchContribute = fetchContribute;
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
     * The accessors follow the field name on, which holds the shelf flag.
     */
    public Boolean getOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
