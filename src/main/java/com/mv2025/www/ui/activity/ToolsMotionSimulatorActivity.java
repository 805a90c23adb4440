/*
 * Animates a square view so that its pixel size and its animation time can be tuned, and shows the
 * matching physical size and speed. The pane's side length is held in width and the run time in
 * duration. Taps go through click and long presses through repeat listeners; these change those
 * fields, then setPaneSize or playAnimation applies the change and refreshInfo rewrites the
 * readouts. The previous values are read from a preference as JSON in initViews and written back
 * in onDestroy, so the next launch restores them. The step buttons are enabled or disabled to keep
 * width between 1 and the screen width, and duration at 1000 ms or more.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.mv2025.www.model.MotionSimulatorParamBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.LongClickButton;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ToolsMotionSimulatorActivity extends BaseActivity {

    /**
     * The animated view; setPaneSize gives its layout width and height the same value.
     */
    @BindView(R.id.view)
    View pane;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_grid_param)
    LinearLayout ll_grid_param;
    @BindView(R.id.iv_deduct)
    LongClickButton iv_deduct;
    @BindView(R.id.iv_deduct2)
    LongClickButton iv_deduct2;
    @BindView(R.id.iv_add)
    LongClickButton iv_add;
    @BindView(R.id.iv_add2)
    LongClickButton iv_add2;

    @BindView(R.id.tv_device_info)      //温馨提示
    TextView tv_device_info;
    @BindView(R.id.tv_time_px)
    TextView tv_time_px;
    @BindView(R.id.tv_width_height_px)  //实时px的大小
    TextView tv_width_height_px;
    @BindView(R.id.tv_width_height)
    TextView tv_width_height;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.tv_pixel_per)
    EditText tv_pixel_per;
    @BindView(R.id.tv_time_per)
    EditText tv_time_per;

    /**
     * The motion animation now set on pane; playAnimation replaces it with a freshly loaded
     * instance.
     */
    private Animation animation;

    /**
     * The pane's side length in px, kept between 1 and the screen width by the step handlers and
     * saved in onDestroy.
     */
    int width;
    /**
     * Animation time in ms, changed in steps of 1000 and not allowed below 1000 by the decrement
     * paths.
     */
    long duration;

    /**
     * Always prints three decimals, for example 12.5 becomes "12.500".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tools_motion_simulator);
        // Binding must follow setContentView so the annotated fields and click handlers exist
        // before initViews reads them.
        ButterKnife.bind(this);

        TipsToast.makeText(this, "点击屏幕可以设置参数", Toast.LENGTH_SHORT).show();

        // Loaded here so initViews can either start it as is or read its default duration from it.
        animation = AnimationUtils.loadAnimation(this,R.anim.motion);

        initViews();
    }

    /**
     * Writes the same size to both dimensions so the pane stays square, then refreshes the
     * readouts so the px and mm labels match the new size.
     */
    private void setPaneSize(int size){
        ViewGroup.LayoutParams params = pane.getLayoutParams();
        params.width = size;
        params.height = size;
        pane.setLayoutParams(params);
        refreshInfo();
    }

    /**
     * The running animation is cleared and a new one is loaded, and its duration is set before it
     * starts, so the new time takes effect at once.
     */
    private void playAnimation(long dura){
        pane.clearAnimation();
        animation = AnimationUtils.loadAnimation(this,R.anim.motion);
        animation.setDuration(dura);
        pane.startAnimation(animation);
        refreshInfo();
    }

    private void initViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.linear_motion_simulator));

        tv_device_info.setText("温馨提示：本款机型分辨率为" + ScreenUtils2.getScreenWidth() + "*" + ScreenUtils2.getScreenHeight() + "；" +
            "像素密度为" + ScreenUtils2.getScreenPpi() + "ppi");

        // An empty default means nothing is saved, so the first run takes its duration from the
        // animation resource and its width from the layout.
        String json = (String) PreferenceHelper.getPreference(this, "MOTION_SIMULATOR_PARAM", "");
        if(json == null || json.equals("")){
            pane.startAnimation(animation);

            duration = animation.getDuration();
            width = pane.getLayoutParams().width;
        }else{
            //参数不为空，取出上一次的参数
            MotionSimulatorParamBean param = JsonUtils.parseObject(json,MotionSimulatorParamBean.class);

            width = param.getWidth();
            duration = param.getDuration();

            // The saved width is applied before the animation restarts, so the restored run uses
            // the restored size.
            setPaneSize(width);

            animation.setDuration(duration);
            pane.startAnimation(animation);

            //表格参数
            tv_pixel_per.setText(param.getValue1() + "");
            // Puts the cursor after the restored text.
            tv_pixel_per.setSelection(tv_pixel_per.getText().toString().length());

            tv_time_per.setText(param.getValue2() + "");
            tv_time_per.setSelection(tv_time_per.getText().toString().length());

            //按钮
            if(width < ScreenUtils2.getScreenWidth()){
                enableAddButton();
            }else{
                disableAddButton();
            }
            // With the values onDestroy stores ("1" and "1000"), a width of 1 disables deduct and
            // a width of 200 enables it, while a duration of 1000 disables deduct2.
            if(width <= Integer.parseInt(tv_pixel_per.getText().toString())){
                disableDeductButton();
            }else{
                enableDeductButton();
            }
            if(duration <= Integer.parseInt(tv_time_per.getText().toString())){
                disableDeduct2Button();
            }else{
                enableDeduct2Button();
            }
        }

        // Runs on both branches so the readouts show either the restored values or the defaults.
        refreshInfo();

        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2(){

            @Override
            public void onKeyboardShow(int keyboardHeight) {}

            @Override
            public void onKeyboardHide(int keyboardHeight) {}
        });

        // Only turns the deduct button back on: when all three flags are off, as
        // disableDeductButton leaves them, and the typed number is below width. Blank text is
        // skipped before parseInt, which would throw on an empty string.
        tv_pixel_per.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!tv_pixel_per.getText().toString().trim().equals("")){
                    if(!iv_deduct.isEnabled() && !iv_deduct.isClickable() && !iv_deduct.isFocusable()){
                        if(Integer.parseInt(tv_pixel_per.getText().toString()) < width){
                            enableDeductButton();
                        }
                    }
                }
            }
        });

        // Same pattern, using the time field and the second decrement button.
        tv_time_per.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!tv_time_per.getText().toString().trim().equals("")){
                    if(!iv_deduct2.isEnabled() && !iv_deduct2.isClickable() && !iv_deduct2.isFocusable()){
                        if(Integer.parseInt(tv_time_per.getText().toString()) < width){
                            enableDeduct2Button();
                        }
                    }
                }
            }
        });

        // Each repeat grows width by 1 px. On a 1080 px screen, 1079 becomes 1080, which is
        // clamped and disables add. Deduct is enabled first because any growth leaves room to
        // shrink.
        iv_add.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableDeductButton();

                width++;
                if(width >= ScreenUtils2.getScreenWidth()){
                    disableAddButton();
                    width = ScreenUtils2.getScreenWidth();
                }

                setPaneSize(width);
            }
        });

        // Each repeat shrinks width by 1 px down to 1. The early return stops it reaching 0, and
        // going from 2 to 1 disables deduct. Add is enabled first because any shrink leaves room
        // to grow.
        iv_deduct.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                enableAddButton();
                if (width <= 1) {
                    return;
                }

                width--;
                if(width <= 1){
                    width = 1;
                    disableDeductButton();
                }
                setPaneSize(width);
            }
        });

        // Adds 1000 ms on each repeat with no upper limit here, and restarts the animation so the
        // slower run shows at once.
        iv_add2.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                duration += 1000;
                playAnimation(duration);
                enableDeduct2Button();
            }
        });

        // Steps down from 3000 to 2000 to 1000, then stops. The step that lands on 1000 disables
        // the button.
        iv_deduct2.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                if (duration <= 1000) {
                    return;
                }

                duration -= 1000;
                if(duration <= 1000){
                    duration = 1000;
                    disableDeduct2Button();
                }

                playAnimation(duration);
            }
        });

        // record tool usage
        Map<String,Object> params = new HashMap<>();
        // Records one use of this tool through the presenter under the TOOL_RECORD tag, once for
        // each initViews call.
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "motion_simulator");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params),"TOOL_RECORD","");
    }

    /**
     * Rebuilds all four readouts from width and duration, so it must run after either one changes.
     */
    private void refreshInfo(){
        tv_time_px.setText(duration + "ms");

        // speed: distance divided by duration in seconds
        tv_speed.setText(decimalFormat.format(NumberUtils.roundFloat(3,4,
                (float)(ScreenUtils2.getScreenHeightCm() * 10.0 / ((double)duration / 1000.0)))));

        tv_width_height_px.setText(width + "px");

        // Physical screen width in mm, scaled by width over the screen width in px. For 6.5 cm,
        // 1080 px and width 540: 65 × 540 / 1080 = 32.500.
        tv_width_height.setText(decimalFormat.format(NumberUtils.roundFloat(3,4,
                (float)(ScreenUtils2.getPhysicalWidth() * 10.0) * width / ScreenUtils2.getScreenWidth())));
    }

    /**
     * Clickable, enabled and focusable are cleared together with the grey icon, and the text
     * watchers test all three flags to detect this state, so they must stay in step.
     */
    public void disableAddButton() {
        iv_add.setClickable(false);
        iv_add.setEnabled(false);
        iv_add.setFocusable(false);
        iv_add.setBackgroundResource(R.mipmap.add_unable);
    }

    /**
     * Reverses disableAddButton flag for flag.
     */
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

    public void enableDeductButton() {
        iv_deduct.setClickable(true);
        iv_deduct.setEnabled(true);
        iv_deduct.setFocusable(true);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_enable);
    }

    public void disableDeduct2Button() {
        iv_deduct2.setClickable(false);
        iv_deduct2.setEnabled(false);
        iv_deduct2.setFocusable(false);
        iv_deduct2.setBackgroundResource(R.mipmap.deduct_unable);
    }

    public void enableDeduct2Button() {
        iv_deduct2.setClickable(true);
        iv_deduct2.setEnabled(true);
        iv_deduct2.setFocusable(true);
        iv_deduct2.setBackgroundResource(R.mipmap.deduct_enable);
    }

    /**
     * Gets taps on the root and on the four step buttons; long presses go through the repeat
     * listeners instead.
     */
    @OnClick({R.id.rl_root,R.id.iv_add,R.id.iv_deduct,R.id.iv_add2,R.id.iv_deduct2})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_root:

                // Both panels are shown only when both are hidden; any other state hides both, so
                // a mixed state ends up hidden.
                if(rl_title.getVisibility() == View.GONE
                        && ll_grid_param.getVisibility() == View.GONE){
                    rl_title.setVisibility(View.VISIBLE);
                    ll_grid_param.setVisibility(View.VISIBLE);
                }else{
                    rl_title.setVisibility(View.GONE);
                    ll_grid_param.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_add:
                // A tap is ignored while the pixel field is blank. Otherwise it takes the same 1
                // px step and clamp as the long-press listener.
                if(!tv_pixel_per.getText().toString().trim().equals("")){
                    enableDeductButton();
                    width++;

                    if(width >= ScreenUtils2.getScreenWidth()){
                        disableAddButton();
                        width = ScreenUtils2.getScreenWidth();
                    }

                    setPaneSize(width);
                }
                break;
            case R.id.iv_deduct:
                if(!tv_pixel_per.getText().toString().trim().equals("")){
                    enableAddButton();
                    // Leaves the method, which here has the same effect as break.
                    if(width <= 1){
                        return;
                    }

                    width--;

                    if(width <= 1){
                        width = 1;
                        disableDeductButton();
                    }
                    setPaneSize(width);
                }
                break;
            case R.id.iv_add2:
                // Only acts when the time field is not blank, then mirrors the long-press steps of
                // 1000 ms.
                if(!tv_time_per.getText().toString().trim().equals("")){

                    duration += 1000;
                    playAnimation(duration);

                    enableDeduct2Button();
                }
                break;
            case R.id.iv_deduct2:
                if(!tv_time_per.getText().toString().trim().equals("")){

                    if(duration <= 1000){
                        return;
                    }

                    duration -= 1000;
                    if(duration <= 1000){
                        duration = 1000;
                        disableDeduct2Button();
                    }

                    playAnimation(duration);
                }
                break;
        }
    }

    /**
     * Sets mPresenter as well as returning it; initViews uses mPresenter to send the usage record.
     */
    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //before destroy,save record
        MotionSimulatorParamBean param = new MotionSimulatorParamBean();
        param.setWidth(width);
        param.setDuration(duration);

        param.setValue1("1");
        param.setValue2("1000");

        PreferenceHelper.putPreference
                (this,"MOTION_SIMULATOR_PARAM", JsonUtils.toJson(param));
    }
}
