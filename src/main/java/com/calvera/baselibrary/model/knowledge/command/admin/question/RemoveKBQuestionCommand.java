/*
 * Carries the id of a question to delete; its field and accessors match the hide command, so only
 * the type tells the two apart.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除题目Command
 */
public class RemoveKBQuestionCommand extends BaseCommand {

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
