/*
 * Robolectric tests that build each screen from its intent, act on its views and check what it
 * loads, shows or starts next. Tests that need the network call Backend.start() and point pages
 * and photo URLs at its base URL. The save tests hand Backend.settle a condition, the spinner
 * closing, to wait on before they read the toast. The photo and save helpers serve both galleries,
 * which take the same image_urls extra and use the same save button.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.AuditComprehensiveActivity;
import com.mv2025.www.ui.activity.GalleryActivity;
import com.mv2025.www.ui.activity.GalleryForSendActivity;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.ui.activity.SplashNewActivity;
import com.mv2025.www.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The in-app web page behind the splash ad, the admin console, the photo viewer, and the galleries that save a photo. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Test
    public void tappingTheSplashAdOpensItsPage() throws Exception {
        // The ad page lives on the test server, so the URL stored for the splash can be compared
        // exactly with what the web view loads.
        String page = Backend.start().getBaseUrl() + "ad.html";
        // Both preferences are written before buildActivity, so they are already stored when
        // setup() runs the splash through its lifecycle.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "FIRST_OPEN", false);
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "SPLASH_URL", page);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        splash.findViewById(R.id.image_view).performClick();

        // getNextStartedActivity hands back the intent the click fired without launching it;
        // building WebViewActivity from that same intent carries its extras over.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView view = web.findViewById(R.id.webview_detail);
        // Equality with the stored SPLASH_URL shows that the address travelled from preferences
        // through the intent unchanged.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theAdminConsoleIsAskedForOverHttps() {
        AuditComprehensiveActivity console = Robolectric.buildActivity(AuditComprehensiveActivity.class).setup().get();
        // The web view is reached as the first child of web_layout rather than by an id of its
        // own.
        WebView view = (WebView) ((ViewGroup) console.findViewById(R.id.web_layout)).getChildAt(0);
        // Only the scheme is checked; the host and path may be anything.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void pagingThroughPhotosUpdatesTheIndicator() {
        // The position is zero-based while the indicator is one-based: item 1 of three images
        // reads "2/3", and moving to item 2 reads "3/3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPhotoActivity2.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))
                .putExtra("image_position", 1);
        PreviewPhotoActivity2 preview = Robolectric.buildActivity(PreviewPhotoActivity2.class, intent).setup().get();
        TextView indicator = preview.findViewById(R.id.indicator);
        ViewPager pager = preview.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        // The check comes straight after setCurrentItem with no waiting, so the indicator must
        // update as the page changes.
        assertEquals("3/3", indicator.getText().toString());
    }

    private static Intent photo(Class<?> gallery, String url) {
        // Both gallery activities read a single-entry image_urls list, so one helper builds the
        // intent for either.
        return new Intent(RuntimeEnvironment.getApplication(), gallery)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(url)));
    }

    /** Taps save; once the spinner closes, the tip the gallery showed. */
    private static String save(FragmentActivity gallery, Dialog spinner) {
        gallery.findViewById(R.id.btn_save).performClick();
        // The spinner is already up when the click returns, which shows that the fetch runs after
        // the click rather than inside it.
        assertTrue(spinner.isShowing());
        Backend.settle(() -> !spinner.isShowing());
        // The tip is read from the tips_msg view inside the toast's own layout, not from plain
        // toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void photoThatCannotBeFetchedIsReportedAndTheSpinnerCloses() throws Exception {
        // The two URLs cover two kinds of failure: nothing is expected to listen on port 1 of
        // loopback, and the second URL reaches the server but names a file it doesn't have.
        String unreachable = "http://127.0.0.1:1/photo.png";
        String missing = Backend.start().getBaseUrl() + "no-such-photo.png";
        for (String url : new String[] {unreachable, missing}) {
            // A fresh activity is built for each URL and each gallery, so no spinner or toast
            // state carries over between cases.
            GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, photo(GalleryActivity.class, url)).setup().get();
            // Both kinds of failure must give the same tip, and save() only returns once the
            // spinner has closed.
            assertEquals("无法连接网络", save(gallery, gallery.progressDialog));
            GalleryForSendActivity forSend = Robolectric.buildActivity(GalleryForSendActivity.class, photo(GalleryForSendActivity.class, url)).setup().get();
            assertEquals("无法连接网络", save(forSend, forSend.progressDialog));
        }
    }
}
