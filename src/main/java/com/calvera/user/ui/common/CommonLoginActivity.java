/*
 * Runs the login screen. A click on the login button builds a UserLoginCommand from the subclass's
 * account and password fields and posts it through PostEngine in an RxJava chain. On a "0" result
 * code the chain stores the user, loads common config, syncs the push device id, and then routes
 * either home or to LoginGuideActivity. Subclasses supply the views, validation, error handling
 * and field access through the abstract methods, which this class calls from onClick and from
 * ClearButtonWatcher. The chain's steps write the user and firstLogin state and later steps
 * read it, so the step order matters. The "mode" extra decides whether opening the screen clears
 * the existing session and what back does.
 */
package com.calvera.user.ui.common;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.data.NoticeCache;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.command.ChangeUserDeviceCommand;
import com.calvera.baselibrary.model.user.command.UserLoginCommand;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.entity.UserBaseInfo;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.umeng.message.PushAgent;

import mrouter.RouterHolder;

/**
 * 登陆
 */
public abstract class CommonLoginActivity extends BaseActivity {

    /**
     * 打开模式
     */
    private String loginMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read before the base activity is created. Every mode except "auto_login",
        // including a missing extra, first clears the user session, any doctor login and the
        // cached notices, so the screen starts logged out.
        loginMode = getIntent().getStringExtra("mode");
        if (!TextUtils.equals(loginMode, "auto_login")) {
            UserSession.logout(this);
            DoctorHelper.logoutIfDoctor(this);
            NoticeCache.clear(this);
        }
        super.onCreate(savedInstanceState);
        // findViews runs after setContentView because subclasses look up their views in
        // activity_login.
        setContentView(R.layout.activity_login);
        setTitle("欢迎登录");
        initToolbar();
        findViews();
    }

    @Override
    public void onBackPressed() {
        // In the "user_login_deviceId_change" mode, back does not return to the previous screen.
        // The session is dropped and the home route opens, and the keyboard is hidden after exitToHome
        // has already finished this activity. Every other mode hides the keyboard and then the
        // normal back behaviour.
        if (TextUtils.equals(loginMode, "user_login_deviceId_change")) {
            UserSession.logout(this);
            exitToHome();
            hideSoftInput();
        } else {
            hideSoftInput();
            super.onBackPressed();
        }
    }

    protected abstract void findViews();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_login) {
            /**
             * 验证用户登陆
             */
            UserLoginCommand loginCommand = new UserLoginCommand();
            loginCommand.setLoginName(getAccount());
            // getPassword() supplies the password for the command; in LoginActivity it is the
            // trimmed text of the password field.
            loginCommand.setPassword(getPassword());
            loginCommand.setHead(PostEngine.getRequestHead());
            // toJson runs here, when the click is handled, so the request body holds the field
            // values as they were at the click.
            Observable<String> requestObservable = Observable.just(JsonUtils.toJson(loginCommand))
                    .observeOn(Schedulers.io());
            try {
                // The loading indicator is shown before validation runs, so every way the chain
                // can end must dismiss it: onComplete covers a normal or empty end, and onError
                // covers a failure.
                showDefaultLoading();
            } catch (Exception e) {

            }

            // validateInput runs at subscription, before anything is posted. If it returns false,
            // the path is dropped, zipWith has nothing to pair with the body, and no request is
            // sent. The chain then completes empty, which only dismisses the loading.
            // getPostBiFunction pairs the path with the JSON body, and getDeserializeFunction
            // turns the result into the JSONResultO checked below.
            Observable<String> loginObservable = Observable.just(UserPaths.login)
                    .filter(path -> {
                        return validateInput();
                    }).zipWith(requestObservable, PostEngine.getPostBiFunction());

            loginObservable.observeOn(Schedulers.computation())
                    .map(PostEngine.getDeserializeFunction())
                    .filter(c -> {
                        // Code "0" is the only success. Any other code is first offered to
                        // handleLoginError. If the subclass consumes it, the item is dropped and
                        // the chain completes quietly; otherwise the server message is thrown,
                        // reaches onError and becomes the dialog title.
                        if (TextUtils.equals(c.getCode(), "0")) {
                            return true;
                        } else {
                            if (handleLoginError(c)) {
                                return false;
                            }
                            throw new RuntimeException(c.getMessage());
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .map(c -> {
                        // user is the field shared with later steps. It is decoded as User
                        // here, while the session step below decodes the same response again as
                        // Doctor.
                        user = c.getObject(User.class);
                        if (user.getStatus().getForbidden()) {//账号被禁用
                            ToastUtils.showToast(this, "您的账户已被禁用，请与管理员联系！");
                            finish();
                        } else {
                            ToastUtils.showToast(this, "登录成功！");
                            // firstLogin starts true and is only re-read while still true. An
                            // empty user id keeps it true; otherwise the "first_login" flag in the
                            // per-user preferences "login_info_<id>" decides, defaulting to true.
                            // Example: id "42" with no stored flag reads login_info_42 and stays
                            // true.
                            if (firstLogin) {
                                String userId = user.getId();
                                firstLogin = TextUtils.isEmpty(userId) ? true : getSharedPreferences("login_info_" + userId, Context.MODE_PRIVATE).getBoolean("first_login", true);
                            }
                        }
                        return c;
                    }).filter(c -> !user.getStatus().getForbidden()).map(c -> {
                // Only for the "com.calvera" and "com.calvera.pmp" packages is the user type on
                // user forced to "user"; other packages keep the server value.
                if (TextUtils.equals(getApplication().getPackageName(), "com.calvera") || TextUtils.equals(getApplication().getPackageName(), "com.calvera.pmp")) {
                    user.setUserType("user");
                }
                return c;
            }).observeOn(Schedulers.newThread())
                    .map(c -> {
                        // The session is saved before the device sync below, whose success
                        // callback reads the session user back and casts it to Doctor.
                        UserSession.saveUser(this, c.getObject(Doctor.class), true);
                        return c;
                    }).observeOn(Schedulers.newThread())
                    .map(c -> {
                        // Common config is requested only after the session already holds the new
                        // user.
                        PostEngine.getCommonConfig(this);
                        return c;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .map(c -> {
                        if (user != null) {
                            User user = this.user;
                            String deviceId = PushAgent.getInstance(CommonLoginActivity.this).getRegistrationId();
                            String localDeviceId = null;
                            try {
                                localDeviceId = user.getBaseInfo().getDeviceId();
                            } catch (Exception e) {
                            }
                            // The device update is sent when the push registration id differs from
                            // the stored id or the stored id is empty. Missing base info throws
                            // inside the try and leaves localDeviceId null, which counts as empty.
                            // Example: stored null with registration "abc" sends the update; "abc"
                            // on both sides sends nothing.
                            if (!TextUtils.equals(deviceId, localDeviceId) || TextUtils.isEmpty(localDeviceId)) {
                                ChangeUserDeviceCommand changeUserDeviceCommand = new ChangeUserDeviceCommand();
                                changeUserDeviceCommand.setUserId(user.getId());
                                changeUserDeviceCommand.setDeviceId(deviceId);
                                new StringBuilder("ChangeUserDeviceCommand==").append(JsonUtils.toJson(changeUserDeviceCommand));
                                // The update is a separate request outside the chain, so
                                // navigation does not wait for it. On success the session user
                                // gets the new device id and is saved again; on failure nothing
                                // changes.
                                PostEngine.requestObject(UserPaths.changeDevice,
                                        changeUserDeviceCommand, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO data) {
                                                Doctor doctor = (Doctor) UserSession.getUser(CommonLoginActivity.this);
                                                UserBaseInfo baseInfo = doctor.getBaseInfo();
                                                baseInfo.setDeviceId(deviceId);
                                                doctor.setBaseInfo(baseInfo);
                                                UserSession.saveUser(CommonLoginActivity.this, doctor, true);
                                            }

                                            @Override
                                            public void onFailed(JSONResultO data) {

                                            }
                                        }
                                );
                            }
                        }
                        // Cached notices are cleared again after a successful login, so none from
                        // an earlier session remain.
                        NoticeCache.clear(CommonLoginActivity.this);
                        // Only the "com.calvera.nxyy" package shows LoginGuideActivity, and only
                        // while firstLogin is true. Every other case routes home through
                        // exitToHome, which also finishes this screen.
                        if (TextUtils.equals(getPackageName(), "com.calvera.nxyy") && firstLogin) {
                            startActivity(new Intent(CommonLoginActivity.this, LoginGuideActivity.class));
                            finish();
                        } else {
                            exitToHome();
                        }
                        return user;
                    }).subscribe(new Observer<User>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(User user) {
                    ToastUtils.showToast(CommonLoginActivity.this, "登录成功");

                }

                @Override
                public void onError(Throwable throwable) {
                    // Any error thrown along the chain lands here, including the server message
                    // thrown for an unhandled code. The loading is dismissed, the session is
                    // logged out again, and the throwable's message becomes the dialog title.
                    dismissLoading();
                    UserSession.logout(CommonLoginActivity.this);
                    String exceptionMsg = throwable.getMessage();
                    new AlertDialog.Builder(CommonLoginActivity.this).setTitle(exceptionMsg)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }

                @Override
                public void onComplete() {
                    // Also reached when validation or handleLoginError drops the item, so the
                    // loading shown at the start is dismissed on a quiet end too.
                    dismissLoading();
                }
            });
        } else if (i == R.id.tv_login_to_register) {
            /**
             * 账户注册界面
             */
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (i == R.id.tv_login_forget) {
            /**
             * 忘记密码界面
             */
            startActivity(new Intent(this, ResetPWActivity.class));
        } else if (i == R.id.img_login_mobile_clear) {
            setMobileText("");
        } else if (i == R.id.img_login_pw_clear) {
            setPasswordText("");
        } else if (i == R.id.img_login_pw_eye) {
            togglePasswordVisibility();
        }
    }

    protected abstract boolean handleLoginError(JSONResultO jsonResponse);

    protected abstract boolean validateInput();

    protected abstract void setMobileText(String text);

    protected abstract void setPasswordText(String text);

    protected abstract void togglePasswordVisibility();

    protected abstract String getAccount();

    protected abstract String getPassword();

    protected abstract void focusPassword();

    /**
     * Opens the home route and finishes this activity. It is used after a successful login and for
     * back in the device-change mode.
     */
    final void exitToHome() {
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
        finish();
    }

    /**
     * 文本框监听，通用
     */
    final class ClearButtonWatcher implements TextWatcher {

        /**
         * This is the field whose clear icon the watcher controls; its id picks which setter runs
         * at the end.
         */
        EditText editText;

        public ClearButtonWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean visible = false;
            if (s.toString().length() > 0) {
                // Spaces are stripped as the user types. For example, "13 8" becomes "138",
                // setText re-enters this method with "138", which shows the clear icon, and the
                // cursor moves to the end. Input made only of spaces becomes empty and hides the
                // icon.
                String expectStr = s.toString().replaceAll(" ", "");
                if (expectStr.length() != s.toString().length()) {
                    editText.setText(expectStr);
                    editText.setSelection(expectStr.length());
                } else {
                    visible = true;
                }
                // Any text left after stripping shows the clear icon.
                if (expectStr.length() > 0) {
                    visible = true;
                }
            }
            // Only the mobile and password fields of activity_login are routed; a watcher on any
            // other field changes no icon.
            if (editText.getId() == R.id.edt_login_mobile) {
                setMobileClearVisible(visible);
            } else if (editText.getId() == R.id.edt_login_pw) {
                setPasswordClearVisible(visible);
            }
        }
    }

    protected abstract void setMobileClearVisible(boolean visible);

    protected abstract void setPasswordClearVisible(boolean visible);

    /**
     * Starts true for each new screen instance. It is updated from per-user preferences after
     * login and read when deciding on the guide screen.
     */
    boolean firstLogin = true;
}
