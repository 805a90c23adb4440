/*
 * Drives the discovery tab's pages through Robolectric and checks what they list, which request
 * bodies they send and which screens their rows start. Before each test, signIn starts Backend,
 * stores the token "tok" and saves user u1 in the session. discovery builds MainActivity, switches
 * to the tab and returns its pager. row, tap and find walk the view tree to a RecyclerView row by
 * its text, and nextStarted and nextStartedAfter read the activities the app asked to start. Each
 * test hands Backend.settle the condition it needs before asserting, so assertions read what the
 * screens show once answers arrive.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.PeriodicalCommentListActivity;
import com.mv2025.www.ui.activity.PeriodicalDetailActivity;
import com.mv2025.www.ui.fragment.DiscoveryConsultFragment;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The discovery tab's pages list videos, micro-articles, adverts, official articles and periodicals; a periodical is read, liked and commented on. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabsTest {

    @Before
    public void setUp() throws Exception {
        signIn("{\"user_id\":\"u1\"}");
    }

    /** Starts the backend stand-in and signs in as the user given as JSON. */
    static void signIn(String user) throws Exception {
        Backend.start();
        // This token is what the article tab's request must carry, checked later as "token":"tok".
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        user(user);
    }

    static void user(String json) {
        // Overwrites the session user, so a test can change fields such as audit_status midway, as
        // the comment test does before sending.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject(json, UserBean.class));
    }

    /** Taps the bottom tab 发现 and returns its pager, turned to tab index once it shows text. */
    static ViewPager discovery(int index, String text) {
        // setup() takes the activity through create, start and resume, so its views and tabs exist
        // before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_discover).performClick();
        ViewGroup container = main.findViewById(R.id.container);
        // The tab pages are children of container. The loop takes the first one holding a
        // title_indicator, so one of them must hold it: past the last child, getChildAt returns
        // null and the next lookup fails.
        View page = container.getChildAt(0);
        for (int i = 1; page.findViewById(R.id.title_indicator) == null; i++) {
            page = container.getChildAt(i);
        }
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Passing false turns the page without a smooth scroll.
        pager.setCurrentItem(index, false);
        Backend.settle(() -> row(pager, text) != null);
        // Drops any activity starts queued while the pages loaded, so nextStarted later sees only
        // what the test's own taps caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return pager;
    }

    /** Taps a list row's text: the nearest view under it that takes taps, else the row's card body, gets the click. */
    static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs until a view that takes taps, or until the row itself, the RecyclerView's direct
        // child; in the second case the row's container view gets the click.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        (view.hasOnClickListeners() ? view : view.findViewById(R.id.container)).performClick();
    }

    /** The list row that shows text, or null. */
    static View row(View root, String text) {
        View view = find(root, text);
        // A null from find ends the loop at once, so a missing text yields null rather than a
        // climb.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The TextView under view that shows text, or null. */
    static View find(View view, String text) {
        // contentEquals compares the whole CharSequence, styled text included, so "Vision Monthly"
        // would not match "Vision Monthly 5".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order; the first match wins when several rows show the same
            // text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started once sent holds (what the app sent has been answered). */
    static Intent nextStartedAfter(BooleanSupplier sent) {
        // A one-element array lets the lambda store the intent, since a lambda can capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        // The && short-circuits, so getNextStartedActivity, which removes the intent from the
        // queue, is only called once sent already holds.
        Backend.settle(() -> sent.getAsBoolean() && (started[0] = nextStarted()) != null);
        return started[0];
    }

    @Test
    public void videoAndArticleTabsListTheFirstPage() {
        ViewPager pager = discovery(0, "Lens focus demo");
        // The first page is asked for as the string "1", not a number.
        assertTrue(Backend.lastBody("index/shortVideo/findShortVideo").contains("\"page\":\"1\""));
        pager.setCurrentItem(1, false);
        Backend.settle(() -> row(pager, "Line scan tips") != null);
        assertTrue(Backend.lastBody("index/Find/homeList").contains("\"token\":\"tok\""));
    }

    @Test
    public void aVideoTabBuiltAgainShowsItsCachedFirstPage() throws Exception {
        discovery(0, "Lens focus demo");
        // Counts short-video requests after the first build; a second build must leave the count
        // unchanged, meaning it showed its first page without asking again.
        long asked = Backend.start().getRequests().stream().filter(r -> r.path.equals("index/shortVideo/findShortVideo")).count();
        discovery(0, "Lens focus demo");
        assertEquals(asked, Backend.start().getRequests().stream().filter(r -> r.path.equals("index/shortVideo/findShortVideo")).count());
    }

    @Test
    public void advertAndOfficialArticlesOpenTheirDetail() {
        // Tab index 5 holds the adverts and 6 the official articles.
        ViewPager pager = discovery(5, "New camera launch ad");
        tap(pager, "New camera launch ad");
        Intent detail = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped advert's id, a2, travels as the article_id extra.
        assertEquals("a2", detail.getStringExtra("article_id"));
        pager.setCurrentItem(6, false);
        Backend.settle(() -> row(pager, "Platform rules update") != null);
    }

    @Test
    public void periodicalOpensIsLikedAndItsRowFollows() {
        ViewPager pager = discovery(4, "Vision Monthly 5");
        tap(pager, "Vision Monthly 5");
        Intent intent = nextStarted();
        assertEquals("p1", intent.getStringExtra("periodical_id"));
        // Robolectric only records the start, so the detail screen is built by hand from the
        // recorded intent.
        PeriodicalDetailActivity detail = Robolectric.buildActivity(PeriodicalDetailActivity.class, intent).setup().get();
        TextView support = detail.findViewById(R.id.tv_support);
        // The like count 3 comes from the detail answer; the comment count is only read after it
        // arrives.
        Backend.settle(() -> "3".contentEquals(support.getText()));
        TextView commentCount = detail.findViewById(R.id.tv_comment);
        assertEquals("1", commentCount.getText().toString());
        Backend.settle(() -> find(detail.findViewById(R.id.recycle_view), "Lens focus demo") != null);

        // A like raises 3 to 4 on the detail screen, and then the same periodical's row back in
        // the discovery pager must also show 4.
        detail.findViewById(R.id.rl_support).performClick();
        Backend.settle(() -> "4".contentEquals(support.getText()));
        assertTrue(Backend.lastBody("index/Periodical/supportPeriodical").contains("\"periodical_id\":\"p1\""));
        Backend.settle(() -> "4".contentEquals(((TextView) row(pager, "Vision Monthly 5").findViewById(R.id.tv_support)).getText()));

        // Runs all posted main-thread work so nothing from the like is pending when the comment
        // tap happens.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.rl_comment).performClick();
        PeriodicalCommentListActivity comments = Robolectric.buildActivity(PeriodicalCommentListActivity.class, nextStarted()).setup().get();
        View list = comments.findViewById(R.id.recyclerview);
        Backend.settle(() -> row(list, "Great issue") != null);
        // Swaps in a user with audit_status 2 before sending; the send below runs under this user.
        user("{\"user_id\":\"u1\",\"audit_status\":2}");
        ((EditText) comments.findViewById(R.id.et_input)).setText("Nice read");
        comments.findViewById(R.id.btn_send).performClick();
        // Both the new row and the detail screen's comment count, going from 1 to 2, must update.
        Backend.settle(() -> row(list, "Nice read") != null && "2".contentEquals(commentCount.getText()));
        assertTrue(Backend.lastBody("index/Periodical/discussPeriodical").contains("\"periodical_id\":\"p1\""));
    }

    @Test
    public void consultExpertsShowOnceTheModulesHaveArrived() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryConsultFragment consult = new DiscoveryConsultFragment();
        // commitNow attaches the fragment synchronously, so its views exist before onDataSuccess
        // is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, consult).commitNow();
        // Nothing on this page asks for the module list, so its answer is handed in; the experts request follows it.
        consult.onDataSuccess("MODULE_LIST", new Gson().fromJson("{\"code\":200,\"data\":{\"module_list\":[{\"module_name\":\"Cameras\"}]}}",
                new TypeToken<BaseResponse<ModuleListResponse>>() {}.getType()));
        Backend.settle(() -> find(host.findViewById(R.id.viewpager_experts), "Wang Optics") != null);
        // The experts title only becomes visible once an expert such as Wang Optics is listed.
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_experts_title).getVisibility());
    }
}
