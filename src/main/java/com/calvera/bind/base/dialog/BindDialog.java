/*
 * Builds a centered, wrap-content dialog whose content is a data-bound layout. The constructor
 * sets up the window, inflates getLayoutId into the binding field, then calls initView, initData
 * and initListener in that order, so subclasses do all their setup through these hooks.
 */
package com.calvera.bind.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvera.bind.R;

public abstract class BindDialog<T extends ViewDataBinding> extends Dialog {

    protected T binding;

    protected BindDialog(Context context) {
        this(context, Animation2.GROW);
    }

    private BindDialog(Context context, int animation) {
        super(context, R.style.Theme_AppCompat_Dialog);
        // Both the back key and touches outside the dialog dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        switch (animation) {
            case Animation2.HORIZONTAL:
                window.setWindowAnimations(R.style.PopupWindowAnimation);
                break;
            case Animation2.VERTICLE:
                window.setWindowAnimations(R.style.PopupWindowAnimation);
                break;
            case Animation2.GROW:
                window.setWindowAnimations(R.style.PopupWindowAnimation);
                break;
            default:
                window.setWindowAnimations(R.style.PopupWindowAnimation);
                break;
        }
        View hideView = window.getDecorView();
        // Zero padding on the decor view lets the content reach the window's edges.
        hideView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.verticalMargin = 0.0F;
        window.setAttributes(layoutParams);

        // These hooks run inside the superclass constructor, before a subclass's own field
        // initializers and constructor body, so they must not rely on subclass fields being set.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();

    /**
     * The animation codes run from 1 to 3; the constructor maps any value, including unknown ones,
     * to a window animation style.
     */
    public final static class Animation2 {
        public static final int HORIZONTAL = 1;//水平转场
        public static final int VERTICLE = HORIZONTAL + 1;//垂直转场
        public static final int GROW = VERTICLE + 1;//扩大转场
        private static final int[] ALL_VALUES = new int[]{HORIZONTAL, VERTICLE, GROW};

    }
}
