package com.mv2025.www;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStandIn;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.SplashNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Not a test (no Test suffix, so Surefire skips it): RunApp runs it to start the app as Android
 * would, against the backend stand-in with its sample data (stubs/backend/data), which also
 * serves the splash image: the splash, the
 * first-launch agreement (accepted), the splash's countdown, then the screen it lands on, printed.
 * It runs the app's own App, not the tests' TestApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FirstScreen {

    @Test
    public void show() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File("stubs/backend/data"));
        backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "BASE_URL", backend.getBaseUrl());
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "SPLASH_IMAGE", backend.getBaseUrl() + "splash.png");
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // The first-launch agreement is the latest dialog; its confirm button accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // Advances the main looper by 5 seconds so the splash countdown runs out and starts the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric only records the started intent; the next line builds MainActivity from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup pages = main.findViewById(R.id.container);
        // Waits until the home list exists and holds more than 3 items, so the dump shows loaded
        // data rather than an empty list.
        Backend.settle(() -> StartTest.homeList(pages) != null && StartTest.homeList(pages).getAdapter().getItemCount() > 3);
        System.out.println("== " + main.getClass().getName() + " (after " + splash.getClass().getSimpleName() + ")");
        dump(main.findViewById(android.R.id.content), 0);
        for (BackendStandIn.Request request : backend.getRequests()) {
            System.out.println("sent: " + request.path + " " + request.body);
        }
        backend.stop();
    }

    /** Prints the shown views: class, id, text, list sizes. */
    private static void dump(View view, int depth) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that have no resource name, such as ids made
                // at runtime; those views print without a name.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // an id without a name
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) view).getAdapter().getItemCount());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A ViewPager keeps its neighbouring pages as children. Only the child whose left
                // edge equals the pager's scroll offset is on screen: with pages 1080 wide and
                // scrollX 1080, that is the page at left 1080.
                View child = ((ViewGroup) view).getChildAt(i);
                // of a pager, only the page on screen
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    dump(child, depth + 1);
                }
            }
        }
    }
}
