/*
 * Carries the id of a practice to hide, as a single-field bean with a getter and setter; nothing
 * is checked before the value is stored.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description:隐藏模拟操作命令
 */
public class HidePracticeCommand extends BaseCommand {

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
