/*
 * A questionnaire made from a template: previewed alone (/diagnose/questionnaire/preview) or sent
 * with a doctor's reply (CreateQuestionReplyCommand).
 */
package com.calvera.question.model.command.user.diagnose;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建问卷
 */
public class CreateDiagnoseQuestionnaireCommand extends BaseCommand {

    /**
     * 问卷模板id
     */
    private String templateId;

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
