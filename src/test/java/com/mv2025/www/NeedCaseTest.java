/*
 * Tests publishing needs and cases, a need's detail, its comments and its plan providers. Helpers
 * sign a user in, open screens through the app's router or the release menu, fill the rich text
 * editor and commit forms. Each test checks the body the backend last got for a path and the
 * screens started. There is no @Before: signIn runs inside open and form, starting the backend,
 * storing a token and saving a user with the given id. tap idles the main looper after each click,
 * and next both checks and builds the next started screen, so a chain of screens is followed one
 * intent at a time.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.activity.CaseDetailActivity;
import com.mv2025.www.ui.activity.NeedDetailActivity;
import com.mv2025.www.ui.activity.NeedPlansActivity;
import com.mv2025.www.ui.activity.NeedPlansProviderActivity;
import com.mv2025.www.ui.activity.ReleaseActivity;
import com.mv2025.www.ui.activity.ReleaseCaseActivity;
import com.mv2025.www.ui.activity.ReleaseNeedActivity;
import com.mv2025.www.ui.activity.ReplyCommentActivity;
import com.mv2025.www.ui.activity.RichEditorActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.wasabeef.richeditor.RichEditor;

/** Publishing a need or a case, a need's detail, comments and plan providers, a case's detail. */
@RunWith(RobolectricTestRunner.class)
public class NeedCaseTest {

    /** Taps as a user does; the looper then runs, as between two real taps. */
    static void tap(View v) {
        // The click only queues follow-up work; idle runs everything due on the main looper before
        // the test goes on.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Class<T> screen) {
        // The class is asserted before building, so a wrong target fails here with both names
        // rather than later on a missing view.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void signIn(String userId) throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        // The saved user carries the given id and a phone number; needIsPublishedAndOpened later
        // expects that phone in the published body.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"" + userId + "\",\"user_phone\":\"13800138000\",\"audit_status\":2}", UserBean.class));
    }

    /** Signs in and follows a route as the app does. */
    static <T extends Activity> T open(String userId, String uri, String key, Class<T> screen) throws Exception {
        signIn(userId);
        Bundle b = new Bundle();
        // The key differs by route, but the value is always 31, the id the backend's need and case
        // data use.
        b.putString(key, "31");
        // Navigation starts from the application context, as a route followed from outside any
        // screen would.
        Router.build(uri).with(b).navigate(App.getInstance());
        T a = next(screen);
        // Waits for the theme of item 31, so the screen has loaded before the caller taps
        // anything.
        Backend.settle(() -> text(a.findViewById(R.id.tv_theme)).equals("Inspect bottle caps"));
        return a;
    }

    /** Need 31, published by user 7. */
    static NeedDetailActivity need(String userId) throws Exception {
        // Passing "7" opens the need as its owner; any other id, such as "8", opens it as a
        // visitor.
        return open(userId, "mv2025://need_detail", "need_id", NeedDetailActivity.class);
    }

