/*
 * Command payload naming one article and whether to praise it, on top of whatever BaseCommand
 * carries.
 */
package com.calvera.periodical.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 点赞期刊文章
 *
 */

public class PraisePeriodicalArticleCommand extends BaseCommand {

    /**
     * 文章ID
     */
    private String articleId;

    /**
     * 点赞状态 ,true 点赞 false 取消点赞
     */
    private Boolean praise;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * The flag is a boxed Boolean, so it is null until set, and unboxing it at that point throws
     * NullPointerException.
     */
    public Boolean getPraise() {
        return praise;
    }

    public void setPraise(Boolean praise) {
        this.praise = praise;
    }
}
