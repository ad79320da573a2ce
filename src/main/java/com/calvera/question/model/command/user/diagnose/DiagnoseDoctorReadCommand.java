/*
 * Marks the answers of a questionnaire read by the doctor (/diagnose/questionnaire/doctor_read).
 */
package com.calvera.question.model.command.user.diagnose;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 医生阅读问卷答案
 */
public class DiagnoseDoctorReadCommand extends BaseCommand {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 问卷id
     */
    private String questionnaireId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
