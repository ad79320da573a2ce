/*
 * Command to follow a group for a user, or to stop following it when cancel is true. Because
 * cancel is a boxed Boolean, null is a third possible value alongside true and false.
 */
package com.calvera.group.model.command.user.group;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 关注圈子（cancel 为 true 时取消关注）
 */
public class WatchGroupCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String targetGroupId;

    private Boolean cancel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
