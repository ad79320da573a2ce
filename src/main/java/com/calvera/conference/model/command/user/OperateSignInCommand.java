/*
 * Describes one sign-in action on a conference: who operates it, which join record and image it
 * concerns, how the attendee joins, and the scanned sign-in QR code. The TYPE_ constants list
 * three join kinds, live, on-site and replay. joinType is a free String, and nothing here rejects
 * other text.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 操作签到命令
 *
 */
public class OperateSignInCommand extends BaseCommand{

    /**
     * 直播类型
     */
    public static final String TYPE_LIVE = "live";

    /**
     * 现场
     */
    public static final String TYPE_SCENE = "scene";

    /**
     * 回看
     */
    public static final String TYPE_REVIEW = "review";

    /**
     * 会议ID
     */
    private String conferenceId;
    /**
     * 操作人ID
     */
    private String operatorUserId;
    /**
     * 参会记录ID
     */
    private String conferenceJoinRecordId;
    /**
     * 图片ID
     */
    private String imageId;
    /**
     * 参加类型
     */
    private String joinType;
    /**
     * 签到二维码
     */
    private String signQRCode;

    /**
     * 用户ID
     * operatorUserId 操作人的前台userId
     * 根据签到二维码生成的userId
     */
    private String userId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getConferenceJoinRecordId() {
        return conferenceJoinRecordId;
    }

    public void setConferenceJoinRecordId(String conferenceJoinRecordId) {
        this.conferenceJoinRecordId = conferenceJoinRecordId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * TYPE_LIVE and TYPE_SCENE hold the same text, "live" and "scene", as
     * ConferenceApplyOrder.TYPE_LIVE and TYPE_SCENE, so either set of constants matches the same
     * stored value. TYPE_REVIEW has no counterpart there, and a match is case-sensitive.
     */
    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public String getSignQRCode() {
        return signQRCode;
    }

    public void setSignQRCode(String signQRCode) {
        this.signQRCode = signQRCode;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId and operatorUserId have independent setters, and setting one never fills the other.
     * Code that needs the attendee's ID must set userId explicitly, even when the operator signs
     * in for themselves.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
