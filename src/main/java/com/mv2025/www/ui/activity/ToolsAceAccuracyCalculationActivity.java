/*
 * Turns six number fields into a two-way calculator for area-scan camera sizing, where a
 * horizontal group (field width, resolution, accuracy) and a vertical group (field height,
 * vertical resolution, vertical accuracy) each follow accuracy = field / resolution. When a filled
 * field loses focus, or when the soft keyboard closes, a group with exactly two filled values gets
 * its third value computed, and the full group is then locked. After a calculation, if both
 * resolution fields hold text, the presenter asks the server how many cameras match. The reply
 * comes back through onDataSuccess, which stores cameraCount and shows a confirm button that opens
 * the product list with both resolutions. A reset button clears everything and is enabled only
 * while some field holds text.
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
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductCountCaculatorResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StatusBarUtils;
import com.mv2025.www.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 面阵相机精度计算
 */
public class ToolsAceAccuracyCalculationActivity extends BaseActivity {

    /**
     * First field of the horizontal group. et_field_width, et_resolution and et_accuracy are
     * always read and written together, and the three fields bound after them form the vertical
     * group, which is handled by mirror-image code.
     */
    @BindView(R.id.et_field_width)
    EditText et_field_width;
    @BindView(R.id.et_resolution)
    EditText et_resolution;
    @BindView(R.id.et_accuracy)
    EditText et_accuracy;
    @BindView(R.id.et_field_height)
    EditText et_field_height;
    @BindView(R.id.et_vertical_resolution)
    EditText et_vertical_resolution;
    @BindView(R.id.et_vertical_accuracy)
    EditText et_vertical_accuracy;
    /**
     * updateResetButton enables and colors this only while at least one of the six inputs has
     * non-blank text. Taps are routed to OnClick.
     */
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    /**
     * Its label and enabled state come from updateConfirmButton, which runs only after a count
     * reply arrives.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Holds the confirm button. It is hidden while the keyboard is up and after any reset or zero
     * result, and it reappears only once cameraCount has moved off -1.
     */
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    /**
     * lockFilledFields recolors the tv_* labels and rl_* rows below when a group locks, and
     * resetFields restores them.
     */
    @BindView(R.id.tv_width)
    TextView tv_width;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_resolution)
    TextView tv_resolution;
    @BindView(R.id.tv_vertical_resolution)
    TextView tv_vertical_resolution;
    @BindView(R.id.tv_accuracy)
    TextView tv_accuracy;
    @BindView(R.id.tv_vertical_accuracy)
    TextView tv_vertical_accuracy;
    @BindView(R.id.rl_resolution)
    RelativeLayout rl_resolution;
    @BindView(R.id.rl_accuracy)
    RelativeLayout rl_accuracy;
    @BindView(R.id.rl_height)
    RelativeLayout rl_height;
    @BindView(R.id.rl_vertical_resolution)
    RelativeLayout rl_vertical_resolution;
    @BindView(R.id.rl_vertical_accuracy)
    RelativeLayout rl_vertical_accuracy;
    @BindView(R.id.rl_width)
    RelativeLayout rl_width;
    @BindView(R.id.tv_formula)
    TextView tv_formula;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    //当前光标所在的Edittext
    private EditText currentEditText;

    /**
     * Matching-camera count from the last server reply, where -1 means there is no valid count.
     * The keyboard-hide listener uses -1 to keep the confirm row hidden, and the reset path and
     * every zero-input branch put the value back to -1.
     */
    private int cameraCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_ace_accuracy_calculation);
        // The status-bar offset is applied after ButterKnife.bind, so mViewNeedOffset is
        // bound when StatusBarUtils uses it.
        ButterKnife.bind(this);
        StatusBarUtils.offsetView(this, mViewNeedOffset);

        // initViews casts mPresenter to CartPresenter, so it depends on createPresenter having
        // supplied that presenter. setListeners runs last, so its closing updateResetButton call
        // sees the initial empty fields.
        initViews();
        setListeners();
    }

    private void initViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.ace_accuracy_calculation));

        //设置公式文本
        String value = "水平（垂直）精度=视场宽度（高度）/水平（垂直）分辨率";
        // Shows the formula: horizontal (vertical) accuracy = field width (height) / horizontal
        // (vertical) resolution.
        tv_formula.setText(value);

        //上报工具使用记录
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", App.getInstance().getUserToken());
        // Logs one use of this tool, together with the user token, under the tag "TOOL_RECORD".
        // The reply passes through onDataSuccess, but only "ACE_COUNT" replies are acted on there.
        requestMap.put("tool_type", "ace_camera");
        ((CartPresenter) mPresenter).requestDataQuietly(RecordApi.fetchRecordTool(requestMap), "TOOL_RECORD", "");
    }

    /**
     * Wires two kinds of listeners. Text watchers keep the reset button in step with the inputs,
     * while the focus and keyboard listeners trigger the calculations.
     */
    private void setListeners() {
        //输入变化时刷新重置按钮状态
        et_field_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the programmatic setText calls made by the
                // calculate methods and by resetFields. The reset button therefore also reacts to
                // computed values and to clearing.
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
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
                updateResetButton();
            }
        });
        et_field_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
            }
        });
        et_vertical_resolution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
            }
        });
        et_vertical_accuracy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
            }
        });

        //根据不同的输入组合，自动换算剩余的指标。
        et_field_width.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Nothing happens when a field gains focus; work is done only when the user leaves
                // a non-empty field.
                if (hasFocus) { //得到焦点
                } else { //失去焦点
                    if (!et_field_width.getText().toString().equals("")) {
                        currentEditText = et_field_width;
                        // The missing value is computed only when exactly one of the other two
                        // horizontal fields is filled. Example: width 50 and resolution 2500 with
                        // accuracy empty gives accuracy 50 / 2500 = 0.02. If both other fields are
                        // filled, or both are empty, no calculation runs.
                        if (!et_resolution.getText().toString().equals("") && et_accuracy.getText().toString().equals("")) { //如果分辨率输入了，精度没输入，则计算精度
                            calculateHorizontalAccuracy();
                        } else if (et_resolution.getText().toString().equals("") && !et_accuracy.getText().toString().equals("")) { //如果分辨率没输入了，精度输入了，则计算分辨率
                            calculateHorizontalResolution();
                        }
                    }
                }
            }
        });

        et_resolution.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { //得到焦点

                } else { //失去焦点
                    if (!et_resolution.getText().toString().equals("")) {
                        currentEditText = et_resolution;
                        // Leaving the resolution field: if width is present and accuracy is empty,
                        // accuracy is computed. If width is empty and accuracy is present, width
                        // is computed as accuracy × resolution.
                        if (!et_field_width.getText().toString().equals("") && et_accuracy.getText().toString().equals("")) {//如果视场宽度输入了，分辨率也输入了，精度没输入
                            calculateHorizontalAccuracy();
                        } else if (et_field_width.getText().toString().equals("") && !et_accuracy.getText().toString().equals("")) {//如果视场宽度没输入了，分辨率输入了，精度输入了
                            calculateFieldWidth();
                        }
                    }
                }
            }
        });

        et_accuracy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { //得到焦点

                } else { //失去焦点
                    if (!et_accuracy.getText().toString().equals("")) {
                        currentEditText = et_accuracy;
                        // Leaving the accuracy field: if width is present, resolution is computed
                        // as width / accuracy. If resolution is present, width is computed
                        // instead.
                        if (!et_field_width.getText().toString().equals("") && et_resolution.getText().toString().equals("")) { //如果视场宽度输入了，精度输入了，分辨率没输入
                            calculateHorizontalResolution();
                        } else if (et_field_width.getText().toString().equals("") && !et_resolution.getText().toString().equals("")) {//如果视场宽度没输入了，精度输入了，分辨率输入了
                            calculateFieldWidth();
                        }
                    }
                }
            }
        });

        et_field_height.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { //得到焦点

                } else { //失去焦点
                    if (!et_field_height.getText().toString().equals("")) {
                        currentEditText = et_field_height;
                        // Same decision as for the horizontal fields, applied to height, vertical
                        // resolution and vertical accuracy.
                        if (!et_vertical_resolution.getText().toString().equals("") && et_vertical_accuracy.getText().toString().equals("")) {
                            calculateVerticalAccuracy();
                        } else if (et_vertical_resolution.getText().toString().equals("") && !et_vertical_accuracy.getText().toString().equals("")) {
                            calculateVerticalResolution();
                        }
                    }
                }
            }
        });

        et_vertical_resolution.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { //得到焦点

                } else { //失去焦点
                    if (!et_vertical_resolution.getText().toString().equals("")) {
                        currentEditText = et_vertical_resolution;
                        if (!et_field_height.getText().toString().equals("") && et_vertical_accuracy.getText().toString().equals("")) {
                            calculateVerticalAccuracy();
                        } else if (et_field_height.getText().toString().equals("") && !et_vertical_accuracy.getText().toString().equals("")) {
                            calculateFieldHeight();
                        }
                    }
                }
            }
        });

        et_vertical_accuracy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { //得到焦点

                } else { //失去焦点
                    if (!et_vertical_accuracy.getText().toString().equals("")) {
                        currentEditText = et_vertical_accuracy;
                        if (!et_field_height.getText().toString().equals("") && et_vertical_resolution.getText().toString().equals("")) {
                            calculateVerticalResolution();
                        } else if (et_field_height.getText().toString().equals("") && !et_vertical_resolution.getText().toString().equals("")) {
                            calculateFieldHeight();
                        }
                    }
                }
            }
        });

        // 软键盘显示/隐藏监听
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                // The confirm row is hidden while typing, so a count is not offered for values
                // that are still being edited.
                rl_confirm.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                // The row reappears only if a count has been received since the last reset or zero
                // result.
                rl_confirm.setVisibility(cameraCount == -1 ? View.GONE : View.VISIBLE);
                if (et_field_width.hasFocus()) {
                    currentEditText = et_field_width;
                }
                if (et_resolution.hasFocus()) {
                    currentEditText = et_resolution;
                }
                if (et_accuracy.hasFocus()) {
                    currentEditText = et_accuracy;
                }
                // When the keyboard closes, each group is checked for exactly one empty field out
                // of three, and that field is computed. Values typed without leaving the field
                // therefore still get calculated. A group whose three fields are all filled
                // triggers nothing here.
                if (!et_field_width.getText().toString().equals("")
                        && !et_resolution.getText().toString().equals("")
                        && et_accuracy.getText().toString().equals("")) {
                    calculateHorizontalAccuracy();
                }
                // Width and accuracy filled, resolution empty: resolution = width / accuracy, e.g.
                // 50 / 0.02 = 2500.
                if (!et_field_width.getText().toString().equals("")
                        && !et_accuracy.getText().toString().equals("")
                        && et_resolution.getText().toString().equals("")) {
                    calculateHorizontalResolution();
                }
                // Resolution and accuracy filled, width empty: width = accuracy × resolution.
                if (!et_resolution.getText().toString().equals("")
                        && !et_accuracy.getText().toString().equals("")
                        && et_field_width.getText().toString().equals("")) {
                    calculateFieldWidth();
                }

                // The vertical group repeats the same three checks after the horizontal ones. One
                // keyboard close can complete both groups, and each calculation may send its own
                // count request.
                if (et_field_height.hasFocus()) {
                    currentEditText = et_field_height;
                }
                if (et_vertical_resolution.hasFocus()) {
                    currentEditText = et_vertical_resolution;
                }
                if (et_vertical_accuracy.hasFocus()) {
                    currentEditText = et_vertical_accuracy;
                }
                if (!et_field_height.getText().toString().equals("")
                        && !et_vertical_resolution.getText().toString().equals("")
                        && et_vertical_accuracy.getText().toString().equals("")) {
                    calculateVerticalAccuracy();
                }
                if (!et_field_height.getText().toString().equals("")
                        && !et_vertical_accuracy.getText().toString().equals("")
                        && et_vertical_resolution.getText().toString().equals("")) {
                    calculateVerticalResolution();
                }
                if (!et_vertical_resolution.getText().toString().equals("")
                        && !et_vertical_accuracy.getText().toString().equals("")
                        && et_field_height.getText().toString().equals("")) {
                    calculateFieldHeight();
                }
            }
        });

        //默认的都没有输入，重置按钮不可用
        updateResetButton();
    }

    /**
     * Returns false as soon as any given field's text fails Double.parseDouble, which includes an
     * empty field. If no fields are passed, it returns true.
     */
    private boolean isNumeric(EditText... fields) {
        for (EditText field : fields) {
            try {
                Double.parseDouble(field.getText().toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * 水平精度 = 视场宽度 / 水平分辨率
     */
    private void calculateHorizontalAccuracy() {
        double fieldWidth, resolution, accuracy;
        if (!isNumeric(et_field_width, et_resolution)) return;

        // Every calculate method first checks its inputs with isNumeric and returns without a
        // result when one of them does not parse as a number.
        fieldWidth = Double.parseDouble(et_field_width.getText().toString());
        // A zero field width writes "0" as the accuracy instead of dividing. The group is still
        // locked, and cameraCount and the confirm row are cleared without requesting a count.
        if (fieldWidth == 0) {
            et_accuracy.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        resolution = Double.parseDouble(et_resolution.getText().toString());
        // A zero resolution would mean dividing by zero, so accuracy is set to "0" the same way.
        if (resolution == 0) {
            et_accuracy.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        // Example: width 50 over resolution 2500 gives 0.02, which is then passed through
        // NumberUtils.roundDouble.
        accuracy = NumberUtils.roundDouble(5, 4, fieldWidth / resolution);
        // The double is shown through string concatenation, so Java's Double.toString format
        // applies: 0.02 shows as "0.02" and 2500.0 as "2500.0".
        et_accuracy.setText(accuracy + "");
        // Locking happens before the request. lockFilledFields checks both groups, so the other
        // group is locked too if it is already full.
        lockFilledFields();
        // A request is sent only if both resolution fields are non-empty, so finishing the
        // horizontal group alone does not query the server.
        requestCameraCount();
    }

    /**
     * Vertical counterpart of calculateHorizontalAccuracy: vertical accuracy = field height /
     * vertical resolution, with the same zero handling and the same follow-up.
     */
    private void calculateVerticalAccuracy() {
        double fieldHeight, resolution, accuracy;
        if (!isNumeric(et_field_height, et_vertical_resolution)) return;

        fieldHeight = Double.parseDouble(et_field_height.getText().toString());
        if (fieldHeight == 0) {
            et_vertical_accuracy.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        resolution = Double.parseDouble(et_vertical_resolution.getText().toString());
        if (resolution == 0) {
            et_vertical_accuracy.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        accuracy = NumberUtils.roundDouble(5, 4, fieldHeight / resolution);
        et_vertical_accuracy.setText(accuracy + "");
        lockFilledFields();
        requestCameraCount();
    }

    /**
     * Solves resolution = field width / accuracy for the horizontal group. A zero width or zero
     * accuracy writes "0" instead.
     */
    private void calculateHorizontalResolution() {
        double fieldWidth, resolution, accuracy;
        if (!isNumeric(et_field_width, et_accuracy)) return;

        fieldWidth = Double.parseDouble(et_field_width.getText().toString());
        if (fieldWidth == 0) {
            et_resolution.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        accuracy = Double.parseDouble(et_accuracy.getText().toString());
        if (accuracy == 0) {
            et_resolution.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        // Example: width 50 and accuracy 0.02 give 2500 before rounding. The text written here,
        // e.g. "2500.0", is the value later sent in the count request and passed to the product
        // screen.
        resolution = NumberUtils.roundDouble(5, 4, fieldWidth / (accuracy * 1.0));
        et_resolution.setText(resolution + "");
        lockFilledFields();
        requestCameraCount();
    }

    /**
     * Vertical counterpart: vertical resolution = field height / vertical accuracy.
     */
    private void calculateVerticalResolution() {
        double fieldHeight, resolution, accuracy;
        if (!isNumeric(et_field_height, et_vertical_accuracy)) return;

        fieldHeight = Double.parseDouble(et_field_height.getText().toString());
        if (fieldHeight == 0) {
            et_vertical_resolution.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        accuracy = Double.parseDouble(et_vertical_accuracy.getText().toString());
        if (accuracy == 0) {
            et_vertical_resolution.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        resolution = NumberUtils.roundDouble(5, 4, fieldHeight / (accuracy * 1.0));
        et_vertical_resolution.setText(resolution + "");
        lockFilledFields();
        requestCameraCount();
    }

    /**
     * Solves field width = accuracy × resolution. A zero in either input writes "0" and, unlike
     * the normal path, sends no count request and hides the confirm row.
     */
    private void calculateFieldWidth() {
        double fieldWidth, resolution, accuracy;
        if (!isNumeric(et_resolution, et_accuracy)) return;

        resolution = Double.parseDouble(et_resolution.getText().toString());
        if (resolution == 0) {
            et_field_width.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        accuracy = Double.parseDouble(et_accuracy.getText().toString());
        if (accuracy == 0) {
            et_field_width.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        // Example: accuracy 0.02 × resolution 2500 = 50 before rounding.
        fieldWidth = NumberUtils.roundDouble(5, 4, accuracy * resolution);
        et_field_width.setText(fieldWidth + "");
        lockFilledFields();
        requestCameraCount();
    }

    /**
     * Vertical counterpart: field height = vertical accuracy × vertical resolution.
     */
    private void calculateFieldHeight() {
        double fieldHeight, resolution, accuracy;
        if (!isNumeric(et_vertical_resolution, et_vertical_accuracy)) return;

        resolution = Double.parseDouble(et_vertical_resolution.getText().toString());
        if (resolution == 0) {
            et_field_height.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }
        accuracy = Double.parseDouble(et_vertical_accuracy.getText().toString());
        if (accuracy == 0) {
            et_field_height.setText("0");
            lockFilledFields();
            cameraCount = -1;
            rl_confirm.setVisibility(View.GONE);
            return;
        }

        fieldHeight = NumberUtils.roundDouble(5, 4, accuracy * resolution);
        et_field_height.setText(fieldHeight + "");
        lockFilledFields();
        requestCameraCount();
    }

    /**
     * 水平或垂直的三项都已填写时，将该组输入框锁定，不可用
     */
    private void lockFilledFields() {
        // Each group locks on its own once all three of its fields hold text. In this class only
        // resetFields re-enables the fields. This method runs only from the calculate methods, so
        // typing all three values by hand does not lock a group.
        if (!et_field_width.getText().toString().equals("")
                && !et_resolution.getText().toString().equals("")
                && !et_accuracy.getText().toString().equals("")) {
            //禁用视场宽度
            et_field_width.setEnabled(false);
            et_field_width.setClickable(false);
            et_field_width.setTextColor(getResources().getColor(R.color.text_default_color));
            tv_width.setTextColor(getResources().getColor(R.color.text_default_color));
            rl_width.setBackgroundResource(R.drawable.title_color);
            //禁用分辨率
            et_resolution.setEnabled(false);
            et_resolution.setClickable(false);
            tv_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
            et_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
            rl_resolution.setBackgroundResource(R.drawable.title_color);
            //禁用精度
            et_accuracy.setEnabled(false);
            et_accuracy.setClickable(false);
            tv_accuracy.setTextColor(getResources().getColor(R.color.text_default_color));
            et_accuracy.setTextColor(getResources().getColor(R.color.text_default_color));
            rl_accuracy.setBackgroundResource(R.drawable.title_color);
        }
        // Same lock, applied to the vertical group.
        if (!et_field_height.getText().toString().equals("")
                && !et_vertical_resolution.getText().toString().equals("")
                && !et_vertical_accuracy.getText().toString().equals("")) {
            //禁用视场高度
            et_field_height.setEnabled(false);
            et_field_height.setClickable(false);
            et_field_height.setTextColor(getResources().getColor(R.color.text_default_color));
            tv_height.setTextColor(getResources().getColor(R.color.text_default_color));
            rl_height.setBackgroundResource(R.drawable.title_color);
            //禁用垂直分辨率
            et_vertical_resolution.setEnabled(false);
            et_vertical_resolution.setClickable(false);
            tv_vertical_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
            et_vertical_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
            rl_vertical_resolution.setBackgroundResource(R.drawable.title_color);
            //禁用垂直精度
            et_vertical_accuracy.setEnabled(false);
            et_vertical_accuracy.setClickable(false);
            tv_vertical_accuracy.setTextColor(getResources().getColor(R.color.text_default_color));
            et_vertical_accuracy.setTextColor(getResources().getColor(R.color.text_default_color));
            rl_vertical_accuracy.setBackgroundResource(R.drawable.title_color);
        }
    }

    /**
     * 重置按钮状态变更。有输入值，就变成可用状态；没输入值，就变不可用状态。
     */
    private void updateResetButton() {
        // Uses trim(), so a field holding only spaces counts as empty here, unlike the untrimmed
        // emptiness checks that choose which calculation to run.
        if (et_resolution.getText().toString().trim().equals("") &&
                et_field_width.getText().toString().trim().equals("") &&
                et_accuracy.getText().toString().trim().equals("") &&
                et_vertical_resolution.getText().toString().trim().equals("") &&
                et_field_height.getText().toString().trim().equals("") &&
                et_vertical_accuracy.getText().toString().trim().equals("")) {
            tv_reset.setBackgroundResource(R.color.line_color);
            tv_reset.setTextColor(getResources().getColor(R.color.text_hint_color));

            tv_reset.setFocusable(false);
            tv_reset.setEnabled(false);
            tv_reset.setClickable(false);
        } else {
            tv_reset.setBackgroundResource(R.color.theme_color);
            tv_reset.setTextColor(getResources().getColor(R.color.white_color));

            tv_reset.setFocusable(true);
            tv_reset.setEnabled(true);
            tv_reset.setClickable(true);
        }
    }

    /**
     * The button is enabled only for a positive count; a reply of zero still shows the row, but
     * with a disabled button.
     */
    private void updateConfirmButton() {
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

        // The label reads "found N cameras" using the raw count, e.g. "找到12个相机".
        tv_confirm.setText("找到" + cameraCount + "个相机");
    }

    /**
     * Stores the presenter in mPresenter as well as returning it. The casts to CartPresenter
     * elsewhere in this class depend on this being the presenter in use.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * 水平、垂直分辨率都有值时，请求符合条件的相机数量
     */
    private void requestCameraCount() {
        // The request carries both resolutions, so it is sent only when both fields are filled.
        // They are sent as the exact text in the fields, so computed values go out in
        // Double.toString form.
        if (!et_resolution.getText().toString().equals("")
                && !et_vertical_resolution.getText().toString().equals("")) {
            // The request is tagged "ACE_COUNT" so that handleAceCountResponse recognizes the
            // reply. It is sent with requestData, not with the requestDataQuietly call used for
            // the usage record.
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("token", App.getInstance().getUserToken());
            requestMap.put("horizontal_resolution", et_resolution.getText().toString());
            requestMap.put("vertical_resolution", et_vertical_resolution.getText().toString());
            ((CartPresenter) mPresenter).requestData(CameraSelectorApi.getCameraRecommendCount(requestMap), "ACE_COUNT");
        }
    }

    /**
     * 清除所有输入的值，全部变成可编辑状态
     */
    private void resetFields() {
        //重置视场宽度
        et_field_width.setEnabled(true);
        et_field_width.setFocusable(true);
        et_field_width.setClickable(true);
        // Clearing the text fires each field's watcher, so once the last field is emptied,
        // updateResetButton disables the reset button again. Clearing does not trigger any focus
        // listener or calculation.
        et_field_width.setText("");
        tv_width.setTextColor(getResources().getColor(R.color.text_black_color));
        et_field_width.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_width.setBackgroundResource(R.color.white_color);
        //重置分辨率
        et_resolution.setEnabled(true);
        et_resolution.setFocusable(true);
        et_resolution.setClickable(true);
        et_resolution.setText("");
        tv_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        et_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_resolution.setBackgroundResource(R.color.white_color);
        //重置精度
        et_accuracy.setEnabled(true);
        et_accuracy.setFocusable(true);
        et_accuracy.setClickable(true);
        et_accuracy.setText("");
        tv_accuracy.setTextColor(getResources().getColor(R.color.text_black_color));
        et_accuracy.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_accuracy.setBackgroundResource(R.color.white_color);
        //重置视场高度
        et_field_height.setEnabled(true);
        et_field_height.setFocusable(true);
        et_field_height.setClickable(true);
        et_field_height.setText("");
        tv_height.setTextColor(getResources().getColor(R.color.text_black_color));
        et_field_height.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_height.setBackgroundResource(R.color.white_color);
        //重置垂直分辨率
        et_vertical_resolution.setEnabled(true);
        et_vertical_resolution.setFocusable(true);
        et_vertical_resolution.setClickable(true);
        et_vertical_resolution.setText("");
        tv_vertical_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        et_vertical_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_vertical_resolution.setBackgroundResource(R.color.white_color);
        //重置垂直精度
        et_vertical_accuracy.setEnabled(true);
        et_vertical_accuracy.setFocusable(true);
        et_vertical_accuracy.setClickable(true);
        et_vertical_accuracy.setText("");
        tv_vertical_accuracy.setTextColor(getResources().getColor(R.color.text_black_color));
        et_vertical_accuracy.setTextColor(getResources().getColor(R.color.text_black_color));
        rl_vertical_accuracy.setBackgroundResource(R.color.white_color);
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            //重置
            case R.id.tv_reset:
                // The confirm row is hidden and the count dropped before the fields are cleared,
                // so no old count survives a reset.
                rl_confirm.setVisibility(View.GONE);
                cameraCount = -1;
                resetFields();
                break;
            //查找相机
            case R.id.tv_confirm:
                // Passes the module type, the display name "area-scan camera" and both resolution
                // texts to the product route through the router library.
                Bundle bundle = new Bundle();
                bundle.putString("module_type", "ace_camera");
                bundle.putString("module_name", "面阵相机");
                bundle.putString("horizontal_resolution", et_resolution.getText().toString());
                bundle.putString("vertical_resolution", et_vertical_resolution.getText().toString());
                Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
                break;
        }
    }

    /**
     * Passes every reply to the base class first, then acts only on "ACE_COUNT". Other tags, such
     * as "TOOL_RECORD", stop after the base call.
     */
    public void handleAceCountResponse(String TAG, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(TAG, baseResponse);
        switch (TAG) {
            case "ACE_COUNT":
                // Casts the reply data to ProductCountCaculatorResponse. Its total size becomes
                // the count shown on the confirm button.
                ProductCountCaculatorResponse response = (ProductCountCaculatorResponse) baseResponse.getData();
                cameraCount = response.getTotal_size();
                // The row is shown for any count, including zero; updateConfirmButton then decides
                // whether the button can be tapped.
                rl_confirm.setVisibility(View.VISIBLE);
                updateConfirmButton();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, so the presenter here is always a CartPresenter.
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String TAG, Object data) {
        // Every success reply is cast to BaseResponse before it is handled, whatever its tag.
        handleAceCountResponse(TAG, (BaseResponse) data);
    }

}
