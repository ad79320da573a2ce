/*
 * Request body for one answered question within a questionnaire; SubmitQuestionnaireAnswersCommand
 * carries a list of these, one per question.
 */
package com.calvera.question.model.command.user.diagnose;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 单问题回答
 *
 */

public class CreateDiagnoseAnswerCommand extends BaseCommand {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 问卷id
     */
    private String diagnoseQuestionnairId;

    /**
     * 问题id
     */
    private String diagnoseQuestionId;

    /**
     * 回答
     */
    private List<String> answerOptionKeys = new ArrayList<>();

    /**
     * 提交的具体内容
     */
    private String content = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDiagnoseQuestionnairId() {
        return diagnoseQuestionnairId;
    }

    public void setDiagnoseQuestionnairId(String diagnoseQuestionnairId) {
        this.diagnoseQuestionnairId = diagnoseQuestionnairId;
    }

    public String getDiagnoseQuestionId() {
        return diagnoseQuestionId;
    }

    public void setDiagnoseQuestionId(String diagnoseQuestionId) {
        this.diagnoseQuestionId = diagnoseQuestionId;
    }

    /**
     * Returns the live list, so callers may add selected option keys to it directly. It starts
     * empty rather than null, and content starts as an empty string, so an unanswered command
     * still carries both values.
     */
    public List<String> getAnswerOptionKeys() {
        return answerOptionKeys;
    }

    /**
     * Replaces the list without copying or checking it, so passing null here undoes the empty
     * default.
     */
    public void setAnswerOptionKeys(List<String> answerOptionKeys) {
        this.answerOptionKeys = answerOptionKeys;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
