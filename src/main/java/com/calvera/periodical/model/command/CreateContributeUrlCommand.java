/*
 * Command payload holding a single contribution number with a getter and a setter; any other
 * fields come from BaseCommand.
 */
package com.calvera.periodical.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 生成投稿编号对应的链接
 *
 */

public class CreateContributeUrlCommand extends BaseCommand {

    /**
     * 投稿编号
     */
    private String contributeId;

    public String getContributeId() {
        return contributeId;
    }

    public void setContributeId(String contributeId) {
        this.contributeId = contributeId;
    }
}
