/*
 * Counts one more reading of a regulation (/webarticle/readnum/add).
 */
package com.calvera.policy.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 文章阅读次数添加
 */
public class WebArticleCommand extends BaseCommand {

    private String articleId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
