/*
 * Status values attached to a question reply: the viewer's praise flag, praise and reply counts,
 * the last reply time and a removed flag. Every field is a boxed type, so a value missing from the
 * data stays null.
 */
package com.calvera.question.model.entity;

import java.util.Date;

/**
 * 问题回复状态实体
 *
 */
public class QuestionReplyStatus {

    /**
     * 是否点赞
     */
    private Boolean praise;

    /**
     * 点赞总人数
     */
    private Integer praiseNum;

    /***
     * 回复数
     */
    private Integer replyNum;

    /***
     * 最后的回复时间
     */
    private Date lastReplyDate;


    /**
     * 是否已删除
     */
    private Boolean remove;

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Integer getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(Integer replyNum) {
        this.replyNum = replyNum;
    }

    public Date getLastReplyDate() {
        return lastReplyDate;
    }

    public void setLastReplyDate(Date lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    /**
     * Returns the Boolean as it is; callers that unbox it with booleanValue need a non-null value.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getPraise() {
        return praise;
    }

    public void setPraise(Boolean praise) {
        this.praise = praise;
    }
}
