/*
 * Base popup that takes its content from the subclass, shows it relative to the activity's content
 * root, and restores full window opacity when dismissed. Callers chain setSize, showAt and
 * dimBackground. Dimming sets the activity alpha to 0.2, and the dismiss listener sets it back to
 * 1.
 */
package com.calvera.baseresource.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.calvera.baselibrary.tools.WindowUtils;

/**
 * 浮层的基类
 */
public abstract class PopupBase extends PopupWindow {

    private View anchorView;

    public Activity activity;

    public PopupBase(final Activity activity) {
        super(activity);
        this.activity = activity;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // The activity's root content view, used as the anchor that showAt positions against.
        anchorView = decorView.findViewById(android.R.id.content);
        // This runs the subclass override before the subclass constructor body, so the override
        // may rely only on the activity field set above.
        this.setContentView(createContentView());
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, PopupBase.this.activity);
            }
        });
    }

    /**
     * 调整浮层窗体大小
     */
    public PopupBase setSize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
        return this;
    }

    /**
     * 使窗体背景变暗
     */
    public PopupBase dimBackground() {
        WindowUtils.setWindowAlpha(0.2f, activity);
        return this;
    }

    /**
     * 按指定的位置显示在窗体中
     */
    public PopupBase showAt(int gravity) {
        // With zero offsets, the gravity alone decides where in the window the popup appears.
        this.showAtLocation(anchorView, gravity, 0, 0);
        return this;
    }

    /**
     * 子类提供浮层的内容视图
     */
    public abstract View createContentView();
}
