package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.AuditComprehensiveActivity;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.ui.activity.SplashNewActivity;
import com.mv2025.www.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The in-app web page behind the splash ad, the admin console, and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Test
    public void tappingTheSplashAdOpensItsPage() throws Exception {
        String page = Backend.start().getBaseUrl() + "ad.html";
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "FIRST_OPEN", false);
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "SPLASH_URL", page);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        splash.findViewById(R.id.image_view).performClick();

        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView view = web.findViewById(R.id.webview_detail);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theAdminConsoleIsAskedForOverHttps() {
        AuditComprehensiveActivity console = Robolectric.buildActivity(AuditComprehensiveActivity.class).setup().get();
        WebView view = (WebView) ((ViewGroup) console.findViewById(R.id.web_layout)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void pagingThroughPhotosUpdatesTheIndicator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPhotoActivity2.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))
                .putExtra("image_position", 1);
        PreviewPhotoActivity2 preview = Robolectric.buildActivity(PreviewPhotoActivity2.class, intent).setup().get();
        TextView indicator = preview.findViewById(R.id.indicator);
        ViewPager pager = preview.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }
}
