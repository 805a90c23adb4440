package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.os.Bundle;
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
import com.mv2025.www.ui.activity.ReplyCommentActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E2, E5, E8: a need's detail with its comments and plan providers, and a case's detail. */
@RunWith(RobolectricTestRunner.class)
public class NeedCaseTest {

    /** Taps as a user does; the looper then runs, as between two real taps. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"7\",\"audit_status\":2}", UserBean.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Follows a route as the app does and starts the screen it opens. */
    private static <T extends Activity> T open(String uri, Bundle extras, Class<T> screen) {
        Router.build(uri).with(extras).navigate(App.getInstance());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static NeedDetailActivity need() {
        Bundle b = new Bundle();
        b.putString("need_id", "31");
        NeedDetailActivity d = open("mv2025://need_detail", b, NeedDetailActivity.class);
        Backend.settle(() -> text(d, R.id.tv_theme).equals("Inspect bottle caps"));
        return d;
    }

    @Test
    public void needShowsAndTakesAComment() {
        NeedDetailActivity d = need();
        assertTrue(Backend.lastBody("index/Application/applicationDetail").contains("\"31\""));
        EditText input = d.findViewById(R.id.et_input);
        input.setText("  ");
        tap(d.findViewById(R.id.btn_send));
        assertEquals("请输入评论内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString());
        input.setText("2 m/s");
        tap(d.findViewById(R.id.btn_send));
        Backend.settle(() -> input.getText().length() == 0);
        String sent = Backend.lastBody("index/Application/discussApplication");
        assertTrue(sent.contains("2 m/s") && sent.contains("\"31\""));
    }

    @Test
    public void replyGoesToTheTappedComment() {
        NeedDetailActivity d = need();
        RecyclerView comments = d.findViewById(R.id.recycle_evaluate);
        Backend.settle(() -> comments.getChildCount() > 0 || layout(comments));
        tap(comments.getChildAt(0).findViewById(R.id.container));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReplyCommentActivity.class.getName(), next.getComponent().getClassName());
        ReplyCommentActivity r = Robolectric.buildActivity(ReplyCommentActivity.class, next).setup().get();
        assertEquals("How fast is the belt?", text(r, R.id.tv_content));
        ((EditText) r.findViewById(R.id.et_input)).setText("About 2 m/s");
        tap(r.findViewById(R.id.rl_send));
        Backend.settle(r::isFinishing);
        String sent = Backend.lastBody("index/Application/discussApplication");
        assertTrue(sent.contains("About 2 m/s") && sent.contains("\"d1\"") && sent.contains("\"31\""));
    }

    private static boolean layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return false;
    }

    @Test
    public void ownerOpensAProvidersPlans() {
        NeedDetailActivity d = need();
        tap(d.findViewById(R.id.ll_plan));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NeedPlansProviderActivity.class.getName(), next.getComponent().getClassName());
        NeedPlansProviderActivity p = Robolectric.buildActivity(NeedPlansProviderActivity.class, next).setup().get();
        RecyclerView list = p.findViewById(R.id.recycler_view);
        Backend.settle(() -> list.getChildCount() > 0 || layout(list));
        assertEquals("Wang Fang", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.container));
        Intent plans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NeedPlansActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("8", plans.getStringExtra("people_id"));
    }

    @Test
    public void caseShowsItsComponents() {
        Bundle b = new Bundle();
        b.putString("case_id", "31");
        CaseDetailActivity c = open("mv2025://case_detail", b, CaseDetailActivity.class);
        Backend.settle(() -> text(c, R.id.tv_theme).equals("Inspect bottle caps"));
        assertEquals("Line camera over the belt", text(c, R.id.tv_content).trim());
        RecyclerView parts = c.findViewById(R.id.recycle_component);
        layout(parts);
        assertEquals("Camera-Basler-acA1300", ((TextView) parts.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }
}
