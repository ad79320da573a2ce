/*
 * Entity tying one question to one answer option under a string option key, with its string id
 * coming from StringIdBaseEntity; it only holds references and does no checking, so a link may
 * carry a null question, option or key.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 问题答案选项链接定义
 */
public class KBQuestionAndAnswerOptionLink extends StringIdBaseEntity {

    private KBQuestion question;

    private KBAnswerOption answerOption;

    private String optionKey;

    public KBQuestion getQuestion() {
        return question;
    }

    public void setQuestion(KBQuestion question) {
        this.question = question;
    }

    public KBAnswerOption getAnswerOption() {
        return answerOption;
    }

    public void setAnswerOption(KBAnswerOption answerOption) {
        this.answerOption = answerOption;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }
}
