/*
 * Types into the tool calculator screens and checks the text they show, pinning the formulas,
 * their rounding and their rules for empty and zero input with worked numbers. type focuses a
 * field before setting its text, tap clicks and then runs queued main-thread work, and shown reads
 * a view's text. The sizing tests also check the camera-count requests and the product screen they
 * open. setUp starts Backend and stores the token token-1 before each screen is built.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.ToolsAccuracyCalculationActivity;
import com.mv2025.www.ui.activity.ToolsAceAccuracyCalculationActivity;
import com.mv2025.www.ui.activity.ToolsDepthOfFieldCalculation;
import com.mv2025.www.ui.activity.ToolsExposureCalculationActivity;
import com.mv2025.www.ui.activity.ToolsVisionCalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calculators' formulas as the screens show them for typed values, their
 * empty-field and zero rules, and the camera counts the sizing screens ask the backend for.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolCalculatorTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "token-1");
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focusing first makes the field the one being edited, so focusing another field later
        // counts as leaving it, which the sizing tests rely on.
        field.requestFocus();
        field.setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted, so assertions see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void visionCalculatorUpdatesItsThreeFormulasOnEveryKeystroke() {
        Activity screen = Robolectric.buildActivity(ToolsVisionCalculatorActivity.class).setup().get();
        type(screen, R.id.et_visual, "10");
        type(screen, R.id.et_pixel, "2");
        // With the speed field still empty the exposure time stays blank.
        assertEquals("", shown(screen, R.id.tv_exposure_time));
        type(screen, R.id.et_speed, "1000");
        // With all three values filled the time shows at five decimals; a zero pixel value blanks
        // it again instead of dividing by zero.
        assertEquals("0.00500", shown(screen, R.id.tv_exposure_time));
        type(screen, R.id.et_pixel, "0");
        assertEquals("", shown(screen, R.id.tv_exposure_time));

        type(screen, R.id.et_speed2, "500");
        type(screen, R.id.et_accuracy, "0.1");
        // The row frequency is shown with one decimal.
        assertEquals("5.0", shown(screen, R.id.tv_row_frequency));

        type(screen, R.id.et_lateral_resolution, "2048");
        type(screen, R.id.et_axial_resolution, "1000");
        type(screen, R.id.et_frame, "50");
        assertEquals("100.0", shown(screen, R.id.tv_bandwidth));
        type(screen, R.id.et_frame, "0");
        // A zero frame rate shows a plain "0", not "0.0".
        assertEquals("0", shown(screen, R.id.tv_bandwidth));
    }

    @Test
    public void exposureCalculatorShowsTheLongestExposureAndRecordsItsUse() {
        Activity screen = Robolectric.buildActivity(ToolsExposureCalculationActivity.class).setup().get();
        type(screen, R.id.et_field_width, "100");
        type(screen, R.id.et_resolution, "2000");
        // "****ms" stands in for the result while the motion speed is missing or zero.
        assertEquals("****ms", shown(screen, R.id.tv_value));
        type(screen, R.id.et_motion_speed, "50");
        // 100 / (2000 × 50) s is 0.001 s, shown as 1.00000ms.
        assertEquals("1.00000ms", shown(screen, R.id.tv_value));
        type(screen, R.id.et_motion_speed, "0");
        assertEquals("****ms", shown(screen, R.id.tv_value));

        // Using the calculator sends a usage record tagged with tool_type exposure.
        Backend.settle(() -> Backend.lastBody("index/Record/recordTool") != null);
        assertTrue(Backend.lastBody("index/Record/recordTool").contains("\"tool_type\":\"exposure\""));
    }

    @Test
    public void exposureCalculatorOpensNoCamerasForAResultThatNoLongerHolds() {
        Activity screen = Robolectric.buildActivity(ToolsExposureCalculationActivity.class).setup().get();
        type(screen, R.id.et_field_width, "100");
        type(screen, R.id.et_resolution, "2000");
        type(screen, R.id.et_motion_speed, "50");
        type(screen, R.id.et_motion_speed, "0");
        tap(screen, R.id.tv_confirm);
        // After the speed drops to zero, confirm starts no screen, so the earlier 1.00000ms result
        // is not acted on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void exposureCalculatorRoundsAHalfUp() {
        Activity screen = Robolectric.buildActivity(ToolsExposureCalculationActivity.class).setup().get();
        type(screen, R.id.et_field_width, "3");
        type(screen, R.id.et_resolution, "2000");
        // The sixth decimal is 5, so five decimals round it up to 0.00938 rather than 0.00937.
        type(screen, R.id.et_motion_speed, "160");
        // 3 / (2000 * 160) s is 0.009375 ms.
        assertEquals("0.00938ms", shown(screen, R.id.tv_value));
    }

    @Test
    public void depthOfFieldCalculatorShowsFrontBackAndTotal() {
        Activity screen = Robolectric.buildActivity(ToolsDepthOfFieldCalculation.class).setup().get();
        type(screen, R.id.et_chip_size, "10");
        type(screen, R.id.et_focal, "50");
        type(screen, R.id.et_aperture, "2.8");
        type(screen, R.id.et_distance, "1000");
        // Front and back depths are shown at eight decimals, and the total is their sum:
        // 72.70029674 + 85.06944444 = 157.76974118.
        assertEquals("72.70029674", shown(screen, R.id.tv_front));
        assertEquals("85.06944444", shown(screen, R.id.tv_back));
        assertEquals("157.76974118", shown(screen, R.id.tv_total));

        type(screen, R.id.et_distance, "");
        // A cleared distance resets the total to "0mm", unit included.
        assertEquals("0mm", shown(screen, R.id.tv_total));
    }

    @Test
    public void depthOfFieldCalculatorWaitsWhileADecimalPointIsTypedFirst() {
        Activity screen = Robolectric.buildActivity(ToolsDepthOfFieldCalculation.class).setup().get();
        type(screen, R.id.et_chip_size, "10");
        type(screen, R.id.et_focal, "50");
        type(screen, R.id.et_aperture, "2.8");
        // A lone decimal point is not yet a number, so the total stays at "0mm".
        type(screen, R.id.et_distance, ".");
        assertEquals("0mm", shown(screen, R.id.tv_total));
    }

    @Test
    public void lineCameraSizingFillsTheThirdValueAndAsksForMatchingCameras() {
        Activity screen = Robolectric.buildActivity(ToolsAccuracyCalculationActivity.class).setup().get();
        type(screen, R.id.et_field_width, "100");
        type(screen, R.id.et_resolution, "4096");
        // Leaving the field with two values given computes the third.
        screen.findViewById(R.id.et_field_width).requestFocus();
        assertEquals("0.02441", shown(screen, R.id.et_accuracy));
        // The confirm button reads 找到7个相机 ("found 7 cameras") once the count answer is shown.
        Backend.settle(() -> shown(screen, R.id.tv_confirm).equals("找到7个相机"));
        // The resolution is sent as the string "4096".
        assertTrue(Backend.lastBody("index/Cameraselector/lineCameraRecommendCount").contains("\"horizontal_resolution\":\"4096\""));

        tap(screen, R.id.tv_reset);
        // Reset clears the computed accuracy and leaves that field editable.
        assertEquals("", shown(screen, R.id.et_accuracy));
        assertTrue(screen.findViewById(R.id.et_accuracy).isEnabled());
    }

    @Test
    public void areaCameraSizingSolvesBothAxesAndOpensTheMatchingCameras() {
        Activity screen = Robolectric.buildActivity(ToolsAceAccuracyCalculationActivity.class).setup().get();
        type(screen, R.id.et_field_width, "100");
        type(screen, R.id.et_resolution, "2000");
        type(screen, R.id.et_field_height, "75");
        // Horizontal accuracy fills in at once while typing: 100 / 2000 = 0.05.
        assertEquals("0.05", shown(screen, R.id.et_accuracy));
        type(screen, R.id.et_vertical_accuracy, "0.05");
        screen.findViewById(R.id.et_field_height).requestFocus();
        // 75 / 0.05 = 1500, shown and later sent as the double text "1500.0".
        assertEquals("1500.0", shown(screen, R.id.et_vertical_resolution));
        Backend.settle(() -> shown(screen, R.id.tv_confirm).equals("找到12个相机"));
        assertTrue(Backend.lastBody("index/Cameraselector/aceCameraRecommendCount").contains("\"vertical_resolution\":\"1500.0\""));

        tap(screen, R.id.tv_confirm);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirm opens the product list filtered to ace_camera.
        assertEquals("com.mv2025.www.ui.activity.ProductActivity", opened.getComponent().getClassName());
        assertEquals("ace_camera", opened.getStringExtra("module_type"));
    }
}
