/*
 * In-site message entity with a String id from StringIdBaseEntity. It holds a title, a MsgText
 * body, a Payload of business data, a send time and an expiry time. The accessors only store and
 * return these values.
 */
package com.calvera.baselibrary.model.message.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 站内信
 */
public class MsgNotice extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 文本
     */
    private MsgText msgText;

    /**
     * 附带数据
     */
    private Payload payload;

    /**
     * 发送时间
     */
    private Date createDate;

    /**
     * 过期时间
     */
    private Date pastDueDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title here and the title inside MsgText are separate fields, and nothing in this class
     * keeps them equal.
     */
    public MsgText getMsgText() {
        return msgText;
    }

    public void setMsgText(MsgText msgText) {
        this.msgText = msgText;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * No check ties the expiry time to createDate, so an expiry earlier than the send time is
     * accepted.
     */
    public Date getPastDueDate() {
        return pastDueDate;
    }

    public void setPastDueDate(Date pastDueDate) {
        this.pastDueDate = pastDueDate;
    }
}
