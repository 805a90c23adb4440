package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.tapRow;
import static com.mv2025.www.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mv2025.www.ui.activity.MineLeaveWordActivity;
import com.mv2025.www.ui.activity.MyWantBuyListActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.activity.WantBuyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** D8, D9, D10: want-to-buy sessions, the public list, my leave-words. */
@RunWith(RobolectricTestRunner.class)
public class WantBuyTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
    }

    @Test
    public void myLeaveWordsLeadToTheSession() {
        MineLeaveWordActivity mine = Robolectric.buildActivity(MineLeaveWordActivity.class).setup().get();
        tapRow(mine.findViewById(R.id.recycle_view_single), R.id.container);
        assertEquals("s1", next().getStringExtra("question_id"));
        mine.findViewById(R.id.tv_single_all).performClick();
        MyWantBuyListActivity all = open(MyWantBuyListActivity.class, next());
        assertEquals("我向某人发起的求购", text(all, R.id.title));
        tapRow(all.findViewById(R.id.recycle_view), R.id.container);
        assertTrue(Backend.lastBody("index/Session/sessionLaunchTotalList").contains("\"type\":\"single\""));
        Intent opened = next();
        assertEquals(WantBuyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("single", opened.getStringExtra("type"));
    }

    @Test
    public void aSalesmanRepliesToASession() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WantBuyDetailActivity.class);
        WantBuyDetailActivity d = open(WantBuyDetailActivity.class, intent.putExtra("question_id", "s1").putExtra("type", "single"));
        Backend.settle(() -> text(d, R.id.tv_theme).equals("Need 10 lights"));
        assertEquals("Ring lights", text(d, R.id.tv_content));
        d.findViewById(R.id.rl_answer).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_content)).setText("We have them");
        reply.findViewById(R.id.commit).performClick();
        Backend.settle(() -> Backend.lastBody("index/Session/replySession") != null);
        String sent = Backend.lastBody("index/Session/replySession");
        assertTrue(sent.contains("\"session_id\":\"s1\"") && sent.contains("\"reply_content\":\"We have them\""));
    }

    @Test
    public void theWantBuyListOpensARequest() {
        WantBuyListActivity list = Robolectric.buildActivity(WantBuyListActivity.class).setup().get();
        tapRow(list.findViewById(R.id.recycle_view), R.id.container);
        assertTrue(Backend.lastBody("index/Find/moduleSalesmanQuestionList").contains("\"module_type\":\"total\""));
        Intent opened = next();
        assertEquals("s2", opened.getStringExtra("question_id"));
        assertEquals("multi", opened.getStringExtra("type"));
    }
}
