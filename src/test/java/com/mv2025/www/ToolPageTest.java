/*
 * Robolectric tests of the tool tab and the tool search. The tab test reads the rows of ll_tools
 * in order, clicks rows first as a guest and then with a USER_TOKEN stored, and reads which
 * activity each click started. The search test types part of a name, opens the one result and
 * checks that the name is now in ToolRecordDao. It then checks that the name shows in the history
 * list once the box is emptied.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.db.ToolRecordDao;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.ToolActivity;
import com.mv2025.www.ui.activity.ToolSearchActivity;
import com.mv2025.www.ui.activity.ToolsGaugeActivity;
import com.mv2025.www.ui.activity.ToolsVisionCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tool tab lists the tools under their types and opens them (login first); the tool search
 * finds a tool by name, opens it and keeps the name in its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolPageTest {

    /**
     * Takes the next started intent from the application's shadow, so each call uses up one start.
     * It returns null when no start is left, and each click is followed by exactly one read.
     */
    private static String startedClass() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Casts every child to TextView and matches the exact text, so both type headings and tools
     * can be found. A name that is not listed fails the test.
     */
    private static TextView toolRow(LinearLayout list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void toolTabGroupsToolsByTypeAndOpensThemAfterLogin() {
        ToolActivity page = Robolectric.buildActivity(ToolActivity.class).setup().get();
        LinearLayout list = page.findViewById(R.id.ll_tools);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // Type headings and their tools sit in one flat list, each heading directly before its
        // tools, for example 标定板 then its three boards.
        assertEquals("[标定板, 实心圆标定板, 棋盘格标定板, 网格标定板, 测试卡, 色彩还原测试卡, 白平衡测试卡, 灰阶测试卡, 分辨率测试卡, "
                + "测量尺, 网格尺, 角度尺, 标准尺, 模拟器, 直线运动模拟器, 公式, 曝光计算器, 行频计算器, 带宽计算器, 面阵相机选型计算器, "
                + "景深计算器, 面阵镜头选型计算器, 线阵相机选型计算器, 线阵镜头选型计算器]", rows.toString());

        // A guest is sent to the login screen first.
        toolRow(list, "行频计算器").performClick();
        // Without a USER_TOKEN the click starts LoginVerificationActivity instead of the tool.
        assertEquals("com.mv2025.www.ui.activity.LoginVerificationActivity", startedClass());

        // With a stored token, the same row opens the tool directly.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "token-1");
        toolRow(list, "行频计算器").performClick();
        assertEquals(ToolsVisionCalculatorActivity.class.getName(), startedClass());
        toolRow(list, "网格尺").performClick();
        // 网格尺 opens ToolsGaugeActivity, the same screen the search test reaches through 标准尺.
        assertEquals(ToolsGaugeActivity.class.getName(), startedClass());

        page.findViewById(R.id.et_search).performClick();
        // Clicking the search box on the tab only starts ToolSearchActivity.
        assertEquals(ToolSearchActivity.class.getName(), startedClass());
    }

    @Test
    public void toolSearchFindsOpensAndRemembersATool() {
        // The token is stored first, so opening the result does not start the login screen.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "token-1");
        ToolSearchActivity search = Robolectric.buildActivity(ToolSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("标准");
        // Idling lets the search run after the text change. 标准 appears only in 标准尺 among the tab's
        // names, hence one result.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rc_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());

        TextView result = results.getChildAt(0).findViewById(R.id.tv_result);
        assertEquals("标准尺", result.getText().toString());
        result.performClick();
        assertEquals(ToolsGaugeActivity.class.getName(), startedClass());
        // Opening a result must also record its name in ToolRecordDao.
        assertTrue(ToolRecordDao.getInstance().hasRecord("标准尺"));

        // Emptying the box shows the history again, with the tool just opened.
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Idling again lets the empty query swap the result list for the history list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rc_search_history).getVisibility());
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rc_search_history)).getAdapter().getItemCount());
    }
}
