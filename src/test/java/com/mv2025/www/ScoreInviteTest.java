/*
 * Checks the invite screen's copy-link button and rules dialog, then the activation code page
 * reached by its route. On that page the code request is held back until the terms box is ticked,
 * and it then carries the version picked from a popup list. ScoreTest.enableClicks in setUp turns
 * ButterKnife clicks back on before each test.
 */
package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.App;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.activity.InviteFriendActivity;
import com.mv2025.www.ui.activity.KSJVBAIDetailActivity;
import com.mv2025.www.view.InviteRuleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invite friends from the mine tab; the KSJVBAI activation code page of the home banner. */
@RunWith(RobolectricTestRunner.class)
public class ScoreInviteTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
        ScoreTest.enableClicks();
    }

    @Test
    public void inviteLinkIsCopiedAndRulesShown() {
        InviteFriendActivity invite = PeopleTest.fromMine(R.id.ll_invite_friend, InviteFriendActivity.class);
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is copied once the invite answer has arrived (copying earlier gives an empty link).
        Backend.settle(() -> invite.findViewById(R.id.tv_copy_link).performClick()
                && "http://app.example/invite/7".contentEquals(cm.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.rl_title_right).performClick();
        // The right title button shows an InviteRuleDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteRuleDialog);
    }

    @Test
    public void activationCodeNeedsTheTermsAndSendsTheVersion() {
        // The router starts the page, and next then hands its intent to open.
        Router.build("mv2025://ksjvbai_detail").navigate(App.getInstance());
        KSJVBAIDetailActivity cdk = open(KSJVBAIDetailActivity.class, next());
        Backend.settle(() -> text(cdk, R.id.tv_version).equals("V2.0"));
        cdk.findViewById(R.id.tv_get_CDK).performClick();
        // Without the ticked box the click only shows this toast, and no getKSJVBAICode body is
        // recorded.
        assertEquals("您未同意服务条款，不能获取激活码", ConsultTest.toast());
        assertNull(Backend.lastBody("index/KSJVBAI/getKSJVBAICode"));
        // Lets pending work run so that the debounce does not drop the next click.
        Backend.settle(() -> true);
        cdk.findViewById(R.id.tv_select_version).performClick();
        // The version picker is the latest popup window; its list must have two rows before the
        // second one, V3.0, is clicked.
        RecyclerView versions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
        Backend.settle(() -> versions.getChildCount() == 2);
        versions.getChildAt(1).performClick();
        assertEquals("V3.0", text(cdk, R.id.tv_version));
        ((CheckBox) cdk.findViewById(R.id.checkbox)).setChecked(true);
        Backend.settle(() -> true);
        cdk.findViewById(R.id.tv_get_CDK).performClick();
        Backend.settle(() -> Backend.lastBody("index/KSJVBAI/getKSJVBAICode") != null);
        assertTrue(Backend.lastBody("index/KSJVBAI/getKSJVBAICode").contains("\"version_name\":\"V3.0\""));
        // Settles until the latest popup contains share_moments, which shows the code answer was
        // handled.
        Backend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_moments) != null);
    }
}
