/*
 * Holds query criteria for standard answers: a list of question ids, nested KBQuestionQO criteria
 * and a Boolean fetchKBQuestion field, all nullable and exposed through plain accessors.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

public class KBStandardAnswerQO extends BaseQO<String> {

    private List<String> kbQuestionIds;

    private KBQuestionQO kBQuestionQO;

    private Boolean fetchKBQuestion;

    /**
     * The accessor names keep the field's lowercase k before the capital B, so the bean property
     * name is kBQuestionQO.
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

    public List<String> getKbQuestionIds() {
        return kbQuestionIds;
    }

    public void setKbQuestionIds(List<String> kbQuestionIds) {
        this.kbQuestionIds = kbQuestionIds;
    }
}
