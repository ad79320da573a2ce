/*
 * Holds the identifier of one health special in a BaseCommand, with one settable field and no
 * checks of its own.
 */
package com.calvera.school.model.health.special;

import com.calvera.baselibrary.model.common.BaseCommand;

public class ShowHealthSpecialCommand extends BaseCommand {
    private String healthSpecialId;

    public String getHealthSpecialId() {
        return healthSpecialId;
    }

    public void setHealthSpecialId(String healthSpecialId) {
        this.healthSpecialId = healthSpecialId;
    }
}
