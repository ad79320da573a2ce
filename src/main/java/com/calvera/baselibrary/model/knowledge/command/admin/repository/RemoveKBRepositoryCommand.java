/*
 * Carries the id of the lesson category to delete; its field and accessors match the hide and
 * restore commands, so only the type tells them apart.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.repository;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除课程分类Command
 */
public class RemoveKBRepositoryCommand extends BaseCommand {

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
