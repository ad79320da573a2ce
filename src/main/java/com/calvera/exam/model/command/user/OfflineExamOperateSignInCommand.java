/*
 * Carries the three identifiers needed to sign in one user's registration for an offline exam: the
 * exam, the operator performing the sign-in and the join record being signed in.
 */
package com.calvera.exam.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 对某一个用户进行签到的操作
 */
public class OfflineExamOperateSignInCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    // 线下考试id
    private String offlineExamId;

    // 操作者的userId
    private String operatorUserId;

    // 报名记录的ID
    private String offlineExamJoinRecordId;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    /**
     * Unlike QRCodeContent, this command carries the operator's user id rather than the
     * attendee's; the attendee is identified only through the join record.
     */
    public String getOfflineExamJoinRecordId() {
        return offlineExamJoinRecordId;
    }

    public void setOfflineExamJoinRecordId(String offlineExamJoinRecordId) {
        this.offlineExamJoinRecordId = offlineExamJoinRecordId;
    }
}
