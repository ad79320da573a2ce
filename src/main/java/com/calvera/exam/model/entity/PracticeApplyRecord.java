/*
 * Holds one submitted practice: the practice done and its questions after scoring, each marked
 * right or wrong in its answerStatus.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import java.util.List;

/**
 * 练习交卷记录
 */
public class PracticeApplyRecord extends OperatingAgencyDataEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 所做的练习
     */
    private Practice practice;

    /**
     * 判过分的题目，answerStatus 为 right 或 wrong
     */
    private List<KBQuestionDTO> kbQuestionDTOs;

    public Practice getPractice() {
        return practice;
    }

    public void setPractice(Practice practice) {
        this.practice = practice;
    }

    /**
     * Returns the list object held, not a copy; null until set.
     */
    public List<KBQuestionDTO> getKbQuestionDTOs() {
        return kbQuestionDTOs;
    }

    public void setKbQuestionDTOs(List<KBQuestionDTO> kbQuestionDTOs) {
        this.kbQuestionDTOs = kbQuestionDTOs;
    }
}
