/*
 * Drives the mine tab's follow list, messages screen, private-letter chat and other users' pages
 * under Robolectric. Each test checks both what the screens show and the JSON bodies that
 * Backend.lastBody returns for each endpoint. Every test starts from setUp's Backend.start and
 * ConsultTest.user(2) and opens its first screen through fromMine, hisRoot or a direct intent. It
 * then clicks and settles until the expected text has arrived before it reads request bodies. A
 * screen started by a click is taken from ConsultTest.next and built with ConsultTest.open.
 */
package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.tapRow;
import static com.mv2025.www.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.App;

import com.mv2025.www.ui.activity.HisRootActivity;
import com.mv2025.www.ui.activity.HisVCardActivity;
import com.mv2025.www.ui.activity.MineFollowActivity;
import com.mv2025.www.ui.activity.MineMessageActivity;
import com.mv2025.www.ui.activity.MineRootActivity;
import com.mv2025.www.ui.activity.PrivateLetterDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My follows, my notifications and private letters, reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; aBlankLetterIsNotSent calls Backend.start again only to read
        // getRequests().
        Backend.start();
        // Pages load under this user; the button-visibility test switches to ConsultTest.user(0)
        // partway through.
        ConsultTest.user(2);
    }

    /** Taps an entry of the mine tab and opens the screen it starts. */
    static <T extends Activity> T fromMine(int entry, Class<T> screen) {
        // A fresh MineRootActivity is built through setup on every call, so no state carries over
        // between calls.
        MineRootActivity mine = Robolectric.buildActivity(MineRootActivity.class).setup().get();
        mine.findViewById(entry).performClick();
        // The click on entry must start an activity, because next() supplies the intent from which
        // open builds the requested screen class.
        return open(screen, next());
    }

    @Test
    public void aFollowedUserIsUnfollowed() {
        MineFollowActivity follows = fromMine(R.id.tv_follow_people, MineFollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.recycle_view);
        // tapRow taps the follow button inside a row; the row's name is still listed straight
        // afterwards, so the row is not removed at once.
        tapRow(list, R.id.tv_follow);
        assertTrue(StartTest.shows(list, "Zhang Wei"));
        // The row shows "关注" again only after deleteFriend is answered; its body must carry
        // people_id 8, and the row then reads "粉丝 2".
        Backend.settle(() -> StartTest.shows(list, "关注"));
        assertTrue(Backend.lastBody("index/Friendship/deleteFriend").contains("\"people_id\":\"8\""));
        assertTrue(StartTest.shows(list, "粉丝 2"));
    }

    @Test
    public void aNotificationIsReadAndOpensItsNeed() {
        MineMessageActivity messages = fromMine(R.id.ll_my_message, MineMessageActivity.class);
        // The counts come from the backend, so the notification count is settled on first and the
        // private letter count is read straight after.
        Backend.settle(() -> text(messages, R.id.tv_notification).equals("通知(1)"));
        assertEquals("私信(2)", text(messages, R.id.tv_private_letter));
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // Tapping a notification's container marks it read and starts its need, while the row's
        // text stays listed.
        tapRow(list, R.id.container);
        assertTrue(StartTest.shows(list, "Your need was answered"));
        // isReadMessage is sent asynchronously, so the test settles until any body is recorded
        // before checking that it names message m1.
        Backend.settle(() -> Backend.lastBody("index/Notification/isReadMessage") != null);
        assertTrue(Backend.lastBody("index/Notification/isReadMessage").contains("\"message_id\":\"m1\""));
        // The need screen started by the tap carries need_id n5.
        Intent need = next();
        assertEquals("n5", need.getStringExtra("need_id"));
    }

    @Test
    public void aPrivateLetterIsAnswered() {
        MineMessageActivity messages = fromMine(R.id.ll_my_message, MineMessageActivity.class);
        // The tab click switches the viewpager; its child at index 1 is taken as the page that
        // holds the letter list.
        messages.findViewById(R.id.tv_private_letter).performClick();
        ViewGroup pager = messages.findViewById(R.id.viewpager);
        Backend.settle(() -> StartTest.shows(pager, "Hello"));
        tapRow(pager.getChildAt(1).findViewById(R.id.recycler_view), R.id.container);
        // Tapping a letter row opens the chat, whose title is the other user's name.
        PrivateLetterDetailActivity chat = open(PrivateLetterDetailActivity.class, next());
        assertEquals("Zhang Wei", text(chat, R.id.title));
        RecyclerView list = chat.findViewById(R.id.recycle_view);
        Backend.settle(() -> StartTest.shows(list, "Hello"));
        // Text is typed with leading and trailing spaces; the publishChatContent body must hold
        // the trimmed text, and the input is cleared after sending.
        ConsultTest.type(chat, R.id.et_input, " Hi Zhang ");
        chat.findViewById(R.id.btn_send).performClick();
        Backend.settle(() -> StartTest.shows(list, "Hi Zhang"));
        String sent = Backend.lastBody("index/PersonChat/publishChatContent");
        assertTrue(sent.contains("\"people_id\":\"8\"") && sent.contains("\"content\":\"Hi Zhang\""));
        assertEquals("", text(chat, R.id.et_input));
    }

    @Test
    public void aFollowedUsersPageIsFollowedAndShowsTheirCard() {
        MineFollowActivity follows = fromMine(R.id.tv_follow_people, MineFollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.recycle_view);
        // The avatar exists only once the follow list has loaded; its parent view takes the click
        // that opens the user's page.
        Backend.settle(() -> list.findViewById(R.id.avatar) != null);
        ((View) list.findViewById(R.id.avatar).getParent()).performClick();
        HisRootActivity his = open(HisRootActivity.class, next());
        // othersPage is requested with people_id 8, and the occupation is read as soon as the name
        // has appeared.
        Backend.settle(() -> text(his, R.id.tv_name).equals("Zhang Wei"));
        assertTrue(Backend.lastBody("index/Others/othersPage").contains("\"people_id\":\"8\""));
        assertEquals("Optics engineer", text(his, R.id.tv_occupation));
        // The follow label turns to "取消关注" only after the addFriend request for people_id 8 is
        // answered.
        his.findViewById(R.id.rl_follow).performClick();
        Backend.settle(() -> text(his, R.id.tv_follow).equals("取消关注"));
        assertTrue(Backend.lastBody("index/Friendship/addFriend").contains("\"people_id\":\"8\""));
        // The card screen loads its own data through businessCardMessage and shows the view count
        // as "查看1.2万".
        his.findViewById(R.id.rl_vCard).performClick();
        HisVCardActivity card = open(HisVCardActivity.class, next());
        Backend.settle(() -> text(card, R.id.tv_name).equals("Zhang Wei"));
        assertEquals("查看1.2万", text(card, R.id.tv_check_count));
        assertTrue(Backend.lastBody("index/Others/businessCardMessage").contains("\"people_id\":\"8\""));
    }

    @Test
    public void aBlankLetterIsNotSent() throws Exception {
        // The chat is built straight from an intent with user_id 8 instead of being reached
        // through the messages screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateLetterDetailActivity.class).putExtra("user_id", "8");
        PrivateLetterDetailActivity chat = Robolectric.buildActivity(PrivateLetterDetailActivity.class, intent).setup().get();
        Backend.settle(() -> StartTest.shows(chat.findViewById(R.id.recycle_view), "Hello"));
        // The publishChatContent count is taken after the history has loaded, so the final
        // comparison covers only what the send click adds.
        long sends = Backend.start().getRequests().stream().filter(r -> r.path.endsWith("publishChatContent")).count();
        // Spaces only: after the looper idles, the count must be unchanged, which means no message
        // was sent.
        ConsultTest.type(chat, R.id.et_input, "   ");
        chat.findViewById(R.id.btn_send).performClick();
        // Idling the main looper runs any posted work, so a request queued by the click would be
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sends, Backend.start().getRequests().stream().filter(r -> r.path.endsWith("publishChatContent")).count());
    }

    @Test
    public void aPageShowsTheLetterButtonOnlyBetweenVerifiedUsersAndNoButtonsOnMyOwn() {
        // Under ConsultTest.user(2), the letter button on user 8's page is visible.
        assertEquals(View.VISIBLE, hisRoot("8").findViewById(R.id.rl_private_letter).getVisibility());
        // After switching to ConsultTest.user(0), user 8's page keeps the follow button but hides
        // the letter button.
        ConsultTest.user(0);
        HisRootActivity his = hisRoot("8");
        assertEquals(View.VISIBLE, his.findViewById(R.id.rl_follow).getVisibility());
        assertEquals(View.GONE, his.findViewById(R.id.rl_private_letter).getVisibility());
        // For id "7", both the follow and the card buttons are GONE.
        HisRootActivity mine = hisRoot("7");
        assertEquals(View.GONE, mine.findViewById(R.id.rl_follow).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_vCard).getVisibility());
    }

    /**
     * Opens a user's page through App.openHisRoot, as the app does, and returns it once the name
     * has loaded; both ids used here expect the same name.
     */
    private static HisRootActivity hisRoot(String userId) {
        App.getInstance().openHisRoot(userId);
        HisRootActivity his = open(HisRootActivity.class, next());
        Backend.settle(() -> text(his, R.id.tv_name).equals("Zhang Wei"));
        return his;
    }
}
