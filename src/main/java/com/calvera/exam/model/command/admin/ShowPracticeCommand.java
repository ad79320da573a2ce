/*
 * Carries the id of a practice to show, as a single-field bean with a getter and setter; the value
 * is stored without any checks.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description:显示模拟操作的命令
 */
public class ShowPracticeCommand extends BaseCommand {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 练习ID
     */
    private String practiceId;

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }
}
