/*
 * Screen for a solid-circle calibration grid: a SolidCircleView draws the grid, two wheels pick
 * its row and column counts, add and deduct buttons step the circle radius in pixels, and two
 * toggles switch edging and numbering on the view. The state lives in currentRadius, maxRadius,
 * hasEdging and hasNumber. initViews restores that state from the SOLID_CIRCLE_PARAM preference,
 * stored as JSON, and onDestroy writes it back. Changing rows or columns resets the radius to
 * whatever the view then reports, which also becomes the new ceiling for add. Every radius change
 * is followed by updateLabels so the size readouts match the view.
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
import com.mv2025.www.model.SolidCircleParamBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.LongClickButton;
import com.mv2025.www.view.SolidCircleView;
import com.mv2025.www.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsSolidCircleActivity extends BaseActivity implements WheelScrollListener {
    @BindView(R.id.solid_circle)
    SolidCircleView solid_circle;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_solid_param)
    LinearLayout ll_solid_param;
    @BindView(R.id.tv_halcon)
    TextView tv_halcon;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_diameter)
    TextView tv_diameter;
    @BindView(R.id.tv_center_distance)
    TextView tv_center_distance;
    @BindView(R.id.tv_device_info)
    TextView tv_device_info;
    @BindView(R.id.wheel_row)
    WheelView wheel_row;
    @BindView(R.id.wheel_column)
    WheelView wheel_column;
    @BindView(R.id.tv_diameter_px)
    TextView tv_diameter_px;
    @BindView(R.id.iv_deduct)
    LongClickButton iv_deduct;
    @BindView(R.id.iv_add)
    LongClickButton iv_add;
    @BindView(R.id.tv_pixel_per)
    EditText tv_pixel_per;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;

    @BindString(R.string.row)
    String row;
    @BindString(R.string.column)
    String column;
    @BindString(R.string.radius)
    String radius;
    @BindString(R.string.center_to_center)
    String center_to_center;


    /**
     * Right-hand icons set on tv_halcon and tv_number to show whether each toggle is on or off.
     */
    private Drawable turnOnDrawable, turnOffDrawable;
    /**
     * Radius bounds in pixels: the add and deduct paths keep currentRadius between 1 and
     * maxRadius, and maxRadius comes from the view after each grid change or from saved state.
     */
    private int maxRadius, currentRadius;

    /**
     * Filled with 1 to 99 by setupWheels; a wheel's item index is always its value minus one.
     */
    private List<Integer> rowValues = new ArrayList<>();
    private List<Integer> columnValues = new ArrayList<>();

    /**
     * Toggle states for edging and numbering, mirrored into solid_circle and saved in onDestroy.
     */
    private boolean hasEdging = false,hasNumber = false;


    /**
     * ButterKnife binding must be done before this runs, since every step touches bound views, and
     * mPresenter must already be set for the record request at the end.
     */
    private void initViews() {

        BackButtonListener(); //返回键
        this.setTitle(getResources().getString(R.string.solid_circle_calibration_target)); //标题
        turnOnDrawable = getResources().getDrawable(R.drawable.turn_on);
        turnOffDrawable = getResources().getDrawable(R.drawable.turn_off);

        //设备信息
        tv_device_info.setText("温馨提示：本款机型分辨率为"+ ScreenUtils2.getScreenWidth() + "*" + ScreenUtils2.getScreenHeight()
                +"；像素密度为"+ScreenUtils2.getScreenPpi()+"ppi");

        wheel_row.setSHADOWS_COUNT(1);
        wheel_column.setSHADOWS_COUNT(1);
        wheel_row.setVisibleItems(3);
        wheel_column.setVisibleItems(3);
        wheel_row.addScrollingListener(this);
        wheel_column.addScrollingListener(this);

        //取出参数
        String json = (String) PreferenceHelper.getPreference(this, "SOLID_CIRCLE_PARAM", "");
        if (json != null && !json.equals("")){
            SolidCircleParamBean paramBean = JsonUtils.parseObject(json, SolidCircleParamBean.class);
            // Grid size reaches the view before setupWheels runs, so the wheels start on the
            // restored row and column.
            solid_circle.setRowColumn(paramBean.getRow(), paramBean.getColumn());

            hasEdging = paramBean.isHalcon();
            hasNumber = paramBean.isNumber();
            if (hasEdging){
                solid_circle.setHasEdging(hasEdging);
                tv_halcon.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOnDrawable,null);
            }else {
                solid_circle.setHasEdging(hasEdging);
                tv_halcon.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOffDrawable,null);
            }
            if (hasNumber){
                solid_circle.setHasNumber(hasNumber);
                tv_number.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOnDrawable,null);
            }else {
                solid_circle.setHasNumber(hasNumber);
                tv_number.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOffDrawable,null);
            }

            // The stored value fills the pixel field, with the cursor moved to its end. Deduct is
            // disabled when the radius is at or below that number. onDestroy always stores "1", so
            // after a restore deduct starts disabled only for a radius of 1 or less.
            tv_pixel_per.setText(paramBean.getValue()+"");
            tv_pixel_per.setSelection(tv_pixel_per.getText().toString().length());
            maxRadius = paramBean.getMaxWidth();
            currentRadius = paramBean.getWidth();
            solid_circle.setRadius(currentRadius);
            if (currentRadius >= maxRadius){
                this.setAddDisabled();
            }else {
                this.setAddEnabled();
            }
            if (currentRadius <= Integer.parseInt(tv_pixel_per.getText().toString())){
                this.setDeductDisabled();
            }else{
                this.setDeductEnabled();
            }
        }else{
            // With no saved state, the view's own radius is both the ceiling and the current
            // value, so add starts disabled and deduct keeps its layout state.
            maxRadius = solid_circle.getRadius();
            currentRadius = maxRadius;
            this.setAddDisabled();
        }


        tv_pixel_per.addTextChangedListener(new TextWatcher() {

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 输入中的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {

                // Deduct is only re-enabled here, never disabled. All three flags are checked
                // because setDeductDisabled clears all three. An entry that is not a usable integer
                // leaves deduct as it is.
                if (!tv_pixel_per.getText().toString().trim().equals("")){
                    if (!iv_deduct.isEnabled() && !iv_deduct.isClickable() && !iv_deduct.isFocusable()){
                        try {
                            if (Integer.parseInt(tv_pixel_per.getText().toString()) < currentRadius){
                                setDeductEnabled();
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }

            }
        });

        // Must follow the restore, because setupWheels reads the row and column back from the view
        // to pick each wheel's starting item.
        this.setupWheels();
        this.updateLabels();
        // Holding add repeats one step: up one pixel, clamped to maxRadius, then add is turned off
        // once the ceiling is reached. Example: max 40 and current 39 gives 40 with add disabled.
        iv_add.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                setDeductEnabled();
                currentRadius++;
                if (currentRadius > maxRadius){
                    currentRadius = maxRadius;
                }
                solid_circle.setRadius(currentRadius);
                updateLabels();
                if (currentRadius >= maxRadius){
                    setAddDisabled();
                }
            }
        });

        // Holding deduct steps one pixel down with a floor of 1. Example: current 2 becomes 1 and
        // deduct is disabled; at 1 the step returns before redrawing. Unlike the click path, it
        // does not check the pixel field.
        iv_deduct.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                setAddEnabled();
                if (currentRadius <= 1){
                    return;
                }
                currentRadius--;
                if (currentRadius <= 1){
                    currentRadius = 1;
                    setDeductDisabled();
                }
                solid_circle.setRadius(currentRadius);
                updateLabels();
            }
        });

        // Quiet request that records use of this tool, tagged TOOL_RECORD, sending the user token
        // and the tool type.
        final Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("tool_type", "solid_circle");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(map),"TOOL_RECORD","");
    }

    private void setupWheels() {
        for (int i = 0; i < 99; i++) {
            this.rowValues.add(i + 1);
            this.columnValues.add(i + 1);
        }
        // Copies the boxed list into an array for the adapter; the column adapter is also built
        // from this array, which holds the same 1 to 99 values as columnValues.
        Integer[] row_value = new Integer[this.rowValues.size()];
        for (int i = 0; i < this.rowValues.size(); i++) {
            row_value[i] = this.rowValues.get(i);
        }
        ArrayTextAdapter rowAdapter = new ArrayTextAdapter(this, row_value);
        rowAdapter.setTextSize(16);
        wheel_row.setViewAdapter(rowAdapter);
        wheel_row.setVisibleItems(3);
        // Index is the view's row count minus one; the column wheel below works the same way.
        wheel_row.setCurrentItem(solid_circle.getRow() - 1);

        ArrayTextAdapter columnAdapter = new ArrayTextAdapter(this, row_value);
        columnAdapter.setTextSize(16);
        wheel_column.setViewAdapter(columnAdapter);
        wheel_column.setVisibleItems(3);
        wheel_column.setCurrentItem(solid_circle.getColumn() - 1);

    }



    /**
     * Readouts: the screen's physical width divided by its pixel width gives the width of one
     * pixel. That is multiplied by the radius and 10 for the diameter field, and by a further 4
     * for the center distance. Example: ratio 0.1 and radius 20 give 20 and 80.
     */
    private void updateLabels() {


        tv_diameter.setText(NumberUtils.roundFloat(3, 4,
                 (float)((ScreenUtils2.getPhysicalWidth())/(ScreenUtils2.getScreenWidth()) * solid_circle.getRadius()*10)) + "");

        tv_center_distance.setText(NumberUtils.roundFloat(3, 4,
                (float)(ScreenUtils2.getPhysicalWidth()/(ScreenUtils2.getScreenWidth()) * solid_circle.getRadius()*10*4)) + "");

        tv_diameter_px.setText(solid_circle.getRadius() + "px");
    }

    /**
     * Each disable or enable method for add and deduct sets clickable, enabled and focusable
     * together and swaps the button image, so the three flags always agree after these calls.
     */
    public void setAddDisabled() {
        iv_add.setClickable(false);
        iv_add.setEnabled(false);
        iv_add.setFocusable(false);
        iv_add.setBackgroundResource(R.mipmap.add_unable);
    }

    public void setAddEnabled() {
        iv_add.setClickable(true);
        iv_add.setEnabled(true);
        iv_add.setFocusable(true);
        iv_add.setBackgroundResource(R.mipmap.add_enable);
    }

    public void setDeductDisabled() {
        iv_deduct.setClickable(false);
        iv_deduct.setEnabled(false);
        iv_deduct.setFocusable(false);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_unable);
    }

    public void setDeductEnabled() {
        iv_deduct.setClickable(true);
        iv_deduct.setEnabled(true);
        iv_deduct.setFocusable(true);
        iv_deduct.setBackgroundResource(R.mipmap.deduct_enable);
    }

    /**
     * Order matters: layout, then binding, then initViews, which reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_solid_circle);
        ButterKnife.bind(this);
        this.initViews();

        TipsToast.makeText(ToolsSolidCircleActivity.this, "点击屏幕可以设置参数", Toast.LENGTH_SHORT).show();


        KeyboardUtils.setKeyboardListener(ToolsSolidCircleActivity.this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
            }
        });

    }


    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Runs when either wheel stops. The stopped wheel gives its own index, the other wheel's
     * current index is reused, and one is added to each to get counts. Any other wheel returns
     * before the radius is touched.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()){
            case R.id.wheel_row:
                solid_circle.setRowColumn(wheel.getCurrentItem() + 1,wheel_column.getCurrentItem() + 1);
                break;
            case R.id.wheel_column:
                solid_circle.setRowColumn(wheel_row.getCurrentItem() + 1,wheel.getCurrentItem() + 1);
                break;
            default:
                return;
        }
        // After a grid change the view's radius becomes both the ceiling and the current value, so
        // add is off and deduct is on unless that radius is 1 or less.
        maxRadius = solid_circle.getRadius();
        currentRadius = maxRadius;
        this.updateLabels();
        this.setAddDisabled();
        if (currentRadius > 1){
            this.setDeductEnabled();
        }else{
            this.setDeductDisabled();
        }
    }

    /**
     * Tapping the circle shows the title bar and parameter panel only when both were hidden;
     * otherwise it hides both.
     */
    @OnClick({R.id.solid_circle, R.id.tv_halcon, R.id.tv_number, R.id.iv_deduct, R.id.iv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.solid_circle:
                if (rl_title.getVisibility() == View.GONE && ll_solid_param.getVisibility() == View.GONE){
                    rl_title.setVisibility(View.VISIBLE);
                    ll_solid_param.setVisibility(View.VISIBLE);
                }else{
                    rl_title.setVisibility(View.GONE);
                    ll_solid_param.setVisibility(View.GONE);
                }
                break;
            // Each toggle flips its flag, passes it to the view and swaps the icon.
            case R.id.tv_halcon:
                if (hasEdging){
                    hasEdging = false;
                    solid_circle.setHasEdging(hasEdging);
                    tv_halcon.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOffDrawable,null);
                }else{
                    hasEdging = true;
                    solid_circle.setHasEdging(hasEdging);
                    tv_halcon.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOnDrawable,null);
                }
                break;
            case R.id.tv_number:
                if (hasNumber){
                    hasNumber = false;
                    solid_circle.setHasNumber(hasNumber);
                    tv_number.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOffDrawable,null);
                }else{
                    hasNumber = true;
                    solid_circle.setHasNumber(hasNumber);
                    tv_number.setCompoundDrawablesWithIntrinsicBounds(null,null,turnOnDrawable,null);
                }
                break;
            // Same step as the deduct repeat listener, but it runs only when the pixel field is
            // not empty.
            case R.id.iv_deduct:
                if (!tv_pixel_per.getText().toString().equals("")){
                    this.setAddEnabled();
                    if (currentRadius <= 1){
                        return;
                    }
                    currentRadius--;
                    if (currentRadius <= 1){
                        currentRadius = 1;
                        this.setDeductDisabled();
                    }
                    solid_circle.setRadius(currentRadius);
                    this.updateLabels();
                }
                break;
            // Same step as the add repeat listener, also skipped when the pixel field is empty.
            case R.id.iv_add:
                if (!tv_pixel_per.getText().toString().equals("")){
                    this.setDeductEnabled();
                    currentRadius++;
                    if (currentRadius > maxRadius){
                        currentRadius = maxRadius;
                    }
                    solid_circle.setRadius(currentRadius);
                    this.updateLabels();
                    if (currentRadius >= maxRadius){
                        this.setAddDisabled();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * mPresenter is assigned here as well as returned, because initViews sends its request through
     * it.
     */
    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    /**
     * Saves the grid size, toggles and radius bounds as JSON under the key initViews reads. The
     * value field is always saved as "1", not the pixel field's text.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        SolidCircleParamBean paramBean = new SolidCircleParamBean();
        paramBean.setColumn(solid_circle.getColumn());
        paramBean.setRow(solid_circle.getRow());
        paramBean.setHalcon(hasEdging);
        paramBean.setNumber(hasNumber);
        paramBean.setValue("1");
        paramBean.setWidth(currentRadius);
        paramBean.setMaxWidth(maxRadius);
        PreferenceHelper.putPreference(this, "SOLID_CIRCLE_PARAM", JsonUtils.toJson(paramBean));
    }




}
