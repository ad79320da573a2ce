/*
 * Gathers the input for creating a grouped select question: one shared material title, a list of
 * answer options and a list of child select questions. Each list is built from its own command
 * type. Nothing here checks the values, so null or empty lists pass unchanged to whatever consumes
 * the command.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.question;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 创建组合选择题（也新增了材料）
 */
public class CreateKBGroupSelectQuestionCommand extends BaseCommand {

    /**
     * 题干材料标题
     */
    private String title;
    /**
     * 题干选项列表
     */
    private List<CreateKBAnswerOptionCommand> createKBAnswerOptionCommands;
    /**
     * 子题列表
     */
    private List<CreateKBSelectQuestionCommand> createKBSelectQuestionCommands;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CreateKBAnswerOptionCommand> getCreateKBAnswerOptionCommands() {
        return createKBAnswerOptionCommands;
    }

    public void setCreateKBAnswerOptionCommands(List<CreateKBAnswerOptionCommand> createKBAnswerOptionCommands) {
        this.createKBAnswerOptionCommands = createKBAnswerOptionCommands;
    }

    public List<CreateKBSelectQuestionCommand> getCreateKBSelectQuestionCommands() {
        return createKBSelectQuestionCommands;
    }

    public void setCreateKBSelectQuestionCommands(List<CreateKBSelectQuestionCommand> createKBSelectQuestionCommands) {
        this.createKBSelectQuestionCommands = createKBSelectQuestionCommands;
    }
}
