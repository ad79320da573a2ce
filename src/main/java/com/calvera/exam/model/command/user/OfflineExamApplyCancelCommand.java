/*
 * Names one application record of one offline exam to be cancelled, holding both identifiers as
 * strings that start null and are set through the setters.
 */
package com.calvera.exam.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 线下考试报名取消 请求实体
 */
public class OfflineExamApplyCancelCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String offlineExamId;

    private String applyRecordId;

    public String getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(String applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }
}
