/*
 * Receives the country and phone from the SMS SDK's send callback, records the phone in
 * BindingActivity.sentMobile for the bind-time comparison, and returns false.
 */
package com.calvera.user.ui.common;

import cn.smssdk.OnSendMessageHandler;

final class SendMessageHandler implements OnSendMessageHandler {

    final BindingActivity activity;

    SendMessageHandler(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSendMessage(String country, String phone) {
        String tag = activity.simpleName;
        new StringBuilder("s==").append(country).append("\n s1==").append(phone);
        //获取验证码的手机号
        activity.sentMobile = phone;
        return false;
    }
}
