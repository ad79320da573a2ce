/*
 * Builds the string lists for a date picker's year and day wheels, and the two February day lists
 * as "!"-joined strings.
 */
package com.calvera.baseresource.view.dialog.date;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择器的年、日数据
 */
public final class DateDataProvider {

    /**
     * 闰年二月的日期，以 "!" 分隔
     */
    public final String leapFebruaryDays = joinDays(29);

    /**
     * 平年二月的日期，以 "!" 分隔
     */
    public final String commonFebruaryDays = joinDays(28);

    private final Context context;

    public DateDataProvider(Context context) {
        this.context = context;
    }

    /**
     * 可选的年份：1900 年到今年之后的十年
     */
    public ArrayList<String> getYears() {
        // Both ends are included, so the list has (current year + 10) - 1900 + 1 entries, read
        // from the device clock on each call.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
        ArrayList<String> years = new ArrayList<>();
        for (int year = 1900; year <= lastYear; year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /**
     * 某个月（"1".."12"）的日期；二月按平年给出，闰年由调用者换成 leapFebruaryDays
     */
    public ArrayList<String> getDays(String month) {
        int count;
        // Integer.parseInt throws NumberFormatException for text that is not a number; any number
        // other than 2, 4, 6, 9 and 11 gets 31 days, including values outside 1 to 12.
        switch (Integer.parseInt(month)) {
            case 2:
                count = 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                count = 30;
                break;
            default:
                count = 31;
                break;
        }
        ArrayList<String> days = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            days.add(String.valueOf(day));
        }
        return days;
    }

    /**
     * The separator goes before every day but the first, so joinDays(3) gives "1!2!3".
     */
    private static String joinDays(int count) {
        StringBuilder builder = new StringBuilder();
        for (int day = 1; day <= count; day++) {
            if (day > 1) {
                builder.append('!');
            }
            builder.append(day);
        }
        return builder.toString();
    }
}
