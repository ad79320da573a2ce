/*
 * Pair of alert texts, a msg and a multiMsg, used as the balance and point alerts of
 * SingleBusinessOrderDTO.
 */
package com.calvera.baseresource.common.pay.model;

public class PayAlertDTO {

    private String msg;
    private String multiMsg;

    public static PayAlertDTO msg(String msg, String multiMsg) {
        return new PayAlertDTO(msg, multiMsg);
    }

    /**
     * Leaves both texts null, and with no setters they stay null, so the msg factory is the only
     * way shown to fill them.
     */
    public PayAlertDTO() {
    }

    private PayAlertDTO(String msg, String multiMsg) {
        this.msg = msg;
        this.multiMsg = multiMsg;
    }

    public String getMsg() {
        return msg;
    }

    public String getMultiMsg() {
        return multiMsg;
    }
}
