package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.CollegeDetailActivity;
import com.mv2025.www.ui.activity.VideoDetailActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** F2, F5, F9: a video, a micro-article and a college course opened from where they are listed, and reacted to. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryDetailTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        saveUser(0);
    }

    private static void saveUser(int auditStatus) {
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"u1\",\"audit_status\":" + auditStatus + "}", UserBean.class));
    }

    /** Runs what the last tap left queued: ButterKnife lets taps through again from a posted task. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoIsLikedAndCommentedOnlyAfterRealNameCheck() {
        ViewPager pager = DiscoveryTabsTest.discovery(0, "Lens focus demo");
        DiscoveryTabsTest.tap(pager, "Lens focus demo");
        Intent intent = DiscoveryTabsTest.nextStarted();
        assertEquals("v1", intent.getStringExtra("video_id"));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView support = detail.findViewById(R.id.tv_support);
        Backend.settle(() -> "5".contentEquals(support.getText()));
        detail.findViewById(R.id.ll_support).performClick();
        Backend.settle(() -> "6".contentEquals(support.getText()));
        assertTrue(Backend.lastBody("index/ShortVideo/supportShortVideo").contains("\"short_video_id\":\"v1\""));

        ((EditText) detail.findViewById(R.id.et_input)).setText("Sharp focus");
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("com.mv2025.www.ui.activity.RealNameAuthorizeActivity", DiscoveryTabsTest.nextStarted().getComponent().getClassName());
        assertNull(Backend.lastBody("index/ShortVideo/discussShortVideo"));
        saveUser(2);
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_send).performClick();
        TextView count = detail.findViewById(R.id.tv_comment_count);
        Backend.settle(() -> "全部评论（1）".contentEquals(count.getText()));
        assertTrue(Backend.lastBody("index/ShortVideo/discussShortVideo").contains("\"reply_content\":\"Sharp focus\""));
    }

    @Test
    public void articleIsCollectedAndItsAuthorRewardedAfterTheBalanceCheck() {
        ViewPager pager = DiscoveryTabsTest.discovery(1, "Line scan tips");
        DiscoveryTabsTest.tap(pager, "Line scan tips");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, DiscoveryTabsTest.nextStarted()).setup().get();
        TextView collect = detail.findViewById(R.id.tv_collect);
        Backend.settle(() -> "2".contentEquals(collect.getText()));
        assertEquals("Line scan tips", ((TextView) detail.findViewById(R.id.tv_theme)).getText().toString());
        detail.findViewById(R.id.ll_collect).performClick();
        Backend.settle(() -> "3".contentEquals(collect.getText()));
        assertTrue(Backend.lastBody("index/MicroArticle/collectFind").contains("\"find_id\":\"a1\""));

        detail.findViewById(R.id.ll_reward).performClick();
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/MicroArticle/microArticleBonus") != null);
        assertTrue(Backend.lastBody("index/MicroArticle/microArticleBonus").contains("\"find_id\":\"a1\""));
    }

    @Test
    public void collegeCourseOpenedFromItsBannerIsLiked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class).putExtra("college_id", "k1");
        CollegeDetailActivity detail = Robolectric.buildActivity(CollegeDetailActivity.class, intent).setup().get();
        TextView support = detail.findViewById(R.id.tv_support);
        Backend.settle(() -> "7".contentEquals(support.getText()));
        assertEquals("Telecentric lens course", ((TextView) detail.findViewById(R.id.tv_theme)).getText().toString());
        detail.findViewById(R.id.ll_support).performClick();
        Backend.settle(() -> "8".contentEquals(support.getText()));
        assertTrue(Backend.lastBody("index/College/supportCollege").contains("\"college_id\":\"k1\""));
    }
}
