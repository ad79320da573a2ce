/*
 * Carries only the id of the question to hide; nothing here checks that the id is present or well
 * formed.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 隐藏题目Command
 */
public class HideKBQuestionCommand extends BaseCommand{

    /**
     *题目id
     */
    private String kBQuestionId;

    public String getkBQuestionId() {
        return kBQuestionId;
    }

    public void setkBQuestionId(String kBQuestionId) {
        this.kBQuestionId = kBQuestionId;
    }
}
