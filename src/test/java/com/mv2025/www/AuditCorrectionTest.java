/*
 * Runs the correction audit screen as a logged-in user with audit status 2, rejects one correction
 * with a typed reason, then opens the record from the title bar. The row is found by its text, and
 * the reject dialog sends to auditProductFeedback. The test then waits until the row leaves the
 * list.
 */
package com.mv2025.www;

import static com.mv2025.www.AuditProductTest.row;
import static com.mv2025.www.BackOfficeDocsTest.shown;
import static com.mv2025.www.BackOfficeDocsTest.tap;
import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.mv2025.www.ui.activity.AuditCorrectionActivity;
import com.mv2025.www.ui.activity.AuditCorrectionRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A parameter correction is rejected with a reason; the record lists the corrections already audited. */
@RunWith(RobolectricTestRunner.class)
public class AuditCorrectionTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
    }

    @Test
    public void correctionRejectedWithReason() {
        AuditCorrectionActivity audit = PeopleTest.fromMine(R.id.ll_correction_audit, AuditCorrectionActivity.class);
        // Waiting for "16mm" first makes sure the list has loaded before the row is looked up.
        shown(audit, "16mm");
        row(shown(audit, "Computar - M1214")).findViewById(R.id.tv_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.editText)).setText("Datasheet says 12mm");
        reject.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(() -> Backend.lastBody("index/Audit/auditProductFeedback") != null);
        String sent = Backend.lastBody("index/Audit/auditProductFeedback");
        // The body must carry the correction's feedback_id f4 and the reason exactly as typed.
        assertTrue(sent.contains("\"feedback_id\":\"f4\"") && sent.contains("\"reason\":\"Datasheet says 12mm\""));
        // find returning null means the rejected row is no longer anywhere under the window.
        Backend.settle(() -> BackOfficeDocsTest.find(audit.getWindow().getDecorView(), "Computar - M1214") == null);

        tap(audit.findViewById(R.id.rl_title_right));
        AuditCorrectionRecordActivity record = open(AuditCorrectionRecordActivity.class, next());
        shown(record, "Zhao，审批通过");
        // The record lists a correction that was already audited, seen by its value 8mm.
        assertTrue(BackOfficeDocsTest.find(record.getWindow().getDecorView(), "8mm") != null);
    }
}
