/*
 * A paper given to a reviewer (/contribution/read/query): the paper, the state of the review
 * ("wait" to be reviewed, "replied" reviewed) and the reviewer's reply.
 */
package com.calvera.contribution.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 投稿阅读情况
 */
public class ReadContribute extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    private Contribution contribution;

    /**
     * 审阅状态
     */
    private String status;

    /**
     * 评价内容
     */
    private String replyContent;

    public Contribution getContribution() {
        return contribution;
    }

    public String getStatus() {
        return status;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
