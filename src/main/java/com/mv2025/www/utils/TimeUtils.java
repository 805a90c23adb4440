/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and display
 * text. Parsing goes through parseDate, which turns unparsable or null input into null, so
 * toMillis and the duration reader fall back to 0 instead of throwing. The two-string formatTime
 * measures age against the server's current time, not the device clock. getRemainingTime splits a
 * span into day, hour, minute and second counts. Methods that take a SimpleDateFormat use the
 * caller's instance; the others build a fresh one per call.
 */
package com.mv2025.www.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类：服务器时间为 "yyyy-MM-dd HH:mm:ss" 格式的字符串
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String[] UNITS = {"天", "小时", "分", "秒"};

    /**
     * 服务器时间字符串转毫秒，无法解析时为 0
     */
    public static long toMillis(String time) {
        // A new SimpleDateFormat per call avoids sharing one between threads, since
        // SimpleDateFormat keeps mutable state; it parses in the default time zone.
        Date date = parseDate(time, new SimpleDateFormat(PATTERN, Locale.getDefault()));
        return date == null ? 0 : date.getTime();
    }

    /**
     * 毫秒转服务器时间字符串，可与 toMillis 往返
     */
    public static String formatMillis(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 相对时间：以服务器给出的当前时间为准，例如 "刚刚"、"5分钟前"、"3小时前"、"2天前"，超过 30 天显示日期
     */
    public static String formatTime(String time, String currentTime) {
        long create = toMillis(time);
        // An unparsable string counts as 0 ms. For example, a bad currentTime gives a negative
        // diff and "刚刚", while a bad time gives a huge diff and the epoch date.
        long diff = toMillis(currentTime) - create;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: a diff of 119000 ms gives 1, so "1分钟前".
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatDate(new Date(create), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * 服务器时间字符串显示到分钟，例如 "2020-05-01 12:30"
     */
    public static String formatTime(String time) {
        return formatTime(toMillis(time));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 两个时间之差，显示从天起的前 levels 个单位（天、小时、分、秒），略去开头为零的单位，例如 levels 为 3 时 "2小时5分"
     */
    public static String getRemainingTime(String startTime, String endTime, int levels) {
        // Negative spans are clamped to zero, and the division by 1000 drops leftover
        // milliseconds.
        long seconds = Math.max(0, (toMillis(endTime) - toMillis(startTime)) / 1000);
        // For example, 7500 s gives {0, 2, 5, 0}: 0 days, 2 hours, 5 minutes, 0 seconds.
        long[] values = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length && i < levels; i++) {
            // Leading zero units are skipped, but zeros after the first non-zero unit are kept:
            // 7500 s with levels 4 gives "2小时5分0秒".
            if (values[i] > 0 || builder.length() > 0) {
                builder.append(values[i]).append(UNITS[i]);
            }
        }
        // When every shown unit is zero, this prints zero in the smallest requested unit: 30 s
        // with levels 2 gives "0小时". levels must be at least 1 for this index.
        return builder.length() > 0 ? builder.toString() : "0" + UNITS[Math.min(levels, UNITS.length) - 1];
    }

    /**
     * 媒体时长（毫秒）按给定格式显示，例如 75 秒以 "mm:ss" 显示为 "01:15"
     */
    public static String formatDuration(long duration, SimpleDateFormat format) {
        // The duration is formatted as an instant after the epoch, so the output reads that
        // instant's fields in the format's time zone.
        return format.format(new Date(duration));
    }

    /**
     * 服务器给出的时长文字（如 "01:15"）按给定格式读回毫秒，无法解析时为 0
     */
    public static long formatDuration(String duration, SimpleDateFormat format) {
        // The caller's format is switched to UTC, so "01:15" read with "mm:ss" gives 75000 ms with
        // no local-offset shift. The change stays on the passed format.
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        Date date = parseDate(duration, format);
        return date == null ? 0 : date.getTime();
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static Date parseDate(String time, SimpleDateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String getCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * 当前时间戳（毫秒），用作上传文件名
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
