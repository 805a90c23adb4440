/*
 * Converts text to lowercase pinyin without tone marks via pinyin4j, one character at a time,
 * writing ü as v.
 */
package com.mv2025.www.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * <p>Description:说明 拼音转换
 */

public class PinyinUtils {

    public static String toPinyin(String input) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 没有音标
        format.setVCharType(HanyuPinyinVCharType.WITH_V);// ü 用 v 表示
        // null, an empty string and the literal text "null" all yield "*".
        if (null == input || input.length() <= 0) {
            return "*";
        }
        if ("null".equals(input)) {
            return "*";
        }
        // Leading and trailing whitespace is trimmed before conversion, so it never appears in the
        // output.
        char[] inputArray = input.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < inputArray.length; i++) {
                if (Character.toString(inputArray[i]).matches("")) {
                    // A character with several readings always takes the first one pinyin4j
                    // returns. Readings are joined with no spaces, and characters that fail the
                    // regex are copied unchanged.
                    String temp[] = PinyinHelper.toHanyuPinyinStringArray(inputArray[i], format);
                    output += temp[0];
                } else {
                    output += Character.toString(inputArray[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output;
    }
}
