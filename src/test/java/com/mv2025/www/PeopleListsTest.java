/*
 * Tests the user's own lists: collections, browsing history, searching my articles and my business
 * card. It reuses helpers from ConsultTest, PeopleTest, StartTest, DiscoveryTabsTest and
 * BackOfficeDocsTest. setUp starts the backend and calls ConsultTest.user(2) before every test.
 * Screens are reached through fromMine or built directly, rows are found by their text, and each
 * test checks the body sent for a path, the views refreshed from the answer or the intent started
 * next.
 */
package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.text;
import static com.mv2025.www.PeopleTest.fromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.MineBrowserHistoryActivity;
import com.mv2025.www.ui.activity.MineCollectionActivity;
import com.mv2025.www.ui.activity.MineTopicActivity;
import com.mv2025.www.ui.activity.MineVCardActivity;
import com.mv2025.www.ui.activity.SearchMineTopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** My collections, my browsing history, searching my posts, my business card. */
@RunWith(RobolectricTestRunner.class)
public class PeopleListsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
    }

    /** The view under root that shows text, or null. */
    static View find(View root, String text) {
        // Unlike a check for shown views, this also matches text in hidden views and in pager
        // pages not on screen.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows text. */
    private static View row(View root, String text) {
        // The text must be present and sit inside a RecyclerView row; the climb stops at the
        // direct child of the list.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aCollectedProductOpensItsDetail() {
        MineCollectionActivity collection = fromMine(R.id.tv_collection, MineCollectionActivity.class);
        View pager = collection.findViewById(R.id.viewpager);
        Backend.settle(() -> find(pager, "Hik-CA050") != null);
        // The collected products request must ask for the ace_camera module type.
        assertTrue(Backend.lastBody("index/Collect/showCollectProduct").contains("\"module_type\":\"ace_camera\""));
        View row = find(pager, "Hik-CA050");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = next();
        // The tapped row must pass on both the product's id and its type.
        assertEquals("p7", detail.getStringExtra("product_id"));
        assertEquals("ace_camera", detail.getStringExtra("product_type"));
    }

    @Test
    public void twoCollectedVideosPlayedInTurnAreEachCountedOnce() {
        MineCollectionActivity collection = fromMine(R.id.tv_collection, MineCollectionActivity.class);
        ViewPager pager = collection.findViewById(R.id.viewpager);
        // Videos are on the pager's second page, which is selected before waiting for its rows.
        pager.setCurrentItem(1);
        Backend.settle(() -> {
            // Off-screen pager pages bind rows only when laid out, so every view is laid out again
            // on each pass of the wait.
            BackOfficeDocsTest.layoutAll(pager);
            return find(pager, "Light table tour") != null;
        });
        // The row's parent is the RecyclerView holding both videos, so both play buttons are found
        // in the same list.
        RecyclerView list = (RecyclerView) row(pager, "Light table tour").getParent();
        // The second play starts before the first one's record answer arrives.
        find(row(list, "Lens focus demo"), "▶").performClick();
        find(row(list, "Light table tour"), "▶").performClick();
        Backend.settle(() -> {
            // Rebinding and laying out on each pass lets the rows show the counts from the latest
            // answers; 11 and 21 views mean each video counted exactly one more play.
            list.getAdapter().notifyDataSetChanged();
            BackOfficeDocsTest.layoutAll(list);
            return find(list, "11次观看") != null && find(list, "21次观看") != null;
        });
    }

    @Test
    public void aViewedProductIsDeletedFromTheHistory() {
        MineBrowserHistoryActivity history = fromMine(R.id.tv_history, MineBrowserHistoryActivity.class);
        View list = history.findViewById(R.id.recycler_view);
        // The delete button appears only once the history has loaded a row.
        Backend.settle(() -> find(list, "删除") != null);
        assertTrue(StartTest.shows(list, "Hik-CA050"));
        find(list, "删除").performClick();
        // Deleting the only item must leave the empty view showing.
        Backend.settle(() -> history.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        String sent = Backend.lastBody("index/History/deleteProduct");
        assertTrue(sent.contains("\"product_id\":\"p7\"") && sent.contains("\"module_type\":\"ace_camera\""));
        // The title's right-hand action is hidden once the list has no data.
        assertEquals(View.GONE, history.findViewById(R.id.title_right).getVisibility());
    }

    @Test
    public void myArticlesAreSearched() {
        MineTopicActivity topics = fromMine(R.id.ll_my_topic, MineTopicActivity.class);
        topics.findViewById(R.id.rl_title_right).performClick();
        SearchMineTopicActivity search = open(SearchMineTopicActivity.class, next());
        search.findViewById(R.id.tv_type_article).performClick();
        ConsultTest.type(search, R.id.et_search, "light");
        // Advances the main looper's clock by 300 ms so work delayed after typing, such as the
        // search, becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View list = search.findViewById(R.id.recycle_view);
        // Waits for both the result row and a request that carries the typed word.
        Backend.settle(() -> StartTest.shows(list, "Zhao on lighting") && String.valueOf(Backend.lastBody("index/Find/searchMyFind")).contains("light"));
        String sent = Backend.lastBody("index/Find/searchMyFind");
        assertTrue(sent.contains("\"input\":\"light\"") && sent.contains("\"type\":\"new_micro_article\""));
    }

    /**
     * An article opened from the search of my articles is collected: its event carries its row
     * in the search results, where my article list holds another article, which must keep its
     * count.
     */
    @Test
    public void collectingASearchedArticleLeavesAnotherOfMyArticlesAlone() {
        MineTopicActivity topics = fromMine(R.id.ll_my_topic, MineTopicActivity.class);
        View mine = topics.getWindow().getDecorView();
        // Waits for my article list to load, so the row checked at the end exists before the
        // search is opened.
        Backend.settle(() -> find(mine, "Camera basics") != null);
        topics.findViewById(R.id.rl_title_right).performClick();
        SearchMineTopicActivity search = open(SearchMineTopicActivity.class, next());
        search.findViewById(R.id.tv_type_article).performClick();
        ConsultTest.type(search, R.id.et_search, "light");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View results = search.findViewById(R.id.recycle_view);
        Backend.settle(() -> StartTest.shows(results, "Zhao on lighting"));
        DiscoveryTabsTest.tap(results, "Zhao on lighting");
        ArticleDetailActivity detail = open(ArticleDetailActivity.class, next());
        TextView collect = detail.findViewById(R.id.tv_collect);
        // The collect count must read 2 before the tap and 3 after it, so the tap was counted
        // once.
        Backend.settle(() -> "2".contentEquals(collect.getText()));
        detail.findViewById(R.id.ll_collect).performClick();
        Backend.settle(() -> "3".contentEquals(collect.getText()));
        // Gives the collect event 100 ms of looper time to reach my article list before its row is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView count = DiscoveryTabsTest.row(mine, "Camera basics").findViewById(R.id.tv_collection);
        // Camera basics must still show its own count of 4, untouched by the event from the
        // searched article.
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void myCardIsShownAndSavedAsAPicture() {
        MineVCardActivity card = Robolectric.buildActivity(MineVCardActivity.class).setup().get();
        Backend.settle(() -> text(card, R.id.tv_name).equals("Zhang Wei"));
        // The card request must ask for the signed-in user's card, people id 7.
        assertTrue(Backend.lastBody("index/Others/businessCardMessage").contains("\"people_id\":\"7\""));
        assertEquals("Lens Co", text(card, R.id.tv_merchant_name));
        card.findViewById(R.id.rl_save).performClick();
        // Saving as a picture must show a toast that begins with a save success message.
        assertTrue(ConsultTest.toast().startsWith("保存成功"));
        // Runs what is still queued on the main looper after the save before the edit tap.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.tv_edit).performClick();
        // endsWith is used because the personal info screen's class is not imported here.
        assertTrue(next().getComponent().getClassName().endsWith("PersonalInfoActivity"));
    }
}
