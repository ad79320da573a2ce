/*
 * Query object for the issues of a periodical, filled through setters with only the conditions
 * wanted and null elsewhere. It filters by title with a fuzzy switch, by owning periodical id, by
 * the shelf and soft-delete flags and by total issue number. It can ask for the owning periodical
 * to be fetched and carries sort keys for read count and issue number.
 */
package com.calvera.periodical.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 期刊某一期QO
 *
 */

public class PeriodicalIssueQO extends BaseQO<String>{

    /**
     * 标题
     */
    private String title;

    /**
     * 标题是否模糊
     */
    private Boolean titleLike;

    /**
     * 期刊ID（所属期刊）
     */
    private String periodicalId;

    /**
     * 是否获取关联的期刊
     */
    private Boolean fetchPeriodical;

    /**
     * 是否被假删
     */
    private Boolean remove;

    /**
     * 是否上架,是否可见
     */
    private Boolean show;

    /**
     * 根据阅读量的大小排序
     */
    private Integer orderByReadNo;

    /**
     * 期刊总期号
     */
    private Integer num;

    /**
     * Nested PeriodicalQO for conditions on the owning periodical, next to the plain periodicalId;
     * it can in turn nest a contribution-number query.
     */
    private PeriodicalQO periodicalQO;

    /**
     * 根据期刊总期号的大小排序
     */
    private Integer orderByNum;

    public PeriodicalQO getPeriodicalQO() {
        return periodicalQO;
    }

    public void setPeriodicalQO(PeriodicalQO periodicalQO) {
        this.periodicalQO = periodicalQO;
    }

    public String getPeriodicalId() {
        return periodicalId;
    }

    public void setPeriodicalId(String periodicalId) {
        this.periodicalId = periodicalId;
    }

    public Boolean getFetchPeriodical() {
        return fetchPeriodical;
    }

    public void setFetchPeriodical(Boolean fetchPeriodical) {
        this.fetchPeriodical = fetchPeriodical;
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

    public Integer getOrderByReadNo() {
        return orderByReadNo;
    }

    public void setOrderByReadNo(Integer orderByReadNo) {
        this.orderByReadNo = orderByReadNo;
    }

    /**
     * num is a filter value for the total issue number, while orderByNum only sets the sort order
     * on that same number.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getOrderByNum() {
        return orderByNum;
    }

    public void setOrderByNum(Integer orderByNum) {
        this.orderByNum = orderByNum;
    }
}
