/*
 * Lets the user choose a credit type and a year, and returns them to the calling activity as
 * result extras. updateType and updateDate keep the choices in scoreType and calendar and show
 * them in the two item rows. The title-bar reset clears both choices. Confirm finishes with
 * RESULT_OK only when at least one filter is set. The date row opens a year-only picker that is
 * built once and reused.
 */
package com.calvera.credit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.ItemView;
import com.calvera.baseresource.view.dialog.date.DatePickerDialog2;
import com.calvera.credit.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 学分筛选界面
 */
public class CreditFilterActivity extends BaseActivity {

    private ItemView typeItem;
    private ItemView dateItem;
    private TextView confirmButton;

    private DatePickerDialog2 dateDialog;

    /**
     * Null means no type is chosen; updateType turns any value other than the four known codes
     * into null.
     */
    private String scoreType;
    /**
     * Null means no year is chosen; only its YEAR field is ever read.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.credit_activity_filter);
        showBackIcon();

        setTitle("筛选");

        setTitleText("重置");

        typeItem = findViewById(R.id.credit_item_filter_type);
        dateItem = findViewById(R.id.credit_item_filter_date);
        confirmButton = findViewById(R.id.credit_btn_filter_confirm);

        confirmButton.setOnClickListener(this);
        typeItem.setOnClickListener(this);
        dateItem.setOnClickListener(this);

        updateType(scoreType);

        Date date = null;
        try {
            // On a fresh start calendar is still null, so this call throws. The exception is
            // caught and date stays null, which leaves the year row blank.
            date = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateDate(date);
    }

    /**
     * A null date clears the selection. Otherwise the date is copied into calendar and the row
     * shows its year followed by 年.
     */
    private void updateDate(Date date) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (date == null) {
            calendar = null;
        } else {
            calendar.setTime(date);
        }
        int year = -1;
        if (calendar != null) {
            year = calendar.get(Calendar.YEAR);
        }
        if (year > 0) {
            dateItem.setSecTitle(year + "年");
        } else {
            dateItem.setSecTitle("");
        }
    }

    private void updateType(String scoreType) {
        this.scoreType = scoreType;
        // The three codes starting with two all show as second-class credit. A null or unknown
        // code shows 未知 and resets the field to null.
        if (TextUtils.equals(this.scoreType, "one")) {
            typeItem.setSecTitle("一类学分");
        } else if (TextUtils.equals(this.scoreType, "two")
                || TextUtils.equals(this.scoreType, "twoCounty")
                || TextUtils.equals(this.scoreType, "twoSelfManage")) {
            typeItem.setSecTitle("二类学分");
        } else {
            this.scoreType = null;
            typeItem.setSecTitle("未知");
        }
    }

    @Override
    protected final void onRightClick() {
        // Reset clears both filters and their rows, and the screen stays open.
        updateDate(null);
        updateType(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.credit_btn_filter_confirm) {
            // Confirm does nothing while both filters are empty, so the caller never receives an
            // empty filter.
            if (!TextUtils.isEmpty(scoreType) || calendar != null) {
                Intent data = new Intent();
                if (!TextUtils.isEmpty(scoreType)) {
                    data.putExtra("score_type", scoreType);
                }
                if (calendar != null) {
                    data.putExtra("score_gain_year", calendar.get(Calendar.YEAR));
                }
                setResult(RESULT_OK, data);
                finish();
            }

        } else if (i == R.id.credit_item_filter_type) {

        } else if (i == R.id.credit_item_filter_date) {
            if (dateDialog == null) {
                dateDialog = new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        updateDate(date);
                    }
                });
                // The day column is hidden because only the year is used.
                dateDialog.setShowDay(false);
            }
            dateDialog.show();
        }
    }

}
