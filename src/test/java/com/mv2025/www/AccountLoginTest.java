/*
 * The tests drive the login, password and industry screens under Robolectric against Backend,
 * which is started before each test. They type into fields, click views and wait with
 * Backend.settle for a condition on the UI. They then check the request bodies Backend recorded by
 * path, the token saved in preferences and the next activity started. The static helpers are
 * shared with other tests in the package.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.manager.UserManager;
import com.mv2025.www.ui.activity.LoginPasswordActivity;
import com.mv2025.www.ui.activity.LoginVerificationActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.SelectIndustryActivity;
import com.mv2025.www.ui.dialog.PasswordSettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by SMS code, by password, as a visitor, QQ sign-in, industry labels. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * Built fresh in setUp for every test.
     */
    private LoginVerificationActivity login;

    /** ButterKnife drops clicks until the main looper re-enables them; a test may end before that. */
    static void enableClicks() throws Exception {
        // A static field, so it is set with a null instance.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The text of the newest toast, plain or TipsToast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Looks for the tips_msg view inside a custom toast view and otherwise falls back to the
        // plain toast text.
        View tips = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tips_msg);
        return tips != null ? ((TextView) tips).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String next() {
        // Consumes the next started activity, so each call sees a later start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    static void type(Object screen, int id, String text) {
        // Dispatches on the screen's type so the same helper can fill dialog and activity fields.
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        ((EditText) view).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // The backend and clicks must be ready before the activity is set up, since setup may
        // already send requests.
        Backend.start();
        enableClicks();
        login = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
    }

    @Test
    public void newAccountLogsInWithCodeAndSetsPassword() {
        type(login, R.id.username_et, "13800138000");
        type(login, R.id.et_code, "1234");
        login.findViewById(R.id.rl_login).performClick();
        // Waits for the password-setting dialog, which follows a code login as a new account.
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof PasswordSettingDialog);
        assertTrue(Backend.lastBody("index/Login/Login").contains("\"code\":\"1234\""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_password, "secret1");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(login::isFinishing);
        assertTrue(Backend.lastBody("index/UserInfo/setPassword").contains("\"password\":\"secret1\""));
        assertEquals("tok-new", PreferenceHelper.getPreference(login, "USER_TOKEN", ""));
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void passwordLoginTakesThePhoneAlong() {
        type(login, R.id.username_et, "13800138000");
        login.findViewById(R.id.tv_password_login).performClick();
        // Built from the started intent so its extras reach the password screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginPasswordActivity screen = Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
        // The phone arrives as plain digits, without the grouping of the first screen.
        assertEquals("13800138000", text(screen, R.id.et_phone));
        type(screen, R.id.et_password, "secret1");
        screen.findViewById(R.id.tv_login).performClick();
        Backend.settle(screen::isFinishing);
        assertTrue(Backend.lastBody("index/Login/Login").contains("\"password\":\"secret1\""));
        assertEquals("tok-login", PreferenceHelper.getPreference(screen, "USER_TOKEN", ""));
        assertEquals(MainActivity.class.getName(), next());
        // The next start reads the saved user back, merchant and VIP state included.
        UserManager restarted = new UserManager(App.getInstance());
        restarted.loadUser();
        assertEquals("m7", restarted.getUser().getMerchant_id());
        assertEquals(1, restarted.getUser().getVip_state());
        assertTrue(restarted.getUser().is_business_manager());
    }

    @Test
    public void visitorEntersMainWithoutLogin() {
        login.findViewById(R.id.tv_visitor).performClick();
        assertEquals(MainActivity.class.getName(), next());
        // A visitor leaves the token at its empty default.
        assertEquals("", PreferenceHelper.getPreference(login, "USER_TOKEN", ""));
    }

    @Test
    public void qqSignInSignsNobodyIn() {
        login.findViewById(R.id.QQ_login).performClick();
        Backend.settle(() -> ShadowToast.getLatestToast() != null);
        // No request reaches the QQ endpoint and the login screen stays open; only a toast
        // appears.
        assertNull(Backend.lastBody("index/Tencent/tencent"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeAndRegisterButtonsWaitForValidInput() {
        // Ten digits keep the code button disabled, and eleven enable it.
        type(login, R.id.username_et, "1380013800");
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.username_et, "13800138000");
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.et_register_code, "1234");
        // A five-character password keeps register disabled even with the box checked, six enable
        // it, and unchecking disables it again.
        type(login, R.id.et_register_password, "12345");
        login.<CheckBox>findViewById(R.id.checkbox).setChecked(true);
        assertFalse(login.findViewById(R.id.rl_register).isEnabled());
        type(login, R.id.et_register_password, "123456");
        assertTrue(login.findViewById(R.id.rl_register).isEnabled());
        login.<CheckBox>findViewById(R.id.checkbox).setChecked(false);
        assertFalse(login.findViewById(R.id.rl_register).isEnabled());
    }

    @Test
    public void backspaceAfterAPhoneSeparatorDeletesTheDigitBeforeIt() {
        type(login, R.id.username_et, "13800138000");
        EditText phone = login.findViewById(R.id.username_et);
        assertEquals("138 0013 8000", phone.getText().toString());
        // Position 4 is just after the first space, so the delete removes that space and the '8'
        // before it. Ten digits are left, too few for the code button.
        phone.setSelection(4);
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("130 0138 000", phone.getText().toString());
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
    }

    private static GridView industries() {
        SelectIndustryActivity screen = Robolectric.buildActivity(SelectIndustryActivity.class).setup().get();
        ViewGroup pager = screen.findViewById(R.id.grid_view_pager);
        // Waits until the pager has its first page of industries.
        Backend.settle(() -> pager.getChildCount() > 0);
        return (GridView) pager.getChildAt(0);
    }

    private static void tap(GridView grid, int position) {
        // Builds the item's view through the adapter rather than finding it on screen, then clicks
        // its button.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.btn_gv_item).performClick();
    }

    @Test
    public void industryLabelsAndDetailsAreRecorded() {
        GridView grid = industries();
        SelectIndustryActivity screen = (SelectIndustryActivity) grid.getContext();
        // Positions 0 and 2 are expected to be sent as ids "1" and "3".
        tap(grid, 0);
        tap(grid, 2);
        screen.findViewById(R.id.tv_confirm).performClick();
        type(screen, R.id.et_merchant, "Vision Co");
        Backend.settle(() -> true);
        screen.findViewById(R.id.tv_commit).performClick();
        Backend.settle(screen::isFinishing);
        String sent = Backend.lastBody("index/UserInfo/RecordIndustryLabel");
        assertTrue(sent.contains("[\"1\",\"3\"]") && sent.contains("Vision Co"));
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void moreThanFiveIndustryLabelsAreRefused() {
        GridView grid = industries();
        // The sixth tap goes over the limit of five, so the test expects the refusal toast and a
        // disabled confirm button.
        for (int i = 0; i < 6; i++) {
            tap(grid, i);
        }
        assertFalse(((Activity) grid.getContext()).findViewById(R.id.tv_confirm).isEnabled());
        assertEquals("行业标签不得超过5项", toast());
    }
}
