/*
 * Shows a DatePicker in a dialog pinned to the bottom of the screen, with a cancel and confirm bar
 * above it. The dialog is built on the first show and reused afterwards, so showDay and
 * autoDismiss are kept in fields and also pushed onto the live dialog when it already exists. Each
 * show resets the picker to the given date; either button closes the dialog, and only confirm
 * passes the chosen date to the listener.
 */
package com.calvera.baseresource.view.dialog.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 从屏幕底部弹出的年月日选择框，点击确定时回调选中的日期
 */
public class DatePickerDialog2 implements View.OnClickListener {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    private final Context context;

    private final OnDateSelectedListener listener;

    private Dialog dialog;

    private DatePicker datePicker;

    private TextView cancelView;

    private TextView confirmView;

    /**
     * Hides the day wheel when false; getSelectedDate then uses day 1.
     */
    private boolean showDay = true;

    /**
     * 点击对话框外部是否关闭
     */
    private boolean autoDismiss = false;

    public DatePickerDialog2(Context context, OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 是否选择日，不选择时日期为当月 1 日
     */
    public void setShowDay(boolean showDay) {
        this.showDay = showDay;
        // Before the first show there is no picker yet; createDialog applies the stored value.
        if (datePicker != null) {
            datePicker.dayWheel.setVisibility(showDay ? View.VISIBLE : View.GONE);
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        // Applies at once if the dialog exists, otherwise createDialog picks up the stored value.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(autoDismiss);
        }
    }

    /**
     * 以今天为初始日期显示
     */
    public void show() {
        show(null);
    }

    /**
     * 以 date 为初始日期显示，date 为 null 时为今天
     */
    public void show(Date date) {
        // Built lazily and reused, so the views survive between shows.
        if (dialog == null) {
            createDialog();
        }
        // Called on every show, so a reused dialog does not keep the last selection.
        datePicker.setDate(date);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void createDialog() {
        // 14dp converted to pixels, used as padding for both bar buttons.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextColor(0xFF666666);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        View space = new View(context);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setTextColor(0xFF1E88E5);
        confirmView.setPadding(padding, padding, padding, padding);
        confirmView.setOnClickListener(this);
        bar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width view with weight 1 takes the leftover width and pushes confirm to the right
        // edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(context);
        // Applies showDay as it was set before the dialog existed.
        datePicker.dayWheel.setVisibility(showDay ? View.VISIBLE : View.GONE);
        content.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(autoDismiss);
        // A transparent window background and MATCH_PARENT width let the white content span the
        // bottom edge.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm share this listener; the dialog closes after either, and only confirm
        // reports a date.
        if (v == confirmView && listener != null) {
            listener.onDateSelected(getSelectedDate());
        }
        dismiss();
    }

    /**
     * 选择框当前的日期，时分秒为 0
     */
    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the time of day is 00:00:00.000 rather than the current
        // time.
        calendar.clear();
        int day = showDay ? Integer.parseInt(datePicker.getDay()) : 1;
        // Calendar months start at 0, so month "3" becomes 2; the wheel texts are parsed as
        // numbers and non-numeric text throws NumberFormatException.
        calendar.set(Integer.parseInt(datePicker.getYear()), Integer.parseInt(datePicker.getMonth()) - 1, day);
        return calendar.getTime();
    }
}
