/*
 * Describes one question-bank practice: title, difficulty, participant count, answer time limit,
 * the questionnaire answered, and the tags it is filed under. ExamMainFragment asks the server to
 * fetch the questionnaire and tags together with each practice, so in that list these two fields
 * are filled; elsewhere they may be null.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBOperatingQuestionnaire;
import java.util.List;

/**
 * 题库练习
 */
public class Practice extends OperatingAgencyDataEntity {

    /**
     * Fixed at 1 so serialized practices stay readable as fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 练习标题
     */
    private String title;

    /**
     * 难易程度
     */
    private Integer level;

    /**
     * 参与人数
     */
    private Integer applyNum;

    /**
     * 答题时长（分钟）
     */
    private Integer durationMinute;

    /**
     * 练习的问卷
     */
    private KBOperatingQuestionnaire kbOperatingQuestionnaire;

    /**
     * 分类标签
     */
    private List<PracticeTag> practiceTags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boxed Integer with no range check, so any value or null can be stored.
     */
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(Integer applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * The time limit in minutes, for example 30 for half an hour; null when unset.
     */
    public Integer getDurationMinute() {
        return durationMinute;
    }

    public void setDurationMinute(Integer durationMinute) {
        this.durationMinute = durationMinute;
    }

    public KBOperatingQuestionnaire getKbOperatingQuestionnaire() {
        return kbOperatingQuestionnaire;
    }

    public void setKbOperatingQuestionnaire(KBOperatingQuestionnaire kbOperatingQuestionnaire) {
        this.kbOperatingQuestionnaire = kbOperatingQuestionnaire;
    }

    /**
     * Returns the list object held, not a copy; its tag names are what ExamMainFragment shows and
     * filters by.
     */
    public List<PracticeTag> getPracticeTags() {
        return practiceTags;
    }

    public void setPracticeTags(List<PracticeTag> practiceTags) {
        this.practiceTags = practiceTags;
    }
}
