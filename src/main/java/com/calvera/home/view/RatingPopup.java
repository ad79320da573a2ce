/*
 * Focusable popup, sized to wrap its content, with two buttons that both report to the caller's
 * click listener, which tells them apart by view id. However the popup is dismissed, the
 * activity's window alpha is restored to fully opaque.
 */
package com.calvera.home.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.home.R;

/**
 * "评一个吧"的提示框：去评分或不再提示，两个按钮的点击交给调用者处理。
 * 调用者显示它时会把窗口调暗，关闭时在这里恢复。
 */
public class RatingPopup extends PopupWindow {

    public RatingPopup(final Activity activity, View.OnClickListener clickListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.home_popup_rating, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        contentView.findViewById(R.id.tv_give_good).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_not_show).setOnClickListener(clickListener);
        // 有背景时点击外部才能关闭
        setBackgroundDrawable(new ColorDrawable(0));
        // Together with the transparent background set just above, this lets a touch outside the
        // popup close it.
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, activity);
            }
        });
    }
}
