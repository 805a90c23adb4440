package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.ApplicationSettingActivity;
import com.mv2025.www.ui.activity.FeedbackActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.SplashNewActivity;
import com.mv2025.www.ui.dialog.UpdateDialog;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A12 and A13: settings (update check, host switch, logout) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(app, "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_phone\":\"13800138000\"}", UserBean.class));
    }

    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newerVersionIsOffered() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApplicationSettingActivity a = Robolectric.buildActivity(ApplicationSettingActivity.class).setup().get();
        a.findViewById(R.id.ll_update).performClick();
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(Backend.lastBody("index/getversioncode/getversioncode").contains("version_code"));
    }

    @Test
    public void hostSwitchRestartsThroughTheSplash() {
        ApplicationSettingActivity a = Robolectric.buildActivity(ApplicationSettingActivity.class).setup().get();
        String before = (String) PreferenceHelper.getPreference(app, "BASE_URL", "");
        a.findViewById(R.id.switch_url).performClick();
        assertTrue(!before.equals(PreferenceHelper.getPreference(app, "BASE_URL", "")));
        assertEquals(SplashNewActivity.class.getName(), nextStarted());
    }

    @Test
    public void logoutClearsTheToken() {
        ApplicationSettingActivity a = Robolectric.buildActivity(ApplicationSettingActivity.class).setup().get();
        a.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals("", PreferenceHelper.getPreference(app, "USER_TOKEN", "x"));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(R.id.commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastBody("index/feedback/feedback"));
        ((EditText) a.findViewById(R.id.et_content)).setText("Search is slow");
        a.findViewById(R.id.commit).performClick();
        Backend.settle(a::isFinishing);
        assertTrue(Backend.lastBody("index/feedback/feedback").contains("Search is slow"));
    }
}
