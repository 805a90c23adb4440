package com.mv2025.www;

import static org.junit.Assert.assertEquals;

import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.TimeUtils;

import org.junit.Test;

/**
 * The rules the list and detail screens show times and counts by: relative times against the
 * server's current time, the consult/want-to-buy countdown, and counts in units of 万.
 */
public class TimeCountFormatTest {

    @Test
    public void relativeTimeAgainstServerTime() {
        String now = "2020-05-10 12:00:00";
        assertEquals("刚刚", TimeUtils.formatTime("2020-05-10 11:59:30", now));
        assertEquals("5分钟前", TimeUtils.formatTime("2020-05-10 11:55:00", now));
        assertEquals("3小时前", TimeUtils.formatTime("2020-05-10 09:00:00", now));
        assertEquals("2天前", TimeUtils.formatTime("2020-05-08 12:00:00", now));
        assertEquals("2020-03-01", TimeUtils.formatTime("2020-03-01 08:00:00", now));
    }

    @Test
    public void countdownTicksRoundTripAndShowRemainingUnits() {
        // the countdown adds one second to the server time string until it equals the end time
        String next = TimeUtils.formatMillis(TimeUtils.toMillis("2020-05-10 12:00:59") + 1000);
        assertEquals("2020-05-10 12:01:00", next);
        assertEquals("1天2小时3分4秒", TimeUtils.getRemainingTime("2020-05-10 12:00:00", "2020-05-11 14:03:04", 4));
        assertEquals("2小时3分", TimeUtils.getRemainingTime("2020-05-10 12:00:00", "2020-05-10 14:03:04", 3));
        assertEquals("0秒", TimeUtils.getRemainingTime("2020-05-10 12:00:00", "2020-05-10 11:00:00", 4));
    }

    @Test
    public void countsAboveTenThousandInWan() {
        assertEquals("9999", CountFormatter.format(9999));
        assertEquals("1.0万", CountFormatter.format(10000));
        assertEquals("1.2万", CountFormatter.format(12345));
        assertEquals("1.3万", CountFormatter.format(12500));
    }
}
