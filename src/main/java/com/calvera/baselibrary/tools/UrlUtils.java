/*
 * Decides, one character at a time, whether a character can appear in a URL unchanged. ASCII
 * letters, digits and the listed punctuation pass, and anything else, such as a space or a Chinese
 * character, needs encoding.
 */
package com.calvera.baselibrary.tools;

/**
 * 网址工具类
 */

public final class UrlUtils {

    /**
     * 网址中可原样保留的字符：字母数字、RFC 3986 的非保留字符与保留字符、以及已编码的 %
     */
    private static final String URL_SAFE_CHARS = "-._~:/?#[]@!$&'()*+,;=%";

    /**
     * 该字符放进网址前是否需要编码（如中文、空格）
     */
    public static boolean needsEncoding(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
            return false;
        }
        // '%' is in the list, so an already-escaped sequence such as %20 is left alone.
        return URL_SAFE_CHARS.indexOf(c) < 0;
    }
}
