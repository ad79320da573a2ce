/*
 * Year/month/day picker made of three WheelViews inflated from datepicker_layout. The constructor
 * fills months with "1" to "12", takes years from DateDataProvider, and loads the days for month
 * "1". It then installs listeners that rebuild the day wheel when the year or month changes;
 * February switches between the provider's "!"-separated leap and common lists according to the
 * selected year. yearIndex, monthIndex and dayIndex hold the last index each wheel reported, so a
 * repeated event for the same index is ignored. setDate positions all three wheels, and the
 * getters read back the selected text.
 */
package com.calvera.baseresource.view.dialog.date;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calvera.baseresource.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePicker extends LinearLayout {
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private DateDataProvider dataProvider;
    private int yearIndex = -1;
    private int monthIndex = -1;
    private int dayIndex = -1;
    /**
     * 年份选择项
     */
    boolean showYear = true;

    /**
     * 月份选择项
     */
    boolean showMonth = true;

    /**
     * 日期选择项
     */
    boolean showDay = true;

    /**
     * 年份滚轮
     */
    WheelView yearWheel;

    /**
     * 月份滚轮
     */
    WheelView monthWheel;
    /**
     * 日期滚轮
     */
    WheelView dayWheel;


    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run before the wheels get data: it creates dataProvider and fills months and
        // years, which the lines below use.
        getAreaInfo();
        LayoutInflater.from(getContext()).inflate(R.layout.datepicker_layout, this);
        yearWheel = (WheelView) findViewById(R.id.year_wheelv);
        monthWheel = (WheelView) findViewById(R.id.month_wheelv);
        dayWheel = (WheelView) findViewById(R.id.day_wheelv);

        monthWheel.setData(months);
        yearWheel.setData(years);
        // The first month is "1", so the day wheel starts with the provider's day list for
        // January.
        String month = months.get(0);
        dayWheel.setData(dataProvider.getDays(month));
        yearWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
                if (text.equals("") || text == null) {
                    return;
                }
                // The fields start at -1, so the first real selection always passes. After that,
                // an unchanged index returns early and the day wheel is not rebuilt.
                if (yearIndex != index) {
                    yearIndex = index;
                } else {
                    return;
                }
                String year = yearWheel.getSelectedText();
                if (null == year || year.equals("")) {
                    return;
                }
                String month = DatePicker.this.getMonth();
                String summary = "年份：" + Integer.parseInt(DatePicker.this.getYear()) + "月份：" + month;
                List<String> leapFebruaryDays = Arrays.asList(dataProvider.leapFebruaryDays.split("!"));
                List<String> commonFebruaryDays = Arrays.asList(dataProvider.commonFebruaryDays.split("!"));
                ArrayList<String> days = new ArrayList<>();
                // Only February depends on the year. For any other month the current day list is
                // left as it is.
                if (isLeapYear(Integer.parseInt(year)) && DatePicker.this.getMonth().equals("2")) {
                    for (String day : leapFebruaryDays) {
                        days.add(day);
                    }
                    if (days.size() == 0) {
                        return;
                    }

                    dayWheel.setData(days);
                    if (days.size() > 1) {
                        // After new data is loaded, index 2 is selected when the list has more
                        // than one entry; otherwise index 0 is selected.
                        dayWheel.setDefault(2);
                    } else {
                        dayWheel.setDefault(0);
                    }
                } else if (!isLeapYear(Integer.parseInt(year)) && DatePicker.this.getMonth().equals("2")) {
                    for (String day : commonFebruaryDays) {
                        days.add(day);
                    }
                    if (days.size() == 0) {
                        return;
                    }
                    dayWheel.setData(days);
                    if (days.size() > 1) {
                        dayWheel.setDefault(2);

                    } else {
                        dayWheel.setDefault(0);
                    }

                }
                // If the reported index exceeds the list size, the year wheel is moved back to its
                // last entry.
                int currentItem = yearWheel.getListSize();
                if (index > Integer.valueOf(currentItem)) {
                    yearWheel.setDefault(Integer.valueOf(currentItem) - 1);
                }
            }
        });

        monthWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
                if (text.equals("") || text == null) {
                    return;
                }
                if (monthIndex != index) {
                    monthIndex = index;
                } else {
                    return;
                }
                String mon = monthWheel.getSelectedText();
                if (null == mon || mon.equals("")) {
                    return;
                }
                // The month label comes from the index into months, so index 1 gives "2".
                String month = months.get(index);
                ArrayList<String> monthDays = dataProvider.getDays(month);
                List<String> leapFebruaryDays = Arrays.asList(dataProvider.leapFebruaryDays.split("!"));
                ArrayList<String> days = new ArrayList<>();
                // When no year is selected, the day list is not replaced, but the default day
                // below is still set.
                if (null != DatePicker.this.getYear()) {
                    // The February test reads the month wheel's selected text through getMonth,
                    // not the month local taken from the index.
                    if (isLeapYear(Integer.parseInt(DatePicker.this.getYear())) && DatePicker.this.getMonth().equals("2")) {
                        for (String day : leapFebruaryDays) {
                            days.add(day);
                        }
                        if (days.size() == 0) {
                            return;
                        }
                        dayWheel.setData(days);
                    } else {
                        if (monthDays.size() == 0) {
                            return;
                        }
                        dayWheel.setData(monthDays);
                    }
                }
                // The default index depends on the size of the month's regular day list, even when
                // the leap-February list was loaded above.
                if (monthDays.size() > 1) {
                    dayWheel.setDefault(2);
                } else {
                    dayWheel.setDefault(0);
                }
            }
        });
        dayWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
                if (text.equals("") || text == null) {
                    return;
                }
                if (dayIndex != index) {
                    dayIndex = index;
                } else {
                    return;
                }
                String day = dayWheel.getSelectedText();
                if (null == day || day.equals("")) {
                    return;
                }
                // Same clamp as the year wheel: an index beyond the list size snaps to the last
                // day.
                int currentItem = dayWheel.getListSize();
                if (index > Integer.valueOf(currentItem)) {
                    dayWheel.setDefault(Integer.valueOf(currentItem) - 1);
                }
            }
        });
    }

    private void getAreaInfo() {
        dataProvider = new DateDataProvider(getContext());
        ArrayList<String> monthData = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthData.add(String.valueOf(i));
        }
        // This replaces the field initializers' empty lists with the 1 to 12 labels and the
        // provider's years.
        months = monthData;
        years = dataProvider.getYears();
    }

    private static boolean isLeapYear(int year) {
        // Gregorian rule. 1900 is divisible by 100 but not by 400, so it gives false. 2000 gives
        // true, and 2024 gives true through the first clause.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 返回年份
     */
    public String getYear() {
        return yearWheel == null ? null : yearWheel.getSelectedText();
    }

    /**
     * 返回月
     */
    public String getMonth() {
        return monthWheel == null ? null : monthWheel.getSelectedText();
    }

    /**
     * 返回日
     */
    public String getDay() {
        return dayWheel == null ? null : dayWheel.getSelectedText();
    }

    /**
     * Only the month and day wheels get the new count; the year wheel keeps its own.
     */
    public void setWheelViewItemNumber(int num) {
        monthWheel.setItemNumber(num);
        dayWheel.setItemNumber(num);
    }

    public void setDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        // A null date leaves the Calendar at the current time, so the picker shows today.
        if (date != null) {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. Adding 1 matches the "1" to "12" labels, so MONTH 0 finds
        // "1".
        int month = calendar.get(Calendar.MONTH) + 1;
        // The day of month minus one is used directly as the wheel index, so the 15th selects
        // index 14.
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        // A year or month not found in its list falls back to index 0, the first entry.
        int selectYear = 0;
        int selectMonth = 0;

        for (int i = 0, size = years.size(); i < size; i++) {
            String currentYear = years.get(i);
            if (TextUtils.equals(currentYear, String.valueOf(year))) {
                selectYear = i;
                break;
            }
        }

        for (int i = 0, size = months.size(); i < size; i++) {
            String currentMonth = months.get(i);
            if (TextUtils.equals(currentMonth, String.valueOf(month))) {
                selectMonth = i;
                break;
            }
        }
        yearWheel.setDefault(selectYear);
        monthWheel.setDefault(selectMonth);
        dayWheel.setDefault(day);
    }

}
