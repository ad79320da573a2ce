/*
 * Centered popup base that builds its view through createContentView during construction. On show,
 * it stores and binds the content, then dims the host window to 0.2 alpha until dismissal restores
 * it to 1. Subclasses supply the layout and binding and report choices through ShareListener.
 */
package com.calvera.baseresource.support.share.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.R;

/**
 * 分享对话框基类
 *
 */
public abstract class BaseShareDialog extends PopupWindow {
    public interface ShareListener {
        void onQqShare(String content);

        void onWxShare(String content);

        void onCopy(String content);
    }

    protected Activity activity;

    protected View parentView;

    protected String content;

    protected ShareListener listener;

    protected static String tag;

    public BaseShareDialog(Activity activity, ShareListener listener) {
        super(activity);
        // Because tag is static, it holds the simple name of whichever subclass was constructed
        // last.
        tag = this.getClass().getSimpleName();
        this.activity = activity;
        this.listener = listener;
        parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        //设置View
        View contentView = createContentView();
        setContentView(contentView);

        //设置属性
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        background.setAlpha(0xcc);
        setBackgroundDrawable(background);
        // Focusable plus outside-touchable lets an outside tap or the back key dismiss the popup,
        // which fires the alpha reset below.
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1, BaseShareDialog.this.activity);
            }
        });
    }

    public final void show(String content) {
        // The content is stored before binding so that subclass click handlers pass the same text
        // to the listener.
        this.content = content;
        bindContent(content);

        showAtLocation(parentView, Gravity.CENTER, 0, 0);
        WindowUtils.setWindowAlpha(0.2F, activity);
    }

    protected abstract View createContentView();

    protected abstract void bindContent(String content);
}
