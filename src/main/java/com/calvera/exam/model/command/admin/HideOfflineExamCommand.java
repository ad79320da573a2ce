/*
 * Carries the id of the offline exam to hide, as a one-field bean with plain accessors.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

public class HideOfflineExamCommand extends BaseCommand {

    /**
     * 线下考试ID
     */
    private String offlineExamId;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }
}
