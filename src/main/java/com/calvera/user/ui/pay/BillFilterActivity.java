/*
 * Lets the user narrow the bill list by trade type and a begin/end date range, then returns the
 * choice to the calling screen as an activity result. onCreate seeds state from the intent extras
 * begin_date, end_date and trade_type. The type buttons and date pickers then rewrite the string
 * fields tradeType, beginDate and endDate, and updateTradeTypeButtons repaints the type buttons from
 * tradeType. On confirm, isDateRangeValid checks the range, and the strings are parsed back into
 * Date extras under the same keys before RESULT_OK and finish.
 */
package com.calvera.user.ui.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.dialog.date.DatePickerDialog2;
import com.calvera.user.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BillFilterActivity extends BaseActivity implements View.OnClickListener {
    private int primaryColor;
    private int selectedColor;
    /**
     * Holds "in", "out", or any other value (empty or null) meaning all types; updateTradeTypeButtons
     * reads it to pick the highlighted button.
     */
    private String tradeType;
    /**
     * Both formats use yyyy-MM-dd, so every Date that passes through them comes back as midnight
     * of its day.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat resultDateFormat;
    private DatePickerDialog2 startDatePicker;
    private DatePickerDialog2 endDatePicker;

    private TextView allFilter;
    private TextView incomeFilter;
    private TextView outFilter;
    private RelativeLayout startDateLayout;
    private RelativeLayout endDateLayout;
    TextView startDateText;
    TextView endDateText;
    /**
     * Dates are kept as yyyy-MM-dd text. The reset button sets both to the empty string, which
     * later makes parsing fail and drops the date filter.
     */
    String beginDate;
    String endDate;

    private TextView ensureButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeType = "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        resultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The selected type button gets selectedColor and the others get primaryColor; see
        // updateTradeTypeButtons.
        selectedColor = ContextCompat.getColor(this, R.color.text_global_light);
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);

        setContentView(R.layout.user_pay_activity_bill_filter);
        setTitle("筛选");
        setTitleText("重置");
        showBackIcon();

        Date currentDate = new Date(System.currentTimeMillis());
        // Captured once here; the reset button shows this text in both date labels.
        today = dateFormat.format(currentDate);

        Date begin = null;
        Date end = null;
        // Each extra is read in its own try, so a bad begin_date does not stop end_date from being
        // read. A failed cast leaves the value null, and the default below applies.
        try {
            begin = (Date) getIntent().getSerializableExtra("begin_date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            end = (Date) getIntent().getSerializableExtra("end_date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type = getIntent().getStringExtra("trade_type");
        tradeType = type;
        // Casting 1000 to long first makes the whole product long arithmetic. 1000*60*60*24*30*120
        // = 311,040,000,000 ms, while int arithmetic would already overflow at the *30 step
        // (2,592,000,000).
        if (begin == null) {
            //120个月(每月按30天)前
            begin = new Date(System.currentTimeMillis() - (long) 1000 * 60 * 60 * 24 * 30 * 120);
        }
        // A missing end date defaults to now; the formatting below keeps only the day.
        if (end == null) {
            end = new Date();
        }
        beginDate = dateFormat.format(begin);
        endDate = dateFormat.format(end);
        allFilter = (TextView) findViewById(R.id.tv_filter_all);
        incomeFilter = (TextView) findViewById(R.id.tv_filter_income);
        outFilter = (TextView) findViewById(R.id.tv_filter_out);
        startDateLayout = (RelativeLayout) findViewById(R.id.rl_filter_start_date);
        endDateLayout = (RelativeLayout) findViewById(R.id.rl_filter_end_date);
        startDateText = (TextView) findViewById(R.id.tv_filter_start_date);
        endDateText = (TextView) findViewById(R.id.tv_filter_end_date);
        startDateText.setText(beginDate);
        endDateText.setText(endDate);

        ensureButton = (TextView) findViewById(R.id.tv_filter_ensure);
        ensureButton.setEnabled(true);

        allFilter.setOnClickListener(this);
        incomeFilter.setOnClickListener(this);
        outFilter.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        ensureButton.setOnClickListener(this);

        updateTradeTypeButtons();
    }

    /**
     * Clears every type button, then selects exactly one. "in" selects income, "out" selects out,
     * and any other value, including null from a missing extra, falls through to all. Called after
     * every change to tradeType.
     */
    private void updateTradeTypeButtons() {
        allFilter.setSelected(false);
        incomeFilter.setSelected(false);
        outFilter.setSelected(false);
        allFilter.setTextColor(primaryColor);
        incomeFilter.setTextColor(primaryColor);
        outFilter.setTextColor(primaryColor);
        if (TextUtils.equals(tradeType, "in")) {
            incomeFilter.setTextColor(selectedColor);
            incomeFilter.setSelected(true);
        } else if (TextUtils.equals(tradeType, "out")) {
            outFilter.setTextColor(selectedColor);
            outFilter.setSelected(true);
        } else {
            allFilter.setTextColor(selectedColor);
            allFilter.setSelected(true);
        }
    }

    @Override
    protected final boolean usesToolbar() {
        return true;
    }

    private String today;

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        tradeType = "";
        updateTradeTypeButtons();
        beginDate = "";
        endDate = "";
        startDateText.setText(today);
        endDateText.setText(today);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Each type button only rewrites tradeType and repaints; nothing is returned until
        // confirm.
        if (vId == R.id.tv_filter_all) {
            tradeType = "";
            updateTradeTypeButtons();
        } else if (vId == R.id.tv_filter_income) {
            tradeType = "in";
            updateTradeTypeButtons();
        } else if (vId == R.id.tv_filter_out) {
            tradeType = "out";
            updateTradeTypeButtons();
        } else if (vId == R.id.rl_filter_start_date) {
            // Parses the current begin text to preset the picker. After a reset the string is
            // empty, parsing fails, and null is passed to show.
            Date begin = null;
            try {
                begin = dateFormat.parse(beginDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The picker is built once and reused. Its listener writes the chosen day back to both
            // beginDate and the label, so the next open starts from it.
            if (startDatePicker == null) {
                startDatePicker = new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(final Date date) {
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        beginDate = dateFormat.format(date);
                        if (TextUtils.isEmpty(endDate)) {
                            endDate = today;
                        }
                        startDateText.setText(beginDate);
                    }
                });
            }
            startDatePicker.show(begin);
        } else if (vId == R.id.rl_filter_end_date) {
            Date end = null;
            try {
                end = dateFormat.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (endDatePicker == null) {
                endDatePicker = new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(final Date date) {
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        endDate = dateFormat.format(date);
                        endDateText.setText(endDate);
                    }
                });
            }
            endDatePicker.show(end);
        } else if (vId == R.id.tv_filter_ensure) {
            // Confirm only returns a result when the range check passes; otherwise the screen
            // stays open with a toast or dialog.
            if (isDateRangeValid()) {
                Intent data = new Intent();
                // 传值
                try {
                    // Both dates are parsed inside one try, so if either string is empty, neither
                    // date extra is added and only trade_type is sent. Each Date goes in as a
                    // Serializable, the same form onCreate reads back.
                    Date begin = resultDateFormat.parse(beginDate);
                    Date end = resultDateFormat.parse(endDate);
                    data.putExtra("begin_date", begin);
                    data.putExtra("end_date", end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                data.putExtra("trade_type", tradeType);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Returns false with a toast when either string is null, false with a dialog when begin is
     * later than end, and true otherwise. Because both dates parse to midnight, picking the same
     * day for both compares equal times and counts as valid.
     */
    private boolean isDateRangeValid() {
        boolean valid = false;
        if (beginDate == null || endDate == null) {
            ToastUtils.showToast(this, "请先选择时间");
        } else {
            try {
                final Date begin = parseDate(beginDate);
                final Date end = parseDate(endDate);
                if (begin.getTime() > end.getTime()) {
                    new AlertDialog.Builder(this)
                            .setTitle("起始时间不能大于截止时间")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    valid = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // 日期为空(已重置)时不按时间筛选
                valid = true;
            }
        }
        return valid;
    }

    private Date parseDate(String date) throws ParseException {
        return dateFormat.parse(date);
    }
}
