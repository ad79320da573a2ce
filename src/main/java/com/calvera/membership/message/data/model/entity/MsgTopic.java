/*
 * Holds one notification topic: its title, text, business type, a link to its publisher, and
 * counts of people notified, people who read it and people who replied. It has only getters. The
 * counts are boxed `Integer`s, so an absent count reads as null, not zero.
 */
package com.calvera.membership.message.data.model.entity;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 通知主题
 */
public class MsgTopic extends StringIdBaseEntity {

    private String title;

    /**
     * Body text of the topic; `title` holds its heading.
     */
    private String content;

    /**
     * 业务类型, 如 notice, conference
     */
    private String bizType;

    /**
     * 发布人
     */
    private DomainLink designer;

    /**
     * 通知人数
     */
    private Integer totalCount;

    /**
     * 已读人数
     */
    private Integer readCount;

    /**
     * 回复人数
     */
    private Integer replyCount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBizType() {
        return bizType;
    }

    public DomainLink getDesigner() {
        return designer;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }
}
