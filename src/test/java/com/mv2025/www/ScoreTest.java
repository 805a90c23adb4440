/*
 * Tests the score centre from the mine tab: check-in and copying the app link, the month history
 * with its month picker, and giving score to a friend, including the entry checks. enableClicks
 * resets ButterKnife's static click flag before each test, and the other score test classes also
 * call it. openGive reaches the give screen through the title menu's text_2 item, once the friend
 * list has loaded.
 */
package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.mv2025.www.ui.activity.MineScoreActivity;
import com.mv2025.www.ui.activity.ScoreGiveActivity;
import com.mv2025.www.ui.activity.ScoreInfoActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The score centre (check-in, share), the month's history and giving score to a friend. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
        // Without this reset, a click soon after one from an earlier test can be dropped by the
        // debounce.
        enableClicks();
    }

    /** ButterKnife drops a click until its main-looper post runs; a test that ends before it leaves clicks off. */
    static void enableClicks() throws Exception {
        // enabled is a static field, so null is passed as the target; if the field is renamed,
        // getDeclaredField throws and setUp fails.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void checkInAndCopyTheAppLink() {
        MineScoreActivity score = PeopleTest.fromMine(R.id.tv_credit_score, MineScoreActivity.class);
        // The sign-day text arrives with the score answer, so score_reward can be read straight
        // after it.
        Backend.settle(() -> text(score, R.id.tv_sign_days).equals("已连续签到2天"));
        assertEquals("120", text(score, R.id.score_reward));
        Backend.settle(() -> StartTest.shows(score.findViewById(R.id.rc_score), "每日签到"));
        score.findViewById(R.id.ll_sign).performClick();
        // The check-in answer is shown as a ConfirmDialog, and the sign body must carry token tok.
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(Backend.lastBody("index/login/sign").contains("\"token\":\"tok\""));
        ShadowDialog.getLatestDialog().dismiss();
        score.findViewById(R.id.rl_share_app).performClick();
        // The share menu is the latest popup window; its tv_copy_link item puts the app link on
        // the clipboard.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager cm = (ClipboardManager) score.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://app.example/get", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aMonthIsPickedInTheHistory() {
        MineScoreActivity score = PeopleTest.fromMine(R.id.tv_credit_score, MineScoreActivity.class);
        score.findViewById(R.id.rl_title_right).performClick();
        // In the title menu, text_1 opens the history and text_2 opens the give screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_1).performClick();
        ScoreInfoActivity info = open(ScoreInfoActivity.class, next());
        Backend.settle(() -> StartTest.shows(info.findViewById(R.id.viewpager), "分享APP"));
        // The history first loads the current month (yyyy-MM), and the indicator shows the income
        // total as 收入（25.0分）.
        assertTrue(StartTest.shows(info.findViewById(R.id.magic_indicator), "收入（25.0分）"));
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertTrue(Backend.lastBody("index/Login/scoreDetail").contains("\"time\":\"" + month + "\""));
        info.findViewById(R.id.tv_calendar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.picker);
        // The picker moves back one step; confirming closes the dialog, updates tv_calendar and
        // requests the chosen month.
        picker.setValue(picker.getValue() - 1);
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        // The chosen entry is read after confirming; its dash becomes 年 and 月 is appended to give
        // the expected calendar label.
        String before = picker.getDisplayedValues()[picker.getValue()];
        assertEquals(before.replace("-", "年") + "月", text(info, R.id.tv_calendar));
        Backend.settle(() -> Backend.lastBody("index/Login/scoreDetail").contains(before));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scoreIsGivenToTheCheckedFriend() {
        ScoreGiveActivity give = openGive();
        RecyclerView list = give.findViewById(R.id.recycle_view);
        ConsultTest.type(give, R.id.et_score, "50");
        // An amount with no friend checked gives the 请选择好友 toast.
        give.findViewById(R.id.commit).performClick();
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        // Clicking the second row checks that friend; clearing the amount then gives the amount
        // toast instead.
        list.getChildAt(1).performClick();
        ConsultTest.type(give, R.id.et_score, "");
        give.findViewById(R.id.commit).performClick();
        assertEquals("请输入转赠积分", ShadowToast.getTextOfLatestToast());
        ConsultTest.type(give, R.id.et_score, "50");
        give.findViewById(R.id.commit).performClick();
        // A successful transfer finishes the screen; the body carries the friend's phone and the
        // score as the string "50".
        Backend.settle(give::isFinishing);
        String body = Backend.lastBody("index/FriendShip/transferScore");
        assertTrue(body.contains("\"phone\":\"13900002222\"") && body.contains("\"score\":\"50\""));
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScoreTooLargeToGiveGetsTheEntryToast() {
        ScoreGiveActivity give = openGive();
        RecyclerView list = give.findViewById(R.id.recycle_view);
        list.getChildAt(1).performClick();
        // 3000000000 is above Integer.MAX_VALUE (2147483647); it gets the same toast as an empty
        // amount, and the screen stays open.
        ConsultTest.type(give, R.id.et_score, "3000000000");
        give.findViewById(R.id.commit).performClick();
        assertEquals("请输入转赠积分", ShadowToast.getTextOfLatestToast());
        assertFalse(give.isFinishing());
    }

    /** Opens the give screen from the score page's title menu, once its friends are listed. */
    private static ScoreGiveActivity openGive() {
        MineScoreActivity score = PeopleTest.fromMine(R.id.tv_credit_score, MineScoreActivity.class);
        score.findViewById(R.id.rl_title_right).performClick();
        // text_2 of the title menu starts the give screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_2).performClick();
        ScoreGiveActivity give = open(ScoreGiveActivity.class, next());
        // Settles until the friend row with the masked phone is listed, so the row at index 1
        // exists when the tests click it.
        Backend.settle(() -> StartTest.shows(give.findViewById(R.id.recycle_view), "Han Mei-139****2222"));
        return give;
    }
}
