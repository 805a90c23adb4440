/*
 * Exercises the discovery detail screens and lists under Robolectric with u1 signed in, using
 * helpers statically imported from DiscoveryTabsTest. Tests open a detail screen either from a
 * discovery tab or directly by an intent extra. They wait with Backend.settle for counts or rows,
 * click, and check both the updated count and the last request body. Several tests post EventBus
 * events that carry a list position and an id, then idle the main looper. A list applies an event
 * only when the id matches the item at that position, so the same position with another id leaves
 * its counts unchanged.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mv2025.www.DiscoveryTabsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.CaseSupportEvent;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.CollegeDetailActivity;
import com.mv2025.www.ui.activity.MineTopicActivity;
import com.mv2025.www.ui.activity.SearchProductActivity;
import com.mv2025.www.ui.activity.TopicAnyAllActivity;
import com.mv2025.www.ui.activity.VideoDetailActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.fragment.MineCaseCollectionFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Videos, micro-articles and courses opened from their lists, a search and a person's posts, and reacted to. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryDetailTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts signed in as u1; the video test later replaces the user through user()
        // to change its audit status.
        signIn("{\"user_id\":\"u1\"}");
    }

    @Test
    public void videoIsLikedAndCommentedOnlyAfterRealNameCheck() {
        // Tab 0 lists videos, and its row opens VideoDetailActivity with video_id v1.
        ViewPager pager = discovery(0, "Lens focus demo");
        tap(pager, "Lens focus demo");
        Intent intent = nextStarted();
        assertEquals("v1", intent.getStringExtra("video_id"));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView support = detail.findViewById(R.id.tv_support);
        // Video v1 loads with 5 likes, and a like click raises the count to 6 once
        // supportShortVideo has answered.
        Backend.settle(() -> "5".contentEquals(support.getText()));
        detail.findViewById(R.id.ll_support).performClick();
        Backend.settle(() -> "6".contentEquals(support.getText()));
        assertTrue(Backend.lastBody("index/ShortVideo/supportShortVideo").contains("\"short_video_id\":\"v1\""));

        // With audit_status 0 the comment is turned away to real-name authorization, and
        // discussShortVideo is never called.
        user("{\"user_id\":\"u1\",\"audit_status\":0}");
        ((EditText) detail.findViewById(R.id.et_input)).setText("Sharp focus");
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("com.mv2025.www.ui.activity.RealNameAuthorizeActivity", nextStarted().getComponent().getClassName());
        assertNull(Backend.lastBody("index/ShortVideo/discussShortVideo"));
        // With audit_status 2 the same text can be sent; idling first runs pending main-thread
        // work before the second click.
        user("{\"user_id\":\"u1\",\"audit_status\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_send).performClick();
        TextView count = detail.findViewById(R.id.tv_comment_count);
        // The comment header counts the new comment as 全部评论（1） ("all comments (1)").
        Backend.settle(() -> "全部评论（1）".contentEquals(count.getText()));
        assertTrue(Backend.lastBody("index/ShortVideo/discussShortVideo").contains("\"reply_content\":\"Sharp focus\""));
    }

    @Test
    public void aListVideoIsTakenOverByItsDetailWhereItStands() {
        ViewPager pager = discovery(0, "Lens focus demo");
        // The video is played and paused inside its row before the row is opened.
        View row = row(pager, "Lens focus demo");
        tap(row, "▶");
        tap(row, "❚❚");
        tap(pager, "Lens focus demo");
        Intent intent = nextStarted();
        // A list video that was already playing is handed to the detail screen, marked by state
        // "switch".
        assertEquals("switch", intent.getStringExtra("state"));
        // Before the page resumes it, the paused playback stays paused: it is not prepared and started again.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).create().get();
        assertNotNull(find(detail.findViewById(R.id.video_player), "▶"));
    }

    @Test
    public void articleIsCollectedAndItsAuthorRewardedAfterTheBalanceCheck() {
        // Tab 1 lists micro-articles.
        ViewPager pager = discovery(1, "Line scan tips");
        tap(pager, "Line scan tips");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, nextStarted()).setup().get();
        TextView collect = detail.findViewById(R.id.tv_collect);
        // Article a1 starts at 2 collections, and a click makes it 3.
        Backend.settle(() -> "2".contentEquals(collect.getText()));
        assertEquals("Line scan tips", ((TextView) detail.findViewById(R.id.tv_theme)).getText().toString());
        detail.findViewById(R.id.ll_collect).performClick();
        Backend.settle(() -> "3".contentEquals(collect.getText()));
        assertTrue(Backend.lastBody("index/MicroArticle/collectFind").contains("\"find_id\":\"a1\""));

        // The reward confirm appears only after an asynchronous step, so the test settles until a
        // ConfirmDialog is the latest dialog before confirming.
        detail.findViewById(R.id.ll_reward).performClick();
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/MicroArticle/microArticleBonus") != null);
        assertTrue(Backend.lastBody("index/MicroArticle/microArticleBonus").contains("\"find_id\":\"a1\""));
    }

    @Test
    public void collegeCourseOpenedFromItsBannerIsLiked() {
        // The screen is opened as a banner would open it, with only college_id k1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class).putExtra("college_id", "k1");
        CollegeDetailActivity detail = Robolectric.buildActivity(CollegeDetailActivity.class, intent).setup().get();
        TextView support = detail.findViewById(R.id.tv_support);
        // The course loads with 7 likes and shows 8 after supportCollege.
        Backend.settle(() -> "7".contentEquals(support.getText()));
        assertEquals("Telecentric lens course", ((TextView) detail.findViewById(R.id.tv_theme)).getText().toString());
        detail.findViewById(R.id.ll_support).performClick();
        Backend.settle(() -> "8".contentEquals(support.getText()));
        assertTrue(Backend.lastBody("index/College/supportCollege").contains("\"college_id\":\"k1\""));
    }

    @Test
    public void searchFromTheArticleTabLooksForArticlesAsTheUserTypes() {
        ViewPager pager = discovery(1, "Line scan tips");
        ((View) pager.getParent()).findViewById(R.id.et_search).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchProductActivity.class.getName(), intent.getComponent().getClassName());
        // The article tab passes type new_micro_article, which the search then sends with its
        // query.
        assertEquals("new_micro_article", intent.getStringExtra("type"));

        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("scan");
        // Advancing the main looper by 300 ms lets a search posted with a delay run for "scan".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View results = search.findViewById(R.id.recycle_view);
        Backend.settle(() -> row(results, "Line scan tips") != null);
        String body = Backend.lastBody("index/Find/searchProductQuestion");
        assertTrue(body.contains("\"input\":\"scan\"") && body.contains("\"type\":\"new_micro_article\""));
        // A search result row opens the article detail just as the tab's own rows do.
        tap(results, "Line scan tips");
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void allPostsOfAPersonAreListedAndOpen() {
        // A person's list: type person, publisher u9 and micro-article posts, titled 全部微文 ("all
        // micro-articles").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicAnyAllActivity.class)
                .putExtra("type", "person").putExtra("topicType", "micro_article_new").putExtra("publishID", "u9");
        TopicAnyAllActivity all = Robolectric.buildActivity(TopicAnyAllActivity.class, intent).setup().get();
        assertEquals("全部微文", ((TextView) all.findViewById(R.id.title)).getText().toString());
        View list = all.findViewById(R.id.recycle_view);
        Backend.settle(() -> row(list, "Zhao on lighting") != null);
        // The request names the publisher taken from the publishID extra.
        assertTrue(Backend.lastBody("index/Find/moreFindList").contains("\"publish_id\":\"u9\""));
        tap(list, "Zhao on lighting");
        Intent detail = nextStarted();
        // Row "Zhao on lighting" is article a4.
        assertEquals("a4", detail.getStringExtra("article_id"));
    }

    @Test
    public void aPersonsPostsTakeCollectAndShareOnlyForTheirOwnArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicAnyAllActivity.class)
                .putExtra("type", "person").putExtra("topicType", "micro_article_new").putExtra("publishID", "u9");
        TopicAnyAllActivity all = Robolectric.buildActivity(TopicAnyAllActivity.class, intent).setup().get();
        View list = all.findViewById(R.id.recycle_view);
        Backend.settle(() -> row(list, "Zhao on lighting") != null);
        // Article a1 was opened from another list, where it sat at position 0 too.
        EventBus.getDefault().post(new ArticleCollectEvent(0, true, "a1"));
        EventBus.getDefault().post(new ArticleShareEvent(0, "a1"));
        // Events are applied through the main looper, so it is idled before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Same position 0 but id a1 rather than a4, so both counts stay at 0.
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_collection)).getText().toString());
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_share)).getText().toString());
        // The id now matches a4 at position 0, so the collection and share counts each go from 0
        // to 1.
        EventBus.getDefault().post(new ArticleCollectEvent(0, true, "a4"));
        EventBus.getDefault().post(new ArticleShareEvent(0, "a4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_collection)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_share)).getText().toString());
    }

    @Test
    public void searchResultsTakeCollectAndShareOnlyForTheirOwnArticle() {
        // The search screen is opened directly with the article type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchProductActivity.class).putExtra("type", "new_micro_article");
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("scan");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View list = search.findViewById(R.id.recycle_view);
        Backend.settle(() -> row(list, "Line scan tips") != null);
        // Article a4 was opened from another list, where it sat at position 0 too.
        EventBus.getDefault().post(new ArticleCollectEvent(0, true, "a4"));
        EventBus.getDefault().post(new ArticleShareEvent(0, "a4"));
        shadowOf(Looper.getMainLooper()).idle();
        // The result at position 0 is a1, not a4, so its counts stay at 0.
        assertEquals("0", ((TextView) row(list, "Line scan tips").findViewById(R.id.tv_collection)).getText().toString());
        assertEquals("0", ((TextView) row(list, "Line scan tips").findViewById(R.id.tv_share)).getText().toString());
        // Line scan tips is a1, so these events raise both counts to 1.
        EventBus.getDefault().post(new ArticleCollectEvent(0, true, "a1"));
        EventBus.getDefault().post(new ArticleShareEvent(0, "a1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) row(list, "Line scan tips").findViewById(R.id.tv_collection)).getText().toString());
        assertEquals("1", ((TextView) row(list, "Line scan tips").findViewById(R.id.tv_share)).getText().toString());
    }

    /** My article list hands each article its find_id, and the detail screen answers with it. */
    @Test
    public void myArticlesTakeTheLikeAndReadOfTheArticleOpenedFromThem() {
        MineTopicActivity topics = Robolectric.buildActivity(MineTopicActivity.class).setup().get();
        View pager = topics.findViewById(R.id.viewpager);
        Backend.settle(() -> row(pager, "Camera basics") != null);
        // Camera basics is a5 at position 0, so a like for a4 leaves its 0 likes unchanged.
        EventBus.getDefault().post(new ArticleSupportEvent(0, true, "a4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", ((TextView) row(pager, "Camera basics").findViewById(R.id.tv_support)).getText().toString());
        // The read and like for a5 both apply: tv_check then reads 1 and likes go from 0 to 1.
        EventBus.getDefault().post(new ArticleReadEvent(0, "a5"));
        EventBus.getDefault().post(new ArticleSupportEvent(0, true, "a5"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) row(pager, "Camera basics").findViewById(R.id.tv_check)).getText().toString());
        assertEquals("1", ((TextView) row(pager, "Camera basics").findViewById(R.id.tv_support)).getText().toString());
    }

    /** No screen hosts my collected cases yet, so the list is put on a plain activity. */
    @Test
    public void myCollectedCasesTakeTheLikeOnlyOfTheirOwnCase() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list exists for the findViewById
        // that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineCaseCollectionFragment()).commitNow();
        View list = host.findViewById(R.id.recycle_view);
        Backend.settle(() -> row(list, "Cap seal check") != null);
        // Case c2 was liked from another list, where it sat at position 0.
        EventBus.getDefault().post(new CaseSupportEvent(0, true, "c2"));
        shadowOf(Looper.getMainLooper()).idle();
        // c2 differs from the row's case, so its 2 likes stay as they are.
        assertEquals("2", ((TextView) row(list, "Cap seal check").findViewById(R.id.tv_support)).getText().toString());
        // Cap seal check is case c1, so its likes go from 2 to 3.
        EventBus.getDefault().post(new CaseSupportEvent(0, true, "c1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) row(list, "Cap seal check").findViewById(R.id.tv_support)).getText().toString());
    }
}
