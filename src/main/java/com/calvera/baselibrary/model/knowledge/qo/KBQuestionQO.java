/*
 * Filters questions by a list of ids or by the owning questionnaire id, on top of BaseQO with
 * String ids.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

/**
 * 试题 查询对象
 */
public class KBQuestionQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 试题id列表
     */
    private List<String> ids;

    /**
     * 所属问卷id
     */
    private String questionnaireId;

    public List<String> getIds() {
        return ids;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * query object.
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
