/*
 * Runs the brand audit screen as a logged-in user with audit status 2 and acts on two brand rows
 * from the backend data. Rows are found by their shown text and climbed to their row view with
 * AuditProductTest.row. Each action goes through a confirm dialog and is checked in the body sent
 * to its audit path. The first test also opens the record screen from the title bar's right
 * button.
 */
package com.mv2025.www;

import static com.mv2025.www.AuditProductTest.row;
import static com.mv2025.www.BackOfficeDocsTest.shown;
import static com.mv2025.www.BackOfficeDocsTest.tap;
import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mv2025.www.ui.activity.AuditBrandActivity;
import com.mv2025.www.ui.activity.AuditBrandRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new brand is rejected for good; a brand's altered name is adopted and the change marked read. */
@RunWith(RobolectricTestRunner.class)
public class AuditBrandTest {

    /**
     * Set up anew for each test by setUp, so every test starts on a fresh audit screen.
     */
    private AuditBrandActivity audit;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
        // The screen is reached through PeopleTest.fromMine with the brand-audit entry id, not
        // built directly.
        audit = PeopleTest.fromMine(R.id.ll_brand_audit, AuditBrandActivity.class);
    }

    @Test
    public void newBrandRejectedAsUnalterable() {
        View brand = row(shown(audit, "Hikrobot"));
        // A new brand shows the pass and reject pair, unlike the altered brand in the other test.
        assertEquals(View.VISIBLE, brand.findViewById(R.id.rl_pass_reject).getVisibility());
        brand.findViewById(R.id.tv_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.editText)).setText("No agent licence");
        // default_cb stays hidden in this reject dialog; the plain checkbox is the one that sets
        // is_unalter.
        assertEquals(View.GONE, reject.findViewById(R.id.default_cb).getVisibility());
        ((CheckBox) reject.findViewById(R.id.checkbox)).setChecked(true);
        reject.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Audit/auditBrand") != null);
        String sent = Backend.lastBody("index/Audit/auditBrand");
        // All three facts must be in the same body: brand b7, is_unalter true from the ticked
        // checkbox, and the typed reason.
        assertTrue(sent.contains("\"brand_id\":\"b7\"") && sent.contains("\"is_unalter\":true") && sent.contains("No agent licence"));

        tap(audit.findViewById(R.id.rl_title_right));
        // open checks that the started intent names the record screen, and then the record must
        // list a brand from its own data.
        shown(open(AuditBrandRecordActivity.class, next()), "巴斯勒");
    }

    @Test
    public void alteredNameAdoptedThenRead() {
        View brand = row(shown(audit, "Opto"));
        // An altered brand shows no pass or reject; only the English name differs, so only its
        // adopt button stays visible.
        assertEquals(View.GONE, brand.findViewById(R.id.rl_pass_reject).getVisibility());
        assertEquals(View.GONE, brand.findViewById(R.id.tv_brand_cn_name_adopt).getVisibility());
        brand.findViewById(R.id.tv_brand_en_name_adopt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Audit/auditBrandParameter") != null);
        String sent = Backend.lastBody("index/Audit/auditBrandParameter");
        assertTrue(sent.contains("\"brand_name\":\"Opto\"") && sent.contains("\"brand_management_id\":\"b8\""));
        // Each check reads the row afresh, since the list is refilled after the adopt and the old
        // row view may be stale.
        Backend.settle(() -> row(shown(audit, "Opto")).findViewById(R.id.tv_brand_en_name_adopt).getVisibility() == View.GONE);
        row(shown(audit, "Opto")).findViewById(R.id.tv_read).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Audit/brandAlterConfirm") != null);
        assertTrue(Backend.lastBody("index/Audit/brandAlterConfirm").contains("\"brand_id\":\"b8\""));
    }
}
