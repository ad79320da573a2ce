package com.calvera.baseresource.base;

import com.calvera.baselibrary.data.UserSession;

/**
 * 需要登录的Activity，未登录时跳转并关闭当前页面
 *
 */
public class BaseUserLoginActivity extends BaseActivity {
    @Override
    protected void onStart() {
        super.onStart();

        /* 未登录则跳转并关闭 */
        if (!UserSession.isLogin(this)) {
            // Opens the login route before closing this page, so the user ends up on login instead
            // of an empty stack.
            openHomePage();
            finish();
        }
    }
}
