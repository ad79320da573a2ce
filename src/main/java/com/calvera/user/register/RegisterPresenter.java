/*
 * Drives the registration screen: it checks the mobile number locally, asks the server whether
 * that number is already registered, sends an SMS code through the channel named in the common
 * config, runs a resend countdown, and then validates the form and posts a register command.
 * Network and SMSSDK callbacks report to the RegisterView, while countdown ticks (message 273) and
 * the SMSSDK send outcome (message 274) pass through CountdownHandler. verifyMobileAndSendCode has
 * to succeed first, because it fills smsToken and verifiedMobile, which submitRegistration
 * requires.
 */
package com.calvera.user.register;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.command.SendSMSValidCodeCommand;
import com.calvera.baselibrary.model.base.entity.SMSValidateSaga;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.UserRegisterCommand;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.PasswordValidator;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.helper.ViewActionHolder;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.sms.SmsEventHandler;

import java.lang.ref.WeakReference;

public final class RegisterPresenter extends ViewActionHolder<RegisterView> {

    /**
     * 计时执行handler
     */
    final CountdownHandler countdownHandler = new CountdownHandler(this);

    /**
     * 计时间隔
     */
    long countdownDelay = 1000l;

    /**
     * 提交计时以秒为单位
     */
    int countdownSeconds = 60;
    /**
     * Starts as an empty instance rather than null. The mob channel never replaces it, so in that
     * channel the null check in submitRegistration passes once smsToken is set.
     */
    SMSValidateSaga smsValidateSaga = new SMSValidateSaga();

    /**
     * 获取验证码的手机号
     */
    String verifiedMobile;
    /**
     * 验证码请求返回的Token
     */
    String smsToken;

    /**
     * Read once in the constructor; it stays null when DisplayState.commonConfig is missing, and
     * then neither SMS branch in verifyMobileAndSendCode matches.
     */
    private String smsChannel;
    /**
     * Kept in a field so the anonymous handler can unregister itself from SMSSDK inside its own
     * afterEvent.
     */
    SmsEventHandler smsEventHandler;

    public RegisterPresenter(RegisterView viewAction) {
        super(viewAction);
        // When no common config is loaded, the view is told the session is missing, and
        // construction still completes with smsChannel unset.
        if (DisplayState.commonConfig == null) {
            this.viewAction.onSessionMissing();
        } else {
            smsChannel = DisplayState.commonConfig.getSmsChannel();
        }
    }

