/*
 * Adds two independent string fields, forum id and user id, to BaseCommand. Nothing here checks or
 * links them, and either stays null until its setter is called.
 */
package com.calvera.academia.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建学术论坛报名订单命令
 */
public class CreateAcademiaOrderCommand extends BaseCommand {

    /**
     * 学术论坛id
     */
    private String academiaId;

    /**
     * 报名用户id
     */
    private String userId;

    public String getAcademiaId() {
        return academiaId;
    }

    public void setAcademiaId(String academiaId) {
        this.academiaId = academiaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
