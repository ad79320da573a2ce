/*
 * Query criteria for questionnaire-to-question links, combining nested questionnaire and question
 * criteria, a list of question ids and flags to fetch each side of the link. Only the
 * question-type sort has a default, the inherited ORDER_ASC; the fetch flags and the id list stay
 * null until set.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

public class KBQuestionnaireAndQuestionLinkQO extends BaseQO<String> {

    private KBQuestionnaireQO kbQuestionnaireQO;

    private KBQuestionQO kbQuestionQO;

    private Boolean fetchQuestion;

    private Boolean fetchQuestionnaire;

    private Integer orderByQuestionType = ORDER_ASC;

    private List<String> kbQuestionIds;

    /**
     * Boolean flags are null until set, so a caller must not unbox them without a null check.
     */
    public Boolean getFetchQuestion() {
        return fetchQuestion;
    }

    public KBQuestionQO getKbQuestionQO() {
        return kbQuestionQO;
    }

    public void setKbQuestionQO(KBQuestionQO kbQuestionQO) {
        this.kbQuestionQO = kbQuestionQO;
    }

    public void setFetchQuestion(Boolean fetchQuestion) {
        this.fetchQuestion = fetchQuestion;
    }

    public Boolean getFetchQuestionnaire() {
        return fetchQuestionnaire;
    }

    public void setFetchQuestionnaire(Boolean fetchQuestionnaire) {
        this.fetchQuestionnaire = fetchQuestionnaire;
    }

    public KBQuestionnaireQO getKbQuestionnaireQO() {
        return kbQuestionnaireQO;
    }

    public void setKbQuestionnaireQO(KBQuestionnaireQO kbQuestionnaireQO) {
        this.kbQuestionnaireQO = kbQuestionnaireQO;
    }

    public List<String> getKbQuestionIds() {
        return kbQuestionIds;
    }

    /**
     * Stores the caller's list by reference; an empty list is kept as empty, distinct from null.
     */
    public void setKbQuestionIds(List<String> kbQuestionIds) {
        this.kbQuestionIds = kbQuestionIds;
    }

    public Integer getOrderByQuestionType() {
        return orderByQuestionType;
    }

    public void setOrderByQuestionType(Integer orderByQuestionType) {
        this.orderByQuestionType = orderByQuestionType;
    }
}
