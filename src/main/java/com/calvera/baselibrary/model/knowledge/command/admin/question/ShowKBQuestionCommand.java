/*
 * Carries the id of a question to restore; the command holds only that id and performs no
 * validation.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 恢复题目Command
 */
public class ShowKBQuestionCommand extends BaseCommand {

    /**
     * 题目id
     */
    private String kBQuestionId;

    public String getkBQuestionId() {
        return kBQuestionId;
    }

    public void setkBQuestionId(String kBQuestionId) {
        this.kBQuestionId = kBQuestionId;
    }
}
