/*
 * Holds the title and body text of an in-site message, referenced from MsgNotice.
 */
package com.calvera.baselibrary.model.message.entity;

/**
 * 站内信 文本
 */
public class MsgText {

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Content is a plain String with no length or format limit here.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
