/*
 * Screen for binding a mobile number to an account named by an ID card number or member number
 * taken from the launching intent. The get-code button first asks the server whether the number is
 * registered, and RegisteredCheckCallback then requests a code through the server (custom_test) or
 * the SMS SDK (mob). The callbacks write smsId, sentMobile and validateSaga back into this
 * activity's package-visible fields. CountdownHandler runs the button countdown on messages 273
 * and 274. The bind button checks the input against that state and posts a UserSetMobileCommand,
 * which SetMobileCallback handles.
 */
package com.calvera.user.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.base.entity.SMSValidateSaga;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.UserSetMobileCommand;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.sms.SmsEventHandler;

import java.lang.ref.WeakReference;

/**
 * 手机绑定界面
 */

public class BindingActivity extends BaseActivity implements View.OnClickListener {

    //身份证号
    private String identityCard;
    //会员编号
    private String memberNumber;

    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeButton;
    /**
     * Starts non-null, so the null test in the bind checks only matters if ValidateSagaCallback
     * stores a null saga.
     */
    SMSValidateSaga validateSaga = new SMSValidateSaga();
    private TextView       bindButton;
    //短信凭证（custom_test：凭证id；mob：手机号）
    String smsId;
    //获取验证码到的手机号
    String sentMobile;
    String smsChannel;
    /**
     * Remaining seconds on the button; each tick decrements it, and it resets to 60 once it drops
     * below zero.
     */
    int    countdownSeconds = 60;
    long   countdownDelay   = 1000L;
    /**
     * Holds the activity only weakly, so delayed countdown messages do not keep a destroyed
     * activity reachable.
     */
    final CountdownHandler countdownHandler = new CountdownHandler(this);

