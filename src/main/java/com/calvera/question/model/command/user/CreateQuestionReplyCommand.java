/*
 * A reply to a question (/question/reply/create), with the questionnaire a doctor sends along.
 */
package com.calvera.question.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.question.model.command.user.diagnose.CreateDiagnoseQuestionnaireCommand;

/**
 * 回复问题
 */
public class CreateQuestionReplyCommand extends BaseCommand {

    /**
     * 问题id
     */
    private String questionId;

    /**
     * 回复者id
     */
    private String userId;

    /**
     * 内容
     */
    private String content;

    /**
     * 随回复发送的问卷
     */
    private CreateDiagnoseQuestionnaireCommand createDiagnoseQuestionnaireCommand;

    /**
     * Stored as given, with no check for a null or empty id.
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * The class has setters only, so none of these values can be read back from Java code.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Text is kept unchanged, with no trimming or length limit here.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the reference passed in, not a copy, so later edits to that questionnaire command show
     * up here. The field stays null unless this setter is called.
     */
    public void setCreateDiagnoseQuestionnaireCommand(CreateDiagnoseQuestionnaireCommand createDiagnoseQuestionnaireCommand) {
        this.createDiagnoseQuestionnaireCommand = createDiagnoseQuestionnaireCommand;
    }
}
