/*
 * Offers a null-safe emptiness check and validation of mainland mobile numbers and resident ID
 * numbers; the mobile and ID checks trim surrounding whitespace before matching. isIdCard accepts
 * any 15-digit number on format alone. For 18-character numbers it also checks the last character
 * against a weighted checksum built from ID_WEIGHTS and ID_CHECK_CODES.
 */
package com.calvera.baselibrary.tools;

import java.util.regex.Pattern;

/**
 * 字符串工具类：判空、手机号与身份证号校验
 */

public final class StringUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 一代身份证 15 位数字；二代 17 位数字加一位校验码（数字或 X）
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    /**
     * The last character may be a lowercase x, because isIdCard upper-cases it before comparing it
     * with the check code table.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[0-9Xx]$");

    /**
     * 二代身份证前 17 位的加权因子（GB 11643）
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和对 11 取余后对应的校验码
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String mobile) {
        // Surrounding spaces are tolerated here, and checkMobile returns the trimmed form.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 校验手机号，不是手机号时抛出异常
     *
     * @return 去掉首尾空白的手机号
     * @throws IllegalArgumentException 手机号为空或格式不对
     */
    public static String checkMobile(String mobile) {
        if (!isMobile(mobile)) {
            throw new IllegalArgumentException("invalid mobile: " + mobile);
        }
        return mobile.trim();
    }

    /**
     * 是否为身份证号：15 位，或末位校验码正确的 18 位
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String number = idCard.trim();
        if (ID_CARD_15.matcher(number).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(number).matches()) {
            return false;
        }
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight and added to the sum, and the
        // sum mod 11 indexes the check code table. For example, a sum of 200 leaves 2, which
        // selects 'X'.
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
