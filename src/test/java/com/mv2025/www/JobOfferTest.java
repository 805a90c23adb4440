package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.DeliveryResumeActivity;
import com.mv2025.www.ui.activity.DeliveryResumeListActivity;
import com.mv2025.www.ui.activity.RecruitmentDetailActivity;
import com.mv2025.www.ui.activity.RecruitmentEditActivity;
import com.mv2025.www.ui.activity.ReleaseActivity;
import com.mv2025.www.ui.activity.ReleaseRecruitmentActivity;
import com.mv2025.www.ui.activity.SelectMineResumeActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job offers are browsed, read, published and applied to; the publisher sees who applied. */
@RunWith(RobolectricTestRunner.class)
public class JobOfferTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be running before login or any screen is built, since screens fetch
        // from it as soon as they are set up.
        Backend.start();
        login("u1");
    }

    static void login(String userId) {
        // A stored token plus a saved user with audit_status 2 is the whole login.
        // MerchantBoardTest shows that audit_status 0 makes the app send the user to real-name
        // verification instead.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"" + userId + "\",\"audit_status\":2}", UserBean.class));
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper, so the next test does not start with this
        // test's pending work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        // Clicks usually post follow-up work to the main looper; idling runs it before the next
        // check.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the activity the app most recently asked to start, fails unless it targets screen,
     * then builds that activity from the same intent. Its extras, such as recruitment_id, reach
     * the new screen this way.
     */
    static <T extends Activity> T next(Class<T> screen) {
        Intent next = DiscoveryTabsTest.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Picks the first option of the picker that a tap on row opened. */
    static void pickFirst(Activity screen, int row) {
        // A tap on the row opens a dialog. ShadowDialog.getLatestDialog then returns that picker,
        // so each pick must follow its own tap.
        tap(screen.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(DiscoveryTabsTest.find(picker.getWindow().getDecorView(), "确定"));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens offer r1 directly. A non-empty position text marks the detail as loaded.
     */
    static RecruitmentDetailActivity detail() {
        RecruitmentDetailActivity detail = Robolectric.buildActivity(RecruitmentDetailActivity.class,
                new Intent().putExtra("recruitment_id", "r1")).setup().get();
        Backend.settle(() -> text(detail, R.id.tv_position).length() > 0);
        return detail;
    }

    @Test
    public void offersAreListedInDiscoveryAndOpen() {
        ViewPager pager = DiscoveryTabsTest.discovery(3, "Vision engineer");
        // The recorded list request asks for type recruitment, which ties the rows shown to
        // offers.
        assertTrue(Backend.lastBody("index/Recruitment/findRecruitment").contains("\"type\":\"recruitment\""));
        DiscoveryTabsTest.tap(pager, "Vision engineer");
        RecruitmentDetailActivity detail = next(RecruitmentDetailActivity.class);
        Backend.settle(() -> text(detail, R.id.tv_position).length() > 0);
        assertEquals("10-15K/月", text(detail, R.id.tv_salary));
        assertEquals("Tune inspection lines", text(detail, R.id.tv_detail));
        assertTrue(Backend.lastBody("index/Recruitment/recruitmentDetail").contains("\"recruitment_id\":\"r1\""));
        assertEquals("投递简历", text(detail, R.id.commit));
    }

    @Test
    public void filterTappedOnAListWithoutFiltersLeavesTheListShown() {
        ViewPager pager = DiscoveryTabsTest.discovery(3, "Vision engineer");
        // The row's parent is the list view, and the filter control is looked up inside it. The
        // check is that the row is still there after the tap.
        View list = (View) DiscoveryTabsTest.row(pager, "Vision engineer").getParent();
        tap(list.findViewById(R.id.tv_filter));
        assertTrue(DiscoveryTabsTest.row(pager, "Vision engineer") != null);
    }

    @Test
    public void offerIsPublishedFromTheReleaseMenu() {
        tap(Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(R.id.tv_release_recruitment));
        ReleaseRecruitmentActivity form = next(ReleaseRecruitmentActivity.class);
        Backend.settle(() -> text(form, R.id.tv_merchant_name).equals("Lens Co"));
        ((EditText) form.findViewById(R.id.et_position)).setText("Vision engineer");
        ((EditText) form.findViewById(R.id.et_industry)).setText("Optics");
        ((EditText) form.findViewById(R.id.et_input)).setText("Tune inspection lines");
        // Before each required picker is filled, submit stays disabled. After this loop only the
        // address is still unset.
        for (int row : new int[]{R.id.rl_experience, R.id.rl_education, R.id.rl_salary, R.id.rl_category}) {
            assertFalse(form.findViewById(R.id.commit).isEnabled());
            pickFirst(form, row);
        }
        // The address pick sits inside the condition, so each time settle evaluates it, the picker
        // is opened and its first option taken again, until submit turns on.
        Backend.settle(() -> { pickFirst(form, R.id.rl_address); return form.findViewById(R.id.commit).isEnabled(); });
        tap(form.findViewById(R.id.commit));
        Backend.settle(form::isFinishing);
        // The newly published offer opens in a detail screen whose intent carries its id, r2.
        assertEquals("r2", next(RecruitmentDetailActivity.class).getIntent().getStringExtra("recruitment_id"));
        String sent = Backend.lastBody("index/Recruitment/publishRecruitment");
        assertTrue(sent, sent.contains("\"require_position\":\"Vision engineer\"") && sent.contains("\"work_type\":\"全职\""));
    }

    @Test
    public void applyingSendsAPublishedResume() {
        tap(detail().findViewById(R.id.commit));
        DeliveryResumeActivity apply = next(DeliveryResumeActivity.class);
        Backend.settle(() -> apply.findViewById(R.id.ll_select).isEnabled());
        tap(apply.findViewById(R.id.ll_select));
        // Choosing a resume starts SelectMineResumeActivity for a result. Robolectric does not
        // deliver results by itself.
        Intent request = DiscoveryTabsTest.nextStarted();
        SelectMineResumeActivity select = Robolectric.buildActivity(SelectMineResumeActivity.class, request).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        Backend.settle(() -> DiscoveryTabsTest.row(list, "Optics intern") != null);
        DiscoveryTabsTest.tap(list, "Optics intern");
        Backend.settle(select::isFinishing);
        // Passes the select screen's result code and intent back to apply by hand, as Android
        // would, so apply can show the chosen resume.
        shadowOf(apply).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("已选择：Optics intern", text(apply, R.id.tv_select));
        tap(apply.findViewById(R.id.commit));
        // Submitting opens a confirm dialog. Nothing is delivered until its confirm button is
        // tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure));
        Backend.settle(apply::isFinishing);
        String sent = Backend.lastBody("index/Resume/deliveryResume");
        assertTrue(sent, sent.contains("\"type\":\"relate\"") && sent.contains("\"resume_id\":\"s1\"") && sent.contains("\"recruitment_id\":\"r1\""));
    }

    @Test
    public void publisherSeesWhoApplied() {
        login("u5");
        RecruitmentDetailActivity detail = detail();
        // As u5 the apply button is disabled on offer r1, while u1 sees it as 投递简历.
        assertFalse(detail.findViewById(R.id.commit).isEnabled());
        tap(detail.findViewById(R.id.ll_delivery));
        DeliveryResumeListActivity applicants = next(DeliveryResumeListActivity.class);
        Backend.settle(() -> DiscoveryTabsTest.row(applicants.findViewById(R.id.recyclerview), "Optics intern") != null);
        assertTrue(Backend.lastBody("index/Recruitment/receiveResumeList").contains("\"recruitment_id\":\"r1\""));
    }

    @Test
    public void publisherEditsTheOffer() {
        login("u5");
        tap(detail().findViewById(R.id.tv_edit));
        RecruitmentEditActivity form = next(RecruitmentEditActivity.class);
        Backend.settle(() -> text(form, R.id.et_input).equals("Tune inspection lines"));
        // The button reads 刷新置顶 while nothing has changed. The next lines show that editing a
        // field turns it into 重新发布.
        assertEquals("刷新置顶", text(form, R.id.commit));
        ((EditText) form.findViewById(R.id.et_position)).setText("Senior vision engineer");
        assertEquals("重新发布", text(form, R.id.commit));
        tap(form.findViewById(R.id.commit));
        Backend.settle(form::isFinishing);
        String sent = Backend.lastBody("index/Recruitment/alterRecruitment");
        assertTrue(sent, sent.contains("\"require_position\":\"Senior vision engineer\"") && sent.contains("\"recruitment_id\":\"r1\""));
    }
}
