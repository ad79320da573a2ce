/*
 * Formats doubles and floats as fixed-decimal strings through DecimalFormat patterns. It also
 * parses money strings into doubles cut to two decimals. The formatters use the default locale's
 * symbols, and empty money strings become 0.0.
 */
package com.calvera.baselibrary.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数学计算工具类
 *
 */

public final class NumeralUtils {

    private static String TAG = "NumeralUtils";

    /**
     * 默认保留两位
     *
     * @param num
     * @return
     */
    public static String formatDouble(double num) {
        return formatDouble(num, 2);
    }

    /**
     * 默认保留两位
     *
     * @param num
     * @return
     */
    public static String formatFloat(float num) {
        // Builds the pattern "######0.00": at least one integer digit and exactly two decimals.
        // For example, 3.1f gives "3.10" and 0.5f gives "0.50". DecimalFormat rounds HALF_EVEN by
        // default.
        StringBuilder sb = new StringBuilder("######0");
        sb.append(".");
        for (int i = 0; i < 2; i++) {
            sb.append("0");
        }
        DecimalFormat formatter = new DecimalFormat(sb.toString());
        return formatter.format(num);
    }

    /**
     * 格式化double，保留n位
     *
     * @param num
     * @param n   小数位数
     * @return
     */
    public static String formatDouble(double num, int n) {
        StringBuilder sbd = new StringBuilder("######0");
        // When n is zero or negative, the pattern stays "######0" and the value is rounded to a
        // whole number. For example, formatDouble(2.7, 0) gives "3".
        if (n > 0) {
            sbd.append(".");
            for (int i = 0; i < n; i++) {
                sbd.append("0");
            }
        }
        DecimalFormat formatter = new DecimalFormat(sbd.toString());
        return formatter.format(num);
    }

    /**
     * 格式化金额 转换为双精度（保留两位，舍去多余位）
     *
     * @param moneyStr
     * @return
     */
    public static double parseMoney(String moneyStr) {
        double result = 0.0;
        if (TextUtils.isEmpty(moneyStr)) {
            return result;
        }

        BigDecimal b = new BigDecimal(moneyStr);
        // Rounding mode 1 is ROUND_DOWN, so extra decimals are cut toward zero. For example,
        // "12.349" gives 12.34 and "-1.005" gives -1.0. A non-numeric string makes BigDecimal
        // throw NumberFormatException.
        return b.setScale(2, 1).doubleValue();
    }
}
