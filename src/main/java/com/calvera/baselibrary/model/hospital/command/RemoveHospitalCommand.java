/*
 * Names the hospital to delete by its id, which can be read through a getter and has no setter in
 * this class.
 */
package com.calvera.baselibrary.model.hospital.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class RemoveHospitalCommand extends BaseCommand {
    /**
     * 待删除医院ID
     */
    private String hospitalId;

    public RemoveHospitalCommand() {
    }

    public String getHospitalId() {
        return hospitalId;
    }
}
