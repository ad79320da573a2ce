/*
 * Query object for looking up advices, filtering by user id, topic id or a nested MsgTopicQO, by
 * reply and read flags and by status, with fetchMsgTopic asking for the topic to be loaded with
 * each result. Every filter is a reference type left null until set, so a fresh instance carries
 * no filters of its own.
 */
package com.calvera.membership.message.data.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.message.data.model.entity.MsgAdvice;

public class MsgAdviceQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 通知提醒
     */
    private MsgTopicQO msgTopicQO;

    /**
     * 通知ID
     */
    private String msgTopicId;

    /**
     * 是否获取通知
     */
    private Boolean fetchMsgTopic;

    /**
     * reply
     */
    private Boolean reply;

    /**
     * userRead
     */
    private Boolean userRead;

    /**
     * status
     */
    private MsgAdvice.Status status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MsgTopicQO getMsgTopicQO() {
        return msgTopicQO;
    }

    public void setMsgTopicQO(MsgTopicQO msgTopicQO) {
        this.msgTopicQO = msgTopicQO;
    }

    public String getMsgTopicId() {
        return msgTopicId;
    }

    public void setMsgTopicId(String msgTopicId) {
        this.msgTopicId = msgTopicId;
    }

    public Boolean getFetchMsgTopic() {
        return fetchMsgTopic;
    }

    public void setFetchMsgTopic(Boolean fetchMsgTopic) {
        this.fetchMsgTopic = fetchMsgTopic;
    }

    public Boolean getReply() {
        return reply;
    }

    public void setReply(Boolean reply) {
        this.reply = reply;
    }

    public Boolean getUserRead() {
        return userRead;
    }

    public void setUserRead(Boolean userRead) {
        this.userRead = userRead;
    }

    public MsgAdvice.Status getStatus() {
        return status;
    }

    /**
     * status takes MsgAdvice.Status, so the values it accepts are exactly the four states the
     * entity stores.
     */
    public void setStatus(MsgAdvice.Status status) {
        this.status = status;
    }
}
