/*
 * What the asker wrote for a question (Question.content): the title, the description of the
 * situation and the help wanted.
 */
package com.calvera.question.model.entity;

import java.io.Serializable;

/**
 * 问题内容
 */
public class QuestionContent implements Serializable {

    /**
     * 标题
     */
    private String title;

    /**
     * 病情描述
     */
    private String situation;

    /**
     * 需要的帮助
     */
    private String needHelp;

    public String getTitle() {
        return title;
    }

    public String getSituation() {
        return situation;
    }

    public String getNeedHelp() {
        return needHelp;
    }
}
