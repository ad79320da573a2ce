/*
 * Holds an offline exam id and a status string as a command object. Both fields stay null until
 * their setters are called.
 */
package com.calvera.exam.online.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class CreateOfflineExamExitRecordCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    private String offlineExamId;
    private String status;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
