/*
 * Holds one answer to a question in a symptom-identification questionnaire: the id of the question
 * it answers, free-text content, and the chosen option keys. The option keys are kept both as a
 * list and as a JSON string. The class has no logic beyond getters and setters.
 */
package com.calvera.question.model.entity.diagnose;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.List;

/**
 * 症状识别问卷问题答案
 *
 */
public class DiagnoseAnswer extends StringIdBaseEntity {

    /**
     * 问题id
     */
    private String diagnoseQuestionId;

    /**
     * 内容
     */
    private String content;

    /**
     * 选项列表
     */
    private List<String> answerOptionKeys;
    /**
     * 选项json
     */
    private String answerOptionKeysJSON;

    public String getDiagnoseQuestionId() {
        return diagnoseQuestionId;
    }

    public void setDiagnoseQuestionId(String diagnoseQuestionId) {
        this.diagnoseQuestionId = diagnoseQuestionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getAnswerOptionKeys() {
        return answerOptionKeys;
    }

    public void setAnswerOptionKeys(List<String> answerOptionKeys) {
        this.answerOptionKeys = answerOptionKeys;
    }

    /**
     * This value is stored apart from answerOptionKeys. Setting either field never updates the
     * other, so code that changes the list must also set this string if both are read later.
     */
    public String getAnswerOptionKeysJSON() {
        return answerOptionKeysJSON;
    }

    public void setAnswerOptionKeysJSON(String answerOptionKeysJSON) {
        this.answerOptionKeysJSON = answerOptionKeysJSON;
    }
}
