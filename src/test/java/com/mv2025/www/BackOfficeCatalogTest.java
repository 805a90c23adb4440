package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.BrandManageActivity;
import com.mv2025.www.ui.activity.BrandNewModuleAuthorizeActivity;
import com.mv2025.www.ui.activity.ModuleApplyAddActivity;
import com.mv2025.www.ui.activity.ProductManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J2 to J5: the company's brands and products, certifying a brand, taking a product off sale, a new category. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeCatalogTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    @Test
    public void uncertifiedBrandIsSentForCertification() {
        BrandManageActivity manage = Robolectric.buildActivity(BrandManageActivity.class).setup().get();
        BackOfficeDocsTest.shown(manage, "Basler");
        ((View) BackOfficeDocsTest.shown(manage, "索尼").getParent()).performClick();
        BrandNewModuleAuthorizeActivity certify = Robolectric.buildActivity(BrandNewModuleAuthorizeActivity.class,
                BackOfficeDocsTest.next(BrandNewModuleAuthorizeActivity.class)).setup().get();
        assertEquals("Sony", ((EditText) certify.findViewById(R.id.et_name_en)).getText().toString());
        View commit = certify.findViewById(R.id.commit);
        ((EditText) certify.findViewById(R.id.et_intro)).setText("");
        assertFalse(commit.isEnabled());
        ((EditText) certify.findViewById(R.id.et_intro)).setText("Image sensors");
        commit.performClick();
        Backend.settle(certify::isFinishing);
        String sent = Backend.lastBody("index/certification/brandRecord");
        assertTrue(sent.contains("Image sensors") && sent.contains("http://img/a2.png") && sent.contains("b2"));
    }

    private static ProductManageActivity manage() {
        ProductManageActivity manage = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        BackOfficeDocsTest.shown(manage, "acA1300-60gm");
        return manage;
    }

    @Test
    public void productOnSaleIsTakenOffSale() {
        ProductManageActivity manage = manage();
        BackOfficeDocsTest.shown(manage, "Area camera-Basler");
        View row = BackOfficeDocsTest.shown(manage, "acA1300-60gm");
        while (row.findViewById(R.id.rl_unshelf) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_unshelf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Management/unshelf") != null);
        String sent = Backend.lastBody("index/Management/unshelf");
        assertTrue(sent.contains("\"product_id\":\"p9\"") && sent.contains("\"brand_name\":\"Basler\""));
    }

    @Test
    public void newCategoryNeedsNameAndParameters() {
        manage().findViewById(R.id.add_module).performClick();
        ModuleApplyAddActivity apply = Robolectric.buildActivity(ModuleApplyAddActivity.class, BackOfficeDocsTest.next(ModuleApplyAddActivity.class)).setup().get();
        View commit = apply.findViewById(R.id.commit);
        ((EditText) apply.findViewById(R.id.et_module_name)).setText("Line laser");
        assertFalse(commit.isEnabled());
        ((EditText) apply.findViewById(R.id.et_param)).setText("Wavelength, Power");
        commit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(apply::isFinishing);
        String sent = Backend.lastBody("index/Module/addModule");
        assertTrue(sent.contains("\"module_name\":\"Line laser\"") && sent.contains("\"parameters\":\"Wavelength, Power\""));
    }
}
