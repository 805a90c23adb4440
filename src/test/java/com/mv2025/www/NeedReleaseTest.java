package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.CaseDetailActivity;
import com.mv2025.www.ui.activity.NeedDetailActivity;
import com.mv2025.www.ui.activity.ReleaseActivity;
import com.mv2025.www.ui.activity.ReleaseCaseActivity;
import com.mv2025.www.ui.activity.ReleaseNeedActivity;
import com.mv2025.www.ui.activity.RichEditorActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.richeditor.RichEditor;

/** E1 and E7: publishing a need and a case from the release menu, with the rich text editor. */
@RunWith(RobolectricTestRunner.class)
public class NeedReleaseTest {

    /** Taps as a user does; the looper then runs, as between two real taps. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"7\",\"user_phone\":\"13800138000\",\"audit_status\":2}", UserBean.class));
    }

    private static <T extends Activity> T next(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** From the release menu, opens the form and writes its content in the rich text editor. */
    private static <T extends Activity> T form(int item, Class<T> screen, String html) {
        tap(Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(item));
        T form = next(screen);
        Backend.settle(() -> ((TextView) form.findViewById(R.id.tv_label)).length() > 0);
        ((EditText) form.findViewById(R.id.et_theme)).setText("Cap check");
        tap(form.findViewById(R.id.rl_editor));
        RichEditorActivity editor = next(RichEditorActivity.class);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml(html);
        tap(editor.findViewById(R.id.rl_title_right));
        assertTrue(editor.isFinishing());
        return form;
    }

    @Test
    public void needIsPublishedAndOpened() {
        ReleaseNeedActivity form = form(R.id.tv_release_need, ReleaseNeedActivity.class, "<p>200 caps a minute</p>");
        ((EditText) form.findViewById(R.id.et_money)).setText("250000");
        assertFalse(form.findViewById(R.id.commit).isEnabled());
        tap(form.findViewById(R.id.tv_over_time));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.commit));
        Backend.settle(form::isFinishing);
        next(NeedDetailActivity.class);
        String sent = Backend.lastBody("index/Application/publishDemand");
        assertTrue(sent.contains("Cap check") && sent.contains("200 caps a minute") && sent.contains("250000") && sent.contains("13800138000"));
    }

    @Test
    public void leavingAFilledNeedKeepsADraft() {
        ReleaseNeedActivity form = form(R.id.tv_release_need, ReleaseNeedActivity.class, "<p>draft</p>");
        form.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure));
        assertTrue(form.isFinishing());
        assertTrue(((String) PreferenceHelper.getPreference(form, "NEED_SAVE_JSON", "")).contains("Cap check"));
    }

    @Test
    public void caseIsPublishedAndOpened() {
        ReleaseCaseActivity form = form(R.id.tv_release_case, ReleaseCaseActivity.class, "<p>Line camera</p>");
        tap(form.findViewById(R.id.commit));
        Backend.settle(form::isFinishing);
        next(CaseDetailActivity.class);
        String sent = Backend.lastBody("index/Application/publishProject");
        assertTrue(sent.contains("Cap check") && sent.contains("Line camera"));
    }
}
