/*
 * Carries the ids of message notices to remove, as a single id, a list of ids, or both.
 */
package com.calvera.baselibrary.model.message.command.notice;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 移除通知命令
 */
public class RemoveMsgNoticeCommand extends BaseCommand {
    /**
     * 需要删除的消息通知id
     */
    private String msgNoticeId;

    /**
     * 批量删除消息通知
     */
    private List<String> msgNoticeIds;

    public String getMsgNoticeId() {
        return msgNoticeId;
    }

    public void setMsgNoticeId(String msgNoticeId) {
        this.msgNoticeId = msgNoticeId;
    }

    /**
     * The two fields are independent, and nothing here requires that only one be set or checks the
     * list for nulls or duplicates.
     */
    public List<String> getMsgNoticeIds() {
        return msgNoticeIds;
    }

    public void setMsgNoticeIds(List<String> msgNoticeIds) {
        this.msgNoticeIds = msgNoticeIds;
    }
}
