/*
 * Status part of an issue: a shelf flag, a soft-delete flag and a read count. All three are boxed,
 * so each is null when not supplied, which is not the same as false or zero.
 */
package com.calvera.periodical.model.entity;

/**
 * 期刊的某一期状态
 *
 */

public class PeriodicalIssueStatus{

    /**
     * 是否上架
     */
    private Boolean show;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 阅读量/浏览量
     */
    private Integer readNo;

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

    public Integer getReadNo() {
        return readNo;
    }

    public void setReadNo(Integer readNo) {
        this.readNo = readNo;
    }
}
