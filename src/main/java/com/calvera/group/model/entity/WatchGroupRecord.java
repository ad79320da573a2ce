/*
 * Record of a followed group. It holds the followed Group, which is null until set.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 关注圈子记录
 */
public class WatchGroupRecord extends StringIdBaseEntity {

    /**
     * 关注的圈子
     */
    private Group group;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
