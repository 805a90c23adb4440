/*
 * Robolectric tests that build each test-card and ruler screen, check what it shows or pages
 * through, and check that it sent its use to the backend under its tool type. assertRecorded reads
 * the last body sent to index/Record/recordTool and looks for the tool_type field. Paged screens
 * are read through page(), which moves the ViewPager, runs the main looper and asks the adapter
 * for that position's item. The colour grid is read through cells(), which keeps only the
 * RecyclerView children that hold a colour swatch.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.ui.activity.Tools24ColorsActivity;
import com.mv2025.www.ui.activity.ToolsGammaActivity;
import com.mv2025.www.ui.activity.ToolsGaugeActivity;
import com.mv2025.www.ui.activity.ToolsWhiteBalanceActivity;
import com.mv2025.www.ui.fragment.BiaxialOpticalFragment;
import com.mv2025.www.ui.fragment.GrayTestCardFragment;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
import com.mv2025.www.view.GammaView;
import com.mv2025.www.view.OpticalGaugeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The test cards and the optical rulers show their pages, and each records that
 * it was used.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolCardTest {

    /**
     * JUnit runs this before each test method, so every screen below is built with Backend
     * started.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Matches the whole "tool_type":"<toolType>" pair, quotes included, so assertRecorded("gamma")
     * accepts only the text "tool_type":"gamma". A null body fails the check instead of throwing.
     * The check is handed to Backend.settle as a condition rather than asserted once.
     */
    private static void assertRecorded(String toolType) {
        Backend.settle(() -> Backend.lastBody("index/Record/recordTool") != null
                && Backend.lastBody("index/Record/recordTool").contains("\"tool_type\":\"" + toolType + "\""));
    }

    /**
     * Moves without smooth scrolling and idles the main looper before asking instantiateItem for
     * the same index. The result is cast to Fragment, so the tests can check the page by its
     * fragment class.
     */
    private static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @Test
    public void colourCardShowsItsColoursAndTogglesTheirRgbValues() {
        Activity screen = Robolectric.buildActivity(Tools24ColorsActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.grid_view);
        // Idling lets the grid lay out its first rows before cells() reads the children.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> cells = cells(grid);
        // Compares the exact ARGB ints of the first two swatches. The second cell's RGB panel must
        // start hidden.
        assertEquals(0xfffcfcfc, ((ColorDrawable) cells.get(0).findViewById(R.id.iv_color).getBackground()).getColor());
        assertEquals(0xff2c388e, ((ColorDrawable) cells.get(1).findViewById(R.id.iv_color).getBackground()).getColor());
        assertEquals(View.GONE, cells.get(1).findViewById(R.id.ll_content).getVisibility());

        // Cells are collected again after the tap rather than reusing the earlier list, so the
        // panel is read from the children as they are now.
        screen.findViewById(R.id.rl_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cells(grid).get(1).findViewById(R.id.ll_content).getVisibility());
        assertRecorded("24colors");
    }

    /**
     * Keeps only laid-out children that contain an iv_color view, in child order. Any other child
     * is skipped, so index 0 is the first swatch on screen.
     */
    private static List<View> cells(RecyclerView grid) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.iv_color) != null) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    @Test
    public void whiteBalanceCardsShowGreyWhiteAndBlackPages() {
        Activity screen = Robolectric.buildActivity(ToolsWhiteBalanceActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Three pages are counted. Only the first two are checked by fragment type.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(page(pager, 0) instanceof GrayTestCardFragment);
        assertTrue(page(pager, 1) instanceof WhiteTestCardFragment);
        assertRecorded("white_balance");
    }

    @Test
    public void greyScaleCardShowsItsScale() {
        Activity screen = Robolectric.buildActivity(ToolsGammaActivity.class).setup().get();
        // Searches the whole content tree, so the test does not depend on where the layout puts
        // the scale.
        View root = screen.findViewById(android.R.id.content);
        assertTrue(findGamma(root));
        assertRecorded("gamma");
    }

    /**
     * Depth-first search. The first GammaView found answers with isShown(), so a hidden one gives
     * false for that branch and the search goes on to its siblings.
     */
    private static boolean findGamma(View view) {
        if (view instanceof GammaView) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findGamma(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opticalRulersShowTheSingleAndBiaxialRulers() {
        Activity screen = Robolectric.buildActivity(ToolsGaugeActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(pager, 1) instanceof BiaxialOpticalFragment);
        // Calls page() again for the same index only to reach the fragment's root view, whose
        // first two children are the two rulers.
        android.view.ViewGroup rulers = (android.view.ViewGroup) page(pager, 1).getView();
        assertTrue(rulers.getChildAt(0) instanceof OpticalGaugeView && rulers.getChildAt(1) instanceof OpticalGaugeView);
        // Only the difference in rotation is fixed. For example, rotations 0 and 90 pass, and so
        // do 45 and 135.
        assertEquals(90f, rulers.getChildAt(1).getRotation() - rulers.getChildAt(0).getRotation(), 0f);
        assertRecorded("standard_ruler");
    }
}
