/*
 * Answers the registration query from BindingActivity. If the server returns a user, the number is
 * taken and the get-code button is re-enabled; otherwise a code is requested through the channel
 * in smsChannel. custom_test starts the countdown and posts a register-scene send request, which
 * ValidateSagaCallback handles. mob registers an SmsRegisterEventHandler and then asks the SMS SDK
 * to send to country code 86, with SendMessageHandler recording the number.
 */
package com.calvera.user.ui.common;

import cn.smssdk.SMSSDK;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.command.SendSMSValidCodeCommand;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.user.UserPaths;

/**
 * 检查手机号是否已注册，未注册则获取验证码
 */

final class RegisteredCheckCallback extends NetResponseListener {

    final BindingActivity activity;

    RegisteredCheckCallback(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONResultO resultO) {
        User user = resultO.getObject(User.class);
        if (user != null) {
            ToastUtils.showToast(activity, "手机号已被注册，请重新输入！");
            activity.getCodeButton.setEnabled(true);
        } else {
            activity.getCodeButton.setEnabled(false);
            //按照不同渠道，选择不同的获取验证码方法
            if ("custom_test".equals(activity.smsChannel)) {
                activity.countdownHandler.sendEmptyMessageDelayed(273, activity.countdownDelay);
                activity.showCountdown(activity.countdownSeconds);

                SendSMSValidCodeCommand validCodeCommand = new SendSMSValidCodeCommand();
                validCodeCommand.setMobile(activity.phoneEdit.getText().toString());
                validCodeCommand.setScene("register");

                PostEngine.requestObject(UserPaths.sendValidCode, validCodeCommand, new ValidateSagaCallback(activity));
            } else if ("mob".equals(activity.smsChannel)) {
                //sms后台通知获取验证码结果
                activity.smsHandler = new SmsRegisterEventHandler(activity);
                // Registered before the send request so the SDK's result reaches this handler.
                SMSSDK.registerEventHandler(activity.smsHandler); //注册短信回调
                //请求发送验证码
                SMSSDK.getVerificationCode("86", activity.phoneEdit.getText().toString(), new SendMessageHandler(activity));
            }
        }
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        // A failed query re-enables the button so the user can retry.
        activity.getCodeButton.setEnabled(true);
    }
}
