/*
 * Adds a single field, the forum id, to BaseCommand, read and written only through the plain
 * accessor pair below.
 */
package com.calvera.academia.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 学术论坛报名命令（免费报名）
 */
public class ApplyJoinAcademiaCommand extends BaseCommand {

    /**
     * 学术论坛id
     */
    private String academiaId;

    public String getAcademiaId() {
        return academiaId;
    }

    public void setAcademiaId(String academiaId) {
        this.academiaId = academiaId;
    }
}
