/*
 * Point award rule entity with a String id and a text description.
 */
package com.calvera.baselibrary.model.point.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 积分奖励规则
 */
public class PointAwardRule extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 规则说明
     */
    private String description;

    /**
     * The description is plain text, and nothing here parses it into amounts or conditions.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
