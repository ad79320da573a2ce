/*
 * A question a user has replied to: /question/reply/record/query answers these, each with its
 * question when the query fetches it.
 */
package com.calvera.question.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 问题回复记录
 */
public class QuestionReplyRecord extends StringIdBaseEntity {

    /**
     * 问题
     */
    private Question question;

    public Question getQuestion() {
        return question;
    }
}
