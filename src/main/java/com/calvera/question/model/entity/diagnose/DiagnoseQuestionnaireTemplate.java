/*
 * A questionnaire template a doctor can send with a reply, as
 * /diagnose/questionnaire/template/query answers it: its id and title.
 */
package com.calvera.question.model.entity.diagnose;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 症状识别问卷模板
 */
public class DiagnoseQuestionnaireTemplate extends StringIdBaseEntity {

    /**
     * 标题
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
