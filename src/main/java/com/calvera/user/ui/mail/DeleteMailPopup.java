/*
 * A popup with a single delete row: tapping the row passes true to the listener and then dismisses
 * the popup. Every dismissal sets the host activity's window alpha back to 1 through WindowUtils,
 * undoing the dimming the caller applies when it shows the popup.
 */
package com.calvera.user.ui.mail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.user.R;

/**
 * 删除
 */
public final class DeleteMailPopup extends PopupWindow {

    public interface DeleteListener {
        void onConfirm(Boolean result);
    }

    private View contentView;
    private LinearLayout deleteLayout;
    private Boolean confirmed = false;
    /**
     * Assigned by the caller after construction; the row's click calls it directly, so it has to
     * be set before the user can tap.
     */
    DeleteListener listener;

    public DeleteMailPopup(final Activity context) {
        super(context);

        //创建一个布局加载器——android默认的
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.item_popwindow_mail_del, null);

        deleteLayout = (LinearLayout) contentView.findViewById(R.id.ll_mail_del);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = true;
                listener.onConfirm(confirmed);
                dismiss();
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // setAlpha(204) scales a color whose alpha is already 0 (0 × 204 / 255 = 0), so the
        // background stays invisible but is still non-null.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);//透明度
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, context);
            }
        });
    }
}
