/*
 * Drives a password-reset screen where the user enters a mobile number, requests an SMS code,
 * types a new password twice and submits. A code request first looks the user up by mobile, and
 * only for a found user sends the code, either through a backend send call or through SMSSDK,
 * depending on smsChannel from the common config. The send results land in the shared fields
 * sagaValidate, sagaId and mobile, which the submit branch checks before it builds a
 * ResetPasswordCommand. ResetHandler runs the once-a-second countdown on the code button and turns
 * SMSSDK results into UI updates, holding the activity only weakly. InputWatcher toggles clear
 * icons, dividers and the reset button as the fields change.
 */
package com.calvera.user.ui.common;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.command.SendSMSValidCodeCommand;
import com.calvera.baselibrary.model.base.entity.SMSValidateSaga;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.ResetPasswordCommand;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.PasswordValidator;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.sms.NoActionModeCallback;
import com.calvera.user.sms.SmsEventHandler;

import java.lang.ref.WeakReference;

/**
 * 重置密码页面
 */
public class ResetPWActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 等待进度条的容器
     */
    private FrameLayout progressContainer;

    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * 主内容scrollView
     */
    private ScrollView scrollView;

    /**
     * 手机号
     */
    EditText mobileEdit;

    /**
     * 短信验证码
     */
    EditText validEdit;

    /**
     * 决定短信从哪个渠道发送
     */
    String smsChannel;

    /**
     * 获取验证码按钮
     */
    TextView validButton;

    /**
     * 密码输入框
     */
    private EditText pwEdit;

    /**
     * 密码确认输入框
     */
    private EditText pwRepeatEdit;

    /**
     * 重置密码按钮
     */
    private TextView resetButton;

    /**
     * 清除手机号按钮
     */
    private ImageView mobileClear;

    /**
     * 清除验证码按钮
     */
    private ImageView validClear;

    /**
     * 清除密码按钮
     */
    private ImageView pwClear;

    /**
     * 清除确认密码按钮
     */
    private ImageView pwRepeatClear;

    /**
     * 眼睛按钮
     */
    private ImageView pwEye;

    /**
     * 眼睛按钮
     */
    private ImageView pwRepeatEye;

    /**
     * 密码输入框下方的分隔线
     */
    private View pwDivider;

    /**
     * 确认密码输入框下方的分隔线
     */
    private View pwRepeatDivider;

    /**
     * 忘记手机号文本
     */
    private TextView forgetMobileText;

    /**
     * 获得验证码的校验对象, 它将暂时存放在这里，等验证mobile和inputCode, 符合后提取里面的sagaId字段，放到重置密码命令里
     */
    SMSValidateSaga sagaValidate = new SMSValidateSaga();

    /**
     * 验证码将会发送到的手机号
     */
    String mobile;

    /**
     * SmsEventHandler 实例
     */
    SmsEventHandler smsEventHandler;

    // 记录是否感知到获得验证码成功了
    String sagaId;

    /**
     * 密码是否可见
     */
    private boolean pwVisible;

    /**
     * 确认密码是否可见
     */
    private boolean pwRepeatVisible;

    /**
     * 时间倒计时间隔
     */
    long countdownInterval = 1000L;

    /**
     * 时间倒计时开始
     */
    int countdown = 60;

    /**
     * 处理倒计时与短信发送结果的消息
     */
    final ResetHandler handler = new ResetHandler(this);

    /**
     * Binds the views, reads the SMS channel once and wires the listeners. The reset button starts
     * disabled, and only the code field's watcher or a filled-in code enables it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);
        showBackIcon();
        setTitle("重置密码");

        // 短信渠道
        smsChannel = DisplayState.commonConfig != null ? DisplayState.commonConfig.getSmsChannel() : null;

        mobileEdit = (EditText) findViewById(R.id.edt_reset_mobile);
        validEdit = (EditText) findViewById(R.id.edt_reset_valid);
        pwEdit = (EditText) findViewById(R.id.edt_reset_pw);
        pwRepeatEdit = (EditText) findViewById(R.id.edt_reset_pw_repeat);

        validButton = (TextView) findViewById(R.id.btn_reset_valid);
        resetButton = (TextView) findViewById(R.id.btn_reset_pw);

        mobileClear = (ImageView) findViewById(R.id.img_reset_mobile_clear);
        validClear = (ImageView) findViewById(R.id.img_reset_valid_clear);
        pwClear = (ImageView) findViewById(R.id.img_reset_pw_clear);
        pwRepeatClear = (ImageView) findViewById(R.id.img_reset_pw_repeat_clear);
        pwEye = (ImageView) findViewById(R.id.img_reset_pw_eye);
        pwRepeatEye = (ImageView) findViewById(R.id.img_reset_pw_repeat_eye);

        pwDivider = findViewById(R.id.div_reset_pw);

        pwRepeatDivider = findViewById(R.id.div_reset_pw_repeat);

        forgetMobileText = (TextView) findViewById(R.id.tv_reset_forget_mobile);
        forgetMobileText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        progressContainer = (FrameLayout) findViewById(R.id.flayout_reset_progress_container);
        progressBar = (ProgressBar) findViewById(R.id.progress_reset);

        scrollView = (ScrollView) findViewById(R.id.scroll_reset_pw);

        // Disabled until the code field has text; see InputWatcher.afterTextChanged.
        resetButton.setEnabled(false);
        resetButton.setOnClickListener(this);
        validButton.setOnClickListener(this);
        mobileClear.setOnClickListener(this);
        validClear.setOnClickListener(this);
        pwClear.setOnClickListener(this);
        pwRepeatClear.setOnClickListener(this);
        pwEye.setOnClickListener(this);
        pwRepeatEye.setOnClickListener(this);

        // Each watcher is given its own field so afterTextChanged can branch on that field's view
        // id.
        mobileEdit.addTextChangedListener(new InputWatcher(mobileEdit));
        validEdit.addTextChangedListener(new InputWatcher(validEdit));

        pwRepeatEdit.addTextChangedListener(new InputWatcher(pwRepeatEdit));
        pwEdit.addTextChangedListener(new InputWatcher(pwEdit));

        pwEdit.setCustomSelectionActionModeCallback(new NoActionModeCallback());
        pwRepeatEdit.setCustomSelectionActionModeCallback(new NoActionModeCallback());

    }

    /**
     * Unregisters a still-registered SMSSDK handler so the SDK stops holding the anonymous
     * handler, which references this activity.
     */
    @Override
    protected void onDestroy() {
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
            smsEventHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_reset_valid) {
            //获取验证码
            if (StringUtils.isMobile(mobileEdit.getText().toString())) {
                // Stays disabled through the lookup; it is re-enabled on lookup failure or an
                // unknown user, or later by the countdown ending.
                validButton.setEnabled(false);
                UserQO userQO = new UserQO();
                // 结果集类型为唯一，无需写其他属性
                userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                userQO.setMobile(mobileEdit.getText().toString());
                PostEngine.requestObject(UserPaths.queryUser, userQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        User user = jsonResultO.getObject(User.class);
                        // A non-null user means the mobile is registered; only then is a code
                        // sent.
                        if (user != null) {
                            validButton.setEnabled(false);
                            // With the "custom_test" channel the backend sends the code and
                            // returns the saga, including the code itself.
                            if (TextUtils.equals("custom_test", smsChannel)) {
                                // 开始倒计时
                                handler.sendEmptyMessageDelayed(275, countdownInterval);
                                showCountdown(countdown);
                                // 发送
                                SendSMSValidCodeCommand sendSMSValidCodeCommand = new SendSMSValidCodeCommand();
                                sendSMSValidCodeCommand.setMobile(mobileEdit.getText().toString());
                                sendSMSValidCodeCommand.setScene("reset_password");
                                PostEngine.requestObject(UserPaths.sendValidCode, sendSMSValidCodeCommand, new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO jsonResultO) {
                                        ToastUtils.showToast(ResetPWActivity.this, jsonResultO.getMessage());
                                        // Replaces the initially empty saga; the sagaId and mobile
                                        // taken from it are what the submit branch checks and
                                        // sends.
                                        sagaValidate = jsonResultO.getObject(SMSValidateSaga.class);
                                        // Setting the code text fires the code field's watcher,
                                        // which enables the reset button.
                                        validEdit.setText(sagaValidate.getValidCode());
                                        sagaId = sagaValidate.getId();
                                        mobile = sagaValidate.getMobile();
                                    }

                                    @Override
                                    public void onFailed(JSONResultO jsonResultO) {
                                        ToastUtils.showToast(ResetPWActivity.this, "请求失败！");
                                    }
                                });
                            } else if (TextUtils.equals("mob", smsChannel)) {
                                // With the "mob" channel the outcome arrives through this handler.
                                // Result -1 posts message 276 without obj (sent), result 0 posts
                                // 276 with obj (failed), and other results are ignored.
                                smsEventHandler = new SmsEventHandler() {
                                    @Override
                                    public void afterEvent(int event, int result, Object data) {
                                        // The handler unregisters itself on its first event, so
                                        // each request is answered once.
                                        SMSSDK.unregisterEventHandler(smsEventHandler);
                                        new StringBuilder("event==").append(event).append("\n result==").append(result).append("\n data==")
                                                .append(JsonUtils.toJson(data));
                                        // The outcome is passed as a message to ResetHandler,
                                        // which was created on the main thread in the field
                                        // initializer, so the UI changes run there.
                                        switch (result) {
                                            case -1:
                                                handler.sendEmptyMessage(276);
                                                SMSSDK.unregisterEventHandler(smsEventHandler);
                                                break;
                                            case 0:
                                                // 带obj的消息表示发送失败
                                                Message message = Message.obtain();
                                                message.what = 276;
                                                message.obj = "error";
                                                handler.sendMessage(message);
                                                break;
                                            default:
                                                break;
                                        }
                                        super.afterEvent(event, result, data);
                                    }
                                };
                                // Registered before the request so the result cannot arrive before
                                // the handler is in place.
                                SMSSDK.registerEventHandler(smsEventHandler);
                                // The callback stores the phone the SDK sends to as mobile. The
                                // submit branch later compares that value with the untrimmed field
                                // text.
                                SMSSDK.getVerificationCode("86", mobileEdit.getText().toString().trim(), new OnSendMessageHandler() {
                                    @Override
                                    public boolean onSendMessage(String country, String phone) {
                                        new StringBuilder("s==").append(country).append("\n s1==").append(phone);
                                        mobile = phone;
                                        return false;
                                    }
                                });
                            }
                        } else {
                            // An unknown number lets the user edit and retry right away.
                            validButton.setEnabled(true);
                            ToastUtils.showToast(ResetPWActivity.this, "手机号未注册，请重新输入！");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // A failed lookup only re-enables the button, with no message.
                        validButton.setEnabled(true);
                    }
                });
            } else {
                ToastUtils.showToast(this, "请输入正确的11位手机号码");
                mobileEdit.requestFocus();
            }
        } else if (id == R.id.btn_reset_pw) {
            //输入验证
            String sCode = validEdit.getText().toString();
            String pw = pwEdit.getText().toString();
            String pwRepeat = pwRepeatEdit.getText().toString();

            boolean delayToSubmit = false;

            if (StringUtils.isEmpty((CharSequence) sCode)) {
                ToastUtils.showToast(this, "请输入验证码");
                validEdit.requestFocus();
            } else if (PasswordValidator.validate(pw) != null) {
                ToastUtils.showToast(this, PasswordValidator.validate(pw));
                pwEdit.requestFocus();
            } else if (!TextUtils.equals(pw, pwRepeat)) {
                ToastUtils.showToast(this, "两次输入的密码不同，请再次确认密码");
            } else if (sagaValidate == null || sagaId == null) {
                ToastUtils.showToast(this, "请先获取验证码");
                mobileEdit.requestFocus();
            } else if (!TextUtils.equals(mobileEdit.getText().toString(), mobile)) {
                // 手机号验证,要么是用户在获取验证码之后又改了手机号，要么是真正的和sms返回的mobile不相等
                ToastUtils.showToast(this, "输入的手机号与获取验证码手机号不符！");
                new StringBuilder("mobile==").append((Object) mobileEdit.getText()).append("sms mobile==").append(mobile);
            } else {
                delayToSubmit = true;
            }

            if (delayToSubmit) {
                // 提交修改
                showProgress(true);
                final String pw1 = pwEdit.getText().toString();
                String pw2 = pwRepeatEdit.getText().toString();

                ResetPasswordCommand resetPasswordCommand = new ResetPasswordCommand();
                resetPasswordCommand.setNewPassword(pw1);
                resetPasswordCommand.setRepeatPassword(pw2);
                // Sends the mobile the code went to, which the check above has matched with the
                // field text.
                resetPasswordCommand.setMobile(mobile);
                resetPasswordCommand.setSmsValidCode(validEdit.getText().toString());
                // The saga id links this reset to the earlier code send.
                resetPasswordCommand.setSagaId(sagaId);

                // On success the session is logged out and the app exits, so the user must log in
                // with the new password. On failure the session is also logged out, the server
                // message is shown, and the form comes back.
                PostEngine.requestObject(UserPaths.resetPassword, resetPasswordCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        UserSession.logout(ResetPWActivity.this);
                        ToastUtils.showToast(ResetPWActivity.this, "修改成功，请重新登录！");
                        exitApp();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        UserSession.logout(ResetPWActivity.this);
                        ToastUtils.showToast(ResetPWActivity.this, jsonResultO.getMessage());
                        showProgress(false);
                    }
                });
            }
        } else if (id == R.id.img_reset_mobile_clear) {
            // Clearing the mobile does not reset sagaId or mobile, so a later submit with a
            // different number fails the mobile match check.
            mobileEdit.setText("");
        } else if (id == R.id.img_reset_valid_clear) {
            validEdit.setText("");
            resetButton.setEnabled(false);
        } else if (id == R.id.img_reset_pw_clear) {
            pwEdit.setText("");
        } else if (id == R.id.img_reset_pw_repeat_clear) {
            pwRepeatEdit.setText("");
        } else if (id == R.id.img_reset_pw_eye) {
            // Each eye button toggles its own flag. The selected state drives the icon,
            // HideReturnsTransformationMethod shows the text in plain, and
            // PasswordTransformationMethod masks it.
            pwVisible = !pwVisible;
            pwEye.setSelected(pwVisible);
            if (pwVisible) {
                pwEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.img_reset_pw_repeat_eye) {
            pwRepeatVisible = !pwRepeatVisible;
            pwRepeatEye.setSelected(pwRepeatVisible);
            if (pwRepeatVisible) {
                pwRepeatEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Swaps the form for the progress views and back; the three visibilities always change
     * together.
     */
    private void showProgress(final boolean show) {
        if (show) {
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            progressContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the remaining seconds into the countdown string resource on the code button.
     */
    private void showCountdown(int countdown) {
        validButton.setText(getResources().getString(R.string.btn_register_valid_time, countdown));
    }

    /**
     * One instance per field. After each edit it shows that field's clear icon (and the divider
     * for password fields) while the text is non-empty; for the code field it also enables the
     * reset button only while a code is present.
     */
    final class InputWatcher implements TextWatcher {
        EditText target;

        public InputWatcher(EditText et) {
            target = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int vis;
            if (s.toString().length() > 0) {
                vis = View.VISIBLE;
            } else {
                vis = View.GONE;
            }
            int id = target.getId();
            if (id == R.id.edt_reset_mobile) {
                mobileClear.setVisibility(vis);
            } else if (id == R.id.edt_reset_valid) {
                validClear.setVisibility(vis);
                if (s.toString().length() > 0) {
                    resetButton.setEnabled(true);
                } else {
                    resetButton.setEnabled(false);
                }
            } else if (id == R.id.edt_reset_pw) {
                pwClear.setVisibility(vis);
                pwDivider.setVisibility(vis);
            } else if (id == R.id.edt_reset_pw_repeat) {
                pwRepeatClear.setVisibility(vis);
                pwRepeatDivider.setVisibility(vis);
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so queued or delayed messages do not keep a
     * destroyed activity alive. Messages that arrive after it is collected are dropped.
     */
    static final class ResetHandler extends Handler {
        private final WeakReference<ResetPWActivity> activityRef;

        public ResetHandler(ResetPWActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            final ResetPWActivity thisActivity = activityRef.get();
            switch (msg.what) {
                // Countdown tick: it decrements countdown and either shows it and schedules the
                // next tick, or ends. Starting from 60, the button shows 59 down to 0; the
                // following tick reaches -1, resets countdown to 60 and restores the button label.
                case 275:
                    if (null != thisActivity) {
                        thisActivity.countdown--;
                        if (thisActivity.countdown < 0) {
                            // 倒计时结束，恢复按钮
                            thisActivity.countdown = 60;
                            thisActivity.validButton.setEnabled(true);
                            thisActivity.validButton.setText(thisActivity.getString(R.string.btn_register_valid));
                        } else {
                            thisActivity.showCountdown(thisActivity.countdown);
                            thisActivity.validButton.setEnabled(false);
                            // 继续倒计时
                            sendEmptyMessageDelayed(275, thisActivity.countdownInterval);
                        }
                    }
                    break;
                // SMSSDK send result: a message without obj means the code was sent, and one with
                // obj means the send failed.
                case 276:
                    if (null != thisActivity) {
                        if (null == msg.obj) {
                            ToastUtils.showToast(thisActivity, "短信正在路上！");
                            // 开始倒计时
                            thisActivity.handler.sendEmptyMessageDelayed(275, thisActivity.countdownInterval);
                            thisActivity.showCountdown(thisActivity.countdown);
                            thisActivity.validButton.setEnabled(false);
                            // Stores the entered mobile in sagaId. Because sagaValidate is still
                            // its initial non-null instance, the submit check treats a code as
                            // requested.
                            thisActivity.sagaId = thisActivity.mobileEdit.getText().toString();
                        } else {
                            // 发送失败，结束倒计时
                            thisActivity.countdown = -1;
                            thisActivity.handler.sendEmptyMessage(275);
                            ToastUtils.showToast(thisActivity, "发送短信异常");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
