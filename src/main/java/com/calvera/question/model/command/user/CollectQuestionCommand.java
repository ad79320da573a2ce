/*
 * Collects a question for the user, or with cancel true drops the collection (/question/collect);
 * the server answers the command with the cancel state it applied.
 */
package com.calvera.question.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 关注(收藏)问题
 */
public class CollectQuestionCommand extends BaseCommand {

    /**
     * 问题id
     */
    private String questionId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 是否取消关注
     */
    private Boolean cancel;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
