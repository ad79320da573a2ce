/*
 * Concrete login screen over activity_login. findViews binds the fields, buttons and clear icons
 * to the inherited onClick and ClearButtonWatcher, and the abstract hooks read, set and validate
 * those fields. An account is accepted if it is a mobile number, an identity card number, or any
 * text of six or more characters, and PasswordValidator checks the password. When the server
 * reports an unbound mobile, the account is forwarded to BindingActivity if the
 * bind_mobile_type_no resource allows its kind.
 */
package com.calvera.user.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.PasswordValidator;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.user.R;
import com.calvera.user.sms.NoActionModeCallback;

public class LoginActivity extends CommonLoginActivity implements View.OnClickListener {

    private EditText mobileEditText;

    private EditText passwordEditText;

    private TextView loginButton;

    private ImageView mobileClearButton;

    private ImageView passwordClearButton;

    private ImageView passwordEyeButton;

    private TextView forgetView;

    private TextView registerView;

    private View passwordDivider;

    private boolean passwordVisible = false;

    @Override
    protected void findViews() {
        // This runs after setContentView, as onCreate arranges. Every clickable view goes to the
        // inherited onClick, and each text field gets its own ClearButtonWatcher so the matching
        // clear icon follows that field's content.
        mobileEditText = (EditText) findViewById(R.id.edt_login_mobile);
        passwordEditText = (EditText) findViewById(R.id.edt_login_pw);
        loginButton = (TextView) findViewById(R.id.btn_login);

        mobileClearButton = (ImageView) findViewById(R.id.img_login_mobile_clear);
        passwordClearButton = (ImageView) findViewById(R.id.img_login_pw_clear);
        passwordEyeButton = (ImageView) findViewById(R.id.img_login_pw_eye);
        passwordDivider = findViewById(R.id.div_login_pw);

        forgetView = (TextView) findViewById(R.id.tv_login_forget);
        registerView = (TextView) findViewById(R.id.tv_login_to_register);

        loginButton.setOnClickListener(this);
        mobileClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        passwordEyeButton.setOnClickListener(this);
        this.forgetView.setOnClickListener(this);
        this.registerView.setOnClickListener(this);

        mobileEditText.addTextChangedListener(new ClearButtonWatcher(mobileEditText));
        passwordEditText.addTextChangedListener(new ClearButtonWatcher(passwordEditText));
        passwordEditText.setCustomSelectionActionModeCallback(new NoActionModeCallback());
    }

    @Override
    protected boolean handleLoginError(JSONResultO jsonResponse) {
        // Only "login_mobile_not_bind" is handled, and only when bind_mobile_type_no is not empty.
        // An identity-card account goes to binding if the resource contains "identity_card";
        // otherwise an account of six or more characters goes if it contains "member_number".
        // Example: "123456" with only "member_number" in the resource opens BindingActivity with
        // that extra. Returning true stops the login chain without a dialog.
        if (jsonResponse.getCode().equals("login_mobile_not_bind")) {
            String bindTypesString = getResources().getString(R.string.bind_mobile_type_no);
            if (!TextUtils.isEmpty(bindTypesString)) {
                Intent intent = new Intent(LoginActivity.this, BindingActivity.class);
                String mobileOrNumber = getAccount();
                if (StringUtils.isIdCard(mobileOrNumber) && bindTypesString.contains("identity_card")) {
                    intent.putExtra("identity_card", getAccount());
                    startActivity(intent);
                    return true;
                }
                if (mobileOrNumber.length() >= 6 && bindTypesString.contains("member_number")) {
                    intent.putExtra("member_number", getAccount());
                    startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean validateInput() {
        // The account tests run in order: mobile, then identity card, then a length of at least
        // six. All three share the same password check, which shows the validator's message and
        // focuses the password field. Example: "abc12" is neither a mobile nor a card and has five
        // characters, so the account prompt appears and the mobile field gets focus. Returning
        // false drops the login before any request is sent.
        boolean flag = true;
        boolean validMobile = StringUtils.isMobile(getAccount());
        boolean validIdCard = StringUtils.isIdCard(getAccount());
        String  error = PasswordValidator.validate(getPassword());
        if (validMobile) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showToast(this, error);
                focusPassword();
                flag = false;
            }
        } else if (validIdCard) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showToast(this, error);
                focusPassword();
                flag = false;
            }

        } else if (getAccount().length() >= 6) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showToast(this, error);
                focusPassword();
                flag = false;
            }

        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.prompt_login_account));
            mobileEditText.requestFocus();
            flag = false;
        }
        return flag;
    }

    @Override
    protected void setMobileText(String text) {
        mobileEditText.setText(text);
    }

    @Override
    protected void setPasswordText(String text) {
        passwordEditText.setText(text);
    }

    @Override
    protected void togglePasswordVisibility() {
        // Called from the eye icon. It flips passwordVisible and switches the field between plain
        // and masked text, and the icon's selected state mirrors the flag.
        passwordVisible = !passwordVisible;
        passwordEyeButton.setSelected(passwordVisible);
        if (passwordVisible) {
            // 显示密码
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected String getAccount() {
        // Both getters trim surrounding whitespace, so validation and the request see the same
        // trimmed values.
        return mobileEditText.getText().toString().trim();
    }

    @Override
    protected String getPassword() {
        return passwordEditText.getText().toString().trim();
    }

    @Override
    protected void focusPassword() {
        passwordEditText.requestFocus();
    }

    @Override
    protected void setMobileClearVisible(boolean visible) {
        if (visible) {
            mobileClearButton.setVisibility(View.VISIBLE);
        } else {
            mobileClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setPasswordClearVisible(boolean visible) {
        // The password clear icon and its divider are shown and hidden together; GONE also removes
        // them from the layout.
        if (visible) {
            passwordClearButton.setVisibility(View.VISIBLE);
            passwordDivider.setVisibility(View.VISIBLE);
        } else {
            passwordClearButton.setVisibility(View.GONE);
            passwordDivider.setVisibility(View.GONE);
        }
    }

}
