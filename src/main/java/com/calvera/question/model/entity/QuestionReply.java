/*
 * One reply (floor) of a question as /question/reply/query answers it, or a reply to a reply: the
 * author, the text, the floor number, the date, the praise status, the replies made to it and the
 * questionnaire a doctor sent with it.
 */
package com.calvera.question.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;

import java.util.Date;
import java.util.List;

/**
 * 问题回复
 */
public class QuestionReply extends StringIdBaseEntity {

    /**
     * 回复者
     */
    private PostAuthorInfo authorInfo;

    /**
     * 内容
     */
    private String content;

    /**
     * 楼层，起始为0
     */
    private Integer floor;

    /**
     * 创建日期
     */
    private Date createDate;

    /**
     * 状态(点赞)
     */
    private QuestionReplyStatus status;

    /**
     * 对本回复的回复
     */
    private List<QuestionReply> replies;

    /**
     * 随回复发送的问卷
     */
    private DiagnoseQuestionnaire questionnaire;

    public PostAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public String getContent() {
        return content;
    }

    public Integer getFloor() {
        return floor;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public QuestionReplyStatus getStatus() {
        return status;
    }

    public void setStatus(QuestionReplyStatus status) {
        this.status = status;
    }

    public List<QuestionReply> getReplies() {
        return replies;
    }

    public void setReplies(List<QuestionReply> replies) {
        this.replies = replies;
    }

    public DiagnoseQuestionnaire getQuestionnaire() {
        return questionnaire;
    }
}
