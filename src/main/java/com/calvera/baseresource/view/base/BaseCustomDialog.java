/*
 * Builds a fresh Dialog on every showAt from the subclass's content view, with no title, a
 * transparent window background, the caller's gravity and the size from setSize; touching outside
 * cancels it. The page behind is not dimmed unless dimBackground is called after showAt.
 */
package com.calvera.baseresource.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义内容的对话框基类：子类提供内容视图，显示的位置和大小由调用者决定
 */
public abstract class BaseCustomDialog {

    protected Activity activity;

    private Dialog dialog;

    /**
     * WRAP_CONTENT on both axes until setSize is called; a change applies on the next showAt.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseCustomDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建对话框的内容视图，每次显示时调用
     */
    public abstract View createContentView();

    /**
     * 设置对话框的宽高，可用 -1 (MATCH_PARENT) 和 -2 (WRAP_CONTENT)
     */
    public final BaseCustomDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * 在屏幕的 gravity 位置显示对话框
     */
    public final BaseCustomDialog showAt(int gravity) {
        // Dismisses a dialog still showing, so repeated calls replace it rather than stacking.
        dismiss();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(width, height);
        // Without dimBackground the page behind stays at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        return this;
    }

    /**
     * 对话框后面的页面变暗
     */
    public final void dimBackground() {
        // Acts on the dialog from the last showAt; before any showAt it does nothing, and the next
        // showAt clears the dim again.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
