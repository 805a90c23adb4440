/*
 * Shows a date picker capped at today and starts it on the day given in the "time" extra, or on
 * today when there is none. The title's right button returns the picked day formatted as
 * yyyy-MM-dd under "time" and then finishes the screen.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择审核日期: the audit record screens open it with their current date filter ("time",
 * yyyy-MM-dd, empty for none) and take the chosen date back from result 1002.
 */
public class AuditSelectTimeActivity extends BaseActivity {

    /**
     * A single formatter both parses the incoming extra and formats the result, so both sides use
     * the same pattern. Locale.US keeps the digits ASCII.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DatePicker date_picker;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, because this screen sends no requests.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_select_time);
        BackButtonListener();
        setTitle("选择审核日期");
        setTitleRight("确定");
        date_picker = findViewById(R.id.date_picker);
        // Days after the current moment cannot be chosen.
        date_picker.setMaxDate(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        String time = getIntent().getStringExtra("time");
        try {
            if (time != null && !time.isEmpty()) {
                // A parsed value moves the picker to that day. An empty or malformed extra leaves
                // calendar at the current moment.
                calendar.setTime(format.parse(time));
            }
        } catch (ParseException e) {
            // not a date: the picker starts at today
        }
        // DatePicker months are zero-based, like Calendar.MONTH, so the value passes through
        // unchanged.
        date_picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        findViewById(R.id.rl_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar chosen = Calendar.getInstance();
                // Only year, month and day are set. The time of day stays at the current moment,
                // and the yyyy-MM-dd pattern drops it.
                chosen.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
                Intent data = new Intent();
                data.putExtra("time", format.format(chosen.getTime()));
                setResult(1002, data);
                finish();
            }
        });
    }
}