    /**
     * 验证手机号并请求发送验证码
     */
    public final void verifyMobileAndSendCode() {
        if (!StringUtils.isMobile(viewAction.getMobile())) {
            viewAction.showMessage("请输入正确的11位手机号码");
            viewAction.focusMobileInput();
            return;
        }
        UserQO userQO = new UserQO();
        // The query asks for a unique result; onSuccess below treats a null User as a free number
        // and any returned User as already registered.
        userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        userQO.setMobile(viewAction.getMobile());
        // Disabled before the query so that a second tap cannot start another check while this one
        // is pending.
        viewAction.setCodeButtonEnabled(false);

        PostEngine.requestObject(UserPaths.queryUser, userQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                User user = resultO.getObject(User.class);
                if (user != null) {
                    viewAction.showMessage("手机号已被注册，请重新输入！");
                    viewAction.setCodeButtonEnabled(true);
                } else {
                    //发请求获取验证码
                    viewAction.setCodeButtonEnabled(false);
                    // The channel is compared against two exact strings; any other value,
                    // including null, sends no code.
                    if (TextUtils.equals("custom_test", smsChannel)) {
                        //后台发送短信
                        SendSMSValidCodeCommand sendSMSValidCodeCommand = new SendSMSValidCodeCommand();
                        sendSMSValidCodeCommand.setMobile(viewAction.getMobile());
                        sendSMSValidCodeCommand.setScene("register");
                        //执行倒计时任务
                        countdownHandler.sendEmptyMessageDelayed(273, countdownDelay);
                        // The first 273 tick was queued just above, before the send request has
                        // been answered; the view shows 60 now, and each tick one countdownDelay
                        // later lowers it by one.
                        viewAction.setCodeButtonCountdownText(R.string.btn_register_valid_time, countdownSeconds);
                        viewAction.setCodeButtonEnabled(false);
                        PostEngine.requestObject(UserPaths.sendValidCode, sendSMSValidCodeCommand, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                // The saga id becomes the token sent with the register command,
                                // and the mobile kept for the later match check comes from the
                                // server reply, not from the input field.
                                smsValidateSaga = resultO.getObject(SMSValidateSaga.class);
                                smsToken = smsValidateSaga.getId();
                                verifiedMobile = smsValidateSaga.getMobile();
                            }

                            @Override
                            public void onFailed(JSONResultO resultO) {
                                viewAction.showMessage(resultO.getMessage());
                            }
                        });
                    } else if (TextUtils.equals("mob", smsChannel)) {
                        //smsSdk发送短信
                        smsEventHandler = new SmsEventHandler() {
                            @Override
                            public void afterEvent(int event, int result, Object data) {
                                // Unregistering at the start means this handler acts on only one
                                // SMSSDK event.
                                SMSSDK.unregisterEventHandler(smsEventHandler);
                                new StringBuilder("event==").append(event).append("\n result==").append(result).append("\n data==").append(JsonUtils.toJson(data));
                                // A result of 0 reaches CountdownHandler as a 274 message carrying
                                // an object, which the handler treats as a send error; -1 arrives
                                // with no object and is treated as success.
                                switch (result) {
                                    case 0:
                                        Message msg = Message.obtain();
                                        msg.what = 274;
                                        msg.obj = "error";
                                        countdownHandler.sendMessage(msg);
                                        new StringBuilder("sms error==").append(JsonUtils.toJson(data));
                                        break;
                                    case -1:
                                        countdownHandler.sendEmptyMessage(274);
                                        SMSSDK.unregisterEventHandler(smsEventHandler);
                                        break;
                                    default:
                                        break;
                                }
                                super.afterEvent(event, result, data);
                            }
                        };
                        SMSSDK.registerEventHandler(smsEventHandler);
                        // verifiedMobile is taken from the phone number the SDK reports in
                        // onSendMessage, so the submit check later compares the input field with
                        // that value.
                        SMSSDK.getVerificationCode("86", viewAction.getMobile(), new OnSendMessageHandler() {
                            @Override
                            public boolean onSendMessage(String country, String phone) {
                                new StringBuilder("s==").append(country).append("\n s1==").append(phone);
                                verifiedMobile = phone;
                                return false;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // Re-enables the code button, which was set to false before the query.
                viewAction.setCodeButtonEnabled(true);
                // Lets the view react to the failed lookup; no message text is shown from here.
                viewAction.onRequestFailed();
            }
        });

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. For example, an empty code
     * shows the code prompt even if the passwords also differ. The register command is posted only
     * when every check passes.
     */
    public final void submitRegistration() {
        boolean verified = true;
        String smsCode = viewAction.getSmsValidCode();
        String password = viewAction.getPassword();
        String repeatPassword = viewAction.getPasswordRepeat();
        if (StringUtils.isEmpty(smsCode)) {
            viewAction.showMessage("请输入验证码");
            viewAction.focusValidCodeInput();
            verified = false;
        } else if (PasswordValidator.validate(password) != null) {
            // validate returns null for an acceptable password and otherwise the message shown
            // here, so on failure it runs a second time.
            viewAction.showMessage(PasswordValidator.validate(password));
            viewAction.focusPasswordInput();
            verified = false;
        } else if (!TextUtils.equals(password, repeatPassword)) {
            viewAction.showMessage("两次输入的密码不同，请再次确认密码");
            verified = false;
        } else if (smsValidateSaga == null || smsToken == null) {
            // smsToken is set only by a successful send: from the saga id in the custom_test
            // channel, or from the mobile number in the mob channel.
            viewAction.showMessage("请先获取验证码");
            viewAction.focusMobileInput();
            verified = false;
        } else if (!TextUtils.equals(viewAction.getMobile(), verifiedMobile)) {
            // Catches a number edited after the code was requested; the command sends
            // verifiedMobile, which this check has made equal to the field.
            viewAction.showMessage("输入的手机号与获取验证码手机号不符！");
            verified = false;
        } else if (!viewAction.isAgreementAccepted()) {
            viewAction.showAgreementTip();
            verified = false;

        }

        if (verified) {
            smsCode = viewAction.getSmsValidCode();
            password = viewAction.getPassword();
            repeatPassword = viewAction.getPasswordRepeat();
            //提交注册信息
            UserRegisterCommand registerCommand = new UserRegisterCommand();
            registerCommand.setPassword(password);
            registerCommand.setPasswordRepeat(repeatPassword);
            registerCommand.setMobile(verifiedMobile);
            registerCommand.setSmsValidCode(smsCode);
            registerCommand.setSmsValidToken(smsToken);
            viewAction.setLoading(true);
            PostEngine.requestObject(UserPaths.register, registerCommand, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    viewAction.setLoading(false);
                    User user = resultO.getObject(User.class);
                    // Both branches end in onRegisterSuccess; a forbidden account changes only the
                    // message shown.
                    if (user.getStatus().getForbidden()) {
                        viewAction.showMessage("您的账户已被禁用，请与管理员联系！");
                    } else {
                        viewAction.showMessage("注册成功！");
                    }
                    viewAction.onRegisterSuccess();
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    viewAction.setLoading(false);
                    viewAction.showMessage(resultO.getMessage());
                }
            });
        }
    }

