/*
 * Collects an article for a user, or takes the collection back (/article/collect).
 */
package com.calvera.article.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 收藏文章
 */
public class CollectArticleCommand extends BaseCommand {

    private String userId;

    private String articleId;

    /**
     * 是否取消收藏（true 取消，false 收藏）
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
