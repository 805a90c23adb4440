/*
 * Shows a resolution chart whose line height in pixels the user steps with the add and deduct
 * buttons, by single taps or long-press repeats, within 1..maxWidth. maxWidth is worked out in
 * onCreate as one tenth of the screen width. It is recomputed on every launch and never saved.
 * initData restores the height, minWidth and field text from the "RESOLUTION_PARAM" JSON
 * preference, and onDestroy writes them back. Each change goes to resolution.setLineHeight first,
 * and updateResolutionText then reads the line-pairs value and the height back from the view.
 * Tapping the chart shows or hides the title bar and the parameter panel, and a quiet record
 * request tagged "resolution" is sent once.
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
import com.mv2025.www.model.ResolutionParamBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.LongClickButton;
import com.mv2025.www.view.ResolutionView;

import java.util.HashMap;
import java.util.Map;

public class ToolsResolutionActivity extends BaseActivity {

    @BindView(R.id.resolution)
    ResolutionView resolution;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_resolution_param)
    LinearLayout ll_resolution_param;
    @BindView(R.id.tv_lines_count)
    TextView tv_lines_count;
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
     * maxWidth is screen width / 10, so 1080 px gives 108. minWidth is only restored and saved;
     * the step handlers use 1 as the lower bound.
     */
    private int maxWidth, minWidth;
    /**
     * Line height in pixels last passed to resolution.setLineHeight.
     */
    private int currentLineHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resolution);
        ButterKnife.bind(this);

        // Has to run before initData, which compares the restored height with maxWidth.
        maxWidth = ScreenUtils2.getScreenWidth() / 10;

        initData();

        TipsToast.makeText(this, "点击屏幕可以设置参数", Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.resolution_test_card));
        tv_device_info.setText("温馨提示：本款机型分辨率为" + ScreenUtils2.getScreenWidth() + "*" + ScreenUtils2.getScreenHeight() + "；像素密度为" + ScreenUtils2.getScreenPpi() + "ppi");

        // An empty default marks a first launch. onDestroy stores a JSON-encoded
        // ResolutionParamBean under this key.
        String cache = (String) PreferenceHelper.getPreference(this, "RESOLUTION_PARAM", "");
        if (cache != null && !cache.equals("")) {
            ResolutionParamBean resolutionParamBean = JsonUtils.parseObject(cache, ResolutionParamBean.class);
            currentLineHeight = resolutionParamBean.getWidth();
            minWidth = resolutionParamBean.getMinWidth();
            resolution.setLineHeight(currentLineHeight);
            tv_pixel_per.setText(resolutionParamBean.getValue() + "");
            tv_pixel_per.setSelection(tv_pixel_per.getText().toString().length());
            if (currentLineHeight >= maxWidth) {
                disableAddButton();
            } else {
                enableAddButton();
            }
            // Deduct is enabled only when the height is strictly above the field's number. For
            // example, height 4 with "1" enables it, and height 1 with "1" does not.
            if (currentLineHeight > Integer.parseInt(tv_pixel_per.getText().toString())) {
                enableDeductButton();
            } else {
                disableDeductButton();
            }
        } else {
            // First launch: the view's own starting height becomes both minWidth and the current
            // height. Deduct starts off, and add keeps whatever state the layout gives it.
            minWidth = resolution.getLineHeight();
            currentLineHeight = minWidth;
            disableDeductButton();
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
                // Re-enables deduct only. It fires when all three of its flags are off and the
                // typed number is below the current height. For example, height 6 with "5" typed
                // enables it.
                if (!tv_pixel_per.getText().toString().trim().equals("")) {
                    if (!iv_deduct.isEnabled() && !iv_deduct.isClickable() && !iv_deduct.isFocusable()) {
                        if (Integer.parseInt(tv_pixel_per.getText().toString()) < currentLineHeight) {
                            enableDeductButton();
                        }
                    }
                }
            }
        });

        updateResolutionText();

        // Both keyboard callbacks are empty.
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

        // Same steps as the iv_add branch of click, but without the empty-field check. The clamp
        // comes after the increment, so at maxWidth the height stays put.
        iv_add.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableDeductButton();
                currentLineHeight++;
                if (currentLineHeight > maxWidth)
                    currentLineHeight = maxWidth;
                resolution.setLineHeight(currentLineHeight);
                updateResolutionText();
                if (currentLineHeight >= maxWidth) {
                    disableAddButton();
                }

            }
        });

        // Add is enabled even when the height is already 1 and nothing else changes. Stepping down
        // to 1 disables deduct.
        iv_deduct.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableAddButton();
                if (currentLineHeight <= 1)
                    return;
                currentLineHeight--;
                if (currentLineHeight <= 1) {
                    currentLineHeight = 1;
                    disableDeductButton();
                }
                resolution.setLineHeight(currentLineHeight);
                updateResolutionText();
            }
        });

        // The request uses the CartPresenter from createPresenter, under the tag "TOOL_RECORD".
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "resolution");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params), "TOOL_RECORD", "");
    }

    private void updateResolutionText() {
        // Both values are read from the view, so this must run after setLineHeight to show the new
        // height.
        tv_lines_count.setText("" + resolution.getLPMM());
        tv_width_height_px.setText(resolution.getLineHeight() + "px");
    }

    /**
     * Turns all three flags off together. The text watcher relies on that trio on iv_deduct to
     * tell whether deduct was switched off.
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
     * Handles single taps, while long presses go through the repeat listeners.
     */
    @OnClick({R.id.resolution, R.id.iv_deduct, R.id.iv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.resolution:
                // Shows both views only when both are hidden, and otherwise hides both.
                if (rl_title.getVisibility() == View.GONE && ll_resolution_param.getVisibility() == View.GONE) {
                    rl_title.setVisibility(View.VISIBLE);
                    ll_resolution_param.setVisibility(View.VISIBLE);
                } else {
                    rl_title.setVisibility(View.GONE);
                    ll_resolution_param.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_deduct:
                // An empty field blocks any change from either button.
                if (tv_pixel_per.getText().toString().equals("")) {
                    return;
                }
                enableAddButton();
                // At height 1 a tap only re-enables add.
                if (currentLineHeight <= 1)
                    return;
                currentLineHeight--;
                if (currentLineHeight <= 1) {
                    currentLineHeight = 1;
                    disableDeductButton();
                }
                resolution.setLineHeight(currentLineHeight);
                updateResolutionText();
                break;
            case R.id.iv_add:
                if (tv_pixel_per.getText().toString().equals("")) {
                    return;
                }
                enableDeductButton();
                currentLineHeight++;
                // Clamp after the increment. For example, with maxWidth 108, a tap at 108 stays at
                // 108 and disables add again.
                if (currentLineHeight > maxWidth)
                    currentLineHeight = maxWidth;
                resolution.setLineHeight(currentLineHeight);
                updateResolutionText();
                if (currentLineHeight >= maxWidth) {
                    disableAddButton();
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Also stored in mPresenter for the request in initData.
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
        // Saves the height and minWidth. maxWidth is left out because onCreate recomputes it. The
        // value is written as "1", which the next initData puts in the field and uses as the
        // deduct threshold.
        ResolutionParamBean resolutionParamBean = new ResolutionParamBean();
        resolutionParamBean.setWidth(currentLineHeight);
        resolutionParamBean.setMinWidth(minWidth);
        resolutionParamBean.setValue("1");
        PreferenceHelper.putPreference(this, "RESOLUTION_PARAM", JsonUtils.toJson(resolutionParamBean));

    }
}
