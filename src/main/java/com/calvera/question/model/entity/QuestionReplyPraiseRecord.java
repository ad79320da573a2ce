/*
 * Entity for one praise given to a question reply, with its string id inherited from
 * StringIdBaseEntity. It holds the reply object itself, plus the id and name of both the user who
 * praised it and the reply's author. It has plain getters and setters only; nothing is checked or
 * derived.
 */
package com.calvera.question.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 问题回答点赞记录
 *
 */

public class QuestionReplyPraiseRecord extends StringIdBaseEntity {

    /**
     * 回复
     */
    private QuestionReply reply;

    /**
     * 点赞用户ID
     */
    private String userId;

    /**
     * 点赞用户名
     */
    private String userName;

    /**
     * 被点赞的回复的用户ID
     */
    private String replyAuthorUserId;

    /**
     * 被点赞的回复的用户名
     */
    private String replyAuthorUserName;


    /**
     * 创建日期
     */
    private Date createDate;


    /**
     * The whole QuestionReply is nested rather than just its id, so the record carries the reply's
     * own data with it.
     */
    public QuestionReply getReply() {
        return reply;
    }

    public void setReply(QuestionReply reply) {
        this.reply = reply;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyAuthorUserId() {
        return replyAuthorUserId;
    }

    public void setReplyAuthorUserId(String replyAuthorUserId) {
        this.replyAuthorUserId = replyAuthorUserId;
    }

    public String getReplyAuthorUserName() {
        return replyAuthorUserName;
    }

    public void setReplyAuthorUserName(String replyAuthorUserName) {
        this.replyAuthorUserName = replyAuthorUserName;
    }

    /**
     * java.util.Date is mutable and is stored and returned as the same object, so changing it
     * through one reference changes the record.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
