/*
 * Carries the id of the academic forum whose registration is to be cancelled, added to whatever
 * BaseCommand already holds.
 */
package com.calvera.academia.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 学术论坛取消报名命令
 */
public class AcademiaApplyCancelCommand extends BaseCommand {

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
