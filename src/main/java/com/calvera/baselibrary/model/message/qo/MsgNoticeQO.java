/*
 * Filters in-site messages by receiving user and status and says whether to load each message's
 * MsgText. A nested MsgTemplateQO lets template conditions travel with the message query.
 */
package com.calvera.baselibrary.model.message.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 站内信 查询对象
 */
public class MsgNoticeQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 接收用户id
     */
    private String userId;

    /**
     * 状态，如 "un_see"
     */
    private String status;

    /**
     * 是否抓取文本
     */
    private Boolean fetchMsgText;

    /**
     * 模板条件
     */
    private MsgTemplateQO msgTemplateQO;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Status is a plain String, and this class does not check it against known values such as the
     * one in the field note.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Boolean wrapper, so null is possible besides true and false and must be checked before
     * unboxing.
     */
    public Boolean getFetchMsgText() {
        return fetchMsgText;
    }

    public void setFetchMsgText(Boolean fetchMsgText) {
        this.fetchMsgText = fetchMsgText;
    }

    public MsgTemplateQO getMsgTemplateQO() {
        return msgTemplateQO;
    }

    public void setMsgTemplateQO(MsgTemplateQO msgTemplateQO) {
        this.msgTemplateQO = msgTemplateQO;
    }
}
