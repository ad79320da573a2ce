/*
 * Names the administrative office to delete by its id. The id can be set through the setter or
 * directly on the public field, and both reach the same value.
 */
package com.calvera.baselibrary.model.hospital.command.office;

import com.calvera.baselibrary.model.common.BaseCommand;

public class RemoveAdministrativeOfficeCommand extends BaseCommand {
    /**
     * 待删除部门
     */
    public String administrativeOfficeId;

    public RemoveAdministrativeOfficeCommand() {
    }

    public String getAdministrativeOfficeId() {
        return administrativeOfficeId;
    }

    public void setAdministrativeOfficeId(String administrativeOfficeId) {
        this.administrativeOfficeId = administrativeOfficeId;
    }
}
