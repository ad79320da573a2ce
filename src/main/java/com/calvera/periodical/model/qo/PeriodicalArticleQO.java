/*
 * Query object for the articles of a periodical issue, filled in through setters with only the
 * conditions needed; unset fields stay null. Articles can be filtered by title with an optional
 * fuzzy switch, by the shelf and soft-delete flags, and by the ids of the owning issue, the
 * chapter and the attached contribution. Each of those three links also has a fetch flag that asks
 * for the linked record, plus a nested query object of its own. One request can therefore carry
 * conditions on the article and on each linked record.
 */
package com.calvera.periodical.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.contribution.model.qo.ContributionQO;

/**
 * 期刊的某一期的文章QO
 *
 */

public class PeriodicalArticleQO extends BaseQO<String> {

    /**
     * 标题
     */
    private String title;

    /**
     * 标题是否模糊
     */
    private Boolean titleLike;

    /**
     * 是否上架,是否可见
     */
    private Boolean show;

    /**
     * 期刊期号ID
     */
    private String periodicalIssueId;

    /**
     * 是否获取关联的期刊期号
     */
    private Boolean fetchPeriodicalIssue;

    /**
     * 是否被假删
     */
    private Boolean remove;

    /**
     * 所属章节ID
     */
    private String chapterId;

    /**
     * 是否获取关联的章节
     */
    private Boolean fetchIssueChapter;

    /**
     * Nested query for the owning issue. PeriodicalIssueQO can itself nest a PeriodicalQO, so
     * conditions can reach up to the periodical.
     */
    private PeriodicalIssueQO periodicalIssueQO;

    /**
     * Nested chapter query; IssueChapterQO in turn nests an issue query through issuQO.
     */
    private IssueChapterQO chapterQO;

    /**
     * 文献ID（挂载的文献库模块的文献）
     */
    private String contributionId;

    /**
     * 是否获取关联的文献
     */
    private Boolean fetchContribution;

    /**
     * Nested query from the contribution module, paired with contributionId and fetchContribution
     * above.
     */
    private ContributionQO contributionQO;

    public IssueChapterQO getChapterQO() {
        return chapterQO;
    }

    public void setChapterQO(IssueChapterQO chapterQO) {
        this.chapterQO = chapterQO;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public Boolean getFetchIssueChapter() {
        return fetchIssueChapter;
    }

    public void setFetchIssueChapter(Boolean fetchIssueChapter) {
        this.fetchIssueChapter = fetchIssueChapter;
    }

    public PeriodicalIssueQO getPeriodicalIssueQO() {
        return periodicalIssueQO;
    }

    public void setPeriodicalIssueQO(PeriodicalIssueQO periodicalIssueQO) {
        this.periodicalIssueQO = periodicalIssueQO;
    }

    public String getPeriodicalIssueId() {
        return periodicalIssueId;
    }

    public void setPeriodicalIssueId(String periodicalIssueId) {
        this.periodicalIssueId = periodicalIssueId;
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

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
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

    public ContributionQO getContributionQO() {
        return contributionQO;
    }

    public void setContributionQO(ContributionQO contributionQO) {
        this.contributionQO = contributionQO;
    }

    public String getContributionId() {
        return contributionId;
    }

    public void setContributionId(String contributionId) {
        this.contributionId = contributionId;
    }

    /**
     * Null, false and true are three distinct states here, since the flag is a boxed Boolean.
     */
    public Boolean getFetchContribution() {
        return fetchContribution;
    }

    public void setFetchContribution(Boolean fetchContribution) {
        this.fetchContribution = fetchContribution;
    }
}
