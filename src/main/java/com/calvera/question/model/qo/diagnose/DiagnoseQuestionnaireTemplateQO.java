/*
 * Query of questionnaire templates (/diagnose/questionnaire/template/query): by title, exact or
 * partial.
 */
package com.calvera.question.model.qo.diagnose;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 问卷模板 查询对象
 */
public class DiagnoseQuestionnaireTemplateQO extends BaseQO<String> {

    private String title;

    private Boolean titleLike;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }
}
