/*
 * Holds the id of the practice record that a removal request targets: one field with plain
 * accessors and no checks.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description: 删除模拟考试记录的命令
 */
public class RemovePracticeCommand extends BaseCommand {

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
