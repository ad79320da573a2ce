/*
 * Stand-in for Mob SMSSDK's send hook (no registry serves it): asked before a code is sent;
 * answering true stops the sending.
 */
package cn.smssdk;

public interface OnSendMessageHandler {

    boolean onSendMessage(String country, String phone);
}
