/*
 * Carries the id of the lesson category to restore; it holds no other state and does no checking
 * of the id.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.repository;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 恢复课程分类Command
 */
public class ShowKBRepositoryCommand extends BaseCommand {

    /**
     * 课程分类id
     */
    private String kbRepositoryId;

    public String getKbRepositoryId() {
        return kbRepositoryId;
    }

    public void setKbRepositoryId(String kbRepositoryId) {
        this.kbRepositoryId = kbRepositoryId;
    }
}
