/*
 * Carries only the id of the authentication application record to approve; the id is stored as
 * given and may be null until set.
 */
package com.calvera.baselibrary.model.user.command.doctor;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 医生认证approve
 */
public class ApproveMedicalWorkerCommand extends BaseCommand {


    /**
     * 唯一id
     */
    private String applyAuthRecordId;

    public String getApplyAuthRecordId() {
        return applyAuthRecordId;
    }

    public void setApplyAuthRecordId(String applyAuthRecordId) {
        this.applyAuthRecordId = applyAuthRecordId;
    }

}
