/*
 * Carries a lesson category id together with its new name; both are plain strings, and nothing
 * here rejects a null id or a blank name.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.repository;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 修改课程分类Command
 */
public class ModifyKBRepositoryCommand extends BaseCommand {

    /**
     * 课程分类id
     */
    private String kbRepositoryId;

    /**
     * 课程分类名称
     */
    private String name;

    public String getKbRepositoryId() {
        return kbRepositoryId;
    }

    public void setKbRepositoryId(String kbRepositoryId) {
        this.kbRepositoryId = kbRepositoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
