package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.SearchProductActivity;
import com.mv2025.www.ui.activity.TopicAnyAllActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** F11 and F12: searching the discovery tab's content by its type, and all posts of one person. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverySearchTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"u1\"}", UserBean.class));
    }

    /** Runs what the last tap left queued: ButterKnife lets taps through again from a posted task. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFromTheArticleTabLooksForArticlesAsTheUserTypes() {
        ViewPager pager = DiscoveryTabsTest.discovery(1, "Line scan tips");
        ((View) pager.getParent()).findViewById(R.id.et_search).performClick();
        Intent intent = DiscoveryTabsTest.nextStarted();
        assertEquals(SearchProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("new_micro_article", intent.getStringExtra("type"));

        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("scan");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View results = search.findViewById(R.id.recycle_view);
        Backend.settle(() -> DiscoveryTabsTest.row(results, "Line scan tips") != null);
        String body = Backend.lastBody("index/Find/searchProductQuestion");
        assertTrue(body.contains("\"input\":\"scan\"") && body.contains("\"type\":\"new_micro_article\""));
        DiscoveryTabsTest.tap(results, "Line scan tips");
        assertEquals(ArticleDetailActivity.class.getName(), DiscoveryTabsTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void allPostsOfAPersonAreListedAndOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicAnyAllActivity.class)
                .putExtra("type", "person").putExtra("topicType", "micro_article_new").putExtra("publishID", "u9");
        TopicAnyAllActivity all = Robolectric.buildActivity(TopicAnyAllActivity.class, intent).setup().get();
        assertEquals("全部微文", ((TextView) all.findViewById(R.id.title)).getText().toString());
        View list = all.findViewById(R.id.recycle_view);
        Backend.settle(() -> DiscoveryTabsTest.row(list, "Zhao on lighting") != null);
        assertTrue(Backend.lastBody("index/Find/moreFindList").contains("\"publish_id\":\"u9\""));
        DiscoveryTabsTest.tap(list, "Zhao on lighting");
        Intent detail = DiscoveryTabsTest.nextStarted();
        assertEquals("a4", detail.getStringExtra("article_id"));
    }
}
