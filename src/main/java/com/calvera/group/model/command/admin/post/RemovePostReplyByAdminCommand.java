/*
 * Carries the id of the post reply to remove plus a free-text remark, both plain strings stored by
 * their setters without checks; RemovePostReplyCommand carries the id alone.
 */
package com.calvera.group.model.command.admin.post;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 管理员删除帖子回复命令
 */
public class RemovePostReplyByAdminCommand extends BaseCommand {
    private String postReplyId;

    private String remark;

    public String getPostReplyId() {
        return postReplyId;
    }

    public void setPostReplyId(String postReplyId) {
        this.postReplyId = postReplyId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
