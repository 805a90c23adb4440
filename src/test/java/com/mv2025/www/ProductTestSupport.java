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
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.routerlib.Router;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import org.robolectric.Robolectric;

/**
 * Area B tests' setup: the backend stand-in answering from src/test/resources/B/<folder>, the
 * preference BASE_URL pointed at it, a signed-in user, and screens opened through the app's routes.
 */
public class ProductTestSupport {

    public static BackendStandIn server;

    public static void startServer(String folder) throws Exception {
        server = new BackendStandIn(new File("src/test/resources/B/" + folder));
        server.start();
        PreferenceHelper.putPreference(App.getInstance(), "BASE_URL", server.getBaseUrl());
        PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", "token-b");
        // ApiClient keeps the address it read first; a test's own server needs a fresh one.
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Navigates to uri as the app does and starts the activity it asked for. */
    public static <T extends Activity> T open(String uri, Bundle extras) {
        Router.build(uri).with(extras).navigate(App.getInstance());
        return startNext();
    }

    /** Starts the activity the app last asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        Intent intent = nextIntent();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextIntent() {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    /** Runs the main looper until the stand-in's answers have reached the screen and done holds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; requests: " + paths());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the list out on a phone-sized screen and returns the row at adapter position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The body of the last request to path, or null. */
    public static String body(String path) {
        List<BackendStandIn.Request> requests = server.getRequests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i).body;
            }
        }
        return null;
    }

    public static String paths() {
        StringBuilder paths = new StringBuilder();
        for (BackendStandIn.Request request : server.getRequests()) {
            paths.append(request.path).append(' ');
        }
        return paths.toString();
    }
}
