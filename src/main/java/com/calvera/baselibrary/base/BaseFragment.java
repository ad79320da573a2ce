/*
 * Adds toast, loading-dialog and tinted-drawable helpers on top of the click-debouncing fragment,
 * all using the context captured in onAttach.
 */
package com.calvera.baselibrary.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.LoadingDialog;

/**
 * 用于显示toast；显示dialog；
 */

public class BaseFragment extends BaseClickFragment {

    /**
     * Holds only the most recent dialog, since each showDialog call replaces it.
     */
    protected LoadingDialog progressDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public final void showToast(CharSequence c) {
        ToastUtils.showToast(context, c);
    }


    /**
     * 隐藏进度框
     */
    public void dismissDialog() {
        // A dialog that is no longer showing keeps its reference here until the next showDialog
        // replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showDialog(String message) {
        if (!isDetached()) {
            dismissDialog();
            progressDialog = new LoadingDialog(context, message);
            progressDialog.show();
        }
    }


    protected final Drawable getTintedDrawable(@DrawableRes int id, @ColorRes int colorId) {
        // Wrapping first gives a drawable that DrawableCompat can tint; both the drawable and the
        // color are resolved through the context captured in onAttach.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, id));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }
}
