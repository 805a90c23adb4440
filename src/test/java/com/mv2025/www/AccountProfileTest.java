/*
 * Drives the personal-info, phone-binding and real-name screens under Robolectric against the
 * local test backend, as a user logged in with a saved phone number. Each test taps the real
 * views, then uses Backend.settle to run the main looper until the backend's answer has reached
 * the screen. It checks outcomes through Backend.lastBody, which is the newest request body sent
 * to a path. The profile helper runs the activity to resumed and waits for loaded data, so later
 * steps see filled views. Saving happens only when a test pauses the controller.
 */
package com.mv2025.www;

import static com.mv2025.www.AccountLoginTest.text;
import static com.mv2025.www.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.PersonalInfoActivity;
import com.mv2025.www.ui.activity.RealNameAuthorizeActivity;
import com.mv2025.www.ui.activity.SelectIndustryActivity;
import com.mv2025.www.ui.activity.UpdatePhoneActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** The profile, the password, the bound phone, real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be running and BASE_URL must point at it before any screen sends its
        // first request, so this comes first.
        Backend.start();
        AccountLoginTest.enableClicks();
        // A stored token and a saved user make every screen act as logged in; the phone
        // 13800138000 is what the profile later shows masked.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_phone\":\"13800138000\"}", UserBean.class));
    }

    private static PersonalInfoActivity profile(ActivityController<PersonalInfoActivity> c) {
        PersonalInfoActivity p = c.setup().get();
        // Loading counts as done only once the phone appears masked: of 13800138000 the first
        // three and last four digits stay, giving 138****8000.
        Backend.settle(() -> text(p, R.id.tv_phone).equals("138****8000"));
        return p;
    }

    @Test
    public void profileShowsTheUserAndSavesEditsOnLeaving() {
        // The controller is kept, not just the activity, because the edits are sent only when the
        // test drives pause.
        ActivityController<PersonalInfoActivity> c = Robolectric.buildActivity(PersonalInfoActivity.class);
        PersonalInfoActivity p = profile(c);
        assertEquals("Auto Food", text(p, R.id.tv_label));
        p.findViewById(R.id.ll_label).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started screen is read
        // exactly once.
        Intent labels = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectIndustryActivity.class.getName(), labels.getComponent().getClassName());
        assertTrue(labels.getStringExtra("LABEL").contains("Auto"));
        type(p, R.id.tv_nickname, "Han Mei");
        c.pause();
        // lastBody is null until the request arrives; String.valueOf turns that into "null", so
        // contains can be called safely while waiting.
        Backend.settle(() -> String.valueOf(Backend.lastBody("index/userinfo/modify")).contains("Han Mei"));
        assertFalse(Backend.lastBody("index/userinfo/modify").contains("email"));
    }

    @Test
    public void addressIsPickedAndSavedOnLeaving() {
        ActivityController<PersonalInfoActivity> c = Robolectric.buildActivity(PersonalInfoActivity.class);
        PersonalInfoActivity p = profile(c);
        p.findViewById(R.id.tv_address).performClick();
        // The address tap shows a PopupWindow rather than a Dialog, so it is fetched as the latest
        // popup of the application.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling accepts the picker's initial choice, which the next line
        // expects to be the text shown in the address field.
        DiscoveryTabsTest.find(picker.getContentView(), "确定").performClick();
        assertEquals("北京市东城区", text(p, R.id.tv_address));
        c.pause();
        // Any modify request is enough to stop waiting; its district field is checked afterwards.
        Backend.settle(() -> Backend.lastBody("index/userinfo/modify") != null);
        assertTrue(Backend.lastBody("index/userinfo/modify").contains("\"district\":\"东城区\""));
    }

    @Test
    public void passwordChangeChecksLengthThenSends() {
        profile(Robolectric.buildActivity(PersonalInfoActivity.class)).findViewById(R.id.ll_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "old1" has 4 characters, below the 6-12 range that the toast names, so the confirm must
        // be refused without sending anything.
        type(dialog, R.id.et_old_password, "old1");
        type(dialog, R.id.et_new_password, "newpass1");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals("请输入旧的6-12位登录密码", AccountLoginTest.toast());
        assertNull(Backend.lastBody("index/UserInfo/updatePassword"));
        // "oldpass1" has 8 characters and lies in range, and the new password is kept from before,
        // so this second confirm goes through.
        type(dialog, R.id.et_old_password, "oldpass1");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        // The dialog closes only after the change succeeds, so its closing marks the request as
        // done.
        Backend.settle(() -> !dialog.isShowing());
        assertTrue(Backend.lastBody("index/UserInfo/updatePassword").contains("\"new_password\":\"newpass1\""));
    }

    @Test
    public void boundPhoneIsChanged() {
        UpdatePhoneActivity a = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        a.findViewById(R.id.ll_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_phone, "13900139000");
        // A code is requested before one is typed, as the dialog's order needs; only the typed
        // code 5678 is checked in the sent body.
        dialog.findViewById(R.id.tv_code).performClick();
        type(dialog, R.id.et_code, "5678");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> text(a, R.id.tv_phone).equals("13900139000"));
        assertTrue(Backend.lastBody("index/userinfo/modify").contains("\"code\":\"5678\""));
        // The saved session user must carry the new number too, not only the screen.
        assertEquals("13900139000", App.getInstance().getSessionManager().getUser().getUser_phone());
    }

    /**
     * Clicks an upload button, then answers the picker request it started with one temp JPEG, as
     * if the user had picked it.
     */
    private static void pick(RealNameAuthorizeActivity a, int button) throws Exception {
        // A condition that is always true runs the main looper just once, flushing pending work
        // before the click.
        Backend.settle(() -> true);
        a.findViewById(button).performClick();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(File.createTempFile("card", ".jpg").getPath(), 0, 1, "image/jpeg"));
        // receiveResult feeds the image back through the activity's result path with RESULT_OK,
        // using the intent it started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
    }

    @Test
    public void realNameIsSubmittedWithBothPhotos() throws Exception {
        RealNameAuthorizeActivity a = Robolectric.buildActivity(RealNameAuthorizeActivity.class).setup().get();
        Backend.settle(() -> text(a, R.id.tv_user_info).equals("请完善信息进行实名认证"));
        type(a, R.id.et_name, "Li Lei");
        pick(a, R.id.tv_upload_font);
        View confirm = a.findViewById(R.id.tv_confirm);
        // With the name and only the front photo, confirm stays disabled; it needs the back photo
        // as well.
        assertFalse(confirm.isEnabled());
        pick(a, R.id.tv_upload_back);
        assertTrue(confirm.isEnabled());
        Backend.settle(() -> true);
        confirm.performClick();
        // Confirm opens a dialog, and its own confirm button is what sends the audit.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(a::isFinishing);
        // The body is multipart, so the front image appears as a form part named image_front.
        assertTrue(Backend.lastBody("index/userinfo/audit").contains("name=\"image_front\""));
        // Audit status 1 in the saved user marks a submitted, pending check.
        assertEquals(1, App.getInstance().getSessionManager().getUser().getAudit_status());
    }
}
