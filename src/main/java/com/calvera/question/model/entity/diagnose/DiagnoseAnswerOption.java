/*
 * One option of a questionnaire question: the key an answer names and the text shown (empty for
 * the "other" option, which takes typed text).
 */
package com.calvera.question.model.entity.diagnose;

import java.io.Serializable;

/**
 * 症状识别问卷问题选项
 */
public class DiagnoseAnswerOption implements Serializable {

    /**
     * 选项key
     */
    private String key;

    /**
     * 选项内容
     */
    private String content;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
