/*
 * Adds a single loading dialog, soft keyboard hiding and drawable tinting on top of the transition
 * activity. The loadingDialog field holds at most one dialog: showLoadingDialog replaces it and
 * dismissLoading clears it.
 */
package com.calvera.baselibrary.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.calvera.baselibrary.view.LoadingDialog;

public class CommonActivity extends BaseTransitionActivity {
    protected LoadingDialog loadingDialog;

    //隐藏loading dialog
    public void dismissLoading() {
        // A dialog that exists but is not showing is neither dismissed nor cleared, so the field
        // keeps it until the next show replaces it.
        if(this.loadingDialog!=null&&this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    //显示默认提示的loading dialog
    public void showDefaultLoading() {
        this.showLoadingDialog("正在加载,请稍后");
    }

    protected void showLoadingDialog(String msg){
        // Nothing is shown while the activity is finishing, since its window is going away.
        if(!CommonActivity.this.isFinishing()){
            // Each call dismisses any dialog still showing, then makes a new one.
            dismissLoading();
            this.loadingDialog = new LoadingDialog(this, msg);
            this.loadingDialog.show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches no view consumed, so tapping empty space
        // hides the keyboard before normal handling.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.isActive();
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected final Drawable getTintedDrawable(@DrawableRes int resId, @ColorRes int colorId) {
        // Same tinting as the list adapter, resolved against this activity.
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, colorId));
        return drawable;
    }


}
