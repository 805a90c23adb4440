/*
 * Robolectric tests that drive screens and the push receiver, then check which screen opens next
 * and what was sent to the backend. setUp starts Backend and signs a user in through a stored
 * token and a saved user, so each test begins signed in unless it clears the user.
 * Backend.lastBody returns the body last sent to a path, or null when nothing was sent, and
 * Backend.settle is given a condition to wait on while the app's work completes. next, imported
 * from AccountLoginTest, yields the class name of the next started activity, which the tests
 * compare with the screen they expect.
 */
package com.mv2025.www;

import static com.mv2025.www.AccountLoginTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.receiver.MiPushReceiver;
import com.mv2025.www.ui.activity.ApplicationSettingActivity;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.FeedbackActivity;
import com.mv2025.www.ui.activity.IntentParseActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.SplashNewActivity;
import com.mv2025.www.ui.activity.WebViewActivity;
import com.mv2025.www.ui.dialog.UpdateDialog;
import com.mv2025.www.utils.JsonUtils;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** A shared link, a push, settings (update check, host switch, logout) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Robolectric's application for this test, used for preferences, shadows and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        AccountLoginTest.enableClicks();
        // Screens read the signed-in state from this stored token.
        PreferenceHelper.putPreference(app, "USER_TOKEN", "tok");
        // Saves a user holding only a phone number as the session's current user.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_phone\":\"13800138000\"}", UserBean.class));
    }

    private static ApplicationSettingActivity settings() {
        return Robolectric.buildActivity(ApplicationSettingActivity.class).setup().get();
    }

    @Test
    public void sharedLinkOpensMain() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/productDetail?productID=8"));
        // The link screen finishes itself at once after handing on, which isFinishing confirms.
        assertTrue(Robolectric.buildActivity(IntentParseActivity.class, link).setup().get().isFinishing());
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void pushOpensTheArticleAboveMain() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // A process named after the package makes the receiver see the app as running.
        process.processName = "com.mv2025.www";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        MiPushMessage message = new MiPushMessage();
        // A JSON payload with type "9" and event_id "42"; the test expects the id to reach the
        // article screen as article_id.
        message.setContent("{\"type\":\"9\",\"event_id\":\"42\"}");
        new MiPushReceiver().onNotificationMessageClicked(app, message);
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("42", article.getStringExtra("article_id"));
        // The article is the first started screen and Main comes after it in the recorded order.
        assertEquals(MainActivity.class.getName(), next());
    }

    /**
     * The same process setup as in the article test, shared by the push tests that follow.
     */
    private void appIsRunning() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.mv2025.www";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void plainTextPushOpensMain() {
        appIsRunning();
        MiPushMessage message = new MiPushMessage();
        // Content that is not JSON still brings the user to Main.
        message.setContent("Happy new year");
        new MiPushReceiver().onNotificationMessageClicked(app, message);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void membershipPushOpensTheVipPageWhenSignedOut() {
        appIsRunning();
        // Clearing the user makes the receiver take its signed-out path, which the test expects to
        // open the vip web page.
        App.getInstance().getSessionManager().saveUser(null);
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"type\":\"17\"}");
        new MiPushReceiver().onNotificationMessageClicked(app, message);
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("vip", vip.getStringExtra("type"));
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void newerVersionIsOffered() {
        // With storage already granted, the update check runs straight away with no permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings().findViewById(R.id.ll_update).performClick();
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The version check request must carry a version_code field.
        assertTrue(Backend.lastBody("index/getversioncode/getversioncode").contains("version_code"));
    }

    @Test
    public void newerVersionIsOfferedOnceStorageIsGranted() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ApplicationSettingActivity a = settings();
        a.findViewById(R.id.ll_update).performClick();
        // Waits for the storage prompt, then answers it as granted.
        Backend.settle(() -> shadowOf(a).getLastRequestedPermission() != null);
        assertArrayEquals(storage, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(storage);
        // Request code 1 is passed back as the code the screen asked with; after that the update
        // dialog must appear, as in the test above.
        a.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void hostSwitchRestartsThroughTheSplash() throws Exception {
        Object before = PreferenceHelper.getPreference(app, "BASE_URL", "");
        settings().findViewById(R.id.switch_url).performClick();
        // The host switch writes a different BASE_URL preference and restarts the app from the
        // splash screen.
        assertTrue(!before.equals(PreferenceHelper.getPreference(app, "BASE_URL", "")));
        assertEquals(SplashNewActivity.class.getName(), next());
        // the switch stored the screen's fixed address: point the app back at the stand-in
        Backend.start();
    }

    @Test
    public void logoutClearsTheToken() {
        settings().findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // The default "x" would come back if the key were missing, so getting "" shows the token
        // was overwritten with an empty string.
        assertEquals("", PreferenceHelper.getPreference(app, "USER_TOKEN", "x"));
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(R.id.commit).performClick();
        // Empty feedback only shows a toast, and a null lastBody proves that no request went out.
        assertEquals("请输入反馈内容", AccountLoginTest.toast());
        assertNull(Backend.lastBody("index/feedback/feedback"));
        AccountLoginTest.type(a, R.id.et_content, "Search is slow");
        a.findViewById(R.id.commit).performClick();
        // Sending closes the screen, so waiting for it to finish marks that the request has gone
        // out.
        Backend.settle(a::isFinishing);
        assertTrue(Backend.lastBody("index/feedback/feedback").contains("Search is slow"));
    }
}
