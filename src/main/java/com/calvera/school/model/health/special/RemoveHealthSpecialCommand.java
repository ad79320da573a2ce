/*
 * Holds the identifier of one health special in a BaseCommand with a single settable field.
 * Nothing here checks that the id is present.
 */
package com.calvera.school.model.health.special;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除专题
 */
public class RemoveHealthSpecialCommand extends BaseCommand {
    /**
     * 专题 ID
     */
    private String healthSpecialId;

    public String getHealthSpecialId() {
        return healthSpecialId;
    }

    public void setHealthSpecialId(String healthSpecialId) {
        this.healthSpecialId = healthSpecialId;
    }
}
