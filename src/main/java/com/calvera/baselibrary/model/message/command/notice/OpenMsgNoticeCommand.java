/*
 * Command naming the single in-site message to open by its id, on top of BaseCommand.
 */
package com.calvera.baselibrary.model.message.command.notice;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 打开（阅读）站内信
 */
public class OpenMsgNoticeCommand extends BaseCommand {

    /**
     * 站内信id
     */
    private String msgNoticeId;

    public String getMsgNoticeId() {
        return msgNoticeId;
    }

    public void setMsgNoticeId(String msgNoticeId) {
        this.msgNoticeId = msgNoticeId;
    }
}
