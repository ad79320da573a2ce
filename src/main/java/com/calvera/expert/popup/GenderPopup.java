/*
 * Builds a full-width bottom sheet with male, female and cancel text buttons from a layout. Male
 * and female clicks go to the caller's listener, while cancel and taps above the sheet close it.
 * The caller shows it; nothing here positions it.
 */
package com.calvera.expert.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.certificate.R;

/**
 * 性别选择Popupwindow
 */
public final class GenderPopup extends PopupWindow {

    private View    contentView;
    private TextView maleButton;
    private TextView femaleButton;
    private TextView cancelButton;

    public GenderPopup(Activity context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_account_popwindow_sex, null);
        maleButton = (TextView) contentView.findViewById(R.id.tv_sex_male);
        femaleButton = (TextView) contentView.findViewById(R.id.tv_sex_female);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_sex_cancle);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both options share one listener, so it must tell them apart by view id; the popup does
        // not dismiss itself on these clicks.
        maleButton.setOnClickListener(listener);
        femaleButton.setOnClickListener(listener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        dw.setAlpha(204);
        setBackgroundDrawable(dw);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of the poplayout_sex view counts as a tap on the dimmed
                // area. With that top at 300 px, lifting at y 120 dismisses, while lifting at 450
                // keeps the popup open.
                int height = contentView.findViewById(R.id.poplayout_sex).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes each touch that reaches the content view, so it is not
                // passed further.
                return true;
            }
        });
    }
}
