/*
 * Carries the conditions for a query on reply praise records: the user id, the question author's
 * id, and an optional nested QuestionQO with a flag for fetching the question. Unlike
 * QuestionCollectRecordQO, it declares no order field of its own.
 */
package com.calvera.question.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class QuestionReplyPraiseRecordQO extends BaseQO<String> {

    private String userId;

    /**
     * 问题的作者
     */
    private String authorUserId;

    private QuestionQO questionQO;

    private Boolean fetchQuestion;

    public QuestionQO getQuestionQO() {
        return questionQO;
    }

    public void setQuestionQO(QuestionQO questionQO) {
        this.questionQO = questionQO;
    }

    public Boolean getFetchQuestion() {
        return fetchQuestion;
    }

    public void setFetchQuestion(Boolean fetchQuestion) {
        this.fetchQuestion = fetchQuestion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }
}
