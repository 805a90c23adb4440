package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.AdvertConditionActivity;
import com.mv2025.www.ui.activity.AdvertManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J11 and J12: the company's adverts, deleting an expired one, and the conditions for buying a slot. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeAdvertTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    private static AdvertManagementActivity adverts() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AdvertManagementActivity.class).putExtra("merchant_id", "m5");
        AdvertManagementActivity a = Robolectric.buildActivity(AdvertManagementActivity.class, start).setup().get();
        View root = a.getWindow().getDecorView();
        Backend.settle(() -> {
            BackOfficePdfTest.layout(root);
            return BackOfficeBrandTest.find(root, "Trade fair") != null;
        });
        return a;
    }

    @Test
    public void expiredAdvertIsDeleted() {
        View root = adverts().getWindow().getDecorView();
        assertTrue(BackOfficeBrandTest.find(root, "广告位至:2026-06-30") != null);
        View row = (View) BackOfficeBrandTest.find(root, "Trade fair").getParent();
        row.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Merchant/deleteMerchantBanner") != null);
        assertTrue(Backend.lastBody("index/Merchant/deleteMerchantBanner").contains("\"banner_id\":\"n2\""));
        assertTrue(Backend.lastBody("index/Merchant/showMerchantBanner").contains("\"merchant_id\":\"m5\""));
    }

    @Test
    public void slotCannotBeBoughtUntilEveryConditionIsMet() {
        adverts().findViewById(R.id.rl_add).performClick();
        Backend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvertConditionActivity.class.getName(), next.getComponent().getClassName());
        AdvertConditionActivity condition = Robolectric.buildActivity(AdvertConditionActivity.class, next).setup().get();
        TextView topic = condition.findViewById(R.id.btn_topic);
        Backend.settle(() -> topic.getText().toString().equals("去完成"));
        assertEquals("已完成", ((TextView) condition.findViewById(R.id.btn_product)).getText().toString());
        assertFalse(condition.findViewById(R.id.commit).isEnabled());
    }
}
