/*
 * A reply to a reply (/question/reply/create_reply).
 */
package com.calvera.question.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 回复楼层
 */
public class CreateReplyReplyCommand extends BaseCommand {

    /**
     * 被回复的回复id
     */
    private String questionReplyId;

    /**
     * 回复者id
     */
    private String userId;

    /**
     * 内容
     */
    private String content;

    /**
     * Takes the id of the reply being answered, not a question id. It is stored as given, with no
     * check.
     */
    public void setQuestionReplyId(String questionReplyId) {
        this.questionReplyId = questionReplyId;
    }

    /**
     * Setters only, so values set on this command cannot be read back from Java code.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Text is stored unchanged, with no trimming or length limit.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
