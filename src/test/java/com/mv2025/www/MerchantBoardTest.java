/*
 * Tests the message board of merchant m7, reached from the merchant's detail page, with
 * MerchantScreensTest helpers used to find, tap and follow views. openBoard saves a user with the
 * given audit_status, opens the page, taps 留言 and builds the board from the started intent. The
 * tests check what is sent, trimmed text included, and that nothing is sent for an empty message
 * or an unverified user. They count requests to the publish path before and after.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.CompanyDetailActivity;
import com.mv2025.www.ui.activity.MerchantMessageActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A merchant's message board, opened from the merchant's page. */
@RunWith(RobolectricTestRunner.class)
public class MerchantBoardTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Only the token is set here. The user, and with it the audit status, is saved per board
        // in openBoard.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    private static long sent() throws Exception {
        // Counts recorded requests to the publish path, taking the request list from the object
        // that Backend.start() returns.
        return Backend.start().getRequests().stream().filter(r -> r.path.equals("index/Merchant/publishMerchantMessage")).count();
    }

    private static MerchantMessageActivity openBoard(int auditStatus) {
        // The saved user has only audit_status. The tests pass 2 to let posting go ahead and 0 to
        // be sent to real-name verification.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"audit_status\":" + auditStatus + "}", UserBean.class));
        CompanyDetailActivity page = MerchantScreensTest.open(CompanyDetailActivity.class, "merchant_id", "m7");
        // The merchant page is loaded once the phone number 0755-1234 is shown, and only then is
        // 留言 tapped.
        Backend.settle(() -> MerchantScreensTest.find(page.getWindow().getDecorView(), "0755-1234") != null);
        MerchantScreensTest.tap(page, "留言");
        Intent board = MerchantScreensTest.next();
        assertEquals("m7", board.getStringExtra("merchant_id"));
        MerchantMessageActivity activity = Robolectric.buildActivity(MerchantMessageActivity.class, board).setup().get();
        // The existing message Stock? showing marks the board's list as loaded.
        Backend.settle(() -> MerchantScreensTest.find(activity.getWindow().getDecorView(), "Stock?") != null);
        return activity;
    }

    @Test
    public void aVerifiedUserPostsAMessage() {
        MerchantMessageActivity board = openBoard(2);
        ((EditText) board.findViewById(R.id.et_input)).setText(" Price list please ");
        MerchantScreensTest.tap(board, "发送");
        Backend.settle(() -> MerchantScreensTest.find(board.getWindow().getDecorView(), "Me") != null);
        // The input had a leading and a trailing space, but the body carries the trimmed text.
        assertTrue(Backend.lastBody("index/Merchant/publishMerchantMessage").contains("\"message_content\":\"Price list please\""));
        board.finish();
    }

    @Test
    public void anEmptyMessageOrAnUnverifiedUserSendsNothing() throws Exception {
        // The count is taken first, so only requests made by this test are compared.
        long before = sent();
        MerchantMessageActivity board = openBoard(2);
        MerchantScreensTest.tap(board, "发送");
        // The toast uses a custom layout, so its text is read from tips_msg.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
        assertEquals("请输入留言内容", tip.getText().toString());
        assertEquals(before, sent());

        board = openBoard(0);
        ((EditText) board.findViewById(R.id.et_input)).setText("Hello");
        MerchantScreensTest.tap(board, "发送");
        assertEquals(before, sent());
        // An unverified user with text entered sends nothing and is redirected to
        // RealNameAuthorizeActivity.
        assertTrue(MerchantScreensTest.next().getComponent().getClassName().endsWith("RealNameAuthorizeActivity"));
    }
}
