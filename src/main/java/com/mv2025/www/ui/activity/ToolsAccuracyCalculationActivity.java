/*
 * Three-way calculator for a line camera, where accuracy equals field width divided by horizontal
 * resolution: the user fills any two fields and the third is derived. A value is computed when a
 * field loses focus or when the soft keyboard closes. Each successful calculation fills the empty
 * field, locks all three inputs and sends a LINE_COUNT request asking how many line cameras match
 * the resolution. The reply sets cameraCount, which drives the confirm bar and button, and reset
 * returns everything to the editable state. A cameraCount of -1 marks that no count is known.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.CameraSelectorApi;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductCountCaculatorResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class ToolsAccuracyCalculationActivity extends BaseActivity {
    @BindView(R.id.rl_width)
    RelativeLayout rl_width;
    @BindView(R.id.tv_width)
    TextView tv_width;
    @BindView(R.id.et_field_width)
    EditText et_field_width;
    @BindView(R.id.rl_resolution)
    RelativeLayout rl_resolution;
    @BindView(R.id.tv_resolution)
    TextView tv_resolution;
    @BindView(R.id.et_resolution)
    EditText et_resolution;
    @BindView(R.id.rl_accuracy)
    RelativeLayout rl_accuracy;
    @BindView(R.id.tv_accuracy)
    TextView tv_accuracy;
    @BindView(R.id.et_accuracy)
    EditText et_accuracy;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_formula)
    TextView tv_formula;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    private EditText focusedEditText;
    /**
     * -1 means no count is known: at start, after a reset, or after a zero input. Otherwise it
     * holds the server total for the current resolution and decides whether the confirm bar comes
     * back when the keyboard hides.
     */
    private int cameraCount = -1;

    private void loadData() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.line_accuracy_calculation));
        // Formula label: accuracy = width / resolution.
        tv_formula.setText("精度=宽度/分辨率");
        // Logs use of the line_camera tool quietly under the tag TOOL_RECORD; handleDataSuccess
        // does nothing for that tag.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("tool_type", "line_camera");
        ((CartPresenter) mPresenter).requestDataQuietly(RecordApi.fetchRecordTool(map), "TOOL_RECORD", "");
    }

    private void setupListeners() {
        // All three watchers only refresh the reset button, so it becomes active as soon as any
        // field has text; calculation is left to focus loss and keyboard hide.
        et_field_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
            }
        });
        et_resolution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
            }
        });
        et_accuracy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
            }
        });
        // When the width field loses focus with text, the missing value is derived only if exactly
        // one of the other two fields is filled. If resolution is filled, accuracy is computed; if
        // accuracy is filled, resolution is computed. If both or neither are filled, nothing
        // happens.
        et_field_width.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!et_field_width.getText().toString().equals("")) {
                        focusedEditText = et_field_width;
                        if (!et_resolution.getText().toString().equals("") && et_accuracy.getText().toString().equals("")) {
                            calculateAccuracy();
                        } else if (et_resolution.getText().toString().equals("") && !et_accuracy.getText().toString().equals("")) {
                            calculateResolution();
                        }
                    }
                }
            }
        });
        // Same rule for resolution: if width is filled, accuracy is derived; if accuracy is
        // filled, width is derived.
        et_resolution.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!et_resolution.getText().toString().equals("")) {
                        focusedEditText = et_resolution;
                        if (!et_field_width.getText().toString().equals("") && et_accuracy.getText().toString().equals("")) {
                            calculateAccuracy();
                        } else if (et_field_width.getText().toString().equals("") && !et_accuracy.getText().toString().equals("")) {
                            calculateFieldWidth();
                        }
                    }
                }
            }
        });
        // Same rule for accuracy: if width is filled, resolution is derived; if resolution is
        // filled, width is derived.
        et_accuracy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!et_accuracy.getText().toString().equals("")) {
                        focusedEditText = et_accuracy;
                        if (!et_field_width.getText().toString().equals("") && et_resolution.getText().toString().equals("")) {
                            calculateResolution();
                        } else if (et_field_width.getText().toString().equals("") && !et_resolution.getText().toString().equals("")) {
                            calculateFieldWidth();
                        }
                    }
                }
            }
        });

        // Hide the confirm bar while the soft keyboard is up; once it closes, restore it and fill in the missing value
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                rl_confirm.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                // The bar comes back only once a count has arrived; after a reset or a zero input,
                // cameraCount is -1 and the bar stays hidden.
                if (cameraCount == -1) {
                    rl_confirm.setVisibility(View.GONE);
                } else {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
                if (et_field_width.hasFocus()) {
                    focusedEditText = et_field_width;
                }
                if (et_resolution.hasFocus()) {
                    focusedEditText = et_resolution;
                }

                if (et_accuracy.hasFocus()) {
                    focusedEditText = et_accuracy;
                }

                // Each check needs a different field to be empty while the other two are filled,
                // so at most one calculation runs each time the keyboard hides.
                if (!et_field_width.getText().toString().equals("") &&
                        !et_resolution.getText().toString().equals("") &&
                        et_accuracy.getText().toString().equals("")) {
                    calculateAccuracy();
                }
                if (!et_field_width.getText().toString().equals("") &&
                        !et_accuracy.getText().toString().equals("") &&
                        et_resolution.getText().toString().equals("")) {
                    calculateResolution();
                }
                if (!et_resolution.getText().toString().equals("") &&
                        !et_accuracy.getText().toString().equals("") &&
                        et_field_width.getText().toString().equals("")) {
                    calculateFieldWidth();
                }
            }
        });

        // Applies the reset button state for the text the fields hold before any edit.
        updateResetButton();
    }

    /**
     * Width or resolution of 0 puts "0" in accuracy and ends without a camera lookup, which also
     * stops division by zero. The three calculate methods return without change when a field they
     * read does not hold a number.
     */
    private void calculateAccuracy() {
        if (!isNumber(et_field_width) || !isNumber(et_resolution)) return;
        double width = Double.parseDouble(et_field_width.getText().toString());
        if (width == 0) {
            et_accuracy.setText("0");
            lockInputs();

            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        double resolution = Double.parseDouble(et_resolution.getText().toString());
        if (resolution == 0) {
            et_accuracy.setText("0");
            lockInputs();

            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        // Example: width 100 and resolution 4096 give the raw quotient 0.0244140625, which passes
        // through NumberUtils.roundDouble(5, 4, ...) and is written back as the string form of the
        // double.
        double accuracy = NumberUtils.roundDouble(5, 4, width / (resolution * 1.0));
        et_accuracy.setText(accuracy + "");
        // The inputs are locked before the request, so the fields cannot be edited while the count
        // for this resolution is pending; requestLineCount reads the resolution field as shown.
        lockInputs();
        requestLineCount();
    }

    private void calculateResolution() {
        if (!isNumber(et_field_width) || !isNumber(et_accuracy)) return;
        double width = Double.parseDouble(et_field_width.getText().toString());
        if (width == 0) {
            et_resolution.setText("0");
            lockInputs();

            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        double accuracy = Double.parseDouble(et_accuracy.getText().toString());
        if (accuracy == 0) {
            et_resolution.setText("0");
            lockInputs();

            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        // Resolution = width / accuracy. For width 100 and accuracy 0.025 the raw value is 4000.0,
        // so the field shows a decimal string, and that string is also what requestLineCount
        // sends.
        double resolution = NumberUtils.roundDouble(5, 4, width / (accuracy * 1.0));
        et_resolution.setText(resolution + "");
        lockInputs();
        requestLineCount();
    }

    private void calculateFieldWidth() {
        if (!isNumber(et_resolution) || !isNumber(et_accuracy)) return;
        double resolution = Double.parseDouble(et_resolution.getText().toString());
        if (resolution == 0) {
            et_field_width.setText("0");
            lockInputs();

            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        double accuracy = Double.parseDouble(et_accuracy.getText().toString());
        if (accuracy == 0) {
            et_field_width.setText("0");
            lockInputs();

            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        // Width = accuracy × resolution, for example 0.025 × 4096 = 102.4; a zero in either input
        // still takes the early branches above and gives "0".
        double width = NumberUtils.roundDouble(5, 4, accuracy * resolution);
        et_field_width.setText(width + "");
        lockInputs();
        requestLineCount();
    }

    /**
     * Any text that Double.parseDouble accepts counts as a number. Empty text, or a lone "." or
     * "-", throws and returns false, so a half-typed value stops the calculation.
     */
    private static boolean isNumber(EditText editText) {
        try {
            Double.parseDouble(editText.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Locks only when all three fields hold text, so a calculation that left a field empty keeps
     * the inputs editable. Once locked, only tv_reset makes them editable again, through
     * resetInputs.
     */
    private void lockInputs() {
        if (et_field_width.getText().toString().equals("") ||
                et_resolution.getText().toString().equals("") ||
                et_accuracy.getText().toString().equals("")) {
            return;
        }

        et_field_width.setEnabled(false);
        et_field_width.setClickable(false);
        et_field_width.setTextColor(getResources().getColor(R.color.text_default_color));
        tv_width.setTextColor(getResources().getColor(R.color.text_default_color));
        rl_width.setBackgroundResource(R.drawable.title_color);

        et_resolution.setEnabled(false);
        et_resolution.setClickable(false);
        tv_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
        et_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
        rl_resolution.setBackgroundResource(R.drawable.title_color);

        et_accuracy.setEnabled(false);
        et_accuracy.setClickable(false);
        tv_accuracy.setTextColor(getResources().getColor(R.color.text_default_color));
        et_accuracy.setTextColor(getResources().getColor(R.color.text_default_color));
        rl_accuracy.setBackgroundResource(R.drawable.title_color);
    }

    /**
     * Clearing each field fires its TextWatcher, so the reset button turns grey and disabled again
     * after this runs.
     */
    private void resetInputs() {
        et_field_width.setEnabled(true);
        et_field_width.setFocusable(true);
        et_field_width.setClickable(true);
        et_field_width.setText("");
        tv_width.setTextColor(getResources().getColor(R.color.text_black_color));
        et_field_width.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_width.setBackgroundResource(R.color.white_color);

        et_resolution.setEnabled(true);
        et_resolution.setFocusable(true);
        et_resolution.setClickable(true);
        et_resolution.setText("");
        tv_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        et_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_resolution.setBackgroundResource(R.color.white_color);

        et_accuracy.setEnabled(true);
        et_accuracy.setFocusable(true);
        et_accuracy.setClickable(true);
        et_accuracy.setText("");
        tv_accuracy.setTextColor(getResources().getColor(R.color.text_black_color));
        et_accuracy.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_accuracy.setBackgroundResource(R.color.white_color);
    }

    /**
     * Text made only of whitespace counts as empty here, so the reset button stays disabled for
     * it.
     */
    private void updateResetButton() {
        if (!et_resolution.getText().toString().trim().equals("") ||
                !et_field_width.getText().toString().trim().equals("") ||
                !et_accuracy.getText().toString().trim().equals("")) {
            tv_reset.setBackgroundResource(R.color.theme_color);
            tv_reset.setTextColor(getResources().getColor(R.color.white_color));
            tv_reset.setFocusable(true);
            tv_reset.setEnabled(true);
            tv_reset.setClickable(true);
        } else {
            tv_reset.setBackgroundResource(R.color.line_color);
            tv_reset.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_reset.setFocusable(false);
            tv_reset.setEnabled(false);
            tv_reset.setClickable(false);
        }
    }

    /**
     * Only the horizontal resolution is sent with the token. This uses requestData rather than the
     * quiet variant, and the reply comes back under the tag LINE_COUNT.
     */
    private void requestLineCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", et_resolution.getText().toString());

        ((CartPresenter) mPresenter).requestData(CameraSelectorApi.getLineCameraRecommendCount(map), "LINE_COUNT");
    }

    private void updateConfirmButton() {
        // A count of 0 still shows the bar, because handleDataSuccess makes it visible, but the
        // button is grey and disabled; the label always shows the number found.
        if (cameraCount > 0) {
            tv_confirm.setBackgroundResource(R.color.theme_color);
            tv_confirm.setTextColor(getResources().getColor(R.color.white_color));
            tv_confirm.setFocusable(true);
            tv_confirm.setEnabled(true);
            tv_confirm.setClickable(true);
        } else {
            tv_confirm.setBackgroundResource(R.color.line_color);
            tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_confirm.setFocusable(false);
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
        }
        tv_confirm.setText("找到" + cameraCount + "个相机");
    }


    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                rl_confirm.setVisibility(View.GONE);
                cameraCount = -1;
                resetInputs();
                break;
            case R.id.tv_confirm:
                // Opens the product route for line cameras with the current resolution text; this
                // branch is reachable only when cameraCount > 0, because otherwise the button is
                // disabled.
                Bundle bundle = new Bundle();
                bundle.putString("module_type", "line_camera");
                bundle.putString("module_name", "线阵相机");
                bundle.putString("horizontal_resolution", et_resolution.getText().toString());

                Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
                break;
        }
    }

    /**
     * Stores the presenter in mPresenter, which loadData and requestLineCount cast back to
     * CartPresenter.
     */
    protected CartPresenter createCartPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Calls the base onDataSuccess first, then handles only LINE_COUNT; TOOL_RECORD replies pass
     * through the switch with no action. For LINE_COUNT the data must be a
     * ProductCountCaculatorResponse, or the cast throws.
     */
    public void handleDataSuccess(String requestTag, BaseResponse<Object> baseModel) {
        super.onDataSuccess(requestTag, baseModel);

        switch (requestTag) {
            case "LINE_COUNT":
                ProductCountCaculatorResponse response = (ProductCountCaculatorResponse) baseModel.getData();
                cameraCount = response.getTotal_size();
                rl_confirm.setVisibility(View.VISIBLE);
                updateConfirmButton();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCartPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_accuracy_calculation);
        // Runs after ButterKnife.bind, so mViewNeedOffset is already bound.
        ButterKnife.bind(this);
        // Shifts the marked view so the content clears the status bar.
        StatusBarUtils.offsetView(this, mViewNeedOffset);

        loadData();
        setupListeners();
    }

    @Override
    public void onDataSuccess(String requestTag, Object data) {
        handleDataSuccess(requestTag, (BaseResponse) data);
    }
}
