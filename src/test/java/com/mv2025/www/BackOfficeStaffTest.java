package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.CompanyStaffManageActivity;
import com.mv2025.www.ui.dialog.SelectPartDialog;
import com.mv2025.www.view.InviteMemberDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J9: inviting a member by phone number with the roles checked for them. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeStaffTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    @Test
    public void invitesAMemberWithTheCheckedRoles() {
        CompanyStaffManageActivity staff = Robolectric.buildActivity(CompanyStaffManageActivity.class).setup().get();
        Backend.settle(() -> Backend.lastBody("index/Merchant/showIdentityList") != null);
        staff.findViewById(R.id.ll_invite_member).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof InviteMemberDialog);
        invite.findViewById(R.id.dialog_confirm_sure).performClick();
        assertTrue(invite.isShowing());
        ((EditText) invite.findViewById(R.id.editText)).setText("13900139000");
        invite.findViewById(R.id.dialog_confirm_sure).performClick();
        assertFalse(invite.isShowing());

        Dialog parts = ShadowDialog.getLatestDialog();
        assertTrue(parts instanceof SelectPartDialog);
        RecyclerView groups = parts.findViewById(R.id.recycle_view);
        BackOfficePdfTest.layout(groups);
        assertTrue(BackOfficePdfTest.shows(groups, "Products"));
        groups.getChildAt(0).findViewById(R.id.ll_select).performClick();
        parts.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Merchant/addMember") != null);
        String sent = Backend.lastBody("index/Merchant/addMember");
        assertTrue(sent.contains("\"phone\":\"13900139000\""));
        assertTrue(sent.contains("\"product\":[3,5]"));
        assertTrue(sent.contains("\"brand\":[]"));
    }
}
