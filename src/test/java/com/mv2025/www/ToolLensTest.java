/*
 * Robolectric tests of the area-scan and line-scan lens selectors. Each test types values into the
 * screen's fields, moves focus to the distance field, and waits until the confirm label shows the
 * count of lenses found. It then checks the JSON body sent to the Lenstool endpoint and the values
 * the screen filled in from the answer. A USER_TOKEN is stored before each test.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.ToolsLensCalculationActivity;
import com.mv2025.www.ui.activity.ToolsLineLensCalculationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lens selectors send what the user typed to the backend, which works out the
 * lens; the screens fill in the answer and the number of matching lenses.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolLensTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Storing a token makes the screens act as for a logged-in user.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "token-1");
    }

    /**
     * Focuses the field before setting its text, and each test then focuses et_distance, so focus
     * leaves the typed fields the way it does when a user types.
     */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void areaLensSelectionAsksByTheHorizontalAngleAndFillsTheOtherValues() {
        Activity screen = Robolectric.buildActivity(ToolsLensCalculationActivity.class).setup().get();
        // Waits for the default target size 2/3" before typing, because the request body must
        // carry it.
        Backend.settle(() -> shown(screen, R.id.tv_target_size).equals("2/3\""));
        type(screen, R.id.et_horizontal, "30");
        screen.findViewById(R.id.et_distance).requestFocus();
        // Focus moves to et_distance, which was empty, and the same field is later expected to
        // show the distance from the answer.
        Backend.settle(() -> shown(screen, R.id.tv_confirm).equals("找到5个镜头"));
        String sent = Backend.lastBody("index/Lenstool/lensRecommend");
        // The inch mark of 2/3" is escaped as \" inside the JSON string, so the body holds
        // "target_size":"2/3\"".
        assertTrue(sent, sent.contains("\"case\":\"2\"") && sent.contains("\"horizontal_angle\":\"30\"")
                && sent.contains("\"target_size\":\"2/3\\\"\""));
        assertEquals("16", shown(screen, R.id.et_focal));
        assertEquals("500", shown(screen, R.id.et_distance));
        assertEquals("22.7", shown(screen, R.id.et_vertical));
    }

    @Test
    public void lineLensSelectionAsksByTheFocalLengthAndFillsTheOtherValues() {
        Activity screen = Robolectric.buildActivity(ToolsLineLensCalculationActivity.class).setup().get();
        // Focal length is typed last; the body must then carry case 1 with the typed resolution.
        type(screen, R.id.et_resolution, "4096");
        type(screen, R.id.et_pixel, "7");
        type(screen, R.id.et_focal, "50");
        screen.findViewById(R.id.et_distance).requestFocus();
        Backend.settle(() -> shown(screen, R.id.tv_confirm).equals("找到3个镜头"));
        String sent = Backend.lastBody("index/Lenstool/lineCameraLensRecommend");
        assertTrue(sent, sent.contains("\"case\":\"1\"") && sent.contains("\"camera_horizontal_resolution\":\"4096\""));
        // Distance and horizontal size are not typed; they come from the answer.
        assertEquals("1000", shown(screen, R.id.et_distance));
        assertEquals("32.2", shown(screen, R.id.et_horizontal));
    }
}
