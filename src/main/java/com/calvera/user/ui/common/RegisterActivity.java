/*
 * Runs the registration screen as the view half of a presenter pair: createHelper installs a
 * RegisterPresenter, and clicks on the code and register buttons are delegated to it. The
 * presenter reads the form through the getters and drives the UI through the button-text, focus,
 * loading and result callbacks. The activity itself handles the clear buttons, the password
 * visibility toggles and the protocol link. protocolAgreed is shared by the checkbox listener, the
 * input watcher and isAgreementAccepted. The register button is enabled only while the code field
 * has text and the protocol is checked, except that onRequestFailed re-enables it directly.
 */
package com.calvera.user.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.helper.BaseHelperActivity;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.user.R;
import com.calvera.user.register.RegisterPresenter;
import com.calvera.user.register.RegisterView;
import com.calvera.user.sms.NoActionModeCallback;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseHelperActivity<RegisterPresenter> implements View.OnClickListener, RegisterView {

    /**
     * This is the code field; its text length, together with protocolAgreed, decides whether the
     * register button is enabled.
     */
    EditText validInput;
    private EditText mobileInput, pwInput, pwRepeatInput;//手机号输入框；密码输入框；重复密码输入框
    private TextView validButton, protocolText, registerButton;//验证码按钮，协议文本，注册按钮
    private ImageView mobileClear, validClear, pwClear, pwRepeatClear, pwEye, pwRepeatEye, bgImage;//清除手机号的图标,清除验证码的图标,清除密码的图标,清除重复密码的图标,密码框可见的图标,重复密码框可见的图标,背景图
    private View pwDivider, pwRepeatDivider;//密码框横线,重复密码框横线
    private CheckBox protocolCheck;//协议框
    private ScrollView scrollView;//可滚动的视图

    /**
     * This flag is read by isAgreementAccepted for the presenter and by both register-button
     * checks.
     */
    boolean protocolAgreed = true;

    /**
     * 是否可见
     */
    private boolean pwVisible = false;//密码框可见的图标
    /**
     * Each visibility flag flips when its eye icon is clicked and selects plain or masked display
     * for its own field.
     */
    private boolean pwRepeatVisible = false;//重复密码框可见的图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        setTitle("欢迎注册");
        showBackIcon();

        //初始化控件
        mobileInput = (EditText) findViewById(R.id.edt_register_mobile);
        validInput = (EditText) findViewById(R.id.edt_register_valid);
        pwInput = (EditText) findViewById(R.id.edt_register_pw);
        pwRepeatInput = (EditText) findViewById(R.id.edt_register_pw_repeat);
        validButton = (TextView) findViewById(R.id.btn_register_valid);
        registerButton = (TextView) findViewById(R.id.btn_register);
        mobileClear = (ImageView) findViewById(R.id.img_register_mobile_clear);
        validClear = (ImageView) findViewById(R.id.img_register_valid_clear);
        pwClear = (ImageView) findViewById(R.id.img_register_pw_clear);
        pwRepeatClear = (ImageView) findViewById(R.id.img_register_pw_repeat_clear);
        pwEye = (ImageView) findViewById(R.id.img_register_pw_eye);
        pwRepeatEye = (ImageView) findViewById(R.id.img_register_pw_repeat_eye);
        pwDivider = findViewById(R.id.div_register_pw);
        pwRepeatDivider = findViewById(R.id.div_register_pw_repeat);
        scrollView = (ScrollView) findViewById(R.id.scroll_register);
        bgImage = (ImageView) findViewById(R.id.img_register_bg);
        protocolCheck = (CheckBox) findViewById(R.id.check_register_protocol);
        protocolText = (TextView) findViewById(R.id.tv_register_protocol);

        // The box is checked before the listener is attached, so protocolAgreed keeps its initial
        // true without any callback.
        protocolCheck.setChecked(true);
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-checking the box turns the button back on only when the code field already
                // has text.
                protocolAgreed = isChecked;
                // 协议未勾选也不可提交注册
                registerButton.setEnabled(
                        isChecked && validInput.getText().toString().length() > 0);
            }
        });
        protocolText.setOnClickListener(this);

        //按钮的初始化
        registerButton.setEnabled(false);
        validButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        mobileClear.setOnClickListener(this);
        validClear.setOnClickListener(this);
        pwClear.setOnClickListener(this);
        pwRepeatClear.setOnClickListener(this);
        pwEye.setOnClickListener(this);
        pwRepeatEye.setOnClickListener(this);


        mobileInput.addTextChangedListener(new InputFieldWatcher(mobileInput));
        validInput.addTextChangedListener(new InputFieldWatcher(validInput));
        pwInput.addTextChangedListener(new InputFieldWatcher(pwInput));
        pwRepeatInput.addTextChangedListener(new InputFieldWatcher(pwRepeatInput));

        // Both password fields get a custom selection action-mode callback, while the mobile and
        // code fields keep the default text selection menu.
        pwInput.setCustomSelectionActionModeCallback(new NoActionModeCallback());
        pwRepeatInput.setCustomSelectionActionModeCallback(new NoActionModeCallback());
    }

    @Override
    protected final void createHelper() {
        // The presenter receives this activity as its RegisterView. onClick calls into helper, so
        // helper must be set before any click arrives.
        helper = new RegisterPresenter(this);
    }

    //------------------------------------点击事件-----------------------------------------

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.btn_register_valid) {
            // Sending the code and submitting are left to the presenter, which pulls the input
            // values back through getMobile, getSmsValidCode and the password getters.
            helper.verifyMobileAndSendCode();
        } else if (vid == R.id.btn_register) {
            helper.submitRegistration();
        } else if (vid == R.id.img_register_mobile_clear) {   // 移除手机号输入内容
            mobileInput.setText("");
        } else if (vid == R.id.img_register_valid_clear) {   // 移除验证码输入内容,注册按钮不可用
            validInput.setText("");
            // setText fires the watcher, which already disables the button for an empty code; the
            // explicit call sets the same state directly.
            registerButton.setEnabled(false);
        } else if (vid == R.id.img_register_pw_clear) {   // 移除密码输入内容
            pwInput.setText("");
        } else if (vid == R.id.img_register_pw_repeat_clear) {   // 移除重复密码输入内容
            pwRepeatInput.setText("");
        } else if (vid == R.id.img_register_pw_eye) {   // 切换密码输入框可见或者不可见状态
            // The eye icon's selected state mirrors the flag. HideReturnsTransformationMethod
            // shows the characters and PasswordTransformationMethod masks them.
            pwVisible = !pwVisible;
            pwEye.setSelected(pwVisible);
            if (pwVisible) {
                pwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (vid == R.id.img_register_pw_repeat_eye) {   // 切换重复密码输入框可见或者不可见状态
            // This is the same toggle as above, applied to the repeat field with its own flag.
            pwRepeatVisible = !pwRepeatVisible;
            pwRepeatEye.setSelected(pwRepeatVisible);
            if (pwRepeatVisible) {
                pwRepeatInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwRepeatInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (vid == R.id.tv_register_protocol) {
            startActivity(new Intent(this, RegisterProtocolHtmlActivity.class));
        }
    }

    //-----------------------------------方法实现-------------------------------------------------------------

    @Override
    public final void setCodeButtonText(@StringRes int stringId) {
        validButton.setText(stringId);
    }

    @Override
    public final void setCodeButtonCountdownText(@StringRes int stringId, int second) {
        // The resource string is formatted with the seconds as its argument, so a value of 60
        // fills its placeholder with 60.
        validButton.setText(getResources().getString(stringId, second));
    }

    @Override
    public final void setCodeButtonEnabled(boolean enabled) {
        validButton.setEnabled(enabled);
    }

    @Override
    public final void onRequestFailed() {
        // Re-enables registration after a failed request without rechecking the protocol box or
        // the code field.
        registerButton.setEnabled(true);
    }

    @Override
    public final void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public final String getMobile() {
        return mobileInput.getText().toString();
    }

    @Override
    public final String getSmsValidCode() {
        return validInput.getText().toString();
    }

    @Override
    public final String getPassword() {
        return pwInput.getText().toString();
    }

    @Override
    public final String getPasswordRepeat() {
        return pwRepeatInput.getText().toString();
    }

    @Override
    public final boolean isAgreementAccepted() {
        return protocolAgreed;
    }

    @Override
    public final void setLoading(boolean loading) {
        if (loading) {
            showDefaultLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public final void focusMobileInput() {
        mobileInput.requestFocus();
    }

    @Override
    public final void focusValidCodeInput() {
        validInput.requestFocus();
    }

    @Override
    public final void focusPasswordInput() {
        pwInput.requestFocus();
    }

    @Override
    public final void onRegisterSuccess() {
        openHomePage();
    }

    @Override
    public final void onSessionMissing() {
        // Closing the screen is the whole reaction to a missing session.
        finish();
    }

    @Override
    public final void showAgreementTip() {
        ToastUtils.showToast(this, "请先阅读" + AppCacheDirs.getAppName(this) + "注册协议！");
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of going through the superclass handling.
        finish();
    }

    //----------------------------------自定义输入框监视器--------------------------------------------------------

    final class InputFieldWatcher implements TextWatcher {

        /**
         * This is the field the watcher is attached to; afterTextChanged uses its id to pick which
         * clear icon and divider to update.
         */
        EditText editText;

        public InputFieldWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // 输入框有内容时不可移除删除、移除按钮可显示，否则不可显示
            int visibility = View.GONE;
            // Spaces are stripped. When the text contained any, setText writes the stripped text
            // back, which re-enters this method on the same watcher before the outer call
            // continues, and the cursor is then moved to the end.
            if (s.toString().length() > 0) {
                String result = s.toString().replaceAll(" ", "");
                if (result.length() == s.toString().length()) {
                    visibility = View.VISIBLE;
                } else {
                    editText.setText(result);
                    editText.setSelection(result.length());
                }
                // For example, typing '138 0' gives the result '1380', so the inner pass shows the
                // icon and this check keeps it visible. A lone space gives an empty result, so the
                // icon stays GONE.
                if (result.length() > 0) {
                    visibility = View.VISIBLE;
                }
            }
            // The id picks which controls to update; the password fields also hide their divider
            // line while they are empty.
            int id = editText.getId();
            if (id == R.id.edt_register_mobile) {
                mobileClear.setVisibility(visibility);
            } else if (id == R.id.edt_register_valid) {
                validClear.setVisibility(visibility);
                // This reads the field's current text, so the result matches what the recursive
                // pass left in the field.
                registerButton.setEnabled(editText.getText().toString().length() > 0 && protocolAgreed);
            } else if (id == R.id.edt_register_pw) {
                pwClear.setVisibility(visibility);
                pwDivider.setVisibility(visibility);
            } else if (id == R.id.edt_register_pw_repeat) {
                pwRepeatClear.setVisibility(visibility);
                pwRepeatDivider.setVisibility(visibility);
            }
        }
    }


}