    /**
     * Set only on the mob channel, by RegisteredCheckCallback; onDestroy unregisters it.
     */
    SmsEventHandler smsHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bingding);
        setTitle("绑定手机号");
        this.initToolbar();

        // Read once; with no common config the channel is null, and the get-code path then sends
        // no code.
        smsChannel = DisplayState.commonConfig != null ? DisplayState.commonConfig.getSmsChannel() : null;

        phoneEdit = (EditText) this.findViewById(R.id.edt_bind_mobile);
        codeEdit = (EditText) this.findViewById(R.id.edt_valid_code);
        bindButton = (TextView) findViewById(R.id.tv_btn_bingding);
        bindButton.setOnClickListener(this);

        getCodeButton = (TextView) findViewById(R.id.tv_get_validcode);
        getCodeButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Either extra may be absent; the bind request sends the ID card when it is non-empty and
        // otherwise falls back to the member number.
        identityCard = intent.getStringExtra("identity_card");
        memberNumber = intent.getStringExtra("member_number");
        new StringBuilder("身份证号：").append(identityCard);
        new StringBuilder("会员编号：").append(memberNumber);

    }

    @Override
    protected void onDestroy() {
        // Covers the activity closing before the SMS SDK reports its result.
        if (smsHandler != null) {
            SMSSDK.unregisterEventHandler(smsHandler);
            smsHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // Checks stop at the first failure, in this order: phone format, code entered, a code
        // already requested (smsId set), and the typed phone still equal to sentMobile.
        if (viewId == R.id.tv_btn_bingding) {
            boolean canBind;
            if (!StringUtils.isMobile(phoneEdit.getText().toString())) {
                ToastUtils.showToast(BindingActivity.this, "请输入正确的手机号");
                phoneEdit.requestFocus();
                canBind = false;
            } else if (StringUtils.isEmpty((CharSequence) codeEdit.getText().toString())) {
                ToastUtils.showToast(BindingActivity.this, "请输入验证码");
                codeEdit.requestFocus();
                canBind = false;
            } else if (validateSaga == null || smsId == null) {
                ToastUtils.showToast(BindingActivity.this, "请先获取验证码");
                phoneEdit.requestFocus();
                canBind = false;
            } else if (!TextUtils.equals(phoneEdit.getText().toString(), sentMobile)) {
                ToastUtils.showToast(BindingActivity.this, "输入的手机号与获取验证码手机号不符！");
                new StringBuilder("mobile==").append((Object) phoneEdit.getText()).append("sms mobile==").append(sentMobile);
                canBind = false;
            } else {
                canBind = true;
            }
            if (canBind) {
                new StringBuilder("执行绑定动作，验证码：")
                        .append(codeEdit.getText().toString()).append("\n凭证id：").append(smsId)
                        .append("\n手机号：").append(sentMobile).append(" / ").append(phoneEdit.getText().toString());
                UserSetMobileCommand userSetMobileCommand = new UserSetMobileCommand();
                //获取验证码的手机号
                userSetMobileCommand.setMobile(sentMobile);
                //短信凭证
                userSetMobileCommand.setSmsValidToken(smsId);
                //短信凭证
                userSetMobileCommand.setSagaId(smsId);
                //短信验证码
                userSetMobileCommand.setSmsValidCode(codeEdit.getText().toString());

                //传身份证号或者会员号
                if (!TextUtils.isEmpty(identityCard)) {
                    userSetMobileCommand.setIdCard(identityCard);
                } else if (!TextUtils.isEmpty(memberNumber)) {
                    userSetMobileCommand.setMemberNo(memberNumber);
                }
                // SetMobileCallback dismisses this loading indicator on both success and failure.
                this.showDefaultLoading();
                PostEngine.requestObject(UserPaths.bindMobile, userSetMobileCommand, new SetMobileCallback(this));
            }
        } else if (viewId == R.id.tv_get_validcode) {
            if (!StringUtils.isMobile(phoneEdit.getText().toString())) {
                ToastUtils.showToast(BindingActivity.this, "请输入正确的手机号");
                phoneEdit.requestFocus();
            } else {
                // Stays disabled until the registration query answers; RegisteredCheckCallback
                // re-enables it if the number is taken or the query fails.
                getCodeButton.setEnabled(false);
                //判断这个手机号是否已经被注册
                UserQO qo = new UserQO();
                qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                qo.setMobile(phoneEdit.getText().toString());
                PostEngine.requestObject(UserPaths.queryUser, qo, new RegisteredCheckCallback(this));
            }
        }
    }

    public final void showCountdown(int sec) {
        getCodeButton.setText(this.getResources().getString(R.string.btn_register_valid_time, sec));
    }

    /**
     * Processes both the countdown ticks (273) and the SMS send result (274) on the thread whose
     * looper it was created with.
     */
    static final class CountdownHandler extends Handler {

        private final WeakReference<BindingActivity> activityRef;

        public CountdownHandler(BindingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            BindingActivity activity = activityRef.get();
            switch (msg.what) {
                //倒计时
                case 273: {
                    if (activity != null) {
                        activity.countdownSeconds--;
                        // Trace from 60: ticks 1000 ms apart show 59, 58, …, 0; the next tick
                        // drops to -1, resets to 60 and restores the button's default label, so a
                        // run takes 61 ticks.
                        if (activity.countdownSeconds < 0) {
                            activity.countdownSeconds = 60;
                            activity.getCodeButton.setEnabled(true);
                            activity.getCodeButton.setText(activity.getString(R.string.btn_register_valid));
                        } else {
                            activity.showCountdown(activity.countdownSeconds);
                            activity.getCodeButton.setEnabled(false);
                            // Each tick schedules the next one, so a single starting message keeps
                            // the countdown going until it resets.
                            this.sendEmptyMessageDelayed(273, activity.countdownDelay);
                        }

                    }
                    break;
                }
                //短信发送结果，obj不为空表示失败
                case 274: {
                    if (activity != null) {
                        // A null obj means the SDK reported success; the countdown starts from the
                        // current countdownSeconds.
                        if (msg.obj == null) {
                            ToastUtils.showToast(activity, "短信正在路上！");
                            activity.countdownHandler.sendEmptyMessageDelayed(273, activity.countdownDelay);
                            activity.showCountdown(activity.countdownSeconds);
                            activity.getCodeButton.setEnabled(false);
                            // On the mob channel the credential is whatever phone number is typed
                            // at this moment.
                            activity.smsId = activity.phoneEdit.getText().toString();
                        } else {
                            // Setting -1 and sending an immediate tick makes the 273 branch
                            // decrement to -2, which resets to 60 and re-enables the button at
                            // once.
                            activity.countdownSeconds = -1;
                            activity.countdownHandler.sendEmptyMessage(273);
                            ToastUtils.showToast(activity, "发送短信异常");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
