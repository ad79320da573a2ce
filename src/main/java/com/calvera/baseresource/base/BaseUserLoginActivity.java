package com.calvera.baseresource.base;

/**
 * 需要登录的Activity，未登录时跳转并关闭当前页面
 *
 */
public class BaseUserLoginActivity extends BaseActivity {
    /**
     * 未登录则跳转并关闭：BaseActivity.onStart opens the login route before closing this page, so
     * the user ends up on login instead of an empty stack.
     */
    @Override
    protected boolean isLoginRequired() {
        return true;
    }
}
