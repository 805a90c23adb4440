/*
 * Drives SplashNewActivity and MainActivity under Robolectric: the first-launch agreement dialog
 * and its decline and accept paths, the splash's timed jump to the home feed, the skip button, and
 * notification extras opening a page above main. launch builds the splash and returns the
 * agreement dialog, passing the activity back through a one-element array. homeList and shows
 * search the tab container for the product list and for text. Backend is started before each test.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.SplashNewActivity;
import com.mv2025.www.ui.dialog.UserAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;

/**
 * The first launch, its agreement and splash, and the home feed it lands on; and a push's
 * cold start, where main opens the notification's page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static Dialog launch(SplashNewActivity[] splash) {
        // Stored in the caller's array so the test can later check finishing and preferences on
        // this activity.
        splash[0] = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // With FIRST_OPEN unset, the splash shows the agreement as its latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void decliningTheAgreementClosesTheSplash() {
        SplashNewActivity[] splash = new SplashNewActivity[1];
        launch(splash).findViewById(R.id.dialog_confirm_cancle).performClick();
        assertTrue(splash[0].isFinishing());
        // Declining writes nothing, so reading FIRST_OPEN with default true still yields true.
        assertEquals(true, PreferenceHelper.getPreference(splash[0], "FIRST_OPEN", true));
    }

    @Test
    public void acceptingLandsOnTheHomeFeed() throws Exception {
        SplashNewActivity[] splash = new SplashNewActivity[1];
        launch(splash).findViewById(R.id.dialog_confirm_sure).performClick();
        // Accepting stores FIRST_OPEN as false, so later launches skip the dialog.
        assertEquals(false, PreferenceHelper.getPreference(splash[0], "FIRST_OPEN", true));
        // The splash does not close on accepting; only after five seconds of main-looper time does
        // its delayed jump finish it.
        assertFalse(splash[0].isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash[0].isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getRbHome().isChecked());
        // The tab pages are windows of their own, which findViewById does not enter.
        ViewGroup pages = main.findViewById(R.id.container);
        // More than three items means the home list holds more than its first entries, not just an
        // empty adapter.
        Backend.settle(() -> homeList(pages) != null && homeList(pages).getAdapter().getItemCount() > 3);
        assertTrue(Backend.lastBody("index/Recommend/home") != null);
        assertTrue(Backend.lastBody("index/Recommend/RecommendProductList") != null);
        View home = homeList(pages);
        // Climbs from the list to the container's direct child, the whole home page, so text
        // outside the list, such as the marquee, is searched too.
        while (home.getParent() != pages) {
            home = (View) home.getParent();
        }
        assertTrue(shows(home, "Area camera"));
        // The merchant marquee shows the merchants in turn.
        assertTrue(shows(home, "Merchant One joined") || shows(home, "Merchant Two joined"));
        RecyclerView list = homeList(pages);
        // A 5000-pixel height lets the RecyclerView bind enough rows to reach both products below.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
        assertTrue(shows(list, "CAM-2000"));
        assertTrue(shows(list, "LENS-35"));
        // The splash leaves its countdown ticking after the jump; stop it before the next test.
        Field timer = SplashNewActivity.class.getDeclaredField("countdownTimer");
        timer.setAccessible(true);
        ((Timer) timer.get(splash[0])).cancel();
    }

    @Test
    public void skipTappedRightAfterTheImageStillLeaves() {
        // With FIRST_OPEN already false, the splash shows no agreement and goes straight to its
        // image.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "FIRST_OPEN", false);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // Tapping the image first and running the posted work checks that the skip button still
        // finishes the splash after that tap.
        splash.findViewById(R.id.image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.rl_jump).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aColdStartFromANotificationOpensItsPageAboveMain() {
        // Type 9 with event_id a1 is the extra set under which main must open an article, passing
        // event_id on as article_id.
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "9").putExtra("event_id", "a1").putExtra("article_type_id", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        // Reads starts made by main itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra("article_id"));
        assertEquals("2", opened.getStringExtra("article_type_id"));
    }

    /** The home page's product list, once its adapter is set. */
    static RecyclerView homeList(ViewGroup pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Each page is searched on its own, and only a list whose adapter is set counts, so
            // this returns null until the page has loaded.
            RecyclerView list = pages.getChildAt(i).findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null) {
                return list;
            }
        }
        return null;
    }

    /** Whether a TextView under view shows text. */
    static boolean shows(View view, String text) {
        // Matches whole text the same way DiscoveryTabsTest.find does, but answers only whether a
        // match exists.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
