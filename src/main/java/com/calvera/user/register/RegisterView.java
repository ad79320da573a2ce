/*
 * Declares the calls RegisterPresenter makes on the registration screen: reading inputs, moving
 * focus, showing messages and controlling the SMS code button.
 */
package com.calvera.user.register;

import android.support.annotation.StringRes;

import com.calvera.baseresource.base.helper.ViewAction;

/**
 * 注册界面
 */
public interface RegisterView extends ViewAction {
    /**
     * 获取用户输入的手机号
     */
    String getMobile();

    void setCodeButtonEnabled(boolean enabled);

    void setCodeButtonText(@StringRes int resId);

    /**
     * Receives the remaining seconds of the presenter's countdown, from 60 down to 0.
     */
    void setCodeButtonCountdownText(@StringRes int resId, int secondLeft);

    void focusMobileInput();

    void showMessage(String msg);

    void setLoading(boolean ing);

    void onRequestFailed();

    /**
     * 获取用户输入的验证码
     */
    String getSmsValidCode();

    void focusValidCodeInput();

    /**
     * 获取用户输入的密码
     */
    String getPassword();

    /**
     * 获取用户重复输入的密码
     */
    String getPasswordRepeat();

    void focusPasswordInput();

    /**
     * 是否选择了同意条款
     */
    boolean isAgreementAccepted();

    void showAgreementTip();

    /**
     * 注册执行成功时的回调
     */
    void onRegisterSuccess();

    /**
     * Called from the presenter's constructor when no common config is loaded.
     */
    void onSessionMissing();
}
