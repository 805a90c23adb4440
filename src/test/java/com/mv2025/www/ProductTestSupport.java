package com.mv2025.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.routerlib.Router;

import java.lang.reflect.Field;

import backend.BackendStandIn;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;

/** A signed-in user on the shared backend stand-in, and screens opened through the app's routes. */
public class ProductTestSupport {

    /**
     * Starts the shared backend and stores the user token, so requests go out signed in. The
     * backend is returned so tests can count requests.
     */
    public static BackendStandIn signIn() throws Exception {
        BackendStandIn server = Backend.start();
        PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", "token-b");
        return server;
    }

    /** Navigates to uri as the app does and starts the activity it asked for. */
    public static <T extends Activity> T open(String uri, Bundle extras) {
        // Under Robolectric, navigating only records the intent; startNext builds the activity
        // from it.
        Router.build(uri).with(extras).navigate(App.getInstance());
        return startNext();
    }

    /** Starts the activity the app last asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        Intent intent = nextIntent();
        try {
            // Builds the class named by the intent and runs it through setup (create, start,
            // resume). An unknown class fails the test as an AssertionError.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextIntent() {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        // Each started intent can be taken only once. Null means nothing was started since the
        // last read.
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    /** Taps view as a user would; ButterKnife's click debounce (a static kept across tests) is let run out before and after. */
    public static void tap(View view) {
        // Runs pending main-looper work first, including the debounce's own re-enable post.
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
        view.performClick();
        enableClicks();
    }

    private static void enableClicks() {
        try {
            // The flag is a private static. If the field cannot be found or set, every tap fails
            // with an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out on a phone-sized screen and returns the row at adapter position. */
    public static View row(RecyclerView list, int position) {
        // Without measure and layout no view holders exist and the lookup returns null. A
        // 1080×6000 px area lays out every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // A position past the laid-out rows has no holder, and this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
