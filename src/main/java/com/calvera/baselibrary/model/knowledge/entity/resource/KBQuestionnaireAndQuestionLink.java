/*
 * Entity placing one question into one questionnaire, carrying the question's position text and a
 * question type string; both ends are held by reference with no validation.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

public class KBQuestionnaireAndQuestionLink extends StringIdBaseEntity {

    private KBQuestion question;

    private KBQuestionnaire questionnaire;

    private String num;

    private String questionType;

    public KBQuestion getQuestion() {
        return question;
    }

    public void setQuestion(KBQuestion question) {
        this.question = question;
    }

    public KBQuestionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(KBQuestionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    /**
     * num is text, so any ordering of it as a string puts "10" before "9".
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
