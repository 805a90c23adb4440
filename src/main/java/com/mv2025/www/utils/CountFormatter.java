/*
 * A single static method chooses between the plain number and the scaled form by comparing the
 * count with 9999; rounding is left to NumberUtils.
 */
package com.mv2025.www.utils;

import java.math.BigDecimal;

/**
 * 计数显示：9999 以内原样显示，10000 及以上以 "万" 为单位保留一位小数，例如 12345 显示为 "1.2万"
 */
public class CountFormatter {

    public static String format(int count) {
        if (count > 9999) {
            return NumberUtils.roundDouble(1, BigDecimal.ROUND_HALF_UP, count / 10000.0) + "万";
        }
        return String.valueOf(count);
    }
}
