/*
 * Filters message templates by event id, with a flag for fuzzy matching of that id.
 */
package com.calvera.baselibrary.model.message.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 消息模板 查询对象
 */
public class MsgTemplateQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 事件id
     */
    private String eventId;

    /**
     * 事件id是否模糊匹配
     */
    private Boolean eventIdLike;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Null, false and true are all possible here, and null is a different value from false.
     */
    public Boolean getEventIdLike() {
        return eventIdLike;
    }

    public void setEventIdLike(Boolean eventIdLike) {
        this.eventIdLike = eventIdLike;
    }
}
