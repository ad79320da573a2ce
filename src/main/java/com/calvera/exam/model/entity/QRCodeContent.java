/*
 * Pairs a user id with an offline exam join record id as the payload of a QR code.
 */
package com.calvera.exam.model.entity;

/**
 * 二维码包含信息的对象
 */
public class QRCodeContent {

    /**
     * Declaring this constructor means Java supplies no no-argument one, so each instance is
     * created with both values given, though the setters can change them later.
     */
    public QRCodeContent(String userId, String offlineExamJoinRecordId) {
        this.userId = userId;
        this.offlineExamJoinRecordId = offlineExamJoinRecordId;
    }

    private String userId;

    private String offlineExamJoinRecordId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOfflineExamJoinRecordId() {
        return offlineExamJoinRecordId;
    }

    public void setOfflineExamJoinRecordId(String offlineExamJoinRecordId) {
        this.offlineExamJoinRecordId = offlineExamJoinRecordId;
    }
}
