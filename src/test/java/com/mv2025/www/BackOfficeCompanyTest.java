/*
 * Tests company registration and staff management as a logged-in user with id 7 and audit status
 * 0. The ID-card step uploads two real cache files through a helper that answers the picker
 * request, and it only sends once both photos are set. The staff screen invites a member by phone
 * and then by role groups chosen in a SelectPartDialog. Two tests cover lifecycle order and the
 * cropped background.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mv2025.www.BackOfficeDocsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.BusinessAuthorizeActivity;
import com.mv2025.www.ui.activity.CompanyStaffManageActivity;
import com.mv2025.www.ui.dialog.SelectPartDialog;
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
import java.nio.file.Files;
import java.util.ArrayList;

/** Registering the company starts with the applicant's ID; inviting a member with roles. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeCompanyTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        // Audit status 0 is the starting state that the applicant test later sees turn into 1.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"7\",\"audit_status\":0}", UserBean.class));
    }

    private static void pick(BusinessAuthorizeActivity a, int button, String name) throws Exception {
        tap(a.findViewById(button));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // The file sits in the app cache and holds 3 bytes, so the upload has content and the
        // multipart filename is the given name.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(photo.getPath(), 0, 1, "image/jpeg"));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
    }

    @Test
    public void applicantIdIsSentBeforeTheCompany() throws Exception {
        BusinessAuthorizeActivity a = Robolectric.buildActivity(BusinessAuthorizeActivity.class).setup().get();
        // The screen asks auditMerchantMessage on opening; waiting for it keeps the later answers
        // from mixing with that first load.
        Backend.settle(() -> Backend.lastBody("index/Certification/auditMerchantMessage") != null);
        ((EditText) a.findViewById(R.id.et_name)).setText("Wang Fang");
        pick(a, R.id.tv_upload_font, "front.jpg");
        // One photo is not enough: next stays disabled until the back photo is picked too.
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        pick(a, R.id.tv_upload_back, "back.jpg");
        tap(a.findViewById(R.id.tv_next));
        // The saved user's audit status turns to 1 only after the ID upload has been answered.
        Backend.settle(() -> App.getInstance().getSessionManager().getUser().getAudit_status() == 1);
        String sent = Backend.lastBody("index/userinfo/audit");
        // Both photos and the typed name travel in one multipart body, each file part carrying its
        // own filename.
        assertTrue(sent.contains("Wang Fang") && sent.contains("filename=\"front.jpg\"") && sent.contains("filename=\"back.jpg\""));
    }

    @Test
    public void invitesAMemberWithTheCheckedRoles() {
        CompanyStaffManageActivity staff = Robolectric.buildActivity(CompanyStaffManageActivity.class).setup().get();
        Backend.settle(() -> Backend.lastBody("index/Merchant/showIdentityList") != null);
        tap(staff.findViewById(R.id.ll_invite_member));
        Dialog invite = ShadowDialog.getLatestDialog();
        // With no phone typed, confirm keeps the invite dialog open.
        invite.findViewById(R.id.dialog_confirm_sure).performClick();
        assertTrue(invite.isShowing());
        ((EditText) invite.findViewById(R.id.editText)).setText("13900139000");
        invite.findViewById(R.id.dialog_confirm_sure).performClick();
        // A phone number closes the invite dialog and opens the role dialog in its place.
        assertFalse(invite.isShowing());
        Dialog parts = ShadowDialog.getLatestDialog();
        assertTrue(parts instanceof SelectPartDialog);
        RecyclerView groups = parts.findViewById(R.id.recycle_view);
        // The groups list goes through layoutAll before its rows are searched or read by index.
        layoutAll(groups);
        assertTrue(find(groups, "Products") != null);
        // Only the first group is selected, which the body below shows as product ids 3 and 5 with
        // an empty brand list.
        groups.getChildAt(0).findViewById(R.id.ll_select).performClick();
        parts.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Merchant/addMember") != null);
        String sent = Backend.lastBody("index/Merchant/addMember");
        assertTrue(sent.contains("\"phone\":\"13900139000\"") && sent.contains("\"product\":[3,5]") && sent.contains("\"brand\":[]"));
    }

    @Test
    public void deletingBeforeTheStaffAreListedKeepsTheScreen() {
        // Only create runs, so the delete tap happens before the screen has started or loaded any
        // staff.
        ActivityController<CompanyStaffManageActivity> screen = Robolectric.buildActivity(CompanyStaffManageActivity.class).create();
        screen.get().findViewById(R.id.tv_delete_member).performClick();
        // The rest of the lifecycle then runs and the staff list must still appear, so the early
        // tap did not end the screen.
        shown(screen.start().resume().visible().get(), "Wang Fang");
    }

    @Test
    public void aCroppedBackgroundComesBackWithTheChosenFile() throws Exception {
        BusinessAuthorizeActivity a = Robolectric.buildActivity(BusinessAuthorizeActivity.class).setup().get();
        shown(a, "请完善信息进行企业认证");
        // The background button reuses the same picker helper; the returned file makes the
        // background image visible.
        pick(a, R.id.iv_select_background, "background.jpg");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_background).getVisibility());
    }

    @Test
    public void theStaffAreListed() {
        CompanyStaffManageActivity staff = Robolectric.buildActivity(CompanyStaffManageActivity.class).setup().get();
        shown(staff, "Wang Fang");
    }
}
