package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.LoginPasswordActivity;
import com.mv2025.www.ui.activity.LoginVerificationActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.dialog.PasswordSettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A4 to A6: logging in by SMS code, by password, as a visitor, and the QQ sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private LoginVerificationActivity login;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        login = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void newAccountLogsInWithCodeAndSetsPassword() {
        type(R.id.username_et, "13800138000");
        type(R.id.et_code, "1234");
        login.findViewById(R.id.rl_login).performClick();
        Backend.settle(() -> ShadowDialog.getLatestDialog() instanceof PasswordSettingDialog);
        assertTrue(Backend.lastBody("index/Login/Login").contains("\"code\":\"1234\""));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret1");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(login::isFinishing);
        String sent = Backend.lastBody("index/UserInfo/setPassword");
        assertTrue(sent.contains("\"password\":\"secret1\"") && sent.contains("13800138000"));
        assertEquals("tok-new", PreferenceHelper.getPreference(login, "USER_TOKEN", ""));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void passwordLoginTakesThePhoneAlong() {
        type(R.id.username_et, "13800138000");
        login.findViewById(R.id.tv_password_login).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());

        LoginPasswordActivity screen = Robolectric.buildActivity(LoginPasswordActivity.class, next).setup().get();
        assertEquals("13800138000", ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret1");
        screen.findViewById(R.id.tv_login).performClick();
        Backend.settle(screen::isFinishing);
        assertTrue(Backend.lastBody("index/Login/Login").contains("\"password\":\"secret1\""));
        assertEquals("tok-login", PreferenceHelper.getPreference(screen, "USER_TOKEN", ""));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void visitorEntersMainWithoutLogin() {
        login.findViewById(R.id.tv_visitor).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals(false, PreferenceHelper.getPreference(login, "FIRST_ENTER", true));
        assertEquals("", PreferenceHelper.getPreference(login, "USER_TOKEN", ""));
    }

    @Test
    public void qqSignInSignsNobodyIn() {
        login.findViewById(R.id.QQ_login).performClick();
        Backend.settle(() -> ShadowToast.getLatestToast() != null);
        assertNull(Backend.lastBody("index/Tencent/tencent"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeAndRegisterButtonsWaitForValidInput() {
        type(R.id.username_et, "1380013800");
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        type(R.id.username_et, "13800138000");
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());

        type(R.id.et_register_code, "1234");
        type(R.id.et_register_password, "12345");
        login.<android.widget.CheckBox>findViewById(R.id.checkbox).setChecked(true);
        assertFalse(login.findViewById(R.id.rl_register).isEnabled());
        type(R.id.et_register_password, "123456");
        assertTrue(login.findViewById(R.id.rl_register).isEnabled());
        login.<android.widget.CheckBox>findViewById(R.id.checkbox).setChecked(false);
        assertFalse(login.findViewById(R.id.rl_register).isEnabled());
    }
}
