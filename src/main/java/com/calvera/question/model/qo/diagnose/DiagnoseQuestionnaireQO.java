/*
 * Query of the questionnaire a doctor sent (/diagnose/questionnaire/query): by the reply it came
 * with and its template, with the reply fetched.
 */
package com.calvera.question.model.qo.diagnose;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.question.model.qo.QuestionReplyQO;

/**
 * 问卷 查询对象
 */
public class DiagnoseQuestionnaireQO extends BaseQO<String> {

    /**
     * 回复
     */
    private QuestionReplyQO replyQO;

    /**
     * 模板
     */
    private DiagnoseQuestionInTemplateQO templateQO;

    private Boolean fetchQuestionReply;

    public void setReplyQO(QuestionReplyQO replyQO) {
        this.replyQO = replyQO;
    }

    public void setTemplateQO(DiagnoseQuestionInTemplateQO templateQO) {
        this.templateQO = templateQO;
    }

    public void setFetchQuestionReply(Boolean fetchQuestionReply) {
        this.fetchQuestionReply = fetchQuestionReply;
    }
}
