/*
 * Query criteria for answer options: a sort direction on the option key that defaults to the
 * inherited ORDER_ASC, nested question criteria and a flag to fetch the question.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class KBAnswerOptionQO extends BaseQO<String> {

    private Integer orderByKey = ORDER_ASC;
    private KBQuestionQO kBQuestionQO;
    private Boolean fetchKBQuestion;

    public Integer getOrderByKey() {
        return orderByKey;
    }

    public void setOrderByKey(Integer orderByKey) {
        this.orderByKey = orderByKey;
    }

    /**
     * The lower-case k after get keeps the JavaBeans property name equal to the field name
     * kBQuestionQO.
     */
    public KBQuestionQO getkBQuestionQO() {
        return kBQuestionQO;
    }

    public void setkBQuestionQO(KBQuestionQO kBQuestionQO) {
        this.kBQuestionQO = kBQuestionQO;
    }

    public Boolean getFetchKBQuestion() {
        return fetchKBQuestion;
    }

    public void setFetchKBQuestion(Boolean fetchKBQuestion) {
        this.fetchKBQuestion = fetchKBQuestion;
    }
}
