/*
 * Likes an article for a user, or takes the like back (/article/praise).
 */
package com.calvera.article.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 点赞文章
 */
public class PraiseArticleCommand extends BaseCommand {

    private String userId;

    private String articleId;

    /**
     * 是否取消点赞（true 取消，false 点赞）
     */
    private boolean cancel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
