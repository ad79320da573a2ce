/*
 * Validates user input and returns null on success, or otherwise a prompt naming the first rule
 * that failed, so callers can show the result directly. Checks run in order and stop at the first
 * failure.
 */
package com.calvera.baselibrary.tools;

import android.text.TextUtils;

/**
 * 输入校验：通过时返回 null，否则返回提示文字
 */

public final class PasswordValidator {

    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 16;

    /**
     * 密码须为 6-16 位字母加数字组合
     */
    public static String validate(String password) {
        // Null and empty passwords are caught before the length check, so they get the "enter a
        // password" prompt instead of the length message.
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            return "密码长度应为" + PASSWORD_MIN_LENGTH + "-" + PASSWORD_MAX_LENGTH + "位";
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        // Only ASCII letters and digits pass; any other character, including a space or a
        // non-ASCII letter, returns at once. For example, "abc123" passes, while "abcdef" gets
        // through this loop but fails the letter-plus-digit rule below.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else {
                return "密码只能由字母和数字组成";
            }
        }
        if (!hasLetter || !hasDigit) {
            return "密码须为字母加数字组合";
        }
        return null;
    }

    /**
     * 长度须在 [min, max] 之间（按字符数计）
     */
    public static String checkLength(String value, int min, int max) {
        // Null counts as length 0, so it passes only when min is 0 or less.
        int length = value == null ? 0 : value.length();
        if (length < min || length > max) {
            return "长度应为" + min + "-" + max + "个字符";
        }
        return null;
    }

    /**
     * 必填项校验
     *
     * @param name  输入项名称，用于提示
     * @param value 输入内容
     */
    public static String checkInput(String name, String value) {
        // Input made only of whitespace counts as missing, and a null name leaves just the prompt
        // prefix.
        if (value == null || value.trim().length() == 0) {
            return "请输入" + (name == null ? "" : name);
        }
        return null;
    }
}
