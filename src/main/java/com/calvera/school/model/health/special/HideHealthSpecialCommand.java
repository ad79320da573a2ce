/*
 * Holds one special id in a BaseCommand. Its field is named specialId, while the other special
 * commands use healthSpecialId.
 */
package com.calvera.school.model.health.special;

import com.calvera.baselibrary.model.common.BaseCommand;

public class HideHealthSpecialCommand extends BaseCommand {
    private String specialId;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }
}
