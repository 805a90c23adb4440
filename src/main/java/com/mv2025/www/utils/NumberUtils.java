/*
 * Rounds doubles and floats to a given number of decimals through BigDecimal, and formats numbers
 * with a DecimalFormat pattern.
 */
package com.mv2025.www.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字工具类
 */
public class NumberUtils {

    
    /**
     * @param scale 保留的小数位数
     * @param mode 舍入模式
     * { BigDecimal.ROUND_CEILING,
     * BigDecimal.ROUND_DOWN,
     * BigDecimal.ROUND_FLOOR,
     * BigDecimal.ROUND_HALF_DOWN,
     * BigDecimal.ROUND_HALF_EVEN,
     * BigDecimal.ROUND_HALF_UP,
     * BigDecimal.ROUND_UNNECESSARY,
     * BigDecimal.ROUND_UP }
     */
    public static double roundDouble(int scale, int mode, double value) {
        // valueOf goes through the double's shortest decimal string. So 2.675 at scale 2 with
        // ROUND_HALF_UP gives 2.68, where the exact binary value just below 2.675 would give 2.67.
        // ROUND_UNNECESSARY throws ArithmeticException when digits would be lost.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        BigDecimal retDecimal = bigDecimal.setScale(scale, mode);
        return retDecimal.doubleValue();
    }
    
    public static float roundFloat(int scale, int mode, float value) {
        // Building from String.valueOf keeps the float's printed digits and avoids the extra
        // digits that widening to double would bring.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        BigDecimal retDecimal = bigDecimal.setScale(scale, mode);
        return retDecimal.floatValue();
    }

    /**
     * 格式化数字
     */
    public static String formatNumber(String format, double number){
        // For example, the pattern "0.00" turns 3.14159 into "3.14". Symbols follow the default
        // locale.
        DecimalFormat decimalFormat = new DecimalFormat(format);

        return decimalFormat.format(number);
    }
 }
