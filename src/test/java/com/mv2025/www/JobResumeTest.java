/*
 * Drives the job-seeker screens with the helpers of JobOfferTest: browsing a seeker from
 * discovery, publishing a seeking post, adding a project to the resume profile, and the owner's
 * views of resume s1. Each test starts the backend and logs in as u1. The owner tests switch to u6
 * through ownDetail. Results are checked on screen and in the request bodies recorded for each
 * path, after Backend.settle has waited for the data to load.
 */
package com.mv2025.www;

import static com.mv2025.www.JobOfferTest.next;
import static com.mv2025.www.JobOfferTest.pickFirst;
import static com.mv2025.www.JobOfferTest.tap;
import static com.mv2025.www.JobOfferTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.ui.activity.DeliveryRecruitmentListActivity;
import com.mv2025.www.ui.activity.ReleaseActivity;
import com.mv2025.www.ui.activity.ReleaseResumeActivity;
import com.mv2025.www.ui.activity.ResumeBasicInfoActivity;
import com.mv2025.www.ui.activity.ResumeDetailActivity;
import com.mv2025.www.ui.activity.ResumeEditActivity;
import com.mv2025.www.ui.activity.ResumeProjectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job seekers are browsed and read; a job-seeking post is published; the resume profile is built. */
@RunWith(RobolectricTestRunner.class)
public class JobResumeTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        JobOfferTest.login("u1");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seekersAreListedInDiscoveryAndOpen() {
        // Uses discovery page 2 with the seeker row Optics intern, where the offer tests use page
        // 3 and Vision engineer.
        ViewPager pager = DiscoveryTabsTest.discovery(2, "Optics intern");
        // Only checks that a findResume request was recorded. Its body is not inspected.
        assertTrue(Backend.lastBody("index/Resume/findResume") != null);
        DiscoveryTabsTest.tap(pager, "Optics intern");
        ResumeDetailActivity detail = next(ResumeDetailActivity.class);
        Backend.settle(() -> text(detail, R.id.tv_position).length() > 0);
        assertEquals("Optics intern", text(detail, R.id.tv_position));
        assertEquals("随时到岗", text(detail, R.id.tv_status));
        assertTrue(Backend.lastBody("index/Resume/resumeDetail").contains("\"resume_id\":\"s1\""));
    }

    @Test
    public void filterTappedOnAListWithoutFiltersLeavesTheListShown() {
        ViewPager pager = DiscoveryTabsTest.discovery(2, "Optics intern");
        // The row's parent is the list holding tv_filter. The test passes if the row is still
        // found after the filter tap.
        View list = (View) DiscoveryTabsTest.row(pager, "Optics intern").getParent();
        tap(list.findViewById(R.id.tv_filter));
        assertTrue(DiscoveryTabsTest.row(pager, "Optics intern") != null);
    }

    @Test
    public void seekingPostIsPublishedFromTheReleaseMenu() {
        tap(Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(R.id.tv_release_resume));
        ReleaseResumeActivity form = next(ReleaseResumeActivity.class);
        Backend.settle(() -> text(form, R.id.tv_user_name).equals("Zhou"));
        ((EditText) form.findViewById(R.id.et_position)).setText("Optics intern");
        ((EditText) form.findViewById(R.id.et_industry)).setText("Optics");
        // Status, salary and category are filled by first-option picks. Submit must stay disabled
        // until each of them, and then the address, is set.
        for (int row : new int[]{R.id.rl_status, R.id.rl_salary, R.id.rl_category}) {
            assertFalse(form.findViewById(R.id.commit).isEnabled());
            pickFirst(form, row);
        }
        // The address pick is repeated each time settle evaluates the condition, until submit is
        // enabled.
        Backend.settle(() -> { pickFirst(form, R.id.rl_address); return form.findViewById(R.id.commit).isEnabled(); });
        tap(form.findViewById(R.id.commit));
        Backend.settle(form::isFinishing);
        // The new post opens in a resume detail screen with the id s2 in its intent.
        assertEquals("s2", next(ResumeDetailActivity.class).getIntent().getStringExtra("resume_id"));
        String sent = Backend.lastBody("index/Resume/publishResume");
        assertTrue(sent, sent.contains("\"expected_position\":\"Optics intern\"") && sent.contains("\"resume_status\":\"随时到岗\""));
    }

    /** The profile shows the server's copy; education holds one entry, so its add row is closed. */
    @Test
    public void projectIsAddedToTheProfile() {
        ResumeBasicInfoActivity profile = Robolectric.buildActivity(ResumeBasicInfoActivity.class).setup().get();
        Backend.settle(() -> text(profile, R.id.tv_user_name).equals("Zhou"));
        assertEquals("Careful", text(profile, R.id.et_input));
        // The profile is loaded once tv_user_name reads Zhou.
        assertEquals(View.GONE, profile.findViewById(R.id.iv_add_education).getVisibility());
        tap(profile.findViewById(R.id.rl_add_education));
        // The tap on the closed add-education row starts no screen, so no started intent is
        // pending.
        assertEquals(null, DiscoveryTabsTest.nextStarted());
        tap(profile.findViewById(R.id.rl_add_project));
        ResumeProjectActivity project = next(ResumeProjectActivity.class);
        ((EditText) project.findViewById(R.id.et_project_name)).setText("Cap line");
        ((EditText) project.findViewById(R.id.et_role)).setText("Lead");
        pickFirst(project, R.id.rl_start_time);
        pickFirst(project, R.id.rl_end_time);
        // Name, role and both dates are set, but the description is still empty, so submit stays
        // off.
        assertFalse(project.findViewById(R.id.commit).isEnabled());
        // A 1601-character description also keeps submit disabled, while the short text below
        // enables it.
        char[] tooLong = new char[1601];
        Arrays.fill(tooLong, 'a');
        ((EditText) project.findViewById(R.id.et_input)).setText(new String(tooLong));
        assertFalse(project.findViewById(R.id.commit).isEnabled());
        ((EditText) project.findViewById(R.id.et_input)).setText("Built the cap line");
        tap(project.findViewById(R.id.commit));
        Backend.settle(project::isFinishing);
        String sent = Backend.lastBody("index/Resume/inputProjectExperience");
        assertTrue(sent, sent.contains("\"project_name\":\"Cap line\"") && sent.contains("\"describe\":\"Built the cap line\""));
    }

    private static ResumeDetailActivity ownDetail() {
        // Logs in as u6 and opens resume s1. Waiting for tv_edit to become visible ensures the
        // owner's controls are shown before they are tapped.
        JobOfferTest.login("u6");
        ResumeDetailActivity detail = Robolectric.buildActivity(ResumeDetailActivity.class, new Intent().putExtra("resume_id", "s1")).setup().get();
        Backend.settle(() -> detail.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The owner of a delivered resume opens the offers it went to. */
    @Test
    public void ownerSeesWhereTheResumeWent() {
        tap(ownDetail().findViewById(R.id.ll_delivery));
        DeliveryRecruitmentListActivity offers = next(DeliveryRecruitmentListActivity.class);
        // The offer list is loaded once a Vision engineer row appears. The request must name
        // resume s1.
        Backend.settle(() -> DiscoveryTabsTest.row(offers.findViewById(R.id.recycler_view), "Vision engineer") != null);
        assertTrue(Backend.lastBody("index/Resume/joinRecruitmentList").contains("\"resume_id\":\"s1\""));
    }

    @Test
    public void ownerEditsTheSeekingPost() {
        tap(ownDetail().findViewById(R.id.tv_edit));
        ResumeEditActivity form = next(ResumeEditActivity.class);
        // The edit form starts filled with the current post. Waiting for Optics intern keeps the
        // edit from being overwritten when the load arrives.
        Backend.settle(() -> text(form, R.id.et_position).equals("Optics intern"));
        ((EditText) form.findViewById(R.id.et_position)).setText("Optics engineer");
        tap(form.findViewById(R.id.commit));
        Backend.settle(form::isFinishing);
        String sent = Backend.lastBody("index/Resume/alterResume");
        assertTrue(sent, sent.contains("\"expected_position\":\"Optics engineer\"") && sent.contains("\"resume_id\":\"s1\""));
    }
}
