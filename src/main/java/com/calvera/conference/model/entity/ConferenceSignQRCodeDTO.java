/*
 * Holds the content for a conference sign-in QR code and a head image, both kept as JSON text that
 * this class stores but never parses, so any string, malformed or null, is accepted.
 */
package com.calvera.conference.model.entity;

/**
 * 会议签到二维码
 */
public class ConferenceSignQRCodeDTO {

    /**
     * 二维码内容（JSON）
     */
    private String signQRCode;

    /**
     * 头像（JSON）
     */
    private String headImageJSON;

    public String getSignQRCode() {
        return signQRCode;
    }

    public void setSignQRCode(String signQRCode) {
        this.signQRCode = signQRCode;
    }

    public String getHeadImageJSON() {
        return headImageJSON;
    }

    public void setHeadImageJSON(String headImageJSON) {
        this.headImageJSON = headImageJSON;
    }
}
