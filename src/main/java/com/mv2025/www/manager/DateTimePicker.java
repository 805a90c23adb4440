/*
 * Shows a dialog of number wheels for year, month, day and, optionally, hour and minute, and
 * passes the confirmed choice to the listener as a "yyyy-MM-dd HH:mm" string. The constructor
 * parses the start and end bounds once. Each show call builds fresh wheels, and wheel reads the
 * loop flag, so setShowTime and setLoop only affect dialogs shown after they are called. On
 * confirm, the day is cut to the month's length and the result is clamped into the start–end
 * range.
 */
package com.mv2025.www.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择框：年、月、日（可选时、分）滚轮，范围为构造时给出的开始和结束时间（"yyyy-MM-dd HH:mm"），
 * 选中的时间以 "yyyy-MM-dd HH:mm" 回调
 */
public class DateTimePicker {

    private final Activity activity;
    private final OnDateTimeSelectListener listener;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * The year wheel takes only the years of these bounds, so a month or day outside the range can
     * still be picked in a boundary year; the confirm handler then snaps it to the bound.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean showTime = true;
    private boolean loop = true;

    public DateTimePicker(Activity activity, OnDateTimeSelectListener listener, String startTime, String endTime) {
        this.activity = activity;
        this.listener = listener;
        start.setTime(parse(startTime));
        end.setTime(parse(endTime));
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 以给定时间（"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"）为初始值显示选择框
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        // A date-only value such as "2024-03-05" becomes "2024-03-05 00:00", so the single pattern
        // can parse it.
        selected.setTime(parse(time.contains(" ") ? time : time + " 00:00"));
        LinearLayout layout = new LinearLayout(activity);
        final NumberPicker year = wheel(layout, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        final NumberPicker month = wheel(layout, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day wheel always spans 1–31, whatever the month; an impossible day is corrected on
        // confirm.
        final NumberPicker day = wheel(layout, 1, 31, selected.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(layout, 0, 23, showTime ? selected.get(Calendar.HOUR_OF_DAY) : 0);
        final NumberPicker minute = wheel(layout, 0, 59, showTime ? selected.get(Calendar.MINUTE) : 0);
        hour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        // Clearing drops the current seconds and milliseconds, so the result
                        // compares to the bounds, which were parsed to whole minutes, without a
                        // spurious offset.
                        calendar.clear();
                        // The day starts at 1 so that getActualMaximum measures the chosen month,
                        // not a month a lenient overflow rolled into.
                        calendar.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
                        // For example, 2023, month 2, day 31 gives a maximum of 28, so the result
                        // is 2023-02-28.
                        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        // A value outside the range is replaced by the bound calendar itself,
                        // which is only read here to format it.
                        if (calendar.before(start)) {
                            calendar = start;
                        } else if (calendar.after(end)) {
                            calendar = end;
                        }
                        listener.onDateTimeSelected(format.format(calendar.getTime()));
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
        // This keeps the wheel's inner text field from taking focus, so values change by scrolling
        // rather than by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row equally among the visible wheels; wheels set to
        // GONE take no share.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private Date parse(String time) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            // Unparsable input falls back to the current time, so a bad bound or initial value
            // quietly becomes now.
            return new Date();
        }
    }

    public interface OnDateTimeSelectListener {
        void onDateTimeSelected(String dateTime);
    }
}
