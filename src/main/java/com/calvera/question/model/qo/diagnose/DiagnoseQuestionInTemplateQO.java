/*
 * The template part of a questionnaire query (DiagnoseQuestionnaireQO.templateQO): the template's
 * id.
 */
package com.calvera.question.model.qo.diagnose;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 问卷模板条件
 */
public class DiagnoseQuestionInTemplateQO extends BaseQO<String> {
}
