package com.mv2025.www;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.BackendStandIn;

import com.mv2025.www.manager.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: one backend stand-in per test sandbox, answering from the tests' data in
 * src/test/resources/backend (ApiClient keeps the first address it reads, so it stays the same
 * for every test), with the app's BASE_URL pointed at it.
 */
public final class Backend {

    private static BackendStandIn server;

    private Backend() {
    }

    /**
     * Starts the stand-in once and points BASE_URL (and the splash image, which would otherwise
     * come from a fixed address) at it; call before the app's first request.
     */
    public static BackendStandIn start() throws IOException {
        serve(RuntimeEnvironment.getApplication());
        // Paths are appended to getBaseUrl() with no separator, so the base URL is taken to end
        // with "/".
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "BASE_URL", server.getBaseUrl());
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "SPLASH_IMAGE", server.getBaseUrl() + "splash.png");
        return server;
    }

    /**
     * Starts the stand-in once and points the OSS endpoint and its STS server at it; TestApp calls
     * this before App.onCreate() reads them.
     */
    static BackendStandIn serve(Context app) throws IOException {
        if (server == null) {
            server = new BackendStandIn(new File("src/test/resources/backend"));
            server.start();
        }
        PreferenceHelper.putPreference(app, "OSS_STS_URL", server.getBaseUrl() + "index/General/getOssSts");
        PreferenceHelper.putPreference(app, "OSS_ENDPOINT", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until done holds (the app's answers arrive on other threads); fails after 10 s. */
    public static void settle(BooleanSupplier done) {
        // The deadline is 10000 ms; with the 20 ms pause below that is roughly 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so a condition already met after the queued work returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not settle");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The body of the newest request to path (e.g. "index/Recommend/home"), or null. */
    public static String lastBody(String path) {
        List<BackendStandIn.Request> requests = server.getRequests();
        // Walks from the end so the newest matching request wins. Needs serve() first, since
        // server is null until then.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i).body;
            }
        }
        return null;
    }
}
