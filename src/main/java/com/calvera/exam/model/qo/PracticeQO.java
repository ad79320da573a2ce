/*
 * Carries the filter, fetch and sort settings for a practice query as a serializable bean built on
 * BaseQO with String ids. It only holds state: every getter returns the stored value and every
 * setter replaces it, with no checks, defaults or copying, so list fields share the caller's list
 * reference. All fields use wrapper types, so any of them can be left null. Nested query objects
 * for questionnaires, tags and skill positions sit beside Boolean fetch flags with matching names,
 * but the class itself does not link a nested query to its flag.
 */
package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.base.qo.SkillPositionQO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

public class PracticeQO extends BaseQO<String> {

    /**
     * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String title;

    /**
     * Stored independently of title; nothing here requires the two to be set together.
     */
    private Boolean titleLike;

    private KBOperatingQuestionnaireQO kbOperatingQuestionnaireQO;

    private Boolean fetchKBOperatingQuestionnaire;

    private Boolean remove;

    private PracticeTagQO practiceTagQO;

    private Boolean fetchPracticeTag;

    /**
     * Integer rather than Boolean, so the value is not limited to on and off; this class accepts
     * any number, including negatives, without checking.
     */
    private Integer orderByPracticeTitle;

    /**
     * 时间排序
     */
    private Integer orderByDurationMinute;

    /**
     * 练习标签名称列表
     */
    private List<String> practiceTagNames;

    /**
     * practice id 列表
     */
    private List<String> inIds;

    private Boolean show;

    /**
     * 根据岗位id查询
     */
    private String skillPositionId;
    /**
     * 根据岗位查询
     */
    private SkillPositionQO skillPositionQO;

    private Boolean fetchSkillPosition;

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

    public KBOperatingQuestionnaireQO getKbOperatingQuestionnaireQO() {
        return kbOperatingQuestionnaireQO;
    }

    public void setKbOperatingQuestionnaireQO(KBOperatingQuestionnaireQO kbOperatingQuestionnaireQO) {
        this.kbOperatingQuestionnaireQO = kbOperatingQuestionnaireQO;
    }

    public Boolean getFetchKBOperatingQuestionnaire() {
        return fetchKBOperatingQuestionnaire;
    }

    public void setFetchKBOperatingQuestionnaire(Boolean fetchKBOperatingQuestionnaire) {
        this.fetchKBOperatingQuestionnaire = fetchKBOperatingQuestionnaire;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public PracticeTagQO getPracticeTagQO() {
        return practiceTagQO;
    }

    public void setPracticeTagQO(PracticeTagQO practiceTagQO) {
        this.practiceTagQO = practiceTagQO;
    }

    public Boolean getFetchPracticeTag() {
        return fetchPracticeTag;
    }

    public void setFetchPracticeTag(Boolean fetchPracticeTag) {
        this.fetchPracticeTag = fetchPracticeTag;
    }

    public Integer getOrderByPracticeTitle() {
        return orderByPracticeTitle;
    }

    public void setOrderByPracticeTitle(Integer orderByPracticeTitle) {
        this.orderByPracticeTitle = orderByPracticeTitle;
    }

    public Integer getOrderByDurationMinute() {
        return orderByDurationMinute;
    }

    public void setOrderByDurationMinute(Integer orderByDurationMinute) {
        this.orderByDurationMinute = orderByDurationMinute;
    }

    public List<String> getPracticeTagNames() {
        return practiceTagNames;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getPracticeTagNames.
     */
    public void setPracticeTagNames(List<String> practiceTagNames) {
        this.practiceTagNames = practiceTagNames;
    }

    public List<String> getInIds() {
        return inIds;
    }

    public void setInIds(List<String> inIds) {
        this.inIds = inIds;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public String getSkillPositionId() {
        return skillPositionId;
    }

    /**
     * Setting an id does not clear skillPositionQO, and setting skillPositionQO does not clear the
     * id, so one query can carry both filters.
     */
    public void setSkillPositionId(String skillPositionId) {
        this.skillPositionId = skillPositionId;
    }

    public SkillPositionQO getSkillPositionQO() {
        return skillPositionQO;
    }

    public void setSkillPositionQO(SkillPositionQO skillPositionQO) {
        this.skillPositionQO = skillPositionQO;
    }

    public Boolean getFetchSkillPosition() {
        return fetchSkillPosition;
    }

    public void setFetchSkillPosition(Boolean fetchSkillPosition) {
        this.fetchSkillPosition = fetchSkillPosition;
    }

}
