/*
 * Shows a grid view whose cell width in pixels the user steps up and down with the add and deduct
 * buttons, either by single clicks or by long-press repeats. The width is held between 1 and
 * maxWidth. Both bounds live in fields shared by click and the two repeat listeners. Each change
 * is pushed into the grid with setPerW, and updateSizeText then re-reads it to refresh the labels.
 * initData restores the width, maximum and field text from the "MESH_PARAM" JSON preference, and
 * onDestroy writes that key back, so a later launch resumes at the last width. Tapping the grid
 * shows or hides the title bar and the parameter panel, and initData also sends one quiet record
 * request tagged "gridboard".
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.listener.KeyboardUtils;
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
import com.mv2025.www.view.LongClickButton;
import com.mv2025.www.view.NetworkView;

import java.util.HashMap;
import java.util.Map;

public class ToolsNetworkActivity extends BaseActivity {

    @BindView(R.id.network)
    NetworkView network;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_grid_param)
    LinearLayout ll_grid_param;
    @BindView(R.id.tv_width_height)
    TextView tv_width_height;
    @BindView(R.id.tv_device_info)
    TextView tv_device_info;
    @BindView(R.id.tv_width_height_px)
    TextView tv_width_height_px;
    @BindView(R.id.iv_deduct)
    LongClickButton iv_deduct;
    @BindView(R.id.iv_add)
    LongClickButton iv_add;
    @BindView(R.id.tv_pixel_per)
    EditText tv_pixel_per;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    /**
     * Ceiling for currentWidth. On a first launch it is the grid's own starting cell width. After
     * that it is whatever value was saved in the preference.
     */
    private int maxWidth;
    /**
     * Cell width in pixels last handed to network.setPerW. The step handlers keep it within
     * 1..maxWidth.
     */
    private int currentWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_network);
        // Binding has to come before initData, because initData reads and writes every bound view.
        ButterKnife.bind(this);
        initData();
        TipsToast.makeText(this, "点击屏幕可以设置参数", Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.mesh_calibration_target));
        tv_device_info.setText("温馨提示：本款机型分辨率为" + ScreenUtils2.getScreenWidth() + "*" + ScreenUtils2.getScreenHeight() + "；像素密度为" + ScreenUtils2.getScreenPpi() + "ppi");

        // An empty default marks a first launch. onDestroy stores a JSON-encoded
        // CheckerboardParamBean under this key.
        String cache = (String) PreferenceHelper.getPreference(this, "MESH_PARAM", "");
        if (cache != null && !cache.equals("")) {
            CheckerboardParamBean meshParamBean = JsonUtils.parseObject(cache, CheckerboardParamBean.class);
            maxWidth = meshParamBean.getMaxWidth();
            currentWidth = meshParamBean.getWidth();
            network.setPerW(currentWidth);
            tv_pixel_per.setText(meshParamBean.getValue() + "");
            // Moves the caret to the end of the restored text.
            tv_pixel_per.setSelection(tv_pixel_per.getText().toString().length());
            if (currentWidth >= maxWidth) {
                disableAddButton();
            } else {
                enableAddButton();
            }
            // Deduct stays usable only while the width is larger than the number in the field. For
            // example, width 5 with field "1" enables it, and width 1 disables it.
            if (currentWidth <= Integer.parseInt(tv_pixel_per.getText().toString())) {
                disableDeductButton();
            } else {
                enableDeductButton();
            }
        } else {
            // First launch: the grid's initial width is both the start and the ceiling, so there
            // is no room to grow and add begins disabled.
            maxWidth = network.getPerW();
            currentWidth = maxWidth;
            disableAddButton();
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
                // Only ever re-enables deduct and never disables it. It acts when all three flags
                // are off, which is the state disableDeductButton leaves, and the typed number is
                // below currentWidth. For example, with width 3 and deduct off, typing "2" turns
                // deduct back on.
                if (!tv_pixel_per.getText().toString().trim().equals("")) {
                    if (!iv_deduct.isEnabled() && !iv_deduct.isClickable() && !iv_deduct.isFocusable()) {
                        try {
                            if (Integer.parseInt(tv_pixel_per.getText().toString().trim()) < currentWidth) {
                                enableDeductButton();
                            }
                        } catch (NumberFormatException e) {
                            // Not a usable integer: leave deduct as it is.
                        }
                    }
                }
            }
        });

        updateSizeText();

        // Both keyboard callbacks are empty, so showing or hiding the keyboard changes nothing
        // here.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // 键盘显示
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                // 键盘隐藏
            }
        });

        // Runs the same steps as the iv_add branch of click, but without the empty-field check.
        iv_add.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                // Any increase leaves room to decrease again, so deduct is enabled before the
                // step.
                enableDeductButton();
                currentWidth++;
                if (currentWidth > maxWidth)
                    currentWidth = maxWidth;
                // The view is updated before updateSizeText, because the labels read getPerW from
                // the view rather than currentWidth.
                network.setPerW(currentWidth);
                updateSizeText();
                if (currentWidth >= maxWidth) {
                    disableAddButton();
                }

            }
        });

        // Add is re-enabled even when the early return below leaves the width at 1. Reaching 1
        // disables deduct in the same step.
        iv_deduct.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableAddButton();
                if (currentWidth <= 1)
                    return;
                currentWidth--;
                if (currentWidth <= 1) {
                    currentWidth = 1;
                    disableDeductButton();
                }
                network.setPerW(currentWidth);
                updateSizeText();

            }
        });

        // The request goes through the CartPresenter set up in createPresenter, under the tag
        // "TOOL_RECORD".
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "gridboard");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params), "TOOL_RECORD", "");
    }

    private void updateSizeText() {
        // Physical screen width divided by its pixel width gives the size of one pixel. That is
        // multiplied by the cell's pixel count and then by 10. For example, 6.5 / 1080 * 100 * 10
        // ≈ 6.0185 before roundFloat.
        tv_width_height.setText(NumberUtils.roundFloat(3, 4, (float) ((ScreenUtils2.getPhysicalWidth() / (double) ScreenUtils2.getScreenWidth()) * network.getPerW() * 10)) + "");
        tv_width_height_px.setText(network.getPerW() + "px");
    }

    /**
     * All three flags go off together. The text watcher tests all three to tell whether a button
     * was turned off this way.
     */
    public void disableAddButton() {
        iv_add.setClickable(false);
        iv_add.setEnabled(false);
        iv_add.setFocusable(false);
        iv_add.setBackgroundResource(R.mipmap.add_unable);

    }

    public void enableAddButton() {
        iv_add.setClickable(true);
        iv_add.setEnabled(true);
        iv_add.setFocusable(true);
        iv_add.setBackgroundResource(R.mipmap.add_enable);
    }

    public void disableDeductButton() {
        iv_deduct.setClickable(false);
        iv_deduct.setEnabled(false);
        iv_deduct.setFocusable(false);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_unable);
    }


    /**
     * Handles single taps. The long-press repeats go through the listeners set in initData
     * instead.
     */
    @OnClick({R.id.network, R.id.iv_deduct, R.id.iv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.network:
                // Shows both views only when both are hidden. Any other mix hides both.
                if (rl_title.getVisibility() == View.GONE && ll_grid_param.getVisibility() == View.GONE) {
                    rl_title.setVisibility(View.VISIBLE);
                    ll_grid_param.setVisibility(View.VISIBLE);
                } else {
                    rl_title.setVisibility(View.GONE);
                    ll_grid_param.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_deduct:
                // With an empty field, neither button changes anything.
                if (tv_pixel_per.getText().toString().equals("")) {
                    return;
                }
                enableAddButton();
                // At width 1 the only effect of a tap is that add becomes enabled.
                if (currentWidth <= 1)
                    return;
                currentWidth--;
                if (currentWidth <= 1) {
                    currentWidth = 1;
                    disableDeductButton();
                }
                network.setPerW(currentWidth);
                updateSizeText();
                break;
            case R.id.iv_add:
                if (tv_pixel_per.getText().toString().equals("")) {
                    return;
                }
                enableDeductButton();
                currentWidth++;
                // Clamp after the increment, so a tap at maxWidth leaves the width unchanged and
                // just disables add again.
                if (currentWidth > maxWidth)
                    currentWidth = maxWidth;
                network.setPerW(currentWidth);
                updateSizeText();
                if (currentWidth >= maxWidth) {
                    disableAddButton();
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Also stored in mPresenter, which initData uses for the record request.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    public void enableDeductButton() {
        iv_deduct.setClickable(true);
        iv_deduct.setEnabled(true);
        iv_deduct.setFocusable(true);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_enable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the last width and ceiling for the next initData. The value is written as "1",
        // which that next run places in the field and uses as the deduct threshold.
        CheckerboardParamBean meshParamBean = new CheckerboardParamBean();
        meshParamBean.setWidth(currentWidth);
        meshParamBean.setMaxWidth(maxWidth);
        meshParamBean.setValue("1");
        PreferenceHelper.putPreference(this, "MESH_PARAM", JsonUtils.toJson(meshParamBean));
    }
}