    @Override
    public final void release() {
        super.release();
        // Drops pending countdown ticks so that no later tick updates the view after release.
        countdownHandler.removeMessages(273);
    }

    /**
     * Holds the presenter weakly, so queued messages do not keep it alive, and once it is
     * collected, incoming messages are ignored. It is created without a Looper argument, so it
     * runs on the Looper of the thread that builds the presenter, and that thread must have one.
     */
    static final class CountdownHandler extends Handler {
        /**
         * Presenter的弱引用
         */
        private final WeakReference<RegisterPresenter> presenterRef;

        public CountdownHandler(RegisterPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            //消息处理
            RegisterPresenter presenter = presenterRef.get();
            switch (msg.what) {
                // Tick trace: from 60 the value goes 59, 58 … 0, each step one countdownDelay
                // apart. The tick after 0 makes it -1, which resets it to 60, re-enables the
                // button and stops rescheduling, so a full cycle lasts about 61 seconds.
                case 273:
                    //倒计时
                    if (presenter != null) {
                        //执行下一秒倒计时
                        presenter.countdownSeconds = presenter.countdownSeconds - 1;
                        //当计时小于0时，重置计时
                        if (presenter.countdownSeconds < 0) {
                            //重置
                            presenter.countdownSeconds = 60;
                            //激活按钮
                            presenter.viewAction.setCodeButtonEnabled(true);
                            //修改文本为获取
                            presenter.viewAction.setCodeButtonText(R.string.btn_register_valid);
                        } else {
                            //修改显示按钮文本
                            presenter.viewAction.setCodeButtonCountdownText(R.string.btn_register_valid_time, presenter.countdownSeconds);
                            presenter.viewAction.setCodeButtonEnabled(false);
                            //计时继续
                            this.sendEmptyMessageDelayed(273, presenter.countdownDelay);
                        }
                    }
                    break;
                case 274:
                    //短信发送结果
                    if (presenter != null) {
                        if (msg.obj != null) {
                            // Setting -1 makes the next tick decrement to -2, which is below zero,
                            // so the immediate 273 ends the countdown at once and restores the
                            // button.
                            presenter.countdownSeconds = -1;
                            presenter.countdownHandler.sendEmptyMessage(273);
                            presenter.viewAction.showMessage("发送短信异常！");
                        } else {
                            presenter.viewAction.showMessage("短信正在路上！");
                            // Starts the countdown for the mob channel one countdownDelay from
                            // now, as the custom_test branch does before it sends.
                            presenter.countdownHandler.sendEmptyMessageDelayed(273, presenter.countdownDelay);
                            presenter.viewAction.setCodeButtonCountdownText(R.string.btn_register_valid_time, presenter.countdownSeconds);
                            presenter.viewAction.setCodeButtonEnabled(false);
                            // The mob channel has no server token, so the current mobile number is
                            // stored in smsToken, which lets the token check in submitRegistration
                            // pass.
                            presenter.smsToken = presenter.viewAction.getMobile();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
