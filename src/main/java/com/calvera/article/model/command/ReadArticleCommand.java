/*
 * Counts one more reading of an article (/article/read).
 */
package com.calvera.article.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 阅读文章
 */
public class ReadArticleCommand extends BaseCommand {

    private String articleId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
