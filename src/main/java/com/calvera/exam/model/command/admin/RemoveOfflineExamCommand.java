/*
 * Names the offline exam to delete through its one id field; the getter returns exactly what the
 * setter stored.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description: 线下考试 - 删除线下考试命令对象
 */
public class RemoveOfflineExamCommand extends BaseCommand {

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
