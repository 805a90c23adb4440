package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.SelectIndustryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A7: picking industry labels after the first login. */
@RunWith(RobolectricTestRunner.class)
public class AccountIndustryTest {
    private SelectIndustryActivity screen;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        screen = Robolectric.buildActivity(SelectIndustryActivity.class).setup().get();
        Backend.settle(() -> ((android.view.ViewGroup) screen.findViewById(R.id.grid_view_pager)).getChildCount() > 0);
        grid = (GridView) ((android.view.ViewGroup) screen.findViewById(R.id.grid_view_pager)).getChildAt(0);
    }

    private void tap(int position) {
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.btn_gv_item).performClick();
    }

    @Test
    public void labelsAndDetailsAreRecorded() {
        View confirm = screen.findViewById(R.id.tv_confirm);
        tap(0);
        tap(2);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        ((EditText) screen.findViewById(R.id.et_merchant)).setText("Vision Co");
        ((EditText) screen.findViewById(R.id.et_email)).setText("li@example.com");
        screen.findViewById(R.id.tv_commit).performClick();
        Backend.settle(screen::isFinishing);
        String sent = Backend.lastBody("index/UserInfo/RecordIndustryLabel");
        assertTrue(sent.contains("[\"1\",\"3\"]") && sent.contains("Vision Co"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreThanFiveLabelsAreRefused() {
        for (int i = 0; i < 6; i++) {
            tap(i);
        }
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());
        assertEquals("行业标签不得超过5项", ShadowToast.getTextOfLatestToast());
    }
}
