/*
 * Questionnaire resource extending KBResource with its question list, a stored question count, a
 * code and a JSON snapshot text; every member is a plain accessor, so neither the count nor the
 * snapshot is derived from the list here.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import java.util.List;

public class KBQuestionnaire extends KBResource {

    private List<KBQuestion> questions;

    private Integer questionNum;

    private String code;
    /**
     * 当前所有问题的快照
     */
    private String questionsSnapshotJSON;

    public List<KBQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<KBQuestion> questions) {
        this.questions = questions;
    }

    public String getQuestionsSnapshotJSON() {
        return questionsSnapshotJSON;
    }

    public void setQuestionsSnapshotJSON(String questionsSnapshotJSON) {
        this.questionsSnapshotJSON = questionsSnapshotJSON;
    }


    /**
     * Set on its own: assigning a list of three questions leaves this count as it was until it is
     * set too.
     */
    public Integer getQuestionNum() {
        return questionNum;
    }
    public void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
