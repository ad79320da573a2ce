/*
 * A credit project type with a type name and a project name, read-only: with no setters, the
 * values are filled only by reflection or deserialization.
 */
package com.calvera.credit.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 学分项目类型
 */
public class CreditProjectType extends StringIdBaseEntity {
    //类型名称
    private String scoreName;
    //项目名称
    private String title;

    public String getScoreName() {
        return scoreName;
    }

    public String getTitle() {
        return title;
    }
}
