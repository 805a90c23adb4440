/*
 * Shows a full-screen checkerboard and lets the user change its grid size, the width of each
 * square in pixels and its numbering, and keeps those settings between visits. initViews restores
 * the saved JSON from preferences, or takes the view's default square width if there is none. It
 * then fills the row and column wheels and sets up the text field, the two long-press buttons and
 * a usage-record request; click and onScrollingFinished then handle taps and wheel changes.
 * pixelWidth and maxPixelWidth are the shared state: each path that changes the width writes it to
 * the view, refreshes the size labels and enables or disables the add and deduct buttons against
 * those bounds. onDestroy writes the settings back for the next restore.
 */
package com.mv2025.www.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ArrayTextAdapter;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.WheelScrollListener;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.CheckerboardParamBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CheckerboardView;
import com.mv2025.www.view.LongClickButton;
import com.mv2025.www.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the scroll listener of both wheels, so onScrollingFinished receives every
 * row and column change.
 */
public class ToolsCheckerboardActivity extends BaseActivity implements WheelScrollListener {
    @BindView(R.id.checkerboard)
    CheckerboardView checkerboard;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_checkerboard_param)
    LinearLayout ll_checkerboard_param;
    @BindView(R.id.tv_width_height)
    TextView tv_width_height;
    @BindView(R.id.tv_device_info)
    TextView tv_device_info;
    @BindView(R.id.wheel_row)
    WheelView wheel_row;
    @BindView(R.id.wheel_column)
    WheelView wheel_column;
    @BindView(R.id.tv_width_height_px)
    TextView tv_width_height_px;
    @BindView(R.id.iv_deduct)
    LongClickButton iv_deduct;
    @BindView(R.id.iv_add)
    LongClickButton iv_add;
    @BindView(R.id.tv_pixel_per)
    EditText tv_pixel_per;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindString(R.string.row)
    String row;
    @BindString(R.string.column)
    String column;
    @BindString(R.string.width)
    String width;
    /**
     * Values shown on the wheels, 1 to 99; index i holds i + 1, so adding one to a wheel position
     * gives a row or column count.
     */
    private List<Integer> rowNumbers = new ArrayList<>();
    private List<Integer> columnNumbers = new ArrayList<>();
    /**
     * Cap for pixelWidth; restored from preferences or taken from the view's square width each
     * time a wheel sets the grid.
     */
    private int maxPixelWidth;
    /**
     * Current square width in pixels, written to the view after every change.
     */
    private int pixelWidth;
    /**
     * Numbering switch, flipped by tapping tv_number and saved in onDestroy.
     */
    private boolean hasNumber = false;
    private Drawable turnOnDrawable;
    private Drawable turnOffDrawable;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in mPresenter because initViews sends the usage record through it.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_checkerboard);
        // Binding has to come before initViews, which reads every bound view.
        ButterKnife.bind(this);
        initViews();
        TipsToast.makeText(this, "点击屏幕可以设置参数", Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.checkerboard_calibration_target));
        turnOnDrawable = getResources().getDrawable(R.drawable.turn_on);
        turnOffDrawable = getResources().getDrawable(R.drawable.turn_off);
        // Hint showing the device resolution and pixel density as reported by ScreenUtils2.
        tv_device_info.setText("温馨提示：本款机型分辨率为" + ScreenUtils2.getScreenWidth() + "*" + ScreenUtils2.getScreenHeight() + "；像素密度为" + ScreenUtils2.getScreenPpi() + "ppi");
        wheel_row.setSHADOWS_COUNT(1);
        wheel_column.setSHADOWS_COUNT(1);
        wheel_row.setVisibleItems(3);
        wheel_column.setVisibleItems(3);
        wheel_row.addScrollingListener(this);
        wheel_column.addScrollingListener(this);
        // The empty default means nothing has been saved yet.
        String checkerboardParamJson = (String) PreferenceHelper.getPreference(this, "CHECKERBOARD_PARAM", "");
        if (checkerboardParamJson == null || checkerboardParamJson.equals("")) {
            // First visit: the view's own square width becomes both the cap and the current width,
            // so add starts disabled.
            maxPixelWidth = checkerboard.getPerW();
            pixelWidth = maxPixelWidth;
            disableAddButton();
        } else {
            // Restore the settings saved on the last exit
            CheckerboardParamBean checkerboardParamBean = JsonUtils.parseObject(checkerboardParamJson, CheckerboardParamBean.class);
            checkerboard.setRowColumn(checkerboardParamBean.getRow(), checkerboardParamBean.getColumn());
            tv_pixel_per.setText(checkerboardParamBean.getValue() + "");
            tv_pixel_per.setSelection(tv_pixel_per.getText().toString().length());
            maxPixelWidth = checkerboardParamBean.getMaxWidth();
            pixelWidth = checkerboardParamBean.getWidth();
            hasNumber = checkerboardParamBean.isNumber();
            // Applied after setRowColumn so that the saved width, not whatever width the grid
            // change leaves, is what the view shows.
            checkerboard.setPerW(pixelWidth);
            if (pixelWidth >= maxPixelWidth) {
                disableAddButton();
            } else {
                enableAddButton();
            }
            if (hasNumber) {
                checkerboard.setHasNumber(hasNumber);
                tv_number.setCompoundDrawablesWithIntrinsicBounds(null, null, turnOnDrawable, null);
            } else {
                checkerboard.setHasNumber(hasNumber);
                tv_number.setCompoundDrawablesWithIntrinsicBounds(null, null, turnOffDrawable, null);
            }

            // Same bound the deduct click uses: deduct stays disabled while the width is at or
            // below the number in the text field; e.g. width 1 with the saved value 1 leaves it
            // disabled.
            if (pixelWidth <= Integer.parseInt(tv_pixel_per.getText().toString())) {
                disableDeductButton();
            } else {
                enableDeductButton();
            }
        }
        tv_pixel_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tv_pixel_per.getText().toString().trim().equals("")) {
                    // Acts only when deduct is fully off, as disableDeductButton leaves it; e.g.
                    // width 40 with deduct disabled, typing 30 re-enables it. Typing a number at
                    // or above the width never disables it here.
                    if (!iv_deduct.isEnabled() && !iv_deduct.isClickable() && !iv_deduct.isFocusable()) {
                        try {
                            if (Integer.parseInt(tv_pixel_per.getText().toString()) < pixelWidth) {
                                enableDeductButton();
                            }
                        } catch (NumberFormatException e) {
                            // Not a usable integer: leave deduct as it is.
                        }
                    }
                }
            }
        });
        // Runs after the restore so the wheels start at the restored row and column.
        fillWheels();
        updateSizeText();

        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
            }
        });

        // Each repeat of a long press adds one pixel with the same cap and button updates as a
        // single tap on add.
        iv_add.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableDeductButton();
                pixelWidth++;
                if (pixelWidth > maxPixelWidth) {
                    pixelWidth = maxPixelWidth;
                }
                checkerboard.setPerW(pixelWidth);
                updateSizeText();
                if (pixelWidth >= maxPixelWidth) {
                    disableAddButton();
                }
            }
        });

        // Each repeat removes one pixel but stops at 1 and disables deduct once it gets there; add
        // is enabled first because the width is moving below the cap.
        iv_deduct.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableAddButton();
                if (pixelWidth <= 1) {
                    return;
                }
                pixelWidth--;
                if (pixelWidth <= 1) {
                    pixelWidth = 1;
                    disableDeductButton();
                }
                checkerboard.setPerW(pixelWidth);
                updateSizeText();
            }
        });

        // Sends the user token and the tool type to RecordApi.fetchRecordTool through the
        // presenter, tagged TOOL_RECORD.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("tool_type", "checkerboard");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(map), "TOOL_RECORD", "");
    }

    @OnClick({R.id.checkerboard, R.id.iv_add, R.id.iv_deduct, R.id.tv_number})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.checkerboard:
                // Both panels are shown only when both are hidden; any other state hides both, so
                // the two always end up matching.
                if (rl_title.getVisibility() == View.GONE && ll_checkerboard_param.getVisibility() == View.GONE) {
                    rl_title.setVisibility(View.VISIBLE);
                    ll_checkerboard_param.setVisibility(View.VISIBLE);
                } else {
                    rl_title.setVisibility(View.GONE);
                    ll_checkerboard_param.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_add:
                // Ignored while the text field is empty. Adds one pixel and caps at maxPixelWidth;
                // e.g. width 59 with a cap of 60 becomes 60 and add is disabled.
                if (!tv_pixel_per.getText().toString().equals("")) {
                    enableDeductButton();
                    pixelWidth++;
                    if (pixelWidth > maxPixelWidth) {
                        pixelWidth = maxPixelWidth;
                    }
                    checkerboard.setPerW(pixelWidth);
                    updateSizeText();
                    if (pixelWidth >= maxPixelWidth) {
                        disableAddButton();
                    }
                }
                break;

            case R.id.iv_deduct:
                if (!tv_pixel_per.getText().toString().equals("")) {
                    enableAddButton();
                    // Removes one pixel with a floor of 0, then disables deduct once the width
                    // reaches the number in the text field; e.g. field 5, width 6 becomes 5 and
                    // deduct is disabled.
                    pixelWidth--;
                    if (pixelWidth < 0) {
                        pixelWidth = 0;
                    }
                    checkerboard.setPerW(pixelWidth);
                    updateSizeText();
                    if (pixelWidth <= Integer.parseInt(tv_pixel_per.getText().toString())) {
                        disableDeductButton();
                    }
                }
                break;

            case R.id.tv_number:
                // Flips the flag, passes it to the view and swaps the switch icon to match.
                if (hasNumber) {
                    hasNumber = false;
                    checkerboard.setHasNumber(hasNumber);
                    tv_number.setCompoundDrawablesWithIntrinsicBounds(null, null, turnOffDrawable, null);
                } else {
                    hasNumber = true;
                    checkerboard.setHasNumber(hasNumber);
                    tv_number.setCompoundDrawablesWithIntrinsicBounds(null, null, turnOnDrawable, null);
                }
                break;
        }
    }

    /**
     * Call only once: each call appends another 99 values to both lists. Both wheels are built
     * from objRow because the two lists hold the same values.
     */
    private void fillWheels() {
        for (int i = 0; i < 99; i++) {
            rowNumbers.add((i + 1));
            columnNumbers.add((i + 1));
        }
        Integer[] objRow = new Integer[rowNumbers.size()];
        for (int i = 0; i < rowNumbers.size(); i++) {
            objRow[i] = rowNumbers.get(i);
        }
        ArrayTextAdapter rowAdapter = new ArrayTextAdapter<>(this, objRow);
        rowAdapter.setTextSize(16);
        wheel_row.setViewAdapter(rowAdapter);
        wheel_row.setVisibleItems(3);
        // Row count r sits at index r - 1; the column wheel below uses the same mapping.
        wheel_row.setCurrentItem((checkerboard.getRow() - 1));

        ArrayTextAdapter columnAdapter = new ArrayTextAdapter<>(this, objRow);
        columnAdapter.setTextSize(16);
        wheel_column.setViewAdapter(columnAdapter);
        wheel_column.setVisibleItems(3);
        wheel_column.setCurrentItem((checkerboard.getColumn() - 1));
    }

    /**
     * All three flags change together because the text watcher treats deduct as disabled only when
     * all three are off.
     */
    public void enableDeductButton() {
        iv_deduct.setClickable(true);
        iv_deduct.setEnabled(true);
        iv_deduct.setFocusable(true);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_enable);
    }

    public void disableDeductButton() {
        iv_deduct.setClickable(false);
        iv_deduct.setEnabled(false);
        iv_deduct.setFocusable(false);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_unable);
    }

    /**
     * Mirrors the deduct pair so that add's flags and icon always change together.
     */
    public void enableAddButton() {
        iv_add.setClickable(true);
        iv_add.setEnabled(true);
        iv_add.setFocusable(true);
        iv_add.setBackgroundResource(R.mipmap.add_enable);
    }

    public void disableAddButton() {
        iv_add.setClickable(false);
        iv_add.setEnabled(false);
        iv_add.setFocusable(false);
        iv_add.setBackgroundResource(R.mipmap.add_unable);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The moved wheel's index plus one is its count, and the other count is read from the
        // other wheel. The width the view reports after setRowColumn becomes both the cap and the
        // current width, so add is disabled and deduct is enabled.
        switch (wheel.getId()) {
            case R.id.wheel_row:
                checkerboard.setRowColumn((wheel.getCurrentItem() + 1), (wheel_column.getCurrentItem() + 1));
                maxPixelWidth = checkerboard.getPerW();
                pixelWidth = maxPixelWidth;
                updateSizeText();
                disableAddButton();
                enableDeductButton();
                break;
            case R.id.wheel_column:
                checkerboard.setRowColumn((wheel_row.getCurrentItem() + 1), (wheel.getCurrentItem() + 1));
                maxPixelWidth = checkerboard.getPerW();
                pixelWidth = maxPixelWidth;
                updateSizeText();
                disableAddButton();
                enableDeductButton();
                break;
        }
    }

    private void updateSizeText() {
        // Physical size of one square, derived from the screen's physical width per pixel
        tv_width_height.setText((NumberUtils.roundFloat(3, 4, (float) (ScreenUtils2.getPhysicalWidth() / (double) ScreenUtils2.getScreenWidth() * (double) checkerboard.getPerW() * 10.0))) + "");
        tv_width_height_px.setText((checkerboard.getPerW() + "px"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores row, column, numbering, width and cap as JSON under the key initViews reads; the
        // text field is always saved as "1", so a restore shows 1 there.
        CheckerboardParamBean checkerboardParamBean = new CheckerboardParamBean();
        checkerboardParamBean.setColumn(checkerboard.getColumn());
        checkerboardParamBean.setRow(checkerboard.getRow());
        checkerboardParamBean.setNumber(hasNumber);
        checkerboardParamBean.setValue("1");
        checkerboardParamBean.setWidth(pixelWidth);
        checkerboardParamBean.setMaxWidth(maxPixelWidth);
        PreferenceHelper.putPreference(this, "CHECKERBOARD_PARAM", JsonUtils.toJson(checkerboardParamBean));
    }
}
