/*
 * Tests editing needs and plans around need 31 by reusing NeedCaseTest's helpers. need(userId)
 * signs in and opens the need, with user 7 as its owner and user 8 as another viewer. Most tests
 * tap a control on the need page and build the next screen. They wait for its data request, change
 * a field or the rich text, then commit through confirm, which also accepts the confirmation
 * dialog and returns the body sent to the named path. The last test reaches the plans screen
 * through the router and rates a plan through a popup menu and a dialog.
 */
package com.mv2025.www;

import static org.junit.Assert.assertTrue;
import static com.mv2025.www.NeedCaseTest.need;
import static com.mv2025.www.NeedCaseTest.next;
import static com.mv2025.www.NeedCaseTest.tap;
import static com.mv2025.www.NeedCaseTest.write;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.mv2025.www.manager.App;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.activity.MyPlanEditActivity;
import com.mv2025.www.ui.activity.NeedEditActivity;
import com.mv2025.www.ui.activity.NeedMyPlanActivity;
import com.mv2025.www.ui.activity.NeedPlansActivity;
import com.mv2025.www.ui.activity.NeedProvidePlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.richeditor.RichEditor;

/** Editing my need, offering a plan, editing my plan and rating a plan I was offered. */
@RunWith(RobolectricTestRunner.class)
public class NeedPlanTest {

    /** Commits and confirms, then waits for the screen to close. */
    private static String confirm(Activity form, String path) {
        // Commit first opens a confirmation dialog; the request is sent only after its confirm
        // button is tapped.
        tap(form.findViewById(R.id.commit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure));
        // Reading the body after the form finishes ensures it is the one this confirm sent.
        Backend.settle(form::isFinishing);
        return Backend.lastBody(path);
    }

    @Test
    public void ownerEditsTheNeed() throws Exception {
        tap(need("7").findViewById(R.id.tv_edit));
        NeedEditActivity edit = next(NeedEditActivity.class);
        EditText theme = edit.findViewById(R.id.et_theme);
        // Waits until the loaded need has filled the theme, so the new text is not overwritten by
        // a load that arrives later.
        Backend.settle(() -> theme.length() > 0);
        theme.setText("Inspect caps faster");
        String sent = confirm(edit, "index/Application/alterDemand");
        assertTrue(sent.contains("Inspect caps faster") && sent.contains("\"31\""));
    }

    @Test
    public void visitorOffersAPlan() throws Exception {
        tap(need("8").findViewById(R.id.tv_provide_plan));
        NeedProvidePlanActivity plan = next(NeedProvidePlanActivity.class);
        // The module list request marks the form as loaded before anything is filled in.
        Backend.settle(() -> Backend.lastBody("index/Application/selectSystemModule") != null);
        write(plan.findViewById(R.id.rl_editor), "<p>Use a line camera</p>");
        ((EditText) plan.findViewById(R.id.et_phone)).setText("13700137000");
        String sent = confirm(plan, "index/Application/provideDemandPlan");
        // The body must carry the content, the contact phone and the create action.
        assertTrue(sent.contains("Use a line camera") && sent.contains("13700137000") && sent.contains("create"));
    }

    @Test
    public void aChosenCaseWithoutMediaIsSentWithItsEdits() throws Exception {
        tap(need("8").findViewById(R.id.tv_provide_plan));
        NeedProvidePlanActivity plan = next(NeedProvidePlanActivity.class);
        Backend.settle(() -> Backend.lastBody("index/Application/selectSystemModule") != null);
        tap(plan.findViewById(R.id.ll_select_case));
        // receiveResult needs the exact intent that was started for a result; it is answered with
        // request code 1002 and a case 41 that has no images and no components.
        shadowOf(plan).receiveResult(shadowOf(plan).getNextStartedActivityForResult().intent, 1002, new Intent().putExtra("json",
                "{\"application_id\":\"41\",\"theme\":\"Cap line\",\"plan_content\":\"<p>Line camera</p>\","
                        + "\"application_phone\":\"13700137000\",\"image_list\":[],\"component_list\":[]}"));
        // The chosen case's content is replaced after it is loaded, so the body must carry the
        // edit and not the case's own html.
        write(plan.findViewById(R.id.rl_editor), "<p>Two line cameras</p>");
        String sent = confirm(plan, "index/Application/provideDemandPlan");
        assertTrue(sent.contains("Two line cameras") && sent.contains("create"));
    }

    @Test
    public void providerEditsTheirPlan() throws Exception {
        tap(need("8").findViewById(R.id.rl_count));
        NeedMyPlanActivity mine = next(NeedMyPlanActivity.class);
        // Waits for my plan's detail before tapping edit, so the edit screen is opened from loaded
        // data.
        Backend.settle(() -> Backend.lastBody("index/Application/provideDemandPlanDetail") != null);
        tap(mine.findViewById(R.id.tv_edit));
        MyPlanEditActivity edit = next(MyPlanEditActivity.class);
        // Waits until the editor holds the stored plan, so the rewrite below replaces the loaded
        // html rather than racing it.
        Backend.settle(() -> "<p>Two line cameras</p>".equals(((RichEditor) edit.findViewById(R.id.editor)).getHtml()));
        write(edit.findViewById(R.id.rl_editor), "<p>Three line cameras</p>");
        String sent = confirm(edit, "index/Application/alterDemandPlan");
        // The body must hold the new html and the plan's id, p1.
        assertTrue(sent.contains("Three line cameras") && sent.contains("\"p1\""));
    }

    @Test
    public void ownerRatesAPlan() throws Exception {
        // Signs in as the owner; the need page opened here is not used further.
        need("7");
        Bundle b = new Bundle();
        b.putString("need_id", "31");
        b.putString("people_id", "8");
        Router.build("mv2025://need_plans").with(b).navigate(App.getInstance());
        NeedPlansActivity plans = next(NeedPlansActivity.class);
        Backend.settle(() -> Backend.lastBody("index/Application/provideDemandPlanDetail") != null);
        // The title's right-hand button opens a popup menu whose text_2 item brings up the rating
        // dialog.
        tap(plans.findViewById(R.id.rl_title_right));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_2));
        // The dialog's views are searched from its root view, reached through the commit button.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.commit).getRootView();
        // Commit stays disabled until the plan is rated.
        assertTrue(!dialog.findViewById(R.id.commit).isEnabled());
        ((RatingBar) dialog.findViewById(R.id.rating_first)).setRating(5);
        ((RatingBar) dialog.findViewById(R.id.rating_second)).setRating(3);
        tap(dialog.findViewById(R.id.commit));
        Backend.settle(() -> Backend.lastBody("index/Application/evaluateProject") != null);
        String sent = Backend.lastBody("index/Application/evaluateProject");
        // Ratings of 5 and 3 are expected to arrive as their mean, 4.0, together with the
        // provider's id, 8.
        assertTrue(sent.contains("4.0") && sent.contains("\"8\""));
    }
}
