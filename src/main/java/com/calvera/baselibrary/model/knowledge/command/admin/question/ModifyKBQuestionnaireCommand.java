/*
 * Describes an edit to a test paper as two id lists, questions to add and questions to delete,
 * plus the id of the paper itself. The command does not reconcile the two lists, so an id in both,
 * a duplicate id or a null list is left for the consumer to handle.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 编辑测试卷Command
 */
public class ModifyKBQuestionnaireCommand extends BaseCommand {

    /**
     * 新增题目id
     */
    private List<String> addQuestionIds;

    /**
     * 删除题目id
     */
    private List<String> deleteQuestionIds;

    /**
     * 试卷id
     */
    private String questionnaireId;

    public List<String> getAddQuestionIds() {
        return addQuestionIds;
    }

    public void setAddQuestionIds(List<String> addQuestionIds) {
        this.addQuestionIds = addQuestionIds;
    }

    public List<String> getDeleteQuestionIds() {
        return deleteQuestionIds;
    }

    public void setDeleteQuestionIds(List<String> deleteQuestionIds) {
        this.deleteQuestionIds = deleteQuestionIds;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
