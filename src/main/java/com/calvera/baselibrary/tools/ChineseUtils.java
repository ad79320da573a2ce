/*
 * Tests whether a string consists only of CJK ideographs by checking the Unicode block of each
 * char.
 */
package com.calvera.baselibrary.tools;

/**
 * 中文工具类
 */

public final class ChineseUtils {

    /**
     * 是否全部由汉字组成（空串不算）
     */
    public static boolean isChinese(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // "张三" gives true, while "张 三" gives false because the space is Basic Latin; each UTF-16
        // unit is tested alone, so ideographs stored as surrogate pairs give false.
        for (int i = 0; i < str.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(str.charAt(i));
            if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                return false;
            }
        }
        return true;
    }
}
