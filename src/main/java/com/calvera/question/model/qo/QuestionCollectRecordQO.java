/*
 * Carries the conditions for a query on question collect records: the user id, the question
 * author's id, an optional nested QuestionQO for conditions on the question itself, and a flag for
 * fetching that question. It also holds a creation-date order that starts as BaseQO.ORDER_DESC.
 */
package com.calvera.question.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class QuestionCollectRecordQO extends BaseQO<String> {

    private String userId;

    /**
     * 问题的作者
     */
    private String authorUserId;

    private QuestionQO questionQO;

    private Boolean fetchQuestion;

    /**
     * Starts as BaseQO.ORDER_DESC, unlike orderByCreateDate in QuestionQO and QuestionReplyQO,
     * which start null. Calling the setter with null replaces this default.
     */
    private Integer orderByCreateDate = BaseQO.ORDER_DESC;

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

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
