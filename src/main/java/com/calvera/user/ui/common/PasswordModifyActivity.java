/*
 * Lets a logged-in user change the password: onCreate binds three fields with small hint text and
 * routes clicks to onClick. Tapping a field marks the ensure button selected. Tapping the button
 * checks that the new and repeat passwords match, runs PasswordValidator on all three, and only
 * then posts a ChangePasswordCommand to UserPaths.changePassword. Success ends the user session,
 * logs out any doctor account and opens LoginActivity; failure maps the server code to a toast.
 */
package com.calvera.user.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.command.ChangePasswordCommand;
import com.calvera.baselibrary.tools.PasswordValidator;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.user.R;
import com.calvera.user.UserPaths;

/**
 * 修改密码
 */
public class PasswordModifyActivity extends  BaseUserLoginActivity  implements View.OnClickListener{

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView ensureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_password);
        showBackIcon();
        SpannableString newPasswordHint = new SpannableString("请输入6-16位字母加数字组合的密码");
        SpannableString confirmPasswordHint = new SpannableString("请确认您输入的密码");
        SpannableString oldPasswordHint = new SpannableString("请输入您的当前密码");
        // One span is attached to all three hint strings. Its size is 12 density-independent
        // pixels because the second argument is true, so the hints render smaller than typed text.
        AbsoluteSizeSpan hintSize = new AbsoluteSizeSpan(12, true);
        oldPasswordInput = (EditText) findViewById(R.id.et_old_secret);
        oldPasswordHint.setSpan(hintSize,0,oldPasswordHint.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setHint gets a fresh SpannableString built from the styled one, which carries its size
        // span along.
        oldPasswordInput.setHint(new SpannableString(oldPasswordHint));
        oldPasswordInput.setOnClickListener(this);
        newPasswordInput = (EditText) findViewById(R.id.et_new_secret);
        newPasswordHint.setSpan(hintSize, 0, newPasswordHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        newPasswordInput.setHint(new SpannableString(newPasswordHint));
        newPasswordInput.setOnClickListener(this);
        confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_secret);
        confirmPasswordHint.setSpan(hintSize, 0, confirmPasswordHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        confirmPasswordInput.setHint(new SpannableString(confirmPasswordHint));
        ensureButton = (TextView) findViewById(R.id.tv_secret_ensure);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        // Tapping any input field that has this listener marks the ensure button selected, which
        // gives it its selected look once editing starts; only the button's own branch submits.
        if (vid== R.id.et_old_secret){
           ensureButton.setSelected(true);
        } else if ( vid == R.id.et_new_secret){
            ensureButton.setSelected(true);
        } else if ( vid == R.id.et_confirm_secret){
            ensureButton.setSelected(true);
        } else if ( vid == R.id.tv_secret_ensure){
            boolean passed = true;

            String oldPassword = oldPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String confirmPassword = confirmPasswordInput.getText().toString();
            // The match check runs before validation. With a new password of 'abc12345' and a
            // repeat of 'abc12346', the user sees only the mismatch toast and the validator never
            // runs.
            if (!newPassword.equals(confirmPassword)) {
                ToastUtils.showToast(this, "两次密码必须一致");
                return;
            }

            // PasswordValidator returns null for an accepted password and a message otherwise. All
            // three are checked, but only the first failing one, in old, new, confirm order, is
            // shown.
            String oldValidateMessage = PasswordValidator.validate(oldPassword);
            String newValidateMessage = PasswordValidator.validate(newPassword);
            String confirmValidateMessage = PasswordValidator.validate(confirmPassword);
            if (oldValidateMessage != null) {
                passed = false;
                ToastUtils.showToast(this, oldValidateMessage);
            } else if (newValidateMessage != null) {
                passed = false;
                ToastUtils.showToast(PasswordModifyActivity.this,newValidateMessage);

            } else if (confirmValidateMessage != null) {
                passed = false;
                ToastUtils.showToast(this, confirmValidateMessage);

            }
            if (passed) {

                ChangePasswordCommand command = new ChangePasswordCommand();
                command.setOldPassword(oldPassword);
                command.setNewPassword(newPassword);
                command.setRepeatPassword(confirmPassword);

                // The user id is attached only when it is non-empty; otherwise the command goes
                // out without it.
                String userId = UserSession.getUser(this).getId();
                if (!TextUtils.isEmpty(userId)) {
                    command.setUserId(userId);
                }

                JsonUtils.toJson(command);

                PostEngine.requestObject(UserPaths.changePassword, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        ToastUtils.showToast(getApplicationContext(),"修改密码成功,请重新登录!");
                        // Both sessions are cleared before LoginActivity starts, so the next
                        // screen sees the user as logged out and a new login with the changed
                        // password is needed.
                        UserSession.logout(PasswordModifyActivity.this);
                        DoctorHelper.logoutIfDoctor(PasswordModifyActivity.this);
                        startActivity(new Intent(PasswordModifyActivity.this,LoginActivity.class));
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // Only the 'password_wrong' code gets the specific old-password message;
                        // every other failure code falls to the generic toast.
                        switch (resultO.getCode()){
                            case "password_wrong":
                                ToastUtils.showToast(PasswordModifyActivity.this, "修改密码失败!旧密码错误");
                                return;
                            default:
                                ToastUtils.showToast(PasswordModifyActivity.this, "修改密码失败!");
                                return;
                        }
                    }
                });
            }
        }
    }
}
