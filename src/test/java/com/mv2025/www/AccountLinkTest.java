package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.mv2025.www.receiver.MiPushReceiver;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.IntentParseActivity;
import com.mv2025.www.ui.activity.MainActivity;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A2 and A3: a shared link and a push notification opened from outside the app. */
@RunWith(RobolectricTestRunner.class)
public class AccountLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sharedLinkOpensMain() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/productDetail?productID=8&productType=camera"));
        IntentParseActivity parse = Robolectric.buildActivity(IntentParseActivity.class, link).setup().get();
        assertTrue(parse.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushOpensTheArticleAboveMain() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.mv2025.www";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"type\":\"9\",\"event_id\":\"42\",\"article_type_id\":\"3\"}");
        new MiPushReceiver().onNotificationMessageClicked(app, message);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("42", article.getStringExtra("article_id"));
    }
}
