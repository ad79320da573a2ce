/*
 * Carries the id of the lesson category to hide; like the other category commands, it holds just
 * that id and does no checks.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.repository;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 隐藏课程分类Command
 */
public class HideKBRepositoryCommand extends BaseCommand{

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
