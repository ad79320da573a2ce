/*
 * Names the special to change by id and carries its new title and intro. Unlike the create command
 * it has no school type, so the type cannot be changed through it.
 */
package com.calvera.school.model.health.special;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 修改专题的名称和简介
 */
public class ModifyHealthSpecialCommand extends BaseCommand {
    private String healthSpecialId;
    private String title;
    private String intro;

    /**
     * Returned unchanged, and null until setHealthSpecialId is called.
     */
    public String getHealthSpecialId() {
        return healthSpecialId;
    }

    public void setHealthSpecialId(String healthSpecialId) {
        this.healthSpecialId = healthSpecialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
