/*
 * One question of a questionnaire: its text, how it is answered (answerType: single_select,
 * select_with_other, multi_select, content), its options and the answer given so far.
 */
package com.calvera.question.model.entity.diagnose;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.List;

/**
 * 症状识别问卷问题
 */
public class DiagnoseQuestion extends StringIdBaseEntity {

    /**
     * 问题内容
     */
    private String content;

    /**
     * 答题类型
     */
    private String answerType;

    /**
     * 选项
     */
    private List<DiagnoseAnswerOption> answerOptions;

    /**
     * 已有的回答
     */
    private DiagnoseAnswer answer;

    public String getContent() {
        return content;
    }

    public String getAnswerType() {
        return answerType;
    }

    public List<DiagnoseAnswerOption> getAnswerOptions() {
        return answerOptions;
    }

    public DiagnoseAnswer getAnswer() {
        return answer;
    }
}
