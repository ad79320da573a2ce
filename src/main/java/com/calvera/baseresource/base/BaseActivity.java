/*
 * Extends the toolbar activity with one replaceable loading dialog, a login check each time the
 * page starts, and keyboard hiding on touches that no view consumes. The loadingDialog2 reference
 * is owned here: showLoadingDialog replaces it, while dismissLoading and onDestroy close and clear
 * it only if it is still showing. Subclasses turn the login check on by overriding
 * isLoginRequired.
 */
package com.calvera.baseresource.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.view.LoadingDialog;

/**
 * 通用基础Activity
 *
 */
public class BaseActivity extends BaseToolbarActivity {

    /**
     * 弹出框dialog
     */
    protected LoadingDialog loadingDialog2;

    /**
     * 自定义进度框
     */
    @Override
    protected final void showLoadingDialog(String msg) {
        // 判断activity是否已销毁
        if (isDestroyed()) {
            // A dialog cannot be attached to the window of a destroyed activity, so the request is
            // dropped.
            return;
        }
        // An earlier dialog still on screen is dismissed before its reference is replaced.
        dismissLoading();
        loadingDialog2 = new LoadingDialog(this, msg);
        loadingDialog2.show();
    }

    @Override
    public final void showDefaultLoading() {
        showLoadingDialog("正在加载,请稍后");
    }

    @Override
    public final void dismissLoading() {
        // A dialog that is no longer showing keeps its reference here, and the next
        // showLoadingDialog replaces it.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A page that needs a login sends a visitor to the login page and closes itself.
        if (isLoginRequired() && !UserSession.isLogin(this)) {
            // The check runs on every start, including a return from another page, and finish
            // keeps this page off the back stack.
            openHomePage();
            finish();
        }
    }

    /**
     * 页面是否需要登录，需要时未登录的用户会被带到登录页
     */
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so that its window goes away while the
        // activity still owns it.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    @Override
    protected final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        inputMethodManager.isActive();
        View decorView = getWindow().getDecorView();

        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
        // space hides the keyboard.
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
