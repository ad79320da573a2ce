/*
 * Carries the id of the volunteer activity to hide, as a BaseCommand subclass with a single field
 * and a plain getter and setter.
 */
package com.calvera.activity.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 隐藏某志愿活动
 */
public class HideVolunteerActivityCommand extends BaseCommand {

    /**
     * 待隐藏志愿活动id
     */
    private String volunteerActivityId;

    public String getVolunteerActivityId() {
        return this.volunteerActivityId;
    }

    public void setVolunteerActivityId(String volunteerActivityId) {
        this.volunteerActivityId = volunteerActivityId;
    }

}
