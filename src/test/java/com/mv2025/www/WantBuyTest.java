/*
 * Robolectric tests of the want-to-buy flow, each run with Backend started and ConsultTest.user(2)
 * applied first. A test opens a screen through the shared helpers, taps rows or buttons, and waits
 * with Backend.settle until the data has loaded or the request has gone out. It then checks two
 * things: the intents the screen started, read with next(), and the JSON bodies the app posted,
 * read per path with Backend.lastBody. One test signs in a different user to reach the owner-only
 * edit dialog.
 */
package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.tapRow;
import static com.mv2025.www.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.MineLeaveWordActivity;
import com.mv2025.www.ui.activity.MyWantBuyListActivity;
import com.mv2025.www.ui.activity.ProductDetailActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.activity.WantBuyListActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A want-to-buy request from a product, its sessions, the public list, my leave-words. */
@RunWith(RobolectricTestRunner.class)
public class WantBuyTest {

    /**
     * Runs before every test, so each test starts with the server up and user 2 set;
     * anUnchangedRequestIsOfferedARefreshToTop replaces that user afterwards.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
    }

    @Test
    public void aWantToBuyRequestIsPostedFromAProduct() {
        // These extras carry the product id, which must show up as product_id "p7" in the body
        // posted when the request is committed.
        Bundle extras = new Bundle();
        extras.putString("product_id", "p7");
        extras.putString("product_type", "ace_camera");
        ProductDetailActivity product = ProductTestSupport.open("mv2025://product_detail", extras);
        // Waiting for a non-empty name means the product detail has answered before the buy row is
        // tapped.
        Backend.settle(() -> text(product, R.id.tv_name).length() > 0);
        ProductTestSupport.tap(product.findViewById(R.id.rl_buy));
        Dialog ask = ShadowDialog.getLatestDialog();
        // With the theme still empty, commit starts out disabled.
        assertFalse(ask.findViewById(R.id.commit).isEnabled());
        ((EditText) ask.findViewById(R.id.et_theme)).setText("Need 3 units");
        ask.findViewById(R.id.commit).performClick();
        // next() is called inside the wait, so the intent it returns is kept in this one-slot
        // array, because a lambda can't assign a local variable.
        Intent[] opened = new Intent[1];
        Backend.settle(() -> (opened[0] = next()) != null);
        assertEquals(WantBuyDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // "s3" is the question id that came back from the post, passed on to the detail screen.
        assertEquals("s3", opened[0].getStringExtra("question_id"));
        // lastBody gives the body of the latest post to that path, so it holds both the product id
        // from the extras and the typed theme.
        String sent = Backend.lastBody("index/Question/salesmanQuestion");
        assertTrue(sent.contains("\"product_id\":\"p7\"") && sent.contains("Need 3 units"));
    }

    @Test
    public void myLeaveWordsLeadToTheSession() {
        MineLeaveWordActivity mine = Robolectric.buildActivity(MineLeaveWordActivity.class).setup().get();
        // Tapping the container of a row in the single list is what starts the session screen
        // checked below.
        tapRow(mine.findViewById(R.id.recycle_view_single), R.id.container);
        assertTrue(StartTest.shows(mine.findViewById(R.id.recycle_view_single), "Need 10 lights"));
        // The row tapped is session "s1", the one that shows "Need 10 lights".
        assertEquals("s1", next().getStringExtra("question_id"));
        mine.findViewById(R.id.tv_single_all).performClick();
        // "See all" starts MyWantBuyListActivity, and open builds that activity from the started
        // intent.
        MyWantBuyListActivity all = open(MyWantBuyListActivity.class, next());
        assertEquals("我向某人发起的求购", text(all, R.id.title));
        tapRow(all.findViewById(R.id.recycle_view), R.id.container);
        // The full list is fetched from the launch list with type "single", and that type is
        // passed on to the session the row opens.
        assertTrue(Backend.lastBody("index/Session/sessionLaunchTotalList").contains("\"type\":\"single\""));
        Intent opened = next();
        assertEquals(WantBuyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("single", opened.getStringExtra("type"));
    }

    @Test
    public void aFailedRefreshOfTheRequestsSentToMeEndsItsSpinner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWantBuyListActivity.class);
        // The stand-in has no answer for the joined list, so its refresh fails.
        MyWantBuyListActivity all = open(MyWantBuyListActivity.class,
                intent.putExtra("title", "某人向我发起的求购").putExtra("type1", "single").putExtra("type2", "join"));
        // The XRecyclerView's default header tracks the refresh state that the wait below reads.
        ArrowRefreshHeader header = ((XRecyclerView) all.findViewById(R.id.recycle_view)).getDefaultRefreshHeaderView();
        // State 2 is refreshing; 0 takes a pull again.
        Backend.settle(() -> header.getState() == 0);
        // The request went to the join list path with type "single" in its body, the values given
        // as type2 and type1.
        assertTrue(Backend.lastBody("index/Session/sessionJoinTotalList").contains("\"type\":\"single\""));
    }

    @Test
    public void aSalesmanRepliesToASession() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WantBuyDetailActivity.class);
        WantBuyDetailActivity d = open(WantBuyDetailActivity.class, intent.putExtra("question_id", "s1").putExtra("type", "single"));
        // The wait lasts until the session's theme is on screen, so the answer row is only tapped
        // once the detail has loaded.
        Backend.settle(() -> text(d, R.id.tv_theme).equals("Need 10 lights"));
        assertEquals("Ring lights", text(d, R.id.tv_content));
        d.findViewById(R.id.rl_answer).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_content)).setText("We have them");
        reply.findViewById(R.id.commit).performClick();
        // The reply is posted after the click returns, so the wait lasts until a body for
        // replySession has been recorded.
        Backend.settle(() -> Backend.lastBody("index/Session/replySession") != null);
        String sent = Backend.lastBody("index/Session/replySession");
        // session_id comes from the question_id extra "s1", and reply_content is the text typed
        // into the dialog.
        assertTrue(sent.contains("\"session_id\":\"s1\"") && sent.contains("\"reply_content\":\"We have them\""));
    }

    @Test
    public void anUnchangedRequestIsOfferedARefreshToTop() {
        // This replaces user 2 from setUp with user 9; the test then waits for the edit control to
        // become visible before using it.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"9\"}", UserBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WantBuyDetailActivity.class);
        WantBuyDetailActivity d = open(WantBuyDetailActivity.class, intent.putExtra("question_id", "s1").putExtra("type", "single"));
        Backend.settle(() -> d.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // With the theme unchanged, commit offers the refresh-to-top label; after the theme
        // becomes "Need 12 lights" it switches to the resubmit label.
        assertEquals("刷新置顶", ((TextView) edit.findViewById(R.id.commit)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_theme)).setText("Need 12 lights");
        assertEquals("重新提交", ((TextView) edit.findViewById(R.id.commit)).getText().toString());
    }

    @Test
    public void theWantBuyListOpensARequest() {
        WantBuyListActivity list = Robolectric.buildActivity(WantBuyListActivity.class).setup().get();
        // The list is loaded with module_type "total", and the row tapped is request "s2", which
        // opens as type "multi".
        tapRow(list.findViewById(R.id.recycle_view), R.id.container);
        assertTrue(StartTest.shows(list.findViewById(R.id.recycle_view), "Need 5 cameras"));
        assertTrue(Backend.lastBody("index/Find/moduleSalesmanQuestionList").contains("\"module_type\":\"total\""));
        Intent opened = next();
        assertEquals("s2", opened.getStringExtra("question_id"));
        assertEquals("multi", opened.getStringExtra("type"));
    }
}
