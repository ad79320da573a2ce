/*
 * Carries the id of an offline exam apply record, from which a join record is to be created. It
 * has a getter and setter only, with no validation, so a null id is stored as is.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Description: 创建线下考试报名的命令对象
 */
public class CreateOfflineExamJoinRecordCommand extends BaseCommand {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 线下考试申请记录ID
     */
    private String offlineExamApplyRecordId;

    public String getOfflineExamApplyRecordId() {
        return offlineExamApplyRecordId;
    }

    public void setOfflineExamApplyRecordId(String offlineExamApplyRecordId) {
        this.offlineExamApplyRecordId = offlineExamApplyRecordId;
    }
}
