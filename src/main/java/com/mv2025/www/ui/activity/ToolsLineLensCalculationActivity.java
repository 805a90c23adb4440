/*
 * Collects six line-camera lens parameters and asks the server for matching lenses. The six are
 * camera horizontal resolution, pixel size, object distance, the value sent as
 * horizontal_resolution, horizontal angle and focal length. A request can start when a field loses
 * focus with changed text or when the soft keyboard hides: the pattern of filled and empty fields
 * picks one of seven builders, each posting a numbered "case" through CartPresenter under the tag
 * CALCULATOR. The reply returns through onDataSuccess into handleCalculatorSuccess, which stores
 * the echoed values in the last* fields, writes them into the inputs and locks every filled field
 * except the one being edited. The last* values stop repeat requests for unchanged input. Reset
 * clears fields, last* values and the result count, and confirm either returns the focal length to
 * the caller or opens the product page.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.LensApi;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LensLineCalculatorResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.view.KeyboardListenLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseActivity, from which mPresenter and the onDataSuccess hook are inherited;
 * ButterKnife injects every view below in onCreate before any method here touches one.
 */
public class ToolsLineLensCalculationActivity extends BaseActivity {
    /**
     * Each input row uses four views that change together when a row is locked or reset: a
     * RelativeLayout container (ll_*), an EditText (et_*), a TextView label (tv_*) and an
     * ImageView clear icon (*_clear).
     */
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.ll_distance)
    RelativeLayout ll_distance;
    @BindView(R.id.ll_focal)
    RelativeLayout ll_focal;
    /**
     * Object distance, sent as object_distance in cases 4, 5, 6 and 7.
     */
    @BindView(R.id.et_distance)
    EditText et_distance;
    /**
     * Focal length, sent as focal_length in case 1, in cases 3 and 4 when it is non-empty, and in
     * cases 6 and 7; its text is also what the confirm button hands on.
     */
    @BindView(R.id.et_focal)
    EditText et_focal;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_focal)
    TextView tv_focal;
    @BindView(R.id.ll_width)
    RelativeLayout ll_width;
    /**
     * Sent as horizontal_resolution in cases 3, 5, 6 and 7, a different request key from the
     * camera resolution held in et_resolution.
     */
    @BindView(R.id.et_width)
    EditText et_width;
    @BindView(R.id.tv_width)
    TextView tv_width;
    /**
     * A clear icon is shown for the field being typed in; tapping it empties that field through
     * onClick.
     */
    @BindView(R.id.distance_clear)
    ImageView distance_clear;
    @BindView(R.id.focal_clear)
    ImageView focal_clear;
    @BindView(R.id.width_clear)
    ImageView width_clear;
    @BindView(R.id.resolution_clear)
    ImageView resolution_clear;
    @BindView(R.id.horizontal_clear)
    ImageView horizontal_clear;
    @BindView(R.id.pixel_clear)
    ImageView pixel_clear;

    @BindView(R.id.ll_resolution)
    RelativeLayout ll_resolution;
    /**
     * Sent as camera_horizontal_resolution in cases 1 to 6; case 7 leaves it out, and this is the
     * one field that can be prefilled with focus from the intent.
     */
    @BindView(R.id.et_resolution)
    EditText et_resolution;
    @BindView(R.id.tv_resolution)
    TextView tv_resolution;
    @BindView(R.id.ll_horizontal)
    RelativeLayout ll_horizontal;
    /**
     * Sent as horizontal_angle in case 2, in cases 3 and 4 only when focal length is empty, and in
     * cases 6 and 7.
     */
    @BindView(R.id.et_horizontal)
    EditText et_horizontal;
    @BindView(R.id.tv_horizontal)
    TextView tv_horizontal;

    @BindView(R.id.ll_pixel)
    RelativeLayout ll_pixel;
    /**
     * Sent as pixel_size in every case except 6; can be prefilled from the intent's pixel_size
     * extra.
     */
    @BindView(R.id.et_pixel)
    EditText et_pixel;
    @BindView(R.id.tv_pixel)
    TextView tv_pixel;

    /**
     * Its label and enabled state come from updateConfirmButton, driven by totalResults.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.layout_keyboard)
    KeyboardListenLayout layout_keyboard;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    /**
     * Container of the confirm button: hidden while the keyboard is up and after reset, shown when
     * a reply arrives or when the keyboard hides after a reply has arrived.
     */
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    /**
     * Values echoed by the most recent CALCULATOR reply, one per field. The focus and keyboard
     * handlers compare current text against these and send nothing when it matches: with
     * lastResolution 4096 and the resolution field still reading 4096, a blur sends no request.
     * Reset puts all six back to empty strings.
     */
    private String lastResolution = "";
    private String lastPixelSize = "";
    private String lastDistance = "";
    private String lastWidth = "";
    private String lastHorizontal = "";
    private String lastFocal = "";
    /**
     * Read from the product_id extra; added to every request as line_camera_id when it is neither
     * null nor empty.
     */
    private String productId;
    /**
     * Read from the product_type extra; the value len makes confirm hand the focal length back to
     * the caller instead of opening the product page.
     */
    private String productType;
    /**
     * Prefill values from the resolution and pixel_size extras, read once in loadIntentData.
     */
    private String initialResolution;
    private String initialPixelSize;

    // -1 until a calculation result has arrived
    private int totalResults = -1;

    /**
     * The field whose edit started the current request. updateFieldStates keeps it editable with
     * its clear icon shown while it locks the other filled fields. It is null until a focus loss
     * or a keyboard hide sets it, and reset does not clear it.
     */
    private EditText focusedInput;

    /**
     * Applies the locked look after a reply. When all six fields hold text, every field is
     * disabled and greyed and every clear icon hidden. Otherwise the focused field gets its cursor
     * moved to the end and its clear icon shown, and each other non-empty field is disabled,
     * greyed and loses its icon. A field locked here stays locked until resetFields, the only
     * method that enables fields again.
     */
    private void updateFieldStates() {
        // Local that shadows the focal_clear field; each path points it at the icon that the
        // shared statement at the end of the method hides.
        ImageView focal_clear;
        // True only when none of the six texts is empty; whitespace counts as text here, unlike
        // updateResetButton, which trims.
        if (!et_distance.getText().toString().equals("") && !et_focal.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_resolution.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_pixel.getText().toString().equals("")) {
            et_distance.setEnabled(false);
            et_distance.setClickable(false);
            et_distance.setTextColor(getResources().getColor(R.color.text_default_color));
            tv_distance.setTextColor(getResources().getColor(R.color.text_default_color));
            // The title_color background plus the default text color mark a locked row;
            // resetFields restores a white background and black text.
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
            et_resolution.setEnabled(false);
            et_resolution.setClickable(false);
            tv_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
            et_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_resolution.setBackgroundResource(R.drawable.title_color);
            et_horizontal.setEnabled(false);
            et_horizontal.setClickable(false);
            tv_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
            et_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_horizontal.setBackgroundResource(R.drawable.title_color);
            et_pixel.setEnabled(false);
            et_pixel.setClickable(false);
            tv_pixel.setTextColor(getResources().getColor(R.color.text_default_color));
            et_pixel.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_pixel.setBackgroundResource(R.drawable.title_color);
            // focal_clear is missing from this list on purpose: it is hidden through the local
            // variable after the if/else.
            distance_clear.setVisibility(View.GONE);
            width_clear.setVisibility(View.GONE);
            resolution_clear.setVisibility(View.GONE);
            horizontal_clear.setVisibility(View.GONE);
            pixel_clear.setVisibility(View.GONE);
            // Leaves focal_clear for the shared hide at the end of the method.
            focal_clear = this.focal_clear;
        } else {
            // View.equals is identity, so only the EditText that focusedInput points at passes;
            // when focusedInput is null none of these six checks fire.
            if (et_distance.equals(focusedInput)) {
                // Moves the cursor to the end so typing continues after the value the server wrote
                // into the field.
                et_distance.setSelection(et_distance.getText().length());
                distance_clear.setVisibility(View.VISIBLE);
            }
            if (et_width.equals(focusedInput)) {
                et_width.setSelection(et_width.getText().length());
                width_clear.setVisibility(View.VISIBLE);
            }
            if (et_resolution.equals(focusedInput)) {
                et_resolution.setSelection(et_resolution.getText().length());
                resolution_clear.setVisibility(View.VISIBLE);
            }
            if (et_horizontal.equals(focusedInput)) {
                et_horizontal.setSelection(et_horizontal.getText().length());
                horizontal_clear.setVisibility(View.VISIBLE);
            }
            if (et_pixel.equals(focusedInput)) {
                et_pixel.setSelection(et_pixel.getText().length());
                pixel_clear.setVisibility(View.VISIBLE);
            }
            if (et_focal.equals(focusedInput)) {
                et_focal.setSelection(et_focal.getText().length());
                this.focal_clear.setVisibility(View.VISIBLE);
            }
            // Each non-empty field other than the focused one is locked the same way; empty fields
            // stay editable so the user can still fill them.
            if (!et_distance.getText().toString().equals("") && !et_distance.equals(focusedInput)) {
                et_distance.setEnabled(false);
                et_distance.setClickable(false);
                tv_distance.setTextColor(getResources().getColor(R.color.text_default_color));
                et_distance.setTextColor(getResources().getColor(R.color.text_default_color));
                ll_distance.setBackgroundResource(R.drawable.title_color);
                distance_clear.setVisibility(View.GONE);
            }
            if (!et_focal.getText().toString().equals("") && !et_focal.equals(focusedInput)) {
                et_focal.setEnabled(false);
                et_focal.setClickable(false);
                tv_focal.setTextColor(getResources().getColor(R.color.text_default_color));
                et_focal.setTextColor(getResources().getColor(R.color.text_default_color));
                ll_focal.setBackgroundResource(R.drawable.title_color);
                this.focal_clear.setVisibility(View.GONE);
            }
            if (!et_width.getText().toString().equals("") && !et_width.equals(focusedInput)) {
                et_width.setEnabled(false);
                et_width.setClickable(false);
                tv_width.setTextColor(getResources().getColor(R.color.text_default_color));
                et_width.setTextColor(getResources().getColor(R.color.text_default_color));
                ll_width.setBackgroundResource(R.drawable.title_color);
                width_clear.setVisibility(View.GONE);
            }
            if (!et_resolution.getText().toString().equals("") && !et_resolution.equals(focusedInput)) {
                et_resolution.setEnabled(false);
                et_resolution.setClickable(false);
                tv_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
                et_resolution.setTextColor(getResources().getColor(R.color.text_default_color));
                ll_resolution.setBackgroundResource(R.drawable.title_color);
                resolution_clear.setVisibility(View.GONE);
            }
            if (!et_horizontal.getText().toString().equals("") && !et_horizontal.equals(focusedInput)) {
                et_horizontal.setEnabled(false);
                et_horizontal.setClickable(false);
                tv_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
                et_horizontal.setTextColor(getResources().getColor(R.color.text_default_color));
                ll_horizontal.setBackgroundResource(R.drawable.title_color);
                horizontal_clear.setVisibility(View.GONE);
            }
            // Pixel size is handled last with an early return. When it is empty or focused,
            // nothing is locked and the shared hide at the end is skipped, so pixel_clear keeps
            // the state given to it above.
            if (et_pixel.getText().toString().equals("") || et_pixel.equals(focusedInput)) {
                return;
            }
            et_pixel.setEnabled(false);
            et_pixel.setClickable(false);
            tv_pixel.setTextColor(getResources().getColor(R.color.text_default_color));
            et_pixel.setTextColor(getResources().getColor(R.color.text_default_color));
            ll_pixel.setBackgroundResource(R.drawable.title_color);
            // Routes the shared hide below to pixel_clear.
            focal_clear = pixel_clear;
        }
        // Hides focal_clear after the all-filled path or pixel_clear after the pixel lock; the
        // early return above is the only way to skip it.
        focal_clear.setVisibility(View.GONE);
    }

    /**
     * Returns every row to its editable look: enabled, focusable, clickable, empty text, black
     * text and a white background. Emptying the text fires each TextWatcher, which hides that
     * row's clear icon and, through updateResetButton, greys the reset button once all six fields
     * are empty.
     */
    private void resetFields() {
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

        et_resolution.setEnabled(true);
        et_resolution.setFocusable(true);
        et_resolution.setClickable(true);
        et_resolution.setText("");
        tv_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        et_resolution.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_resolution.setBackgroundResource(R.color.white_color);

        et_horizontal.setEnabled(true);
        et_horizontal.setFocusable(true);
        et_horizontal.setClickable(true);
        et_horizontal.setText("");
        tv_horizontal.setTextColor(getResources().getColor(R.color.text_black_color));
        et_horizontal.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_horizontal.setBackgroundResource(R.color.white_color);

        et_pixel.setEnabled(true);
        et_pixel.setFocusable(true);
        et_pixel.setClickable(true);
        et_pixel.setText("");
        tv_pixel.setTextColor(getResources().getColor(R.color.text_black_color));
        et_pixel.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_pixel.setBackgroundResource(R.color.white_color);

        // These must be cleared with the fields; otherwise retyping the values from before the
        // reset would match the stored ones and never be sent.
        lastDistance = "";
        lastWidth = "";
        lastResolution = "";
        lastHorizontal = "";
        lastPixelSize = "";
        lastFocal = "";
    }

    /**
     * Enables the reset button when at least one field holds non-blank text after trimming, and
     * greys and disables it when all six are blank. It runs from every TextWatcher and once after
     * the intent prefill; a prefilled pixel size of 5 with everything else empty, for example,
     * leaves it enabled.
     */
    private void updateResetButton() {
        // Local alias of the field so the shared lines after the if/else use one reference; both
        // paths set it to this.tv_reset.
        TextView tv_reset;
        boolean enabled;
        if (et_distance.getText().toString().trim().equals("") &&
                et_width.getText().toString().trim().equals("") &&
                et_resolution.getText().toString().trim().equals("") &&
                et_horizontal.getText().toString().trim().equals("") &&
                et_pixel.getText().toString().trim().equals("") &&
                et_focal.getText().toString().trim().equals("")) {
            this.tv_reset.setBackgroundResource(R.color.line_color);
            this.tv_reset.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_reset = this.tv_reset;
            enabled = false;
        } else {
            this.tv_reset.setBackgroundResource(R.color.theme_color);
            this.tv_reset.setTextColor(getResources().getColor(R.color.white_color));
            tv_reset = this.tv_reset;
            enabled = true;
        }
        // Focusable, enabled and clickable all follow the same flag, so a greyed button ignores
        // taps.
        tv_reset.setFocusable(enabled);
        this.tv_reset.setEnabled(enabled);
        this.tv_reset.setClickable(enabled);
    }

    /**
     * Enables confirm only when the last reply reported more than zero lenses; a total of 0 or
     * less leaves it grey and disabled. It is called only from handleCalculatorSuccess, so
     * totalResults here is always the count just received.
     */
    private void updateConfirmButton() {
        TextView tv_confirm;
        boolean enabled;
        if (totalResults > 0) {
            this.tv_confirm.setBackgroundResource(R.color.theme_color);
            this.tv_confirm.setTextColor(getResources().getColor(R.color.white_color));
            tv_confirm = this.tv_confirm;
            enabled = true;
        } else {
            this.tv_confirm.setBackgroundResource(R.color.line_color);
            this.tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_confirm = this.tv_confirm;
            enabled = false;
        }
        tv_confirm.setFocusable(enabled);
        this.tv_confirm.setEnabled(enabled);
        this.tv_confirm.setClickable(enabled);
        // The label is set in both states and always includes the count, so a total of 12 shows 12
        // and a total of 0 shows 0 on the disabled button.
        this.tv_confirm.setText("找到" + totalResults + "个镜头");
    }

    /**
     * Case 1: camera resolution, pixel size and focal length, used only when distance and width
     * are empty. Every builder below shares the token, page 1 and optional line_camera_id entries
     * and differs only in its case number and parameter keys. Each posts through CartPresenter
     * under tag CALCULATOR, and the reply reaches handleCalculatorSuccess.
     */
    private void calculateByFocal(String cameraResolution, String pixelSize, String focalLength) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "1");
        // A null or empty product id skips the key, so the request carries no line_camera_id when
        // the screen was opened without one.
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }
        map.put("camera_horizontal_resolution", cameraResolution);
        map.put("pixel_size", pixelSize);
        map.put("focal_length", focalLength);
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Case 2: like case 1 but with horizontal angle in place of focal length; every caller chooses
     * it only when focal length, distance and width are all empty.
     */
    private void calculateByAngle(String cameraResolution, String pixelSize, String horizontalAngle) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "2");
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }
        map.put("camera_horizontal_resolution", cameraResolution);
        map.put("pixel_size", pixelSize);
        map.put("horizontal_angle", horizontalAngle);
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Case 3: adds the width field as horizontal_resolution and sends one of focal length or
     * horizontal angle. Every caller reaches it with distance empty and at least one of those two
     * filled.
     */
    private void calculateByWidth(String cameraResolution, String pixelSize, String horizontalResolution, String horizontalAngle, String focalLength) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "3");
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }
        map.put("camera_horizontal_resolution", cameraResolution);
        map.put("pixel_size", pixelSize);
        map.put("horizontal_resolution", horizontalResolution);
        // Focal length wins when both are filled: with focal 16 and angle 30, only focal_length=16
        // is sent; with focal empty, horizontal_angle is sent instead.
        if (!focalLength.equals("")) {
            map.put("focal_length", focalLength);
        } else {
            map.put("horizontal_angle", horizontalAngle);
        }
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Case 4: object distance plus one of focal length or angle, picked the same way as in case 3.
     * Some focus listeners reach it while the width field also holds text; width is not sent in
     * that case.
     */
    private void calculateByDistance(String cameraResolution, String pixelSize, String objectDistance, String horizontalAngle, String focalLength) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "4");
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }
        map.put("camera_horizontal_resolution", cameraResolution);
        map.put("pixel_size", pixelSize);
        map.put("object_distance", objectDistance);
        if (!focalLength.equals("")) {
            map.put("focal_length", focalLength);
        } else {
            map.put("horizontal_angle", horizontalAngle);
        }
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Case 5: resolution, pixel size, distance and width with neither focal length nor angle;
     * every caller requires both of those to be empty.
     */
    private void calculateByResolutionDistance(String cameraResolution, String pixelSize, String objectDistance, String horizontalResolution) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "5");
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }
        map.put("camera_horizontal_resolution", cameraResolution);
        map.put("pixel_size", pixelSize);
        map.put("object_distance", objectDistance);
        map.put("horizontal_resolution", horizontalResolution);
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Case 6 leaves the pixel_size key out; callers choose it only when pixel size is empty and
     * every other field is filled.
     */
    private void calculateByResolutionAngle(String cameraResolution, String objectDistance, String horizontalResolution, String horizontalAngle, String focalLength) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "6");
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }
        map.put("camera_horizontal_resolution", cameraResolution);
        map.put("object_distance", objectDistance);
        map.put("horizontal_resolution", horizontalResolution);
        map.put("focal_length", focalLength);
        map.put("horizontal_angle", horizontalAngle);
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Case 7 leaves the camera_horizontal_resolution key out; callers choose it only when
     * resolution is empty and the other five fields are filled.
     */
    private void calculateByPixel(String pixelSize, String objectDistance, String horizontalResolution, String horizontalAngle, String focalLength) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("case", "7");
        if (this.productId != null && !this.productId.equals("")) {
            map.put("line_camera_id", this.productId);
        }

        map.put("pixel_size", pixelSize);
        map.put("object_distance", objectDistance);
        map.put("horizontal_resolution", horizontalResolution);
        map.put("focal_length", focalLength);
        map.put("horizontal_angle", horizontalAngle);
        ((CartPresenter) this.mPresenter).requestData(LensApi.lineCameraLensRecommend(map), "CALCULATOR");
    }

    /**
     * Runs before setupListeners, so the setText calls here fire no TextWatcher and no focus
     * listener. That is why updateResetButton is called directly, and why prefilled values send no
     * request until a later blur or keyboard hide.
     */
    private void loadIntentData() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.line_lens_calculation));
        productType = getIntent().getStringExtra("product_type");
        productId = getIntent().getStringExtra("product_id");
        initialResolution = getIntent().getStringExtra("resolution");
        initialPixelSize = getIntent().getStringExtra("pixel_size");
        // A prefilled resolution also takes focus and shows its clear icon, so input starts there;
        // a prefilled pixel size gets text and cursor position but no focus.
        if (initialResolution != null && !initialResolution.equals("")) {
            et_resolution.setText(initialResolution);
            et_resolution.setSelection(initialResolution.length());
            et_resolution.requestFocus();
            resolution_clear.setVisibility(View.VISIBLE);
        }
        if (initialPixelSize != null && !initialPixelSize.equals("")) {
            et_pixel.setText(initialPixelSize);
            et_pixel.setSelection(initialPixelSize.length());
        }
        updateResetButton();
        // Sends a quiet request for the line_len tool record under tag TOOL_RECORD.
        // handleCalculatorSuccess acts only on CALCULATOR, so this reply goes no further than the
        // superclass handler.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("tool_type", "line_len");
        ((CartPresenter) this.mPresenter).requestDataQuietly(RecordApi.fetchRecordTool(map), "TOOL_RECORD", "");
    }

    /**
     * Wires three kinds of triggers. A focus listener per field may send a request when that field
     * loses focus with new text. A TextWatcher per field refreshes the reset button and clear
     * icons on every edit. One keyboard listener re-checks all seven cases when the keyboard
     * hides.
     */
    private void setupListeners() {
        // The case tests form an else-if chain, so one blur sends at most one request; a pattern
        // that matches no branch, such as resolution and pixel size alone, sends nothing.
        et_resolution.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // This branch runs only on focus loss, when the field is non-empty and its text
                // differs from the value of the last result.
                if (!hasFocus && !et_resolution.getText().toString().equals("") && !et_resolution.getText().toString().equals(lastResolution)) {
                    // Set before the request goes out so that the reply's updateFieldStates keeps
                    // this field editable.
                    focusedInput = et_resolution;
                    if (!et_pixel.getText().toString().equals("") && !et_focal.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("")) {
                        calculateByFocal(et_resolution.getText().toString(), et_pixel.getText().toString(), et_focal.getText().toString());
                    } else if (!et_pixel.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByAngle(et_resolution.getText().toString(), et_pixel.getText().toString(), et_horizontal.getText().toString());
                    } else if (!et_pixel.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")) {
                        // Example: resolution 2048, pixel 14, width 500, focal empty, angle 40 and
                        // distance empty. This fails cases 1 and 2 (focal empty, width filled) and
                        // sends case 3 with horizontal_resolution=500 and horizontal_angle=40.
                        calculateByWidth(et_resolution.getText().toString(), et_pixel.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_pixel.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_distance.getText().toString().equals("") && et_width.getText().toString().equals("")
                            || !et_pixel.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("")) {
                        // Reached whether the width field is empty or not, since the two
                        // alternatives of the condition differ only in that test; the width text
                        // is not passed on.
                        calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByResolutionDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString());
                    } else if (et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByResolutionAngle(et_resolution.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    }
                }

                // Clear icon: hidden on blur, shown on gaining focus only when the field has text.
                if (!hasFocus) {
                    resolution_clear.setVisibility(View.GONE);
                } else if (hasFocus && !et_resolution.getText().toString().equals("")) {
                    resolution_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same scheme as the resolution listener, with pixel size as the field known to be filled;
        // its last branch is case 7, taken when resolution is empty and the other four fields are
        // filled.
        et_pixel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !et_pixel.getText().toString().equals("") && !et_pixel.getText().toString().equals(lastPixelSize)) {
                    focusedInput = et_pixel;
                    if (!et_resolution.getText().toString().equals("") && !et_focal.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("")) {
                        calculateByFocal(et_resolution.getText().toString(), et_pixel.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByAngle(et_resolution.getText().toString(), et_pixel.getText().toString(), et_horizontal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")) {
                        calculateByWidth(et_resolution.getText().toString(), et_pixel.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_distance.getText().toString().equals("")) {
                        // This case 4 test ignores the width field, so distance plus focal length
                        // or angle is enough whatever width holds.
                        calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByResolutionDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString());
                    } else if (et_resolution.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByPixel(et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    }
                }

                if (!hasFocus) {
                    pixel_clear.setVisibility(View.GONE);
                } else if (hasFocus && !et_pixel.getText().toString().equals("")) {
                    pixel_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // With distance filled, cases 1, 2 and 3 cannot come from here, as each needs distance
        // empty. Case 4 is tested first and takes any pattern with resolution, pixel size and
        // focal length or angle present, regardless of width.
        et_distance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !et_distance.getText().toString().equals("") && !et_distance.getText().toString().equals(lastDistance)) {
                    focusedInput = et_distance;
                    if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals(""))) {
                        calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_width.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByResolutionDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && et_pixel.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByResolutionAngle(et_resolution.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByPixel(et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    }
                }

                if (!hasFocus) {
                    distance_clear.setVisibility(View.GONE);
                } else if (hasFocus && !et_distance.getText().toString().equals("")) {
                    distance_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Cases 1 and 2 never come from this listener because both need the width field empty.
        et_width.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !et_width.getText().toString().equals("") && !et_width.getText().toString().equals(lastWidth)) {
                    focusedInput = et_width;
                    // The first two branches here need pixel size to be filled, as does case 5.
                    // With pixel size empty, only case 6 can fire from this listener.
                    if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && et_distance.getText().toString().equals("")) {
                        calculateByWidth(et_resolution.getText().toString(), et_pixel.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals("")) && !et_distance.getText().toString().equals("")) {
                        calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && et_horizontal.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByResolutionDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByResolutionAngle(et_resolution.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByPixel(et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    }
                }
                if (!hasFocus) {
                    width_clear.setVisibility(View.GONE);
                } else if (hasFocus && !et_width.getText().toString().equals("")) {
                    width_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Horizontal angle is known to be filled here, so the first two tests look at focal
        // length. With focal empty, case 2 sends the angle; with focal filled, case 1 sends focal
        // length and drops the angle. Cases 3 and 4 pass both values and let the builder prefer
        // focal length.
        et_horizontal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !et_horizontal.getText().toString().equals("") && !et_horizontal.getText().toString().equals(lastHorizontal)) {
                    focusedInput = et_horizontal;
                    if (!et_pixel.getText().toString().equals("") && !et_resolution.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && et_focal.getText().toString().equals("")) {
                        calculateByAngle(et_resolution.getText().toString(), et_pixel.getText().toString(), et_horizontal.getText().toString());
                    } else if (!et_pixel.getText().toString().equals("") && !et_resolution.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByFocal(et_resolution.getText().toString(), et_pixel.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")) {
                        calculateByWidth(et_resolution.getText().toString(), et_pixel.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && et_width.getText().toString().equals("")) {
                        calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByResolutionAngle(et_resolution.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_focal.getText().toString().equals("")) {
                        calculateByPixel(et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    }
                }

                if (!hasFocus) {
                    horizontal_clear.setVisibility(View.GONE);
                } else if (hasFocus && !et_horizontal.getText().toString().equals("")) {
                    horizontal_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Focal length is known to be filled here, so case 2 never comes from this listener, and
        // case 1 fires when distance and width are both empty, whatever the angle field holds.
        et_focal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !et_focal.getText().toString().equals("") && !et_focal.getText().toString().equals(lastFocal)) {
                    focusedInput = et_focal;
                    if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && et_distance.getText().toString().equals("") && et_width.getText().toString().equals("")) {
                        // Example: resolution 4096, pixel 7, focal 35, with distance and width
                        // empty, sends case 1 with just those three values.
                        calculateByFocal(et_resolution.getText().toString(), et_pixel.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_width.getText().toString().equals("") && et_distance.getText().toString().equals("")) {
                        calculateByWidth(et_resolution.getText().toString(), et_pixel.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && et_width.getText().toString().equals("")) {
                        calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (!et_resolution.getText().toString().equals("") && et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_horizontal.getText().toString().equals("")) {
                        calculateByResolutionAngle(et_resolution.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    } else if (et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("") && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_horizontal.getText().toString().equals("")) {
                        calculateByPixel(et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                    }
                }

                if (!hasFocus) {
                    focal_clear.setVisibility(View.GONE);
                } else if (hasFocus && !et_focal.getText().toString().equals("")) {
                    focal_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each TextWatcher acts only after the change. It refreshes the reset button and, when its
        // field now has text, shows that field's clear icon and hides the other five; emptying a
        // field hides only its own icon. Calls to setText from code, as in handleCalculatorSuccess
        // and resetFields, fire these too.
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
                // An empty field has nothing to clear, so its icon goes away whatever the focus
                // state.
                if (editable.length() < 1) {
                    resolution_clear.setVisibility(View.GONE);
                } else {
                    resolution_clear.setVisibility(View.VISIBLE);
                    pixel_clear.setVisibility(View.GONE);
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });

        et_pixel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
                if (editable.length() < 1) {
                    pixel_clear.setVisibility(View.GONE);
                } else {
                    resolution_clear.setVisibility(View.GONE);
                    pixel_clear.setVisibility(View.VISIBLE);
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });

        et_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
                if (editable.length() < 1) {
                    distance_clear.setVisibility(View.GONE);
                } else {
                    resolution_clear.setVisibility(View.GONE);
                    pixel_clear.setVisibility(View.GONE);
                    distance_clear.setVisibility(View.VISIBLE);
                    width_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });

        et_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
                if (editable.length() < 1) {
                    width_clear.setVisibility(View.GONE);
                } else {
                    resolution_clear.setVisibility(View.GONE);
                    pixel_clear.setVisibility(View.GONE);
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.VISIBLE);
                    horizontal_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });

        et_horizontal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
                if (editable.length() < 1) {
                    horizontal_clear.setVisibility(View.GONE);
                } else {
                    resolution_clear.setVisibility(View.GONE);
                    pixel_clear.setVisibility(View.GONE);
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.VISIBLE);
                    focal_clear.setVisibility(View.GONE);
                }
            }
        });

        et_focal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetButton();
                if (editable.length() < 1) {
                    focal_clear.setVisibility(View.GONE);
                } else {
                    resolution_clear.setVisibility(View.GONE);
                    pixel_clear.setVisibility(View.GONE);
                    distance_clear.setVisibility(View.GONE);
                    width_clear.setVisibility(View.GONE);
                    horizontal_clear.setVisibility(View.GONE);
                    focal_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // On hide, the whole case selection runs again over all six fields. This covers edits that
        // end without any field losing focus, for example typing into a field and closing the
        // keyboard.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardHide(int height) {
                // The confirm bar returns only after a reply has arrived; totalResults is -1
                // before the first reply and again after reset.
                rl_confirm.setVisibility(totalResults == -1 ? View.GONE : View.VISIBLE);
                // Only the distance, width, angle and focal fields are recorded here; when
                // resolution or pixel size has focus, focusedInput keeps its earlier value.
                if (et_distance.hasFocus()) {
                    focusedInput = et_distance;
                }
                if (et_width.hasFocus()) {
                    focusedInput = et_width;
                }
                if (et_horizontal.hasFocus()) {
                    focusedInput = et_horizontal;
                }
                if (et_focal.hasFocus()) {
                    focusedInput = et_focal;
                }

                // The seven checks below are separate ifs, but their empty and filled tests
                // exclude one another, so at most one request goes out. Case 1 needs focal filled
                // and case 2 focal empty; case 3 needs width filled with distance empty, case 4
                // the reverse, and so on. Each also needs some of its fields to differ from their
                // last* values; case 1 compares only resolution, pixel size and focal length.
                if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("")
                        && !et_focal.getText().toString().equals("") && et_distance.getText().toString().equals("")
                        && et_width.getText().toString().equals("") && (!et_resolution.getText().toString().equals(lastResolution)
                        || !et_pixel.getText().toString().equals(lastPixelSize) || !et_focal.getText().toString().equals(lastFocal))) {
                    calculateByFocal(et_resolution.getText().toString(), et_pixel.getText().toString(), et_focal.getText().toString());
                }
                // Case 2 compares only resolution and pixel size with their last values, so
                // changing the angle alone does not resend from this callback.
                if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("")
                        && !et_horizontal.getText().toString().equals("") && et_distance.getText().toString().equals("")
                        && et_width.getText().toString().equals("") && et_focal.getText().toString().equals("")
                        && (!et_resolution.getText().toString().equals(lastResolution) || !et_pixel.getText().toString().equals(lastPixelSize))) {
                    calculateByAngle(et_resolution.getText().toString(), et_pixel.getText().toString(), et_horizontal.getText().toString());
                }
                if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("")
                        && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals(""))
                        && !et_width.getText().toString().equals("") && et_distance.getText().toString().equals("") && (!et_resolution.getText().toString().equals(lastResolution)
                        || !et_pixel.getText().toString().equals(lastPixelSize) || !et_width.getText().toString().equals(lastWidth) || !et_focal.getText().toString().equals(lastFocal) || !et_horizontal.getText().toString().equals(lastHorizontal))) {
                    calculateByWidth(et_resolution.getText().toString(), et_pixel.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                }
                // Unlike the distance focus listener, this case 4 check needs width empty. With
                // distance and width both filled and focal length or angle present, none of the
                // seven checks here match.
                if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("")
                        && (!et_focal.getText().toString().equals("") || !et_horizontal.getText().toString().equals(""))
                        && !et_distance.getText().toString().equals("") && et_width.getText().toString().equals("") && (!et_resolution.getText().toString().equals(lastResolution)
                        || !et_pixel.getText().toString().equals(lastPixelSize) || !et_distance.getText().toString().equals(lastDistance) || !et_focal.getText().toString().equals(lastFocal) || !et_horizontal.getText().toString().equals(lastHorizontal))) {
                    calculateByDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                }
                if (!et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("")
                        && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("")
                        && et_horizontal.getText().toString().equals("") && et_focal.getText().toString().equals("") && (!et_resolution.getText().toString().equals(lastResolution)
                        || !et_pixel.getText().toString().equals(lastPixelSize) || !et_distance.getText().toString().equals(lastDistance) || !et_width.getText().toString().equals(lastWidth))) {
                    calculateByResolutionDistance(et_resolution.getText().toString(), et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString());
                }
                // Pixel size is absent from this change test because it must be empty to reach
                // case 6.
                if (!et_resolution.getText().toString().equals("") && et_pixel.getText().toString().equals("")
                        && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("")
                        && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("") && (!et_resolution.getText().toString().equals(lastResolution)
                        || !et_distance.getText().toString().equals(lastDistance) || !et_width.getText().toString().equals(lastWidth) || !et_horizontal.getText().toString().equals(lastHorizontal) || !et_focal.getText().toString().equals(lastFocal))) {
                    calculateByResolutionAngle(et_resolution.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                }
                // Resolution is absent from this change test because it must be empty to reach
                // case 7.
                if (et_resolution.getText().toString().equals("") && !et_pixel.getText().toString().equals("")
                        && !et_distance.getText().toString().equals("") && !et_width.getText().toString().equals("")
                        && !et_horizontal.getText().toString().equals("") && !et_focal.getText().toString().equals("") && (!et_pixel.getText().toString().equals(lastPixelSize)
                        || !et_distance.getText().toString().equals(lastDistance) || !et_width.getText().toString().equals(lastWidth) || !et_horizontal.getText().toString().equals(lastHorizontal) || !et_focal.getText().toString().equals(lastFocal))) {
                    calculateByPixel(et_pixel.getText().toString(), et_distance.getText().toString(), et_width.getText().toString(), et_horizontal.getText().toString(), et_focal.getText().toString());
                }
            }

            @Override
            public void onKeyboardShow(int height) {
                // Hidden whenever the keyboard opens; onKeyboardHide decides whether it comes
                // back.
                rl_confirm.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Passes every reply to the superclass first; only the CALCULATOR tag is handled here. The
     * last* values are stored before the fields are rewritten, so the texts then match them and
     * later blurs or keyboard hides do not resend the same request. updateFieldStates runs last so
     * its lock and icon choices override those the TextWatchers make during each setText.
     */
    public void handleCalculatorSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        if (tag.equals("CALCULATOR")) {
            // The cast assumes a CALCULATOR reply carries a LensLineCalculatorResponse; the
            // server's values, not the typed ones, become the field contents below.
            LensLineCalculatorResponse data = (LensLineCalculatorResponse) response.getData();
            totalResults = data.getTotal_size();
            // Shown on every reply; the keyboard callbacks hide it again on the next keyboard
            // show.
            rl_confirm.setVisibility(View.VISIBLE);
            updateConfirmButton();
            lastDistance = data.getObject_distance();
            lastFocal = data.getFocal_length();
            lastWidth = data.getHorizontal_resolution();
            lastResolution = data.getCamera_horizontal_resolution();
            lastHorizontal = data.getHorizontal_angle();
            lastPixelSize = data.getPixel_size();
            // Each setText fires that field's TextWatcher. After these six lines the reset button
            // reflects the new texts, and the icon of the last non-empty field written stays
            // visible until updateFieldStates corrects it.
            et_distance.setText(data.getObject_distance());
            et_focal.setText(data.getFocal_length());
            et_width.setText(data.getHorizontal_resolution());
            et_resolution.setText(data.getCamera_horizontal_resolution());
            et_horizontal.setText(data.getHorizontal_angle());
            et_pixel.setText(data.getPixel_size());
            updateFieldStates();
        }
    }

    /**
     * ButterKnife routes taps on the reset and confirm buttons and on the six clear icons to this
     * method.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.distance_clear, R.id.width_clear, R.id.focal_clear,
            R.id.resolution_clear, R.id.horizontal_clear, R.id.pixel_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset: {
                rl_confirm.setVisibility(View.GONE); // Hide confirm bar
                // Back to the no-result marker, so onKeyboardHide keeps the confirm bar hidden
                // until a new reply arrives.
                totalResults = -1;
                resetFields(); // Reset all input fields and clear text
                break;
            }
            case R.id.tv_confirm: {
                // Does nothing without a focal length, since that is the value put under the Focal
                // key in both paths below.
                if (et_focal.getText().toString().equals("")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("Focal", et_focal.getText().toString());
                // When product_type is len, the focal length returns to the caller with result
                // code 1002 and the screen closes. Otherwise the router opens the product page
                // with the lens module plus the current resolution and pixel size, and this screen
                // stays open.
                if (productType != null && productType.equals("len")) {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(1002, intent);
                    finish();
                } else {
                    bundle.putString("module_type", "len");
                    bundle.putString("module_name", "定焦镜头");
                    bundle.putString("resolution", et_resolution.getText().toString());
                    bundle.putString("pixel_size", et_pixel.getText().toString());
                    Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
                }
                break;
            }
            case R.id.distance_clear: {
                // Emptying a field fires its TextWatcher, which hides this icon and refreshes the
                // reset button; no request is sent until a later blur or keyboard hide.
                et_distance.setText("");
                break;
            }
            case R.id.width_clear: {
                et_width.setText("");
                break;
            }
            case R.id.focal_clear: {
                et_focal.setText("");
                break;
            }
            case R.id.resolution_clear: {
                et_resolution.setText("");
                break;
            }
            case R.id.horizontal_clear: {
                et_horizontal.setText("");
                break;
            }
            case R.id.pixel_clear: {
                et_pixel.setText("");
                break;
            }
        }
    }

    /**
     * Delegates to newPresenter, which also stores the CartPresenter in mPresenter, where every
     * request builder casts it back.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * ButterKnife.bind must come before loadIntentData, which writes into bound views, and
     * loadIntentData runs before setupListeners so its prefill fires no listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_line_lens_calculation);
        ButterKnife.bind(this);
        loadIntentData();
        setupListeners();
    }

    /**
     * Entry point for presenter replies; the raw cast to BaseResponse forwards every tag,
     * including TOOL_RECORD, to handleCalculatorSuccess.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleCalculatorSuccess(tag, (BaseResponse) data);
    }

    /**
     * Creates the presenter with this activity as its view and keeps it in the inherited
     * mPresenter field used by every request.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }
}
