/*
 * Bottom popup offering male and female choices. The caller's click listener handles both options,
 * while the cancel button and taps above the content panel dismiss the popup. It spans the window
 * width, wraps its height and is focusable.
 */
package com.calvera.question.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.question.R;

/**
 * 选择性别的弹窗
 */
public final class SexPopupWindow extends PopupWindow {

    private View contentView;
    private TextView maleView, femaleView;
    private TextView cancelView;

    public SexPopupWindow(Activity context, View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_consult_popwindow_sex, null);
        maleView = (TextView) contentView.findViewById(R.id.tv_sex_male);
        femaleView = (TextView) contentView.findViewById(R.id.tv_sex_female);
        cancelView = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // One listener receives both clicks, so it must tell them apart by the clicked view.
        maleView.setOnClickListener(clickListener);
        femaleView.setOnClickListener(clickListener);

        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // 点击弹窗内容以外的区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge marks where the dimmed area ends. A finger lifted above it,
                // with y in content-view coordinates, closes the popup. Returning true consumes
                // every touch that reaches the content view itself, including down and move
                // events.
                int height = contentView.findViewById(R.id.poplayout_sex).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
}
