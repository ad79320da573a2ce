/*
 * Query criteria for question-to-option links: nested criteria for the question and the option, a
 * list of question ids, fetch flags for both sides, and two sort fields on the option key.
 * orderByKey starts at the inherited ORDER_ASC while orderOptionKey starts null; the two are
 * separate fields and setting one leaves the other as it was.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

public class KBQuestionAndAnswerOptionLinkQO extends BaseQO<String> {

    private Integer orderByKey = ORDER_ASC;
    private KBQuestionQO kBQuestionQO;
    private KBAnswerOptionQO kBAnswerOptionQO;
    private Integer orderOptionKey;
    private Boolean fetchAnswerOption;
    private Boolean fetchQuestion;
    //问题id集合
    private List<String> kbQuestionIds;

    /**
     * Named getkBQuestionQO with a lower-case k so the JavaBeans property name matches the field
     * kBQuestionQO.
     */
    public KBQuestionQO getkBQuestionQO() {
        return kBQuestionQO;
    }

    public void setkBQuestionQO(KBQuestionQO kBQuestionQO) {
        this.kBQuestionQO = kBQuestionQO;
    }

    public Boolean getFetchAnswerOption() {
        return fetchAnswerOption;
    }

    public void setFetchAnswerOption(Boolean fetchAnswerOption) {
        this.fetchAnswerOption = fetchAnswerOption;
    }

    public KBAnswerOptionQO getkBAnswerOptionQO() {
        return kBAnswerOptionQO;
    }

    public void setkBAnswerOptionQO(KBAnswerOptionQO kBAnswerOptionQO) {
        this.kBAnswerOptionQO = kBAnswerOptionQO;
    }

    public Integer getOrderOptionKey() {
        return orderOptionKey;
    }

    public void setOrderOptionKey(Integer orderOptionKey) {
        this.orderOptionKey = orderOptionKey;
    }

    public Boolean getFetchQuestion() {
        return fetchQuestion;
    }

    public void setFetchQuestion(Boolean fetchQuestion) {
        this.fetchQuestion = fetchQuestion;
    }

    /**
     * Returns the stored list itself; adding ids through it changes this query's id list.
     */
    public List<String> getKbQuestionIds() {
        return kbQuestionIds;
    }

    public void setKbQuestionIds(List<String> kbQuestionIds) {
        this.kbQuestionIds = kbQuestionIds;
    }

    public Integer getOrderByKey() {
        return orderByKey;
    }

    public void setOrderByKey(Integer orderByKey) {
        this.orderByKey = orderByKey;
    }
}
