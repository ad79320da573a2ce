/*
 * Holds a diagnose answer command and its content string as two public, mutable fields, with no
 * logic.
 */
package com.calvera.question.view.diagnose;

import com.calvera.question.model.command.user.diagnose.CreateDiagnoseAnswerCommand;

/**
 * 诊断题答案视图辅助类。
 */

public final class DiagnoseAnswerHolder {

    /**
     * 答案。
     */
    public CreateDiagnoseAnswerCommand command;

    public String content;
}
