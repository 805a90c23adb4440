/*
 * Tests the consult flow as a logged-in user with audit status 2: asking, unlocking a paid one,
 * answering, adopting, evaluating and listing the user's own consults. The static helpers here are
 * shared by the audit and back-office tests. Each test opens a screen from an intent or from the
 * one the last tap started, then uses Backend.settle to wait for loaded data before tapping.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.ConsultAdoptActivity;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.activity.ConsultListActivity;
import com.mv2025.www.ui.activity.MineQuestionAnswerActivity;
import com.mv2025.www.ui.activity.MyConsultListActivity;
import com.mv2025.www.ui.activity.QuestionAnswerEvaluateActivity;
import com.mv2025.www.ui.activity.QuestionDetailActivity;
import com.mv2025.www.ui.activity.ReleaseActivity;
import com.mv2025.www.ui.activity.ReleaseConsultActivity;
import com.mv2025.www.utils.JsonUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ask a consult, unlock a closed one, answer, adopt, evaluate, my consults. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        user(2);
    }

    /**
     * Saves a token and a user with id 7 and the given audit status; status 2 lets the user reply,
     * and status 1 makes replies be refused as under review.
     */
    static void user(int audit) {
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"7\",\"address\":\"Suzhou\",\"audit_status\":"
                + audit + "}", UserBean.class));
    }

    /**
     * Takes the next started intent off the application's queue, or gives null if none was
     * started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The intent must name the expected screen, which catches a tap that opened the wrong one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view with id in the first row that the list shows. */
    static void tapRow(RecyclerView list, int id) {
        // Rows arrive after the list loads, so it waits until some row holds the view;
        // findViewById returns the first in view order.
        Backend.settle(() -> list.findViewById(id) != null);
        list.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void askingAConsultSendsItAndOpensIt() {
        Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(R.id.tv_release_consult).performClick();
        ReleaseConsultActivity ask = open(ReleaseConsultActivity.class, next());
        Backend.settle(() -> text(ask, R.id.tv_module).equals("Camera"));
        // The hint shows the most that can be offered as a reward, taken from the loaded data.
        assertEquals("最多可悬赏50", ((EditText) ask.findViewById(R.id.et_score)).getHint().toString());
        type(ask, R.id.et_score, "20");
        // A score alone leaves commit disabled; a theme is also needed.
        assertFalse(ask.findViewById(R.id.commit).isEnabled());
        type(ask, R.id.et_theme, "Lens for 5MP?");
        ask.findViewById(R.id.commit).performClick();
        Backend.settle(() -> Backend.lastBody("index/Question/expertsQuestion") != null);
        String sent = Backend.lastBody("index/Question/expertsQuestion");
        // The module is sent in lower case as camera, and the bonus is sent as the string "20".
        assertTrue(sent.contains("\"module_type\":\"camera\"") && sent.contains("\"bonus\":\"20\"") && sent.contains("Lens for 5MP?"));
        Backend.settle(ask::isFinishing);
        // After finishing, the screen opens the new consult with the id q9 from the answer.
        assertEquals("q9", next().getStringExtra("question_id"));
    }

    @Test
    public void aClosedConsultIsUnlockedByPaying() throws Exception {
        detail().findViewById(R.id.tv_from).performClick();
        ConsultListActivity list = open(ConsultListActivity.class, next());
        tapRow(list.findViewById(R.id.recycle_view), R.id.container);
        assertTrue(Backend.lastBody("index/Find/moduleExpertsQuestionList").contains("\"module_type\":\"camera\""));
        assertTrue(StartTest.shows(list.findViewById(R.id.recycle_view), "Lens for 5MP?"));
        // The blur layer shows that the consult must be paid for before it can be read.
        Backend.settle(() -> list.findViewById(R.id.rl_blur).getVisibility() == View.VISIBLE);
        // the share popup also offers to pay for reading
        java.lang.reflect.Field popup = ConsultListActivity.class.getDeclaredField("sharePopup");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(list)).getContentView().findViewById(R.id.tv_copy_link).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Intent[] opened = new Intent[1];
        // A one-element array lets the lambda keep the intent, since next() removes it from the
        // queue once read.
        Backend.settle(() -> (opened[0] = next()) != null);
        assertEquals("q1", opened[0].getStringExtra("question_id"));
        assertTrue(Backend.lastBody("index/Question/buyReadPackage").contains("q1"));
    }

    private static ConsultDetailActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultDetailActivity.class);
        // The type "multi" opens the detail as a consult asked of everyone, the same type that the
        // own-consult list passes on.
        intent.putExtra("question_id", "q1").putExtra("type", "multi");
        ConsultDetailActivity d = open(ConsultDetailActivity.class, intent);
        Backend.settle(() -> text(d, R.id.tv_theme).equals("Lens for 5MP?"));
        return d;
    }

    @Test
    public void anExpertAnswersAConsult() {
        ConsultDetailActivity d = detail();
        assertEquals("Which lens?", text(d, R.id.tv_content));
        type(d, R.id.et_input, " Use a 16mm lens ");
        d.findViewById(R.id.btn_send).performClick();
        Backend.settle(() -> Backend.lastBody("index/Question/answerExpertsQuestion") != null);
        // The reply is sent trimmed: " Use a 16mm lens " arrives without its padding.
        assertTrue(Backend.lastBody("index/Question/answerExpertsQuestion").contains("\"reply_content\":\"Use a 16mm lens\""));
    }

    @Test
    public void anExpertGrabsAConsultFromItsAnswerButton() {
        ConsultDetailActivity d = detail();
        d.findViewById(R.id.rl_answer).performClick();
        android.app.Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("提交答案", ((TextView) reply.findViewById(R.id.commit)).getText().toString());
        ((EditText) reply.findViewById(R.id.et_content)).setText("Try a telecentric lens");
        reply.findViewById(R.id.commit).performClick();
        Backend.settle(() -> Backend.lastBody("index/Question/answerExpertsQuestion") != null);
        assertTrue(Backend.lastBody("index/Question/answerExpertsQuestion").contains("Try a telecentric lens"));
    }

    @Test
    public void aQuestionDetailOpensWithItsQuestion() {
        QuestionDetailActivity q = open(QuestionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuestionDetailActivity.class).putExtra("question_id", "q1"));
        Backend.settle(() -> text(q, R.id.tv_content).equals("Which lens?"));
    }

    @Test
    public void answersNeedTextAndAPassedRealNameCheck() throws Exception {
        ConsultDetailActivity d = detail();
        d.findViewById(R.id.btn_send).performClick();
        // An empty reply is refused with a toast before any check of the user.
        assertEquals("请输入回复信息！", toast());
        user(1);
        type(d, R.id.et_input, "Use a 16mm lens");
        // Backend.start gives back the running backend, so its request count before and after
        // shows whether the refused reply sent anything.
        int sent = Backend.start().getRequests().size();
        d.findViewById(R.id.btn_send).performClick();
        assertEquals("实名认证审核中，请通过后再回复信息。", toast());
        assertEquals(sent, Backend.start().getRequests().size());
    }

    static String toast() {
        // The toasts use a custom view, so the text is read from its tips_msg view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void adoptingNeedsAChosenAnswer() {
        ConsultAdoptActivity adopt = open(ConsultAdoptActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConsultAdoptActivity.class).putExtra("question_id", "q1"));
        RecyclerView reasons = adopt.findViewById(R.id.recyclerView);
        // The two rows are the loaded answers to choose from; commit stays off until one is
        // picked.
        Backend.settle(() -> reasons.getChildCount() == 2);
        assertFalse(adopt.findViewById(R.id.commit).isEnabled());
        // Choosing the second row adopts the answer of person p5.
        reasons.getChildAt(1).findViewById(R.id.container).performClick();
        assertTrue(adopt.findViewById(R.id.commit).isEnabled());
        adopt.findViewById(R.id.commit).performClick();
        Backend.settle(adopt::isFinishing);
        assertTrue(Backend.lastBody("index/Question/closeExpertsQuestion").contains("\"people_id\":\"p5\""));
    }

    @Test
    public void anAnswerIsEvaluatedWithTwoRatings() {
        QuestionAnswerEvaluateActivity e = open(QuestionAnswerEvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuestionAnswerEvaluateActivity.class).putExtra("question_id", "q1"));
        ((MaterialRatingBar) e.findViewById(R.id.rating_star_solve)).setRating(4);
        ((MaterialRatingBar) e.findViewById(R.id.rating_star_handle)).setRating(5);
        // Ratings of 4 and 5 show 8.0 in the first score, a total of 9.0, and the body sends 9.0.
        assertEquals("8.0推荐", text(e, R.id.tv_score_first));
        assertEquals("总分：9.0分", text(e, R.id.tv_score));
        type(e, R.id.et_content, "Solved");
        e.findViewById(R.id.commit).performClick();
        Backend.settle(e::isFinishing);
        // 1002 is the result code the screen sets on finishing, for its caller to read.
        assertEquals(1002, shadowOf(e).getResultCode());
        String sent = Backend.lastBody("index/Question/evaluation");
        assertTrue(sent.contains("\"score\":9.0") && sent.contains("\"content\":\"Solved\""));
    }

    @Test
    public void myConsultsListAllThatIAsked() {
        MineQuestionAnswerActivity mine = Robolectric.buildActivity(MineQuestionAnswerActivity.class).setup().get();
        // ll_multi may not exist until the data loads, so it is checked for null before its
        // visibility.
        Backend.settle(() -> mine.findViewById(R.id.ll_multi) != null && mine.findViewById(R.id.ll_multi).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_multi_all).performClick();
        MyConsultListActivity all = open(MyConsultListActivity.class, next());
        assertEquals("我向全体发起的咨询", text(all, R.id.title));
        tapRow(all.findViewById(R.id.recycle_view), R.id.container);
        // Opening the "all" list asks questionTotalList with the type multi.
        assertTrue(Backend.lastBody("index/Question/questionTotalList").contains("\"type\":\"multi\""));
        Intent opened = next();
        assertEquals("q1", opened.getStringExtra("question_id"));
        // The chosen row passes on both the question id and the type to the screen it opens.
        assertEquals("multi", opened.getStringExtra("type"));
    }
}
