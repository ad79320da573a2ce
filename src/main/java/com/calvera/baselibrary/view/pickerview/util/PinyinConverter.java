/*
 * Converts a string to toneless pinyin one character at a time with pinyin4j, keeping any
 * character that has no pinyin reading unchanged.
 */
package com.calvera.baselibrary.view.pickerview.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinConverter {

    private HanyuPinyinOutputFormat format = null;
    private String[]                pinyinArray;

    public PinyinConverter() {
        format = new HanyuPinyinOutputFormat();
        /* NOT use Tone */
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyinArray = null;
    }

    private String getCharPinyin(char oneChar) {
        try {
            // For a character with several readings, pinyin4j returns all of them; only the first
            // is used below.
            pinyinArray = PinyinHelper.toHanyuPinyinStringArray(oneChar, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // A null array, which pinyin4j returns for non-Chinese characters, yields null, so the
        // caller keeps the original character.
        return pinyinArray == null ? null : pinyinArray[0];
    }

    public String toPinyin(String chineseString) {
        StringBuffer outPinyinString = new StringBuffer();
        // Syllables are appended with no separator between them; a null input throws here.
        for (int i = 0; i < chineseString.length(); i++) {
            char curChar = chineseString.charAt(i);
            String pinyin = getCharPinyin(curChar); // we use pinyin4j
            if (pinyin == null) {
                outPinyinString.append(chineseString.charAt(i));
            } else {
                outPinyinString.append(pinyin);
            }
        }
        return outPinyinString.toString();
    }
}
