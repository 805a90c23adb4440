/*
 * Drives an on-screen goniometer with a blue and a red line. Each line can be set by dragging on
 * the GoniometerView or by scrolling a matching wheel of 0–180 positions. The radio buttons choose
 * which line is edited. When a wheel stops, its position is pushed into the view, with red
 * negated. When the view reports new angles through getIncludedAngle, the text shows the included
 * angle and the selected line's wheel is moved to match. ignoreNextScroll is shared by these two
 * paths. Lock freezes the view, and unlocking resyncs it from the wheels.
 */
package com.mv2025.www.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ArrayTextAdapter;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.listener.WheelScrollListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.GoniometerView;
import com.mv2025.www.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsGoniometerActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, WheelScrollListener, GoniometerView.IncludedAngleListener {


    @BindView(R.id.rb_blue)
    RadioButton rb_blue;
    @BindView(R.id.rb_red)
    RadioButton rb_red;
    @BindView(R.id.goniometer)
    GoniometerView goniometer;
    @BindView(R.id.included_angle)
    TextView included_angle;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.wheel_view_blue)
    WheelView wheel_view_blue;
    @BindView(R.id.wheel_view_red)
    WheelView wheel_view_red;

    /**
     * Both lists hold 181 values. angles runs 0..180 for the blue labels; reverseAngles runs
     * 180..0, so red item i shows 180 − i.
     */
    private List<Integer> angles = new ArrayList<>();
    private List<Integer> reverseAngles = new ArrayList<>();
    private boolean locked = false;
    /**
     * Set when getIncludedAngle moves a wheel to a rounded position, and consumed by the next
     * onScrollingFinished so that event does not write the angle back.
     */
    private boolean ignoreNextScroll = false;

    /**
     * Also builds the wheels, so it must run after ButterKnife.bind has filled the wheel fields.
     */
    private void recordToolUse() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.goniometer));
        initWheels();
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "angle_ruler");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params),
                "TOOL_RECORD", "");
    }

    private void initWheels() {
        for (int i = 0; i <= 180; i++) {
            angles.add(i);
        }
        String[] angleArrays = new String[angles.size()];
        for (int i = 0; i < angles.size(); i++) {
            angleArrays[i] = String.valueOf(angles.get(i)) + "°";
        }

        for (int i = 180; i >= 0; i--) {
            reverseAngles.add(i);
        }
        String[] angleArrays02 = new String[reverseAngles.size()];
        for (int i = 0; i < reverseAngles.size(); i++) {
            angleArrays02[i] = String.valueOf(reverseAngles.get(i)) + "°";
        }

        ArrayTextAdapter adapter = new ArrayTextAdapter(this, angleArrays);
        ArrayTextAdapter adapter02 = new ArrayTextAdapter(this, angleArrays02);
        adapter.setTextSize(16);
        adapter02.setTextSize(16);

        wheel_view_blue.setViewAdapter(adapter);
        wheel_view_red.setViewAdapter(adapter02);

        // Both start at item 0, so blue shows "0°" and red shows "180°".
        wheel_view_blue.setCurrentItem(0);
        wheel_view_red.setCurrentItem(0);

        wheel_view_blue.setSHADOWS_COUNT(1);
        wheel_view_red.setSHADOWS_COUNT(1);

        wheel_view_blue.setVisibleItems(3);
        wheel_view_red.setVisibleItems(3);

        // Both wheels report to this activity; onScrollingFinished tells them apart by view id.
        wheel_view_blue.addScrollingListener(this);
        wheel_view_red.addScrollingListener(this);
    }

    @OnClick({R.id.tv_lock, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lock:
                // Unlocking copies both wheel positions into the view, with red negated (red item
                // 25 becomes −25). The reset button is highlighted unless both wheels sit at item
                // 0.
                if (locked) {
                    locked = false;
                    tv_lock.setText(getResources().getString(R.string.lock));
                    goniometer.setLock(locked);
                    goniometer.setCurrentBlueAngle02(wheel_view_blue.getCurrentItem());
                    goniometer.setCurrentRedAngle02(-wheel_view_red.getCurrentItem());
                    if (!(wheel_view_blue.getCurrentItem() == 0 && -wheel_view_red.getCurrentItem() == 0)) {
                        tv_reset.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        tv_reset.setTextColor(getResources().getColor(R.color.white_color));
                    }
                } else {
                    // Locking only freezes the view; the wheels and the reset button are left as
                    // they are.
                    locked = true;
                    tv_lock.setText(getResources().getString(R.string.unlock));
                    goniometer.setLock(locked);
                }
                break;
            case R.id.tv_reset:
                // Restores both lines, greys the reset button and animates both wheels back to
                // item 0.
                goniometer.resetBlue();
                goniometer.resetRed();
                tv_reset.setBackgroundColor(getResources().getColor(R.color.line_color));
                tv_reset.setTextColor(getResources().getColor(R.color.text_hint_color));
                wheel_view_blue.setCurrentItem(0, true);
                wheel_view_red.setCurrentItem(0, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_blue:
                // Acts only when a button becomes checked; the event for the other button losing
                // its check arrives with b false and is ignored.
                if (b) {
                    goniometer.setCurrentLine("blue");
                }
                break;
            case R.id.rb_red:
                if (b) {
                    goniometer.setCurrentLine("red");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Drops exactly one finish event after a programmatic snap, then resets the flag so later
        // user scrolls are handled.
        if (ignoreNextScroll){
            ignoreNextScroll = false;
            return;
        }
        switch (wheel.getId()) {
            case R.id.wheel_view_blue:
                // A wheel drives the view only while its line is the one selected.
                if (rb_blue.isChecked()) {
                    int currentBlue = wheel.getCurrentItem();
                    goniometer.setCurrentBlueAngle(currentBlue);
                }
                break;
            case R.id.wheel_view_red:
                if (rb_red.isChecked()) {
                    // The item index is negated, so red item 30 (label "150°") is sent as −30.
                    int currentRed = -wheel.getCurrentItem();
                    goniometer.setCurrentRedAngle(currentRed);
                }
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_goniometer);
        setSwipeBackEnable(false);
        // Views must be bound before recordToolUse, which builds the wheels, and before the
        // listeners below are registered.
        ButterKnife.bind(this);

        recordToolUse();

        rb_blue.setOnCheckedChangeListener(this);
        rb_red.setOnCheckedChangeListener(this);
        goniometer.setIncludedAngleListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getIncludedAngle(float blue, float red) {
        // The included angle is |180 − blue − red|, rounded by NumberUtils.roundFloat. For
        // example, blue 30 and red 20 give |180 − 50| = 130.
        included_angle.setText(NumberUtils.roundFloat(2, 1, Math.abs(180 - blue - red)) + "°");
        // The reset button is highlighted whenever the shown angle differs from 180; this method
        // never greys it back.
        if (NumberUtils.roundFloat(2, 1, Math.abs(180 - blue - red)) != 180){
            tv_reset.setBackgroundColor(getResources().getColor(R.color.theme_color));
            tv_reset.setTextColor(getResources().getColor(R.color.white_color));
        }
        if (rb_blue.isChecked()) {
                    // Floor picks the wheel item, so 30.6 becomes item 30 and the next scroll
                    // event is skipped; an exact 30.0 clears the flag.
                    int currentBlue = (int) Math.floor(blue);
                    // a fractional angle makes the wheel snap, so skip the scroll callback it triggers
                    if (currentBlue != blue){
                        ignoreNextScroll = true;
                    }else{
                        ignoreNextScroll = false;
                    }
                    wheel_view_blue.setCurrentItem(currentBlue, true);
        }
        if (rb_red.isChecked()) {
                    // Red rounds up with ceil, so 12.3 becomes 13. Since both blocks write
                    // ignoreNextScroll, the later one decides the flag when both buttons are
                    // checked.
                    int currentRed = (int) Math.ceil(red);
                    if (currentRed != red){
                        ignoreNextScroll = true;
                    }else{
                        ignoreNextScroll = false;
                    }
                    wheel_view_red.setCurrentItem(currentRed, true);
        }
    }
}
