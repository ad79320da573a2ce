/*
 * Bottom popup with two choices and a cancel entry, inflated from a layout and stretched to full
 * width. The two choice views pass their clicks to the caller's listener. The cancel entry, or a
 * touch released above the inner layout, dismisses the popup.
 */
package com.calvera.baselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.R;

public final class SexPopupWindow extends PopupWindow {

    private TextView maleView;
    private TextView femaleView;
    private TextView cancelView;
    private View contentView;

    /**
     * @param activity activity
     * @param listener listener
     */
    public SexPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_sex, null);
        maleView = (TextView) contentView.findViewById(R.id.tv_sex_male);
        femaleView = (TextView) contentView.findViewById(R.id.tv_sex_female);
        cancelView = (TextView) contentView.findViewById(R.id.tv_sex_cancle);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SexPopupWindow.this.dismiss();
            }
        });
        // Both choices share one listener, which must tell them apart by view; the popup does not
        // dismiss itself on these clicks.
        maleView.setOnClickListener(listener);
        femaleView.setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindowAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The alpha set here replaces the alpha byte of the colour above, so only that colour's
        // RGB part still applies.
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        // Dismiss when the touch is released above the popup layout
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The inner layout's top is measured within the content view, and touch Y uses the
                // same coordinates, so a smaller Y means the finger lifted above the layout.
                int height = contentView.findViewById(R.id.poplayout_sex).getTop();
                int downY=(int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && downY <height) {
                    dismiss();
                }
                // Returning true consumes every touch on the content view, including touches that
                // do not dismiss.
                return true;
            }
        });
    }

}
