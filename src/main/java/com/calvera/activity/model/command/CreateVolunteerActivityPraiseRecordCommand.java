/*
 * Command that records a like on a volunteer activity, or withdraws it when cancel is true. The
 * user id may be a visitor's id.
 */
package com.calvera.activity.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 志愿活动点赞（或取消点赞）命令
 */
public class CreateVolunteerActivityPraiseRecordCommand extends BaseCommand {

    /**
     * 点赞用户id（未登录时为游客id）
     */
    private String userId;

    /**
     * 志愿活动id
     */
    private String volunteerActivityId;

    /**
     * true 取消点赞
     */
    private Boolean cancel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVolunteerActivityId() {
        return volunteerActivityId;
    }

    public void setVolunteerActivityId(String volunteerActivityId) {
        this.volunteerActivityId = volunteerActivityId;
    }

    /**
     * Returns the boxed flag, which stays null until setCancel is called, so unboxing it directly
     * throws a NullPointerException.
     */
    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
