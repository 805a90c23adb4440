/*
 * Exposure calculator screen that derives a maximum exposure time in milliseconds from the field
 * width, resolution and motion speed inputs, and opens the product route with that value. Each
 * input's afterTextChanged calls updateExposure, which resets exposureTime, checks the fields for
 * blankness and zero in a fixed order and only then computes and shows the result. The confirm
 * button's visibility is shared state: updateExposure hides it for incomplete input, and the
 * keyboard listener hides it while the keyboard is up and restores it from totalSize when it
 * closes. An EXPOSURE response sets totalSize and the button from the server's count.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductCountCaculatorResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StatusBarUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.TipsToast;

import java.util.HashMap;
import java.util.Map;

public class ToolsExposureCalculationActivity extends BaseActivity {


    @BindView(R.id.et_field_width)
    EditText et_field_width;
    @BindView(R.id.et_motion_speed)
    EditText et_motion_speed;
    @BindView(R.id.et_resolution)
    EditText et_resolution;
    @BindView(R.id.tv_formula)
    TextView tv_formula;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    /**
     * This holds the result in milliseconds for the current inputs. It is 0 while they give no
     * result, so the confirm button never sends a stale value.
     */
    private double exposureTime;
    /**
     * Count from the last EXPOSURE response. It starts at 0, so the keyboard-hide callback keeps
     * the confirm button hidden until a positive count arrives.
     */
    private int totalSize = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_exposure_calculation);
        ButterKnife.bind(this);
        StatusBarUtils.offsetView(this, mViewNeedOffset);
        initViews();
        addInputWatchers();
    }

    //初始化控件并记录工具使用
    private void initViews() {
        // Besides the back button, title and formula text, this records one use of the tool with
        // tool_type exposure under the TOOL_RECORD tag.
        BackButtonListener();
        setTitle(getResources().getString(R.string.exposure_calculation));
        tv_formula.setText("最大曝光时间=视场宽度/（对应分辨率*物体运动速度）");
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("token", App.getInstance().getUserToken());
        postBody.put("tool_type", "exposure");
        ((CartPresenter) mPresenter).requestDataQuietly(RecordApi.fetchRecordTool(postBody), "TOOL_RECORD", "");
    }

    //添加监听事件
    private void addInputWatchers() {

        //视场宽度输入监听事件
        et_field_width.addTextChangedListener(new TextWatcher() {

            // All three watchers call updateExposure from afterTextChanged, once the edit is
            // applied; their other callbacks are empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                updateExposure();
            }
        });

        //对应分辨率输入监听事件
        et_resolution.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateExposure();
            }
        });

        //物体运动速度输入监听事件
        et_motion_speed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateExposure();
            }
        });

        // 软键盘弹出时隐藏确认按钮，收起时按结果数量显示
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int heightDifference) {
                rl_confirm.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int heightDifference) {
                // A count of zero or less, including the initial 0, keeps the button hidden.
                if (totalSize <= 0) {
                    rl_confirm.setVisibility(View.GONE);
                } else {
                    rl_confirm.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // A zero result means the current inputs give no result. In that case the user sees an
            // error toast and the product page is not opened.
            if (exposureTime <= 0) {
                TipsToast.makeText(this, "计算结果有误", Toast.LENGTH_SHORT).show();
            } else {
                // Passes the rounded millisecond value as a double under Exposure_Time, together
                // with fixed module type and name keys, and navigates using the application
                // context.
                Bundle bundle = new Bundle();
                bundle.putString("module_type", "ace_camera");
                bundle.putString("module_name", "面阵相机");
                bundle.putDouble("Exposure_Time", exposureTime);
                Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
            }
        }
    }


    //更新
    private void updateExposure() {
        // Because the reset comes first, every branch that stops before the formula leaves
        // exposureTime at 0, which onClick treats as no result.
        exposureTime = 0;

        //视场宽度为空
        if (et_field_width.getText().toString().equals("")) {
            // The blank checks compare untrimmed text, so a field holding only spaces passes them,
            // then fails to parse and reads as 0.
            tv_value.setText("****ms");
            rl_confirm.setVisibility(View.GONE);
        }

        //对应分辨率为空
        else if (et_resolution.getText().toString().equals("")) {
            tv_value.setText("****ms");
            rl_confirm.setVisibility(View.GONE);
        }

        //物体运动速度为空
        else if (et_motion_speed.getText().toString().equals("")) {
            tv_value.setText("****ms");
            rl_confirm.setVisibility(View.GONE);
        } else {


            //视场宽度为0
            double field_width, resolution, motion_speed;
            // Any non-blank text that is not a number, such as "." alone, is read as 0.
            field_width = parseInput(et_field_width);


            // A field width of 0 shows 0ms.
            if (field_width == 0) {
                tv_value.setText("0ms");
                rl_confirm.setVisibility(View.GONE);
            } else {


                //对应分辨率为0
                resolution = parseInput(et_resolution);
                // A zero resolution or speed would divide by zero, which for doubles yields
                // infinity rather than an exception; these checks show ****ms instead.
                if (resolution == 0) {
                    tv_value.setText("****ms");
                    rl_confirm.setVisibility(View.GONE);
                } else {
                    //速度为0
                    motion_speed = parseInput(et_motion_speed);
                    if (motion_speed == 0) {
                        tv_value.setText("****ms");
                        rl_confirm.setVisibility(View.GONE);
                    } else {
                        //计算公式
                        exposureTime = 1000 * (field_width / (resolution * motion_speed));
                        // Example: width 100, resolution 2000 and speed 50 give 100/(2000·50) =
                        // 0.001, times 1000 is 1 ms, shown with the 0.00000 pattern plus ms. A
                        // valid result leaves the confirm button's visibility unchanged.
                        exposureTime = NumberUtils.roundDouble(5, 4, exposureTime);
                        tv_value.setText(NumberUtils.formatNumber("0.00000", exposureTime) + "ms");

                    }

                }
            }
        }
    }

    /**
     * Text that fails to parse returns 0, which sends it into the zero branches of updateExposure.
     */
    private double parseInput(EditText et) {
        try {
            return Double.parseDouble(et.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void handleExposureData(String tag, BaseResponse<Object> response) {
        // The base class handles the response first. Only the EXPOSURE tag updates
        // totalSize and the confirm button.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "EXPOSURE":
                // The EXPOSURE payload is cast to ProductCountCaculatorResponse, and its total
                // size decides whether the confirm button shows; other tags get only the base
                // handling.
                totalSize = ((ProductCountCaculatorResponse) response.getData()).getTotal_size();
                if (totalSize <= 0) {
                    rl_confirm.setVisibility(View.GONE);
                } else {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onDataSuccess(String tag, Object data) {
        // Every success result is cast to BaseResponse<Object> before it is passed on, so all tags
        // reach the base handler through handleExposureData.
        handleExposureData(tag, (BaseResponse<Object>) data);
    }

    protected CartPresenter initPresenter() {
        // Stores the presenter for the cast in initViews and returns it; createPresenter delegates
        // here.
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

}
