/*
 * Robolectric tests of the drawn targets, the resolution card, the angle ruler and the motion
 * simulator. Each test builds a screen, steps a size with the add/deduct buttons or a WheelView,
 * and compares the pixel and millimetre labels with the view's own state. Millimetre values are
 * expected through mm(), which uses the DisplayMetrics read in setUp. One goniometer test runs in
 * native graphics mode and samples a pixel of the drawn ruler to see where the red line is.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.ui.activity.ToolsCheckerboardActivity;
import com.mv2025.www.ui.activity.ToolsGoniometerActivity;
import com.mv2025.www.ui.activity.ToolsMotionSimulatorActivity;
import com.mv2025.www.ui.activity.ToolsNetworkActivity;
import com.mv2025.www.ui.activity.ToolsResolutionActivity;
import com.mv2025.www.ui.activity.ToolsSolidCircleActivity;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.view.CheckerboardView;
import com.mv2025.www.view.GoniometerView;
import com.mv2025.www.view.NetworkView;
import com.mv2025.www.view.ResolutionView;
import com.mv2025.www.view.SolidCircleView;
import com.mv2025.www.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The calibration targets, the resolution card, the angle ruler and the
 * motion simulator step their sizes and show them in millimetres of this screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolTargetTest {

    /**
     * Read once per test from the application's resources; it supplies the dpi and screen sizes
     * that the expected values use.
     */
    private DisplayMetrics metrics;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
    }

    /** Millimetres that px pixels span across this screen. */
    private float mm(int px) {
        // 25.4 mm per inch divided by pixels per inch. For example, at an xdpi of 160, 100 px span
        // 25.4 * 100 / 160 = 15.875 mm.
        return 25.4f * px / metrics.xdpi;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets any label updates posted to the main looper run before the
        // tests read the labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static float number(Activity activity, int id) {
        // Reads a label as a bare number, so these labels must hold no unit text.
        return Float.parseFloat(shown(activity, id));
    }

    @Test
    public void solidCircleTargetStepsItsRadiusFollowsTheWheelsAndKeepsTheGrid() {
        ActivityController<ToolsSolidCircleActivity> controller = Robolectric.buildActivity(ToolsSolidCircleActivity.class).setup();
        Activity screen = controller.get();
        SolidCircleView circles = screen.findViewById(R.id.solid_circle);
        int radius = circles.getRadius();
        // It starts at the largest radius that fits.
        assertFalse(screen.findViewById(R.id.iv_add).isEnabled());
        tap(screen, R.id.iv_deduct);
        // One deduct lowers the radius by exactly 1 px, and the px label shows the new value with
        // a "px" suffix.
        assertEquals((radius - 1) + "px", shown(screen, R.id.tv_diameter_px));
        assertEquals(mm(radius - 1), number(screen, R.id.tv_diameter), 0.001);
        // Expected as four times the single diameter, with a wider tolerance of 0.002 because the
        // rounding error scales with it.
        assertEquals(4 * mm(radius - 1), number(screen, R.id.tv_center_distance), 0.002);

        ((WheelView) screen.findViewById(R.id.wheel_row)).setCurrentItem(3, true);
        // Wheel item 3 gives 4 rows: items count from 0 and rows from 1. After the change the px
        // label follows the view's refitted radius.
        assertEquals(4, circles.getRow());
        assertEquals(circles.getRadius() + "px", shown(screen, R.id.tv_diameter_px));

        // The activity is torn down and a new one is built; the new one must come back with 4
        // rows.
        controller.pause().stop().destroy();
        SolidCircleView restored = Robolectric.buildActivity(ToolsSolidCircleActivity.class).setup().get().findViewById(R.id.solid_circle);
        assertEquals(4, restored.getRow());
    }

    @Test
    public void checkerboardTargetStepsItsSquaresAndRefitsThemToTheGrid() {
        Activity screen = Robolectric.buildActivity(ToolsCheckerboardActivity.class).setup().get();
        CheckerboardView board = screen.findViewById(R.id.checkerboard);
        int square = board.getPerW();
        tap(screen, R.id.iv_deduct);
        assertEquals((square - 1) + "px", shown(screen, R.id.tv_width_height_px));
        assertEquals(mm(square - 1), number(screen, R.id.tv_width_height), 0.001);

        ((WheelView) screen.findViewById(R.id.wheel_column)).setCurrentItem(1, true);
        assertEquals(2, board.getColumn());
        assertEquals(board.getPerW() + "px", shown(screen, R.id.tv_width_height_px));
        assertFalse(screen.findViewById(R.id.iv_add).isEnabled());
    }

    @Test
    public void meshTargetStepsItsCellsDownToOnePixel() {
        Activity screen = Robolectric.buildActivity(ToolsNetworkActivity.class).setup().get();
        NetworkView grid = screen.findViewById(R.id.network);
        // Cells start at widthPixels / 22 in integer division. For example, 320 / 22 = 14 px, and
        // one deduct then gives 13 px.
        assertEquals(metrics.widthPixels / 22, grid.getPerW());
        tap(screen, R.id.iv_deduct);
        assertEquals(mm(grid.getPerW()), number(screen, R.id.tv_width_height), 0.001);
        assertEquals(metrics.widthPixels / 22 - 1 + "px", shown(screen, R.id.tv_width_height_px));

        // An empty step field stops the buttons.
        ((EditText) screen.findViewById(R.id.tv_pixel_per)).setText("");
        tap(screen, R.id.iv_add);
        assertEquals(metrics.widthPixels / 22 - 1, grid.getPerW());
    }

    @Test
    public void resolutionCardShowsLinePairsPerMillimetre() {
        Activity screen = Robolectric.buildActivity(ToolsResolutionActivity.class).setup().get();
        ResolutionView card = screen.findViewById(R.id.resolution);
        tap(screen, R.id.iv_add);
        int lineHeight = card.getLineHeight();
        assertEquals(lineHeight + "px", shown(screen, R.id.tv_width_height_px));
        // Expected line pairs are 1 / (density * 10 / widthPixels * lineHeight * 2), rounded. For
        // example, density 1, width 320 and line height 4 give 1 / (0.03125 * 4 * 2) = 4.
        long pairs = Math.round(1 / (metrics.density * 10.0 / metrics.widthPixels * lineHeight * 2));
        assertEquals(String.valueOf(pairs), shown(screen, R.id.tv_lines_count));
    }

    @Test
    public void angleRulerShowsTheAngleBetweenTheLinesUntilLocked() {
        Activity screen = Robolectric.buildActivity(ToolsGoniometerActivity.class).setup().get();
        tap(screen, R.id.rb_blue);
        ((WheelView) screen.findViewById(R.id.wheel_view_blue)).setCurrentItem(30, true);
        // The expected figures fit 180 less each wheel item: blue at 30 gives 150.0°, then red at
        // 20 gives 130.0°.
        assertEquals("150.0°", shown(screen, R.id.included_angle));
        tap(screen, R.id.rb_red);
        ((WheelView) screen.findViewById(R.id.wheel_view_red)).setCurrentItem(20, true);
        assertEquals("130.0°", shown(screen, R.id.included_angle));

        // While locked, turning the red wheel to 40 must leave the angle at 130.0°. The lock is
        // released before reset brings it back to 180.0°.
        tap(screen, R.id.tv_lock);
        ((WheelView) screen.findViewById(R.id.wheel_view_red)).setCurrentItem(40, true);
        assertEquals("130.0°", shown(screen, R.id.included_angle));
        tap(screen, R.id.tv_lock);
        tap(screen, R.id.tv_reset);
        assertEquals("180.0°", shown(screen, R.id.included_angle));
    }

    /** Whether the ruler draws its red line at the pixel (x, y). */
    private static boolean drawsRedAt(GoniometerView ruler, int x, int y) {
        // The test screen leaves the ruler shorter than its circle, so the bitmap reaches y.
        Bitmap bitmap = Bitmap.createBitmap(ruler.getWidth(), y + 1, Bitmap.Config.ARGB_8888);
        // Draws the whole view into a bitmap that is only y + 1 rows tall; anything drawn below
        // that is clipped.
        ruler.draw(new Canvas(bitmap));
        // Needs an exact ARGB match, so a blended edge pixel at (x, y) does not count.
        return bitmap.getPixel(x, y) == 0xfff59c1f;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void angleRulerTurnsTheRedLineAllTheWayWhileTheBlueOneIsStillTurning() throws Exception {
        Activity screen = Robolectric.buildActivity(ToolsGoniometerActivity.class).setup().get();
        GoniometerView ruler = screen.findViewById(R.id.goniometer);
        ((WheelView) screen.findViewById(R.id.wheel_view_blue)).setCurrentItem(60, true);
        // A real sleep, so the blue wheel's turn to 60 is already under way when red is chosen.
        Thread.sleep(200);
        tap(screen, R.id.rb_red);
        ((WheelView) screen.findViewById(R.id.wheel_view_red)).setCurrentItem(90, true);
        // Red at 90° lies level right of the centre, which sits half the screen less its status
        // and bottom bars down; the radius is that same height. It must get there although blue
        // reaches 60° first.
        int centreY = (metrics.heightPixels - DimenUtils.getSystemDimension("status_bar_height")
                - screen.getResources().getDimensionPixelSize(R.dimen.y112)) / 2;
        // The pixel is checked on the row through the centre, 80 px short of the radius. The check
        // is handed to Backend.settle as a condition rather than asserted once.
        Backend.settle(() -> drawsRedAt(ruler, centreY - 80, centreY));
    }

    @Test
    public void motionSimulatorShowsThePaneSizeAndItsSpeed() {
        Activity screen = Robolectric.buildActivity(ToolsMotionSimulatorActivity.class).setup().get();
        tap(screen, R.id.iv_add);
        // One add takes the pane to 101 px, and its millimetre label must match mm(101).
        assertEquals("101px", shown(screen, R.id.tv_width_height_px));
        assertEquals(mm(101), number(screen, R.id.tv_width_height), 0.001);
        tap(screen, R.id.iv_add2);
        assertEquals("4000ms", shown(screen, R.id.tv_time_px));
        // Speed is the screen height in millimetres over the 4000 ms just set. For example, 470 px
        // at a ydpi of 160 is 74.6125 mm, and 74.6125 / 4 = 18.653 per second.
        assertEquals(25.4f * metrics.heightPixels / metrics.ydpi / 4, number(screen, R.id.tv_speed), 0.001);
    }
}
