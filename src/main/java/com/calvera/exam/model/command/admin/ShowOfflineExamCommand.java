/*
 * Carries the id of the offline exam to show, as a one-field bean whose setter stores the value
 * unchecked.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description: 显示线下考试命令
 */
public class ShowOfflineExamCommand extends BaseCommand {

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
