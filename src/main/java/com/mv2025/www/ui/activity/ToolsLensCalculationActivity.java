/*
 * Drives a lens-selection screen in which six numeric fields (object distance, focal length,
 * horizontal and vertical resolution, horizontal and vertical angle) are sent to a lens
 * recommendation request. When a field loses focus or the keyboard closes, the code looks at which
 * fields are filled and picks one of the calculate methods. Each method posts its parameters under
 * the tag "CALCULATOR". The reply fills every field, locks the filled ones and shows the lens
 * count. The last* fields hold the previous reply's values, so an unchanged field does not send
 * the request again. A target-size list, loaded when the screen opens, feeds a popup that changes
 * the size and resets the fields.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.TargetSizeAdapter;
import com.mv2025.www.api.CameraSelectorApi;
import com.mv2025.www.api.LensApi;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.PassivePresenterD;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CameraTargetSizeResponse;
import com.mv2025.www.model.FilterChildrenBean;
import com.mv2025.www.model.LensCalculatorResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.KeyboardListenLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that this activity fills the target-size popup in
 * getChildView when that popup is built in onClick.
 */
public class ToolsLensCalculationActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Tapping this row opens the target-size popup; tv_target_size holds the chosen size, which
     * every calculator request sends as "target_size".
     */
    @BindView(R.id.iv_target_size)
    RelativeLayout iv_target_size;
    @BindView(R.id.tv_target_size)
    TextView tv_target_size;
    /**
     * Holds the confirm button; it stays hidden until a calculation reply sets lensCount, and it
     * is hidden again while the keyboard is open.
     */
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    /**
     * Clear icons, one per input field; the text watchers and focus listeners show at most the
     * icon of the field being edited, and tapping one empties its field.
     */
    @BindView(R.id.distance_clear)
    ImageView distance_clear;
    @BindView(R.id.width_clear)
    ImageView width_clear;
    @BindView(R.id.height_clear)
    ImageView height_clear;
    @BindView(R.id.horizontal_clear)
    ImageView horizontal_clear;
    @BindView(R.id.vertical_clear)
    ImageView vertical_clear;
    @BindView(R.id.focal_clear)
    ImageView focal_clear;
    @BindView(R.id.ll_target_size)
    LinearLayout ll_target_size;
    /**
     * The six numeric inputs; handleResponse overwrites all of them with the server's values, so
     * their text is both user input and the last result.
     */
    @BindView(R.id.et_distance)
    EditText et_distance;
    @BindView(R.id.et_focal)
    EditText et_focal;
    @BindView(R.id.et_width)
    EditText et_width;
    @BindView(R.id.et_height)
    EditText et_height;
    @BindView(R.id.et_horizontal)
    EditText et_horizontal;
    @BindView(R.id.et_vertical)
    EditText et_vertical;
    /**
     * Field labels, grayed together with their inputs when updateInputStates locks a field.
     */
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_focal)
    TextView tv_focal;
    @BindView(R.id.tv_width)
    TextView tv_width;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_horizontal)
    TextView tv_horizontal;
    @BindView(R.id.tv_vertical)
    TextView tv_vertical;
    /**
     * Rows wrapping each field; their background switches to a locked look in updateInputStates
     * and back to white in resetInputs.
     */
    @BindView(R.id.ll_distance)
    RelativeLayout ll_distance;
    @BindView(R.id.ll_focal)
    RelativeLayout ll_focal;
    @BindView(R.id.ll_width)
    RelativeLayout ll_width;
    @BindView(R.id.ll_height)
    RelativeLayout ll_height;
    @BindView(R.id.ll_horizontal)
    RelativeLayout ll_horizontal;
    @BindView(R.id.ll_vertical)
    RelativeLayout ll_vertical;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.layout_keyboard)
    KeyboardListenLayout layout_keyboard;

    /**
     * Built fresh on each tap of the target-size row; onSizeClick and onDestroy dismiss it.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Values echoed by the last CALCULATOR reply, compared with the current text so that a field
     * whose text still matches the reply sends no new request. They start as null, and because a
     * non-empty string never equals null, the first entry in any field always triggers a request.
     * resetInputs sets them to "".
     */
    private String lastDistance;
    private String lastWidth;
    private String lastHeight;
    private String lastHorizontal;
    private String lastVertical;
    private String lastFocal;

    /**
     * Target-size entries from the CAMERA_TARGET_SIZE reply; stays null until that reply arrives,
     * and onClick will not open the popup before then.
     */
    private List<FilterChildrenBean> filterList;
    /**
     * Target size passed in the intent; when non-empty it replaces the first list entry as the
     * initial label.
     */
    private String targetSizeExtra;
    /**
     * When equal to "len", confirming returns the focal length to the caller instead of opening
     * the product list.
     */
    private String productType;
    /**
     * When non-null and non-empty it is sent as "ace_camera_id" with every calculator request;
     * picking another target size clears it to "".
     */
    private String productId;
    /**
     * Number of matching lenses from the last reply. -1 means no reply since the screen opened,
     * since the last reset or since the last target-size change, and the keyboard-hide handler
     * keeps the confirm bar hidden in that state.
     */
    private int lensCount = -1;
    /**
     * The field the user last committed; updateInputStates keeps only this field editable and
     * locks the other filled ones. Focus listeners set it when they send a request, and the
     * keyboard-hide handler sets it to the field holding focus.
     */
    private EditText focusedEditText;

    /**
     * Sets the title and back handling, then reads the three intent extras used by later requests
     * and by confirm.
     */
    private void initData() {
        setTitle(getResources().getString(R.string.lens_calculation));
        BackButtonListener();
        // The same "Target_Size" key is written back in the confirm bundle, so a caller can pass
        // the value it received earlier.
        targetSizeExtra = getIntent().getStringExtra("Target_Size");
        productType = getIntent().getStringExtra("product_type");
        productId = getIntent().getStringExtra("product_id");

        // Runs while the fields are still empty, so the reset button starts in its disabled look.
        updateResetButton();
    }

    /**
     * Starts the two requests the screen needs on open; only the CAMERA_TARGET_SIZE reply is used
     * by handleResponse, and the "TOOL_RECORD" tag falls to its default branch.
     */
    private void loadInitialData() {
        // The target list request carries no parameters.
        HashMap<String, Object> targetMaps = new HashMap<>();
        ((PassivePresenterD) mPresenter).requestData(CameraSelectorApi.getCameraTargets(targetMaps), "CAMERA_TARGET_SIZE");

        // Records use of the lens tool for the current user token; requestDataQuietly is given an
        // empty third argument.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "ace_len");
        ((PassivePresenterD) mPresenter).requestDataQuietly(RecordApi.fetchRecordTool(params), "TOOL_RECORD", "");
    }

    /**
     * Wires three kinds of listeners: focus-loss listeners that start a request for the field just
     * left, text watchers that keep the clear icons and the reset button in step, and a keyboard
     * listener that re-checks every field combination when the keyboard closes.
     */
    private void setupListeners() {
        // On focus loss with a new horizontal angle, the branch is chosen from the resolution
        // fields first and from distance last. For example, width 1920 with an empty height goes
        // to calculateByHorizontalAngles with vertical "", and both resolutions filled go to
        // calculateByResolutionAndAngle keyed by this field's id.
        et_horizontal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    // Skips empty text and text equal to the last reply's value, so leaving an
                    // unchanged field sends nothing.
                    if (!et_horizontal.getText().toString().equals("") && !et_horizontal.getText().toString().equals(lastHorizontal)){
                        // Set before the request so that updateInputStates, run on the reply,
                        // leaves this field editable.
                        focusedEditText = et_horizontal;
                        if (!et_width.getText().toString().equals("") && et_height.getText().toString().equals("")){
                            calculateByHorizontalAngles("",et_horizontal.getText().toString(),et_width.getText().toString());
                        }else if (et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                            calculateByVerticalAngles("",et_horizontal.getText().toString(),et_height.getText().toString());
                        }else if (!et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                            calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_horizontal.getText().toString(),et_horizontal.getId());
                        }else if (et_width.getText().toString().equals("") && et_height.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                            calculateByHorizontalAngle(et_horizontal.getText().toString());
                        }else if (!et_distance.getText().toString().equals("")){
                            calculateByAnglesAndDistance("",et_horizontal.getText().toString(),et_distance.getText().toString());
                        }
                    }
                }
                // The clear icon is hidden whenever the field loses focus and shown on gaining
                // focus only if the field has text.
                if (!hasFocus){
                    horizontal_clear.setVisibility(View.GONE);
                }else {
                    if(hasFocus && !et_horizontal.getText().toString().equals("")) {
                        horizontal_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Mirror of the horizontal-angle listener: the vertical value goes in the first argument
        // and "" stands for the missing horizontal angle.
        et_vertical.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    // Same guard as the horizontal field: no request for empty text or for text
                    // equal to lastVertical.
                    if (!et_vertical.getText().toString().equals("") && !et_vertical.getText().toString().equals(lastVertical)){
                        focusedEditText = et_vertical;
                        if (!et_width.getText().toString().equals("") && et_height.getText().toString().equals("")){
                            calculateByHorizontalAngles(et_vertical.getText().toString(),"",et_width.getText().toString());
                        }else if (et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                            calculateByVerticalAngles(et_vertical.getText().toString(),"",et_height.getText().toString());
                        }else if (!et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")) {
                            calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_vertical.getText().toString(),et_vertical.getId());
                        }else if (et_width.getText().toString().equals("") && et_height.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                            calculateByVerticalAngle(et_vertical.getText().toString());
                        }else if (!et_distance.getText().toString().equals("")){
                            calculateByAnglesAndDistance(et_vertical.getText().toString(),"",et_distance.getText().toString());
                        }
                    }
                }
                if (!hasFocus){
                    vertical_clear.setVisibility(View.GONE);
                }else {
                    if(hasFocus && !et_vertical.getText().toString().equals("")) {
                        vertical_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Distance pairs with a single resolution, with both resolutions, or with both angles.
        // With only one angle filled this listener sends nothing, and the keyboard-hide handler
        // covers that case.
        et_distance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the angle listeners, focus loss, non-empty text and a changed value are
                // checked in one condition.
                if (!hasFocus && !et_distance.getText().toString().equals("") && !et_distance.getText().toString().equals(lastDistance)){
                    focusedEditText = et_distance;
                    if (!et_width.getText().toString().equals("") && et_height.getText().toString().equals("")){
                        calculateByHorizontalResolution(et_width.getText().toString(),et_distance.getText().toString());
                    }else if (et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                        calculateByVerticalResolution(et_height.getText().toString(),et_distance.getText().toString());
                    }else if (!et_height.getText().toString().equals("") && !et_width.getText().toString().equals("")){
                        calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_distance.getText().toString(),et_distance.getId());
                    }else if (!et_horizontal.getText().toString().equals("") && !et_vertical.getText().toString().equals("")){
                        calculateByAnglesAndDistance(et_vertical.getText().toString(),et_horizontal.getText().toString(),et_distance.getText().toString());
                    }
                }
                if (!hasFocus){
                    distance_clear.setVisibility(View.GONE);
                }else {
                    if(hasFocus && !et_distance.getText().toString().equals("")) {
                        distance_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // A new width is paired with distance when that is filled, otherwise with both angles;
        // with only focal or one angle filled nothing is sent here.
        et_width.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !et_width.getText().toString().equals("") && !et_width.getText().toString().equals(lastWidth)){
                    focusedEditText = et_width;
                    if (!et_distance.getText().toString().equals("")){
                        calculateByHorizontalResolution(et_width.getText().toString(),et_distance.getText().toString());
                    }else if(!et_vertical.getText().toString().equals("") && !et_horizontal.getText().toString().equals("")) {
                        calculateByHorizontalAngles(et_vertical.getText().toString(),et_horizontal.getText().toString(),et_width.getText().toString());
                    }
                }
                if (!hasFocus){
                    width_clear.setVisibility(View.GONE);
                }else {
                    if(hasFocus && !et_width.getText().toString().equals("")) {
                        width_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Mirror of the width listener for vertical resolution: distance takes precedence, then
        // both angles.
        et_height.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !et_height.getText().toString().equals("") && !et_height.getText().toString().equals(lastHeight)){
                    focusedEditText = et_height;
                    if (!et_distance.getText().toString().equals("")){
                        calculateByVerticalResolution(et_height.getText().toString(),et_distance.getText().toString());
                    }else if(!et_vertical.getText().toString().equals("") && !et_horizontal.getText().toString().equals("")){
                        calculateByVerticalAngles(et_vertical.getText().toString(),et_horizontal.getText().toString(),et_height.getText().toString());
                    }
                }
                if (!hasFocus){
                    height_clear.setVisibility(View.GONE);
                }else {
                    if(hasFocus && !et_height.getText().toString().equals("")) {
                        height_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // A new focal length is paired, in this order, with distance, width alone, height alone,
        // both resolutions, or nothing. Distance is checked first, so with distance and width both
        // filled only the distance pairing is sent.
        et_focal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !et_focal.getText().toString().equals("") && !et_focal.getText().toString().equals(lastFocal)) {
                    focusedEditText = et_focal;
                    if (!et_distance.getText().toString().equals("")){
                        // The field id tells calculateByFocalAndInput which parameter name carries
                        // the value.
                        calculateByFocalAndInput(et_focal.getText().toString(),et_distance.getText().toString(),et_distance.getId());
                    }else if(!et_width.getText().toString().equals("") && et_height.getText().toString().equals("")) {
                        calculateByFocalAndInput(et_focal.getText().toString(),et_width.getText().toString(),et_width.getId());
                    }else if (et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                        calculateByFocalAndInput(et_focal.getText().toString(),et_height.getText().toString(),et_height.getId());
                    }else if (!et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                        calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_focal.getText().toString(),et_focal.getId());
                    }else if(et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && et_height.getText().toString().equals("")) {
                        // Id 0 matches no case in calculateByFocalAndInput, so only the focal
                        // length is sent.
                        calculateByFocalAndInput(et_focal.getText().toString(),"",0);
                    }
                }
                if (!hasFocus){
                    focal_clear.setVisibility(View.GONE);
                }else {
                    if (hasFocus && !et_focal.getText().toString().equals("")){
                        focal_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The six watchers are identical apart from their field: each refreshes the reset button,
        // and when its field has text it shows its own clear icon and hides the other five.
        // handleResponse's setText calls trigger them too, so after a reply the icon of the last
        // non-empty field set is left visible until updateInputStates adjusts it.
        et_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") calls in resetInputs and the clear
                // icons, so the reset button is disabled as soon as the last field becomes empty.
                updateResetButton();
                // An emptied field hides only its own icon and leaves the others as they were.
                if (s.length() < 1){
                    distance_clear.setVisibility(View.GONE);
                }else {
                    distance_clear.setVisibility(View.VISIBLE);
                    width_clear.setVisibility(View.GONE);
                    height_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    vertical_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });
        et_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
                if (s.length() < 1){
                    width_clear.setVisibility(View.GONE);
                }else {
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.VISIBLE);
                    height_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    vertical_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });
        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
                if (s.length() < 1){
                    height_clear.setVisibility(View.GONE);
                }else {
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    height_clear.setVisibility(View.VISIBLE);
                    horizontal_clear.setVisibility(View.GONE);
                    vertical_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });
        et_horizontal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
                if (s.length() < 1){
                    horizontal_clear.setVisibility(View.GONE);
                }else {
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    height_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.VISIBLE);
                    vertical_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });
        et_vertical.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
                if (s.length() < 1){
                    vertical_clear.setVisibility(View.GONE);
                }else {
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    height_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    vertical_clear.setVisibility(View.VISIBLE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });
        et_focal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateResetButton();
                if (s.length() < 1){
                    focal_clear.setVisibility(View.GONE);
                }else {
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    height_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    vertical_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // The keyboard state also controls the confirm bar and acts as a second trigger for
        // requests, covering field combinations that the focus listeners skip, such as a single
        // angle with distance or focal with a single resolution.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                rl_confirm.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {

                // Shown again only once a reply has set lensCount, including a count of 0.
                if (lensCount == -1){
                    rl_confirm.setVisibility(View.GONE);
                }else {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
                // These checks run in sequence, so if several fields reported focus the last one
                // checked would win; normally only one field has focus.
                if (et_distance.hasFocus()){
                    focusedEditText = et_distance;
                }
                if (et_width.hasFocus()){
                    focusedEditText = et_width;
                }
                if (et_height.hasFocus()){
                    focusedEditText = et_height;
                }
                if (et_horizontal.hasFocus()){
                    focusedEditText = et_horizontal;
                }
                if (et_vertical.hasFocus()){
                    focusedEditText = et_vertical;
                }
                if (et_focal.hasFocus()){
                    focusedEditText = et_focal;
                }

                // Each block below matches one pattern of filled and empty fields and sends a
                // request only when at least one of the fields it uses differs from the last
                // reply. This block is the vertical angle alone.
                if(!et_vertical.getText().toString().equals("") && et_distance.getText().toString().equals("")
                        && et_width.getText().toString().equals("") && et_height.getText().toString().equals("")
                        && et_horizontal.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                    if (!et_vertical.getText().toString().equals(lastVertical)){
                        calculateByVerticalAngle(et_vertical.getText().toString());
                    }
                }
                // The horizontal angle alone, with every other field empty.
                if (!et_horizontal.getText().toString().equals("") && et_distance.getText().toString().equals("")
                        && et_width.getText().toString().equals("") && et_height.getText().toString().equals("")
                        && et_vertical.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                    if (!et_horizontal.getText().toString().equals(lastHorizontal)){
                        calculateByHorizontalAngle(et_horizontal.getText().toString());
                    }
                }
                //通过分辨率和物距查询镜头
                if (!et_height.getText().toString().equals("") && !et_distance.getText().toString().equals("")
                        && et_width.getText().toString().equals("") && et_horizontal.getText().toString().equals("")
                        && et_vertical.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                    // Sends the request if either the height or the distance changed since the
                    // last reply.
                    if (!et_height.getText().toString().equals(lastHeight) || !et_distance.getText().toString().equals(lastDistance)){
                        calculateByVerticalResolution(et_height.getText().toString(),et_distance.getText().toString());
                    }
                }
                if (!et_width.getText().toString().equals("") && !et_distance.getText().toString().equals("")
                        && et_height.getText().toString().equals("") && et_horizontal.getText().toString().equals("")
                        && et_vertical.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                    // The same pattern for width with distance; focal and both angles must be
                    // empty.
                    if (!et_width.getText().toString().equals(lastWidth) || !et_distance.getText().toString().equals(lastDistance)) {
                        calculateByHorizontalResolution(et_width.getText().toString(),et_distance.getText().toString());
                    }
                }
                //通过垂直视场角、水平视场角和分辨率查询镜头
                if ((!et_vertical.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_height.getText().toString().equals("")
                        && et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                    // One or both angles with height; focal is not checked here, and whichever
                    // angle is empty is passed as "".
                    if (!et_vertical.getText().toString().equals(lastVertical) || !et_horizontal.getText().toString().equals(lastHorizontal) || !et_height.getText().toString().equals(lastHeight)){
                        calculateByVerticalAngles(et_vertical.getText().toString(),et_horizontal.getText().toString(),et_height.getText().toString());
                    }
                }
                if ((!et_vertical.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_width.getText().toString().equals("")
                        && et_height.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                    // One or both angles with width, with height and distance empty.
                    if (!et_vertical.getText().toString().equals(lastVertical) || !et_horizontal.getText().toString().equals(lastHorizontal) || !et_width.getText().toString().equals(lastWidth)){
                        calculateByHorizontalAngles(et_vertical.getText().toString(),et_horizontal.getText().toString(),et_width.getText().toString());
                    }
                }
                // 通过垂直视场角、水平视场角和物距查询镜头
                if ((!et_vertical.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_distance.getText().toString().equals("")
                        && et_height.getText().toString().equals("") && et_width.getText().toString().equals("")){
                    // One or both angles with distance; both resolutions must be empty.
                    if (!et_vertical.getText().toString().equals(lastVertical) || !et_horizontal.getText().toString().equals(lastHorizontal) || !et_distance.getText().toString().equals(lastDistance)){
                        calculateByAnglesAndDistance(et_vertical.getText().toString(),et_horizontal.getText().toString(),et_distance.getText().toString());
                    }
                }
                //通过焦距和物距、水平线、垂直线长度查询镜头
                if (!et_focal.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_vertical.getText().toString().equals("")){
                    if (!et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && et_height.getText().toString().equals("")){
                        if (!et_distance.getText().toString().equals(lastDistance) || !et_focal.getText().toString().equals(lastFocal)){
                            calculateByFocalAndInput(et_focal.getText().toString(),et_distance.getText().toString(),et_distance.getId());
                        }
                    }
                    if (!et_width.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_height.getText().toString().equals("")){
                        if (!et_width.getText().toString().equals(lastWidth) || !et_focal.getText().toString().equals(lastFocal)){
                            calculateByFocalAndInput(et_focal.getText().toString(),et_width.getText().toString(),et_width.getId());
                        }
                    }
                    if (!et_height.getText().toString().equals("") && et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                        if (!et_height.getText().toString().equals(lastHeight) || !et_focal.getText().toString().equals(lastFocal)){
                            calculateByFocalAndInput(et_focal.getText().toString(),et_height.getText().toString(),et_height.getId());
                        }
                    }
                    if (et_height.getText().toString().equals("") && et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                        if (!et_focal.getText().toString().equals(lastFocal)){
                            calculateByFocalAndInput(et_focal.getText().toString(),"",0);
                        }
                    }
                }

                //通过焦距、水平视场角、垂直视场角查询镜头
                if ( !et_focal.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_vertical.getText().toString().equals("")
                        && et_height.getText().toString().equals("") && et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                    // Both angles are filled, but only the focal value is sent, because id 0 adds
                    // no other field.
                    if (!et_focal.getText().toString().equals(lastFocal)){
                        calculateByFocalAndInput(et_focal.getText().toString(),"",0);
                    }
                }

                //通过分辨率和焦距和其余的任意值查询镜头
                if (!et_width.getText().toString().equals("") && !et_height.getText().toString().equals("")){
                    if (!et_horizontal.getText().toString().equals("") && et_vertical.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                        if (!et_width.getText().toString().equals(lastWidth) || !et_height.getText().toString().equals(lastHeight) || !et_horizontal.getText().toString().equals(lastHorizontal)){
                            calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_horizontal.getText().toString(),et_horizontal.getId());
                        }
                    }
                    if (!et_vertical.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                        if (!et_width.getText().toString().equals(lastWidth) || !et_height.getText().toString().equals(lastHeight) || !et_vertical.getText().toString().equals(lastVertical)){
                            calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_vertical.getText().toString(),et_vertical.getId());
                        }
                    }
                    if (!et_distance.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_vertical.getText().toString().equals("") && et_focal.getText().toString().equals("")){
                        if (!et_width.getText().toString().equals(lastWidth) || !et_height.getText().toString().equals(lastHeight) || !et_distance.getText().toString().equals(lastDistance)){
                            calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_distance.getText().toString(),et_distance.getId());
                        }
                    }
                    if (!et_focal.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_vertical.getText().toString().equals("") && et_distance.getText().toString().equals("")){
                        if (!et_width.getText().toString().equals(lastWidth) || !et_height.getText().toString().equals(lastHeight) || !et_focal.getText().toString().equals(lastFocal)){
                            calculateByResolutionAndAngle(et_width.getText().toString(),et_height.getText().toString(),et_focal.getText().toString(),et_focal.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新重置按钮状态
     */
    private void updateResetButton(){

        // Empty is judged after trim, so a field holding only spaces still counts as empty and
        // keeps the reset button disabled.
        if (et_distance.getText().toString().trim().equals("") && et_width.getText().toString().trim().equals("") && et_height.getText().toString().trim().equals("")
                && et_horizontal.getText().toString().trim().equals("") && et_vertical.getText().toString().trim().equals("") && et_focal.getText().toString().trim().equals("") ){
            tv_reset.setBackgroundResource(R.color.line_color);
            tv_reset.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_reset.setFocusable(false);
            tv_reset.setEnabled(false);
            tv_reset.setClickable(false);
        }else {
            tv_reset.setBackgroundResource(R.color.theme_color);
            tv_reset.setTextColor(getResources().getColor(R.color.white_color));
            tv_reset.setFocusable(true);
            tv_reset.setEnabled(true);
            tv_reset.setClickable(true);
        }
    }

    /**
     * 更新确认按钮状态和镜头数量
     */
    private void updateConfirmButton() {
        // A count of 0 and the -1 sentinel both leave confirm disabled, so the user can only go on
        // when at least one lens was found.
        if (lensCount > 0) {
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
        // The label is rewritten on every call; a reply with total_size 12 puts 12 into the label.
        tv_confirm.setText("找到" + lensCount + "个镜头");
    }

    /**
     * 根据输入状态更新界面显示
     */
    private void updateInputStates(){
        // If any field is still empty, only the filled fields other than focusedEditText are
        // locked, so the user can keep adjusting the value just entered and fill the empty ones.
        // The else branch handles the case where all six are filled and locks every field.
        // Example: focused on horizontal, and the reply fills distance and focal: horizontal stays
        // editable with its cursor at the end, while distance and focal are disabled and grayed.
        // The code expects focusedEditText to have been set by a listener before the reply
        // arrives.
        if (et_distance.getText().toString().equals("") || et_focal.getText().toString().equals("") || et_width.getText().toString().equals("") || et_height.getText().toString().equals("") || et_horizontal.getText().toString().equals("") || et_vertical.getText().toString().equals("")){
            //判断键盘输入框
            if (focusedEditText.equals(et_distance)){
                // Moves the cursor to the end of the text the reply just wrote, and shows the
                // clear icon for the field kept editable.
                et_distance.setSelection(et_distance.getText().length());
                distance_clear.setVisibility(View.VISIBLE);
            }
            if (focusedEditText.equals(et_width)){
                et_width.setSelection(et_width.getText().length());
                width_clear.setVisibility(View.VISIBLE);
            }
            if (focusedEditText.equals(et_height)){
                et_height.setSelection(et_height.getText().length());
                height_clear.setVisibility(View.VISIBLE);
            }
            if (focusedEditText.equals(et_horizontal)){
                et_horizontal.setSelection(et_horizontal.getText().length());
                horizontal_clear.setVisibility(View.VISIBLE);
            }
            if (focusedEditText.equals(et_vertical)){
                et_vertical.setSelection(et_vertical.getText().length());
                vertical_clear.setVisibility(View.VISIBLE);
            }
            if (focusedEditText.equals(et_focal)){
                et_focal.setSelection(et_focal.getText().length());
                focal_clear.setVisibility(View.VISIBLE);
            }
            // Locking a field disables it and applies the locked colors; the user reopens it
            // through reset or a target-size change, both of which call resetInputs.
            if (!et_distance.getText().toString().equals("")){
                if (!focusedEditText.equals(et_distance)) {
                    et_distance.setEnabled(false);
                    et_distance.setClickable(false);
                    tv_distance.setTextColor(getResources().getColor(R.color.text_default_color));
                    et_distance.setTextColor(getResources().getColor(R.color.text_default_color));
                    ll_distance.setBackgroundResource(R.drawable.title_color);
                    distance_clear.setVisibility(View.GONE);
                }
            }
            if (!et_focal.getText().toString().equals("")){
                if (!focusedEditText.equals(et_focal)) {
                    et_focal.setEnabled(false);
                    et_focal.setClickable(false);
                    tv_focal.setTextColor(getResources().getColor(R.color.text_default_color));
                    et_focal.setTextColor(getResources().getColor(R.color.text_default_color));
                    ll_focal.setBackgroundResource(R.drawable.title_color);
                    focal_clear.setVisibility(View.GONE);
                }
            }
            if (!et_width.getText().toString().equals("")){
                if (!focusedEditText.equals(et_width)) {
                    et_width.setEnabled(false);
                    et_width.setClickable(false);
                    tv_width.setTextColor(getResources().getColor(R.color.text_default_color));
                    et_width.setTextColor(getResources().getColor(R.color.text_default_color));
                    ll_width.setBackgroundResource(R.drawable.title_color);
                    width_clear.setVisibility(View.GONE);
                }
            }
            if (!et_height.getText().toString().equals("")){
                if (!focusedEditText.equals(et_height)) {
                    et_height.setEnabled(false);
                    et_height.setClickable(false);
                    tv_height.setTextColor(getResources().getColor(R.color.text_default_color));
                    et_height.setTextColor(getResources().getColor(R.color.text_default_color));
                    ll_height.setBackgroundResource(R.drawable.title_color);
                    height_clear.setVisibility(View.GONE);
                }
            }
            if (!et_horizontal.getText().toString().equals("")){
                if (!focusedEditText.equals(et_horizontal)) {
                    et_horizontal.setEnabled(false);
                    et_horizontal.setClickable(false);
                    tv_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
                    et_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
                    ll_horizontal.setBackgroundResource(R.drawable.title_color);
                    horizontal_clear.setVisibility(View.GONE);
                }
            }
            if (!et_vertical.getText().toString().equals("")){
                if (!focusedEditText.equals(et_vertical)) {
                    et_vertical.setEnabled(false);
                    et_vertical.setClickable(false);
                    tv_vertical.setTextColor(getResources().getColor(R.color.text_default_color));
                    et_vertical.setTextColor(getResources().getColor(R.color.text_default_color));
                    ll_vertical.setBackgroundResource(R.drawable.title_color);
                    vertical_clear.setVisibility(View.GONE);
                }
            }
        }else {
            // All six inputs hold values, so no further combination is possible and every field is
            // locked, focused one included, with all clear icons hidden.
            et_distance.setEnabled(false);
            et_distance.setClickable(false);
            et_distance.setTextColor(getResources().getColor(R.color.text_default_color));
            tv_distance.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_distance.setBackgroundResource(R.drawable.title_color);
            et_focal.setEnabled(false);
            et_focal.setClickable(false);
            tv_focal.setTextColor(getResources().getColor(R.color.text_default_color));
            et_focal.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_focal.setBackgroundResource(R.drawable.title_color);
            et_width.setEnabled(false);
            et_width.setClickable(false);
            tv_width.setTextColor(getResources().getColor(R.color.text_default_color));
            et_width.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_width.setBackgroundResource(R.drawable.title_color);
            et_height.setEnabled(false);
            et_height.setClickable(false);
            tv_height.setTextColor(getResources().getColor(R.color.text_default_color));
            et_height.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_height.setBackgroundResource(R.drawable.title_color);
            et_horizontal.setEnabled(false);
            et_horizontal.setClickable(false);
            tv_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
            et_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_horizontal.setBackgroundResource(R.drawable.title_color);
            et_vertical.setEnabled(false);
            et_vertical.setClickable(false);
            tv_vertical.setTextColor(getResources().getColor(R.color.text_default_color));
            et_vertical.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_vertical.setBackgroundResource(R.drawable.title_color);
            distance_clear.setVisibility(View.GONE);
            width_clear.setVisibility(View.GONE);
            height_clear.setVisibility(View.GONE);
            horizontal_clear.setVisibility(View.GONE);
            vertical_clear.setVisibility(View.GONE);
            focal_clear.setVisibility(View.GONE);

        }
    }
    /**
     * 重置输入框状态
     */
    private void resetInputs(){
        // Undoes every lock applied by updateInputStates and empties each field. Each setText("")
        // fires that field's watcher, which refreshes the reset button.
        et_distance.setEnabled(true);
        et_distance.setFocusable(true);
        et_distance.setClickable(true);
        et_distance.setText("");
        tv_distance.setTextColor(getResources().getColor(R.color.text_black_color));
        et_distance.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_distance.setBackgroundResource(R.color.white_color);
        et_focal.setEnabled(true);
        et_focal.setFocusable(true);
        et_focal.setClickable(true);
        et_focal.setText("");
        tv_focal.setTextColor(getResources().getColor(R.color.text_black_color));
        et_focal.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_focal.setBackgroundResource(R.color.white_color);
        et_width.setEnabled(true);
        et_width.setFocusable(true);
        et_width.setClickable(true);
        et_width.setText("");
        tv_width.setTextColor(getResources().getColor(R.color.text_black_color));
        et_width.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_width.setBackgroundResource(R.color.white_color);
        et_height.setEnabled(true);
        et_height.setFocusable(true);
        et_height.setClickable(true);
        et_height.setText("");
        tv_height.setTextColor(getResources().getColor(R.color.text_black_color));
        et_height.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_height.setBackgroundResource(R.color.white_color);
        et_horizontal.setEnabled(true);
        et_horizontal.setFocusable(true);
        et_horizontal.setClickable(true);
        et_horizontal.setText("");
        tv_horizontal.setTextColor(getResources().getColor(R.color.text_black_color));
        et_horizontal.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_horizontal.setBackgroundResource(R.color.white_color);
        et_vertical.setEnabled(true);
        et_vertical.setFocusable(true);
        et_vertical.setClickable(true);
        et_vertical.setText("");
        tv_vertical.setTextColor(getResources().getColor(R.color.text_black_color));
        et_vertical.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_vertical.setBackgroundResource(R.color.white_color);

        // Cleared to "" after the fields are emptied, so any new non-empty entry differs from
        // these values and sends a request.
        lastDistance = "";
        lastWidth = "";
        lastHeight = "";
        lastHorizontal = "";
        lastVertical = "";
        lastFocal = "";
    }

    /**
     * Stores the presenter in mPresenter as well as returning it; the request methods cast
     * mPresenter back to PassivePresenterD.
     */
    protected PassivePresenterD newPresenter() {
        mPresenter = new PassivePresenterD(this);
        return (PassivePresenterD) mPresenter;
    }



    /**
     * Routes replies by the tag given when the request was made. The base class's onDataSuccess is
     * run before either branch.
     */
    public void handleResponse(String type, BaseResponse<Object> response) {
        super.onDataSuccess(type, response);

        switch (type) {
            case "CAMERA_TARGET_SIZE":
                // The target-size list is kept for the popup; with no intent extra, the first
                // entry's name becomes the label.
                CameraTargetSizeResponse targetSize = (CameraTargetSizeResponse)response.getData();
                filterList = targetSize.getChildren_filter_list();
                if (targetSizeExtra != null && !targetSizeExtra.equals("")){
                    tv_target_size.setText(targetSizeExtra);
                }else {
                    tv_target_size.setText(filterList.get(0).getChildren_name());
                }
                break;
            case "CALCULATOR":
                // Stores the count, shows the confirm bar, then records and displays every value
                // the server returned.
                LensCalculatorResponse lensCalculatorResponse = (LensCalculatorResponse)response.getData();
                lensCount = lensCalculatorResponse.getTotal_size();
                rl_confirm.setVisibility(View.VISIBLE);
                updateConfirmButton();
                //记录返回的值以免重复请求
                lastDistance = lensCalculatorResponse.getObject_distance();
                lastFocal = lensCalculatorResponse.getFocal_length();
                lastWidth = lensCalculatorResponse.getHorizontal_resolution();
                lastHeight = lensCalculatorResponse.getVertical_resolution();
                lastHorizontal = lensCalculatorResponse.getHorizontal_angle();
                lastVertical = lensCalculatorResponse.getVertical_angle();
                //设置查询的值
                et_distance.setText(lensCalculatorResponse.getObject_distance());
                // Each setText fires that field's watcher; updateInputStates then runs last so its
                // locking and icon choices win.
                et_focal.setText(lensCalculatorResponse.getFocal_length());
                et_width.setText(lensCalculatorResponse.getHorizontal_resolution());
                et_height.setText(lensCalculatorResponse.getVertical_resolution());
                et_horizontal.setText(lensCalculatorResponse.getHorizontal_angle());
                et_vertical.setText(lensCalculatorResponse.getVertical_angle());
                updateInputStates();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the base class the PassivePresenterD that newPresenter creates.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Called with the popup's inflated view; only the target-size layout is handled, by showing
     * filterList in a vertical list.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.target_size_layout:
                RecyclerView rv_target_size = view.findViewById(R.id.rv_target_size);
                LinearLayoutManager targetSizeManager = new LinearLayoutManager(this);
                targetSizeManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_target_size.setLayoutManager(targetSizeManager);
                // The adapter receives filterList itself, so positions reported by onSizeClick
                // index directly into it.
                final TargetSizeAdapter targetSizeAdapter = new TargetSizeAdapter(ToolsLensCalculationActivity.this, filterList);
                rv_target_size.setAdapter(targetSizeAdapter);
                ViewGroup.LayoutParams layoutParams = rv_target_size.getLayoutParams();
                // Grows with the list up to eight rows and is capped beyond that. With 5 entries
                // the height is 5 row units; with 12 entries it is 8 row units plus 24 pixels, and
                // the rest scroll.
                layoutParams.height = filterList.size() > 8 ? getResources().getDimensionPixelOffset(R.dimen.y48) * 8 + 24 : getResources().getDimensionPixelOffset(R.dimen.y48) * filterList.size();
                rv_target_size.setLayoutParams(layoutParams);

                targetSizeAdapter.setOnSizeClickListener(new TargetSizeAdapter.OnSizeClickListener() {
                    @Override
                    public void onSizeClick(int pos) {
                        // A newly picked size is no longer tied to the product passed in, so
                        // ace_camera_id is left out of later requests.
                        productId = "";
                        tv_target_size.setText(filterList.get(pos).getChildren_name());
                        popupWindow.dismiss();
                        // Returns to the state before any calculation: confirm hidden, count back
                        // to -1 and all fields empty and editable.
                        rl_confirm.setVisibility(View.GONE);
                        lensCount = -1;
                        resetInputs();
                    }
                });
                break;
        }
    }

    /**
     * Clear icons only empty their field; their watchers then update the reset button and hide the
     * icon.
     */
    @OnClick({R.id.distance_clear, R.id.horizontal_clear, R.id.vertical_clear, R.id.height_clear, R.id.width_clear
            , R.id.focal_clear, R.id.iv_target_size, R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.distance_clear:
                et_distance.setText("");
                break;
            case R.id.width_clear:
                et_width.setText("");
                break;
            case R.id.height_clear:
                et_height.setText("");
                break;
            case R.id.horizontal_clear:
                et_horizontal.setText("");
                break;
            case R.id.vertical_clear:
                et_vertical.setText("");
                break;
            case R.id.focal_clear:
                et_focal.setText("");
                break;
            case R.id.iv_target_size:
                // The target list has not arrived yet, so there is nothing to show.
                if (filterList == null){
                    break;
                }
                // A new popup is built on every tap and shown below the target-size row; this
                // activity is passed as its view listener so getChildView fills it.
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.target_size_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDown)
                        .setViewOnclickListener(ToolsLensCalculationActivity.this)
                        .setOutsideTouchable(true)
                        .create();
                popupWindow.showAsDropDown(ll_target_size);
                break;
            case R.id.tv_reset:
                // Same reset as choosing a new target size, except that productId is kept.
                rl_confirm.setVisibility(View.GONE);
                lensCount = -1;
                resetInputs();
                break;
            case R.id.tv_confirm:
                // Confirm does nothing without a focal length, because the focal value is what is
                // passed on.
                if (!et_focal.getText().toString().equals("")){
                    Bundle bundle = new Bundle();
                    bundle.putString("Target_Size", tv_target_size.getText().toString());
                    bundle.putString("Focal",et_focal.getText().toString());

                    // When opened for a lens pick, the size and focal length go back to the caller
                    // with result code 1002 and the screen closes; return skips the navigation
                    // below.
                    if (productType != null && productType.equals("len")){
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(1002,intent);
                        finish();
                        return;
                    }
                    // Otherwise the same bundle, plus module extras, opens the product list
                    // through the router using the application context.
                    bundle.putString("module_type", "len");
                    bundle.putString("module_name", "定焦镜头");
                    Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
                }
                break;
        }
    }
    //通过水平分辨率和其他测试进行计算
    private void calculateByHorizontalResolution(String horizontal_resolution, String values) {
        // Each calculate method builds a map with the user token, its inputs, a fixed "case" value
        // that differs between methods, page "1", the current target size and the optional
        // ace_camera_id, and then requests it under "CALCULATOR" so the reply reaches
        // handleResponse. This one sends width with distance as "object_distance".
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("horizontal_resolution", horizontal_resolution);
        params.put("object_distance", values);
        params.put("case", "4");
        params.put("page", "1");
        params.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            params.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(params), "CALCULATOR");
    }

    //通过垂直分辨率和其他测试
    private void calculateByVerticalResolution(String vertical_resolution, String values) {
        // Same as the horizontal version but sends vertical_resolution with its own case value.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("vertical_resolution", vertical_resolution);
        params.put("object_distance", values);
        params.put("case", "3");
        params.put("page", "1");
        params.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            params.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(params), "CALCULATOR");
    }

    //通过水平视场角和其他测试
    private void calculateByHorizontalAngle(String angle) {
        // Unlike calculateByVerticalAngle there is no empty check here, but its callers only pass
        // non-empty text.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("horizontal_angle", angle);
        params.put("case", "2");
        params.put("target_size", tv_target_size.getText().toString());
        params.put("page", "1");
        if (productId != null && !productId.equals("")){
            params.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(params), "CALCULATOR");
    }


    //通过垂直视场角和其他测试
    private void calculateByVerticalAngle(String angle) {
        // An empty angle sends nothing, which leaves lensCount and the fields unchanged.
        if (angle.equals("")){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("vertical_angle", angle);
        params.put("case", "1");
        params.put("target_size", tv_target_size.getText().toString());
        params.put("page", "1");
        if (productId != null && !productId.equals("")){
            params.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(params), "CALCULATOR");
    }

    //通过水平视场角、水平分辨率和其他测试
    private void calculateByHorizontalAngles(String vertical, String horizontal, String horizontal_resolution) {
        // Both angle keys are always sent, with "" for the one not given. The current focal text
        // is added even when empty.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("vertical_angle", vertical);
        map.put("horizontal_angle", horizontal);
        map.put("horizontal_resolution", horizontal_resolution);
        map.put("focal_length", et_focal.getText().toString());
        map.put("case", "6");
        map.put("page", "1");
        map.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            map.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(map), "CALCULATOR");
    }

    //通过垂直视场角、垂直分辨率和其他测试
    private void calculateByVerticalAngles(String vertical, String horizontal, String vertical_resolution) {
        // Pairs the angles with vertical resolution; focal text is included the same way as in the
        // horizontal version.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("vertical_angle", vertical);
        map.put("horizontal_angle", horizontal);
        map.put("vertical_resolution", vertical_resolution);
        map.put("focal_length", et_focal.getText().toString());
        map.put("case", "5");
        map.put("page", "1");
        map.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            map.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(map), "CALCULATOR");
    }

    //通过水平视场角、垂直视场角和物距
    private void calculateByAnglesAndDistance(String vertical, String horizontal, String distance) {
        // Distance with one or both angles; an angle the caller left empty is sent as "".
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("vertical_angle", vertical);
        map.put("horizontal_angle", horizontal);
        map.put("object_distance", distance);
        map.put("focal_length", et_focal.getText().toString());
        map.put("case", "7");
        map.put("page", "1");
        map.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            map.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(map), "CALCULATOR");
    }

    //通过分辨率和其余的任意值查询镜头
    private void calculateByResolutionAndAngle(String width, String height, String other, int id) {
        // The id decides the key for the third value; an id that matches none of the four cases
        // would send only the two resolutions.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", width);
        map.put("vertical_resolution", height);
        switch (id){
            case R.id.et_horizontal:
                map.put("horizontal_angle", other);
                break;
            case R.id.et_vertical:
                map.put("vertical_angle", other);
                break;
            case R.id.et_distance:
                map.put("object_distance", other);
                break;
            case R.id.et_focal:
                map.put("focal_length", other);
                break;
        }
        map.put("case", "9");
        map.put("page", "1");
        map.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            map.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(map), "CALCULATOR");
    }
    //通过焦距和物距、水平线、垂直线长度查询镜头
    private void calculateByFocalAndInput(String focal, String value, int id) {
        // Sends focal length plus at most one of distance, width or height, chosen by id. Callers
        // pass id 0 with "" to send the focal length alone.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("focal_length", focal);
        switch (id){
            case R.id.et_distance:
                map.put("object_distance", value);
                break;
            case R.id.et_width:
                map.put("horizontal_resolution", value);
                break;
            case R.id.et_height:
                map.put("vertical_resolution", value);
                break;
        }
        map.put("case", "8");
        map.put("page", "1");
        map.put("target_size", tv_target_size.getText().toString());
        if (productId != null && !productId.equals("")){
            map.put("ace_camera_id", productId);
        }
        ((PassivePresenterD) mPresenter).requestData(LensApi.lensRecommend(map), "CALCULATOR");
    }

    /**
     * Binding comes first because initData already reads tv_reset and the input fields; requests
     * start before listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_lens_calculation);
        ButterKnife.bind(this);

        initData();
        loadInitialData();
        setupListeners();
    }

    /**
     * Entry point for the presenter's replies; the object is cast to BaseResponse before routing.
     */
    @Override
    public void onDataSuccess(String type, Object obj) {
        handleResponse(type, (BaseResponse) obj);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup if it is still open when the activity is destroyed.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
