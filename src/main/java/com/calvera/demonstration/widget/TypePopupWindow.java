/*
 * Shows a full-width popup with two type choices and a cancel entry. The constructor inflates the
 * layout, sends both choice clicks to the caller's listener and cancel clicks to dismiss, then
 * sets size, focus, animation and a color background. A touch released above the inner layout's
 * top edge also closes it.
 */
package com.calvera.demonstration.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.certificate.R;

/**
 * 申请类型选择
 */

public final class TypePopupWindow extends PopupWindow {

    private TextView baseTypeText;
    private TextView unitTypeText;
    private TextView cancelTypeText;
    private View contentView;

    public TypePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are dropped; the window size is
        // set below instead.
        contentView = inflater.inflate(R.layout.item_demonstration_popwindow_type, null);

        baseTypeText = (TextView) contentView.findViewById(R.id.tv_type_base);
        unitTypeText = (TextView) contentView.findViewById(R.id.tv_type_unit);
        cancelTypeText = (TextView) contentView.findViewById(R.id.tv_type_cancle);
        cancelTypeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clicking a choice does not dismiss the popup here; cancel and a release above the inner
        // layout do.
        baseTypeText.setOnClickListener(itemsOnClick);
        unitTypeText.setOnClickListener(itemsOnClick);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        dw.setAlpha(204);
        setBackgroundDrawable(dw);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Read on each touch, so it follows the current layout: with a top of 300, a
                // release at y 120 dismisses and one at y 450 does not.
                int height = contentView.findViewById(R.id.poplayout_type).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on the content view.
                return true;
            }
        });
    }
}
