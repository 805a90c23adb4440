/*
 * Null-or-empty checks: isEmpty works on any object through its toString, while isBlank trims a
 * character sequence first.
 */
package com.mv2025.www.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 或内容为空串（也接受装箱的基本类型，例如 Boolean）
     */
    public static boolean isEmpty(Object str) {
        return str == null || str.toString().length() == 0;
    }

    /**
     * null 或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
