/*
 * A question the user collected (followed): /question/collect/query answers these, each with
 * its question when the query fetches it.
 */
package com.calvera.question.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 问题收藏记录
 */
public class QuestionCollectRecord extends StringIdBaseEntity {

    /**
     * 问题
     */
    private Question question;

    public Question getQuestion() {
        return question;
    }
}
