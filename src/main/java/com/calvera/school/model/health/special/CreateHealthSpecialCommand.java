/*
 * Carries the title, intro and school type of a new special. It holds no author field, so the
 * author is not set from this object.
 */
package com.calvera.school.model.health.special;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建专题；作者为当前登录用户
 */
public class CreateHealthSpecialCommand extends BaseCommand {
    private String title;
    private String intro;
    /**
     * health 或 conference，见 HealthSpecial 的 SCHOOL_TYPE_*
     */
    private String schoolType;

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

    /**
     * A plain string; the setter does not check it against health or conference.
     */
    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }
}
