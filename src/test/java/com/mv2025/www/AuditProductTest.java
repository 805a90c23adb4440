/*
 * Runs the product audit screen as a logged-in user with audit status 2: it passes a product,
 * rejects a new category, and checks that a reason is needed and is trimmed. It also reads the
 * records of one chosen day. The row helper here is shared with the brand and correction tests.
 * The date flow goes from the record screen, which starts the time picker for a result, and that
 * result is handed back by the test itself.
 */
package com.mv2025.www;

import static com.mv2025.www.BackOfficeDocsTest.shown;
import static com.mv2025.www.BackOfficeDocsTest.tap;
import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.mv2025.www.ui.activity.AuditProductActivity;
import com.mv2025.www.ui.activity.AuditProductRecordActivity;
import com.mv2025.www.ui.activity.AuditSelectTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A staff auditor passes a product and rejects a new category, then reads the records of one day. */
@RunWith(RobolectricTestRunner.class)
public class AuditProductTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
    }

    /** The row of the list that shows text. */
    static View row(View shownText) {
        // Starts at the text view and walks up through its parents until one holds a tv_pass, as
        // audit rows do, or a tv_audit_status, as record rows do; the text must lie inside such a
        // row.
        View row = shownText;
        while (row.findViewById(R.id.tv_pass) == null && row.findViewById(R.id.tv_audit_status) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void productPassedAndCategoryRejected() {
        AuditProductActivity audit = PeopleTest.fromMine(R.id.ll_product_audit, AuditProductActivity.class);
        row(shown(audit, "Basler - acA640-90gm")).findViewById(R.id.tv_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Audit/auditProduct") != null);
        assertTrue(Backend.lastBody("index/Audit/auditProduct").contains("\"product_id\":\"p5\""));
        Backend.settle(() -> BackOfficeDocsTest.find(audit.getWindow().getDecorView(), "Basler - acA640-90gm") == null);

        row(shown(audit, "Line laser")).findViewById(R.id.tv_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.dialog_confirm_sure).performClick();
        // Confirming with an empty reason keeps the dialog open and sends no auditModule request.
        assertTrue(reject.isShowing() && Backend.lastBody("index/Audit/auditModule") == null);
        ((EditText) reject.findViewById(R.id.editText)).setText(" Duplicate ");
        reject.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Audit/auditModule") != null);
        String sent = Backend.lastBody("index/Audit/auditModule");
        assertTrue(sent.contains("\"module_id\":\"m3\"") && sent.contains("\"reason\":\"Duplicate\""));
        // After the only category is rejected, the list is empty and the no-data view shows.
        Backend.settle(() -> audit.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recordsOfAChosenDay() {
        AuditProductActivity audit = PeopleTest.fromMine(R.id.ll_product_audit, AuditProductActivity.class);
        tap(audit.findViewById(R.id.rl_title_right));
        AuditProductRecordActivity record = open(AuditProductRecordActivity.class, next());
        assertTrue(row(shown(record, "Duplicate category")) != null);
        shown(record, "Zhao，审批驳回");
        tap(record.findViewById(R.id.rl_title_right));
        // The title's right button starts the time picker for a result; the intent is kept so the
        // result can be matched to it.
        Intent pick = shadowOf(record).getNextStartedActivityForResult().intent;
        AuditSelectTimeActivity select = open(AuditSelectTimeActivity.class, pick);
        ((DatePicker) select.findViewById(R.id.date_picker)).updateDate(2026, 2, 1);
        tap(select.findViewById(R.id.rl_title_right));
        // Confirming in the picker sets its result and finishes it.
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's code and
        // data are fed back to the record screen by hand.
        shadowOf(record).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Backend.settle(() -> Backend.lastBody("index/Audit/recordProductList").contains("\"time\":\"2026-03-01\""));
    }
}
