/*
 * A reviewer's reply to a paper given to them (/contribution/read/reply).
 */
package com.calvera.contribution.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 回复评价
 */
public class ReplyContributeCommand extends BaseCommand {

    /**
     * 投稿阅读记录ID
     */
    private String readContributionId;

    /**
     * 评价内容
     */
    private String replyContent;

    public void setReadContributionId(String readContributionId) {
        this.readContributionId = readContributionId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