    static String text(View v) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) v).getText().toString();
    }

    /** Writes html in the rich text editor that tapping the view opens, and confirms. */
    static void write(View opener, String html) {
        tap(opener);
        // The opener must start RichEditorActivity; next checks that before the editor is built.
        RichEditorActivity editor = next(RichEditorActivity.class);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml(html);
        // The title's right-hand button confirms the editor, handing the html back to the form
        // that opened it.
        tap(editor.findViewById(R.id.rl_title_right));
    }

    static View first(RecyclerView list) {
        // A RecyclerView creates its child rows only during layout, so it is measured and laid out
        // at an exact 1080 by 1920 before the first row is taken.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** From the release menu, fills a form's theme and content. */
    static <T extends Activity> T form(int item, Class<T> screen) throws Exception {
        signIn("7");
        // The release menu is built just to tap the chosen item, whose id picks whether a need or
        // a case form opens.
        tap(Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(item));
        T form = next(screen);
        // Waits until the form's label has text, a sign that its data has loaded and will not
        // overwrite the fields set next.
        Backend.settle(() -> text(form.findViewById(R.id.tv_label)).length() > 0);
        ((EditText) form.findViewById(R.id.et_theme)).setText("Cap check");
        write(form.findViewById(R.id.rl_editor), "<p>Line camera</p>");
        return form;
    }

    static String commit(Activity form, String path) {
        tap(form.findViewById(R.id.commit));
        // The body is read only once the form is finishing, so it is the one sent by this commit.
        Backend.settle(form::isFinishing);
        return Backend.lastBody(path);
    }

    @Test
    public void needIsPublishedAndOpened() throws Exception {
        ReleaseNeedActivity form = form(R.id.tv_release_need, ReleaseNeedActivity.class);
        ((EditText) form.findViewById(R.id.et_money)).setText("250000");
        // With theme, content and money filled but no deadline picked, the commit button stays
        // disabled.
        assertTrue(!form.findViewById(R.id.commit).isEnabled());
        tap(form.findViewById(R.id.tv_over_time));
        // Accepting the date dialog picks a deadline, which enables commit.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        String sent = commit(form, "index/Application/publishDemand");
        // A successful publish must open the need's detail screen.
        next(NeedDetailActivity.class);
        // The body must hold the theme, the html content, the amount and the signed-in user's
        // phone.
        assertTrue(sent.contains("Cap check") && sent.contains("Line camera") && sent.contains("250000") && sent.contains("13800138000"));
    }

    @Test
    public void leavingAFilledNeedKeepsADraft() throws Exception {
        ReleaseNeedActivity form = form(R.id.tv_release_need, ReleaseNeedActivity.class);
        // Backing out of a filled form asks first; confirming must close the form and keep its
        // fields as a draft in preferences.
        form.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure));
        assertTrue(form.isFinishing());
        assertTrue(((String) PreferenceHelper.getPreference(form, "NEED_SAVE_JSON", "")).contains("Cap check"));
    }

    @Test
    public void caseIsPublishedAndShown() throws Exception {
        String sent = commit(form(R.id.tv_release_case, ReleaseCaseActivity.class), "index/Application/publishProject");
        assertTrue(sent.contains("Cap check") && sent.contains("Line camera"));
        CaseDetailActivity c = next(CaseDetailActivity.class);
        Backend.settle(() -> text(c.findViewById(R.id.tv_theme)).equals("Inspect bottle caps"));
        // trim drops whitespace left around the text after the html is rendered.
        assertEquals("Line camera over the belt", text(c.findViewById(R.id.tv_content)).trim());
        assertEquals("Camera-Basler-acA1300", text(first(c.findViewById(R.id.recycle_component)).findViewById(R.id.text)));
    }

    @Test
    public void needShowsAndTakesAComment() throws Exception {
        NeedDetailActivity d = need("7");
        EditText input = d.findViewById(R.id.et_input);
        // Blank input of spaces only counts as empty, so the send must show the toast and not post
        // a comment.
        input.setText("  ");
        tap(d.findViewById(R.id.btn_send));
        // The toast uses a custom view, so its message is read from that view's tips_msg.
        assertEquals("请输入评论内容", text(ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)));
        input.setText("2 m/s");
        tap(d.findViewById(R.id.btn_send));
        // The input is cleared once the comment is accepted, which marks the request as done.
        Backend.settle(() -> input.length() == 0);
        String sent = Backend.lastBody("index/Application/discussApplication");
        // The need id is matched as a quoted "31", so only a string value with that id passes.
        assertTrue(sent.contains("2 m/s") && sent.contains("\"31\""));
    }

    @Test
    public void replyGoesToTheTappedComment() throws Exception {
        // The first comment row's container opens the reply screen for that comment.
        tap(first(need("7").findViewById(R.id.recycle_evaluate)).findViewById(R.id.container));
        ReplyCommentActivity r = next(ReplyCommentActivity.class);
        assertEquals("How fast is the belt?", text(r.findViewById(R.id.tv_content)));
        ((EditText) r.findViewById(R.id.et_input)).setText("About 2 m/s");
        tap(r.findViewById(R.id.rl_send));
        Backend.settle(r::isFinishing);
        String sent = Backend.lastBody("index/Application/discussApplication");
        // The reply must name the comment it answers, d1, as well as the need, 31.
        assertTrue(sent.contains("About 2 m/s") && sent.contains("\"d1\"") && sent.contains("\"31\""));
    }

    @Test
    public void ownerOpensAProvidersPlans() throws Exception {
        // Only the owner, user 7, is expected to reach the list of plan providers from the plan
        // area.
        tap(need("7").findViewById(R.id.ll_plan));
        RecyclerView list = next(NeedPlansProviderActivity.class).findViewById(R.id.recycler_view);
        Backend.settle(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Wang Fang", text(first(list).findViewById(R.id.user_name)));
        tap(first(list).findViewById(R.id.container));
        // The intent is taken directly here because only its target and extras are checked; next
        // would also build the plans screen.
        Intent plans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NeedPlansActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("8", plans.getStringExtra("people_id"));
    }
}
