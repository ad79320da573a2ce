/*
 * Praises a doctor's reply, or with cancel true takes the praise back (/question/reply/praise).
 */
package com.calvera.question.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 点赞回复
 */
public class PraiseReplyCommand extends BaseCommand {

    /**
     * 回复id
     */
    private String replyId;

    /**
     * 点赞用户id
     */
    private String userId;

    /**
     * 是否取消点赞
     */
    private Boolean cancel;

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
