package com.mv2025.www;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.ModuleApplyAddActivity;
import com.mv2025.www.ui.activity.ProductManageActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4 and J5: the products on sale, taking one off sale, and applying for a new category. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeProductTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    private static ProductManageActivity manage() {
        ProductManageActivity manage = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        Backend.settle(() -> {
            BackOfficePdfTest.layout(root);
            return BackOfficeBrandTest.find(root, "acA1300-60gm") != null;
        });
        return manage;
    }

    @Test
    public void productOnSaleIsTakenOffSale() {
        View root = manage().getWindow().getDecorView();
        assertTrue(BackOfficeBrandTest.find(root, "Area camera-Basler") != null);
        View row = (View) BackOfficeBrandTest.find(root, "acA1300-60gm").getParent();
        while (row.findViewById(R.id.rl_unshelf) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_unshelf).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Management/unshelf") != null);
        String sent = Backend.lastBody("index/Management/unshelf");
        assertTrue(sent.contains("\"product_id\":\"p9\""));
        assertTrue(sent.contains("\"brand_name\":\"Basler\""));
    }

    @Test
    public void newCategoryNeedsNameAndParameters() {
        manage().findViewById(R.id.add_module).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ModuleApplyAddActivity apply = Robolectric.buildActivity(ModuleApplyAddActivity.class, next).setup().get();
        View commit = apply.findViewById(R.id.commit);
        ((EditText) apply.findViewById(R.id.et_module_name)).setText("Line laser");
        assertFalse(commit.isEnabled());
        ((EditText) apply.findViewById(R.id.et_param)).setText("Wavelength, Power");
        assertTrue(commit.isEnabled());
        commit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(apply::isFinishing);
        String sent = Backend.lastBody("index/Module/addModule");
        assertTrue(sent.contains("\"module_name\":\"Line laser\""));
        assertTrue(sent.contains("\"parameters\":\"Wavelength, Power\""));
    }
}
