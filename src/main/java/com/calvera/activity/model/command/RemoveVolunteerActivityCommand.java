/*
 * Carries the id of the volunteer activity to delete, as a BaseCommand subclass with a single
 * field and a plain getter and setter.
 */
package com.calvera.activity.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除某志愿活动
 */
public class RemoveVolunteerActivityCommand extends BaseCommand {

    /**
     * 待删除志愿活动id
     */
    private String volunteerActivityId;

    public String getVolunteerActivityId() {
        return this.volunteerActivityId;
    }

    public void setVolunteerActivityId(String volunteerActivityId) {
        this.volunteerActivityId = volunteerActivityId;
    }

}
