/*
 * Query object for the chapters of a periodical issue, built by setting only the conditions
 * wanted; each field is boxed or a reference, so an unset one stays null. It filters by title,
 * with titleLike switching to fuzzy matching, by owning issue id and by the soft-delete flag. It
 * can ask for the owning issue to be fetched with each chapter and carries two sort keys.
 */
package com.calvera.periodical.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 期刊某一期的某一章QO
 *
 */

public class IssueChapterQO extends BaseQO<String>{

    /**
     * 标题
     */
    private String title;

    /**
     * 标题是否模糊
     */
    private Boolean titleLike;

    /**
     * 期刊期号ID（所属期刊期号）
     */
    private String issueId;

    /**
     * 是否获取关联的期刊期号
     */
    private Boolean fetchPeriodicalIssue;

    /**
     * 是否被假删
     */
    private Boolean remove;

    /**
     * 章节的顺序
     */
    private Integer orderByNum;

    /**
     * 根据每一章里的文章顺序排序
     */
    private Integer orderByArticleNo;

    /**
     * Nests a PeriodicalIssueQO, so conditions on the owning issue can travel inside a chapter
     * query next to the plain issueId.
     */
    private PeriodicalIssueQO issuQO;

    public PeriodicalIssueQO getIssuQO() {
        return issuQO;
    }

    public void setIssuQO(PeriodicalIssueQO issuQO) {
        this.issuQO = issuQO;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public Boolean getFetchPeriodicalIssue() {
        return fetchPeriodicalIssue;
    }

    public void setFetchPeriodicalIssue(Boolean fetchPeriodicalIssue) {
        this.fetchPeriodicalIssue = fetchPeriodicalIssue;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * Both sort fields are Integer rather than Boolean, and both are null when unset.
     */
    public Integer getOrderByNum() {
        return orderByNum;
    }

    public void setOrderByNum(Integer orderByNum) {
        this.orderByNum = orderByNum;
    }

    public Integer getOrderByArticleNo() {
        return orderByArticleNo;
    }

    public void setOrderByArticleNo(Integer orderByArticleNo) {
        this.orderByArticleNo = orderByArticleNo;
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
}
