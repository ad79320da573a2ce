/*
 * Turns the SMS SDK's result for a mob-channel send into message 274 on BindingActivity's
 * countdown handler, so the activity reacts on that handler's thread. Result -1 posts a message
 * with no object, meaning success, and result 0 posts the string error, meaning failure. The
 * handler unregisters itself from the SDK first, then lets SmsEventHandler toast any error detail.
 */
package com.calvera.user.ui.common;

import android.os.Message;

import cn.smssdk.SMSSDK;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.user.sms.SmsEventHandler;

final class SmsRegisterEventHandler extends SmsEventHandler {

    final BindingActivity activity;

    SmsRegisterEventHandler(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterEvent(int event, int result, Object data) {
        // 解注册短信回调
        SMSSDK.unregisterEventHandler(activity.smsHandler);
        String tag = activity.simpleName;
        new StringBuilder("event==").append(event).append("\n result==").append(result).append("\n data==")
                .append(JsonUtils.toJson(data));
        Message msg;
        switch (result) {
            case -1: {
                //短信发送成功
                activity.countdownHandler.sendEmptyMessage(274);
                SMSSDK.unregisterEventHandler(activity.smsHandler);
                break;
            }
            case 0: {
                //短信发送失败
                msg = Message.obtain();
                msg.what = 274;
                msg.obj = "error";
                activity.countdownHandler.sendMessage(msg);
                //错误信息
                String errorTag = activity.simpleName;
                new StringBuilder("sms error==").append(JsonUtils.toJson(data));
                break;
            }
            default:
                break;
        }
        // Runs after message 274 is posted, so on result 0 the base class's parsed-detail toast
        // can appear alongside the activity's own send-failure toast.
        super.afterEvent(event, result, data);
    }
}
