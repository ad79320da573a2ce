/*
 * Holds the one id that names which offline exam manager entry a delete request removes; the
 * setter stores it as given, with no checks.
 */
package com.calvera.exam.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description: 删除线下考试管理人员命令
 */
public class DeleteOfflineExamManagerCommand extends BaseCommand {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 管理员ID
     */
    private String offlineExamManagerId;

    public String getOfflineExamManagerId() {
        return offlineExamManagerId;
    }

    public void setOfflineExamManagerId(String offlineExamManagerId) {
        this.offlineExamManagerId = offlineExamManagerId;
    }
}
