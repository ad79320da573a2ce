/*
 * Builds a full-width bottom popup with male, female and cancel options for setting the account's
 * sex. The caller's listener handles the male and female taps. Cancel and a tap on the dimmed area
 * above the panel close the popup. The constructor does all the setup, and the caller only has to
 * show the popup.
 */
package com.calvera.doctor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.doctor.R;

/**
 * 个人账户——性别设置
 */

public final class SexPopupWindow extends PopupWindow {

    private View contentView;
    private TextView maleView;
    private TextView femaleView;
    private TextView cancelView;

    /**
     * Male and female taps go to clickListener and do not dismiss the popup here; only cancel and
     * a tap above the panel do.
     */
    public SexPopupWindow(Activity activity, View.OnClickListener clickListener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_account_popwindow_sex, null);
        maleView = (TextView) contentView.findViewById(R.id.tv_sex_male);
        femaleView = (TextView) contentView.findViewById(R.id.tv_sex_female);
        cancelView = (TextView) contentView.findViewById(R.id.tv_sex_cancle);

        //设置button的监听事件
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置外面监听事件
        maleView.setOnClickListener(clickListener);
        femaleView.setOnClickListener(clickListener);
        //设置内容视图
        this.setContentView(contentView);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and content height keep the panel as a strip at the popup's bottom edge.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // setAlpha scales the color's alpha of 0xb0 by 0xcc instead of replacing it, giving about
        // 0x8c.
        dw.setAlpha(0xcc);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //contentView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top and the touch y are both measured inside contentView, so a y
                // above the top means the tap hit the backdrop.
                int height = contentView.findViewById(R.id.poplayout_sex).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, and only a finger lifted above the panel dismisses the
                // popup.
                return true;
            }
        });


    }
}
