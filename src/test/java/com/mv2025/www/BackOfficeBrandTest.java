package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.BrandManageActivity;
import com.mv2025.www.ui.activity.BrandNewModuleAuthorizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2 and J3: the company's brands by state, and certifying an uncertified one. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeBrandTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void uncertifiedBrandIsSentForCertification() {
        BrandManageActivity manage = Robolectric.buildActivity(BrandManageActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        Backend.settle(() -> {
            BackOfficePdfTest.layout(root);
            return find(root, "Basler") != null && find(root, "索尼") != null;
        });
        ((View) find(root, "索尼").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrandNewModuleAuthorizeActivity.class.getName(), next.getComponent().getClassName());

        BrandNewModuleAuthorizeActivity certify = Robolectric.buildActivity(BrandNewModuleAuthorizeActivity.class, next).setup().get();
        assertEquals("Sony", ((EditText) certify.findViewById(R.id.et_name_en)).getText().toString());
        View commit = certify.findViewById(R.id.commit);
        assertTrue(commit.isEnabled());
        ((EditText) certify.findViewById(R.id.et_intro)).setText("");
        assertTrue(!commit.isEnabled());
        ((EditText) certify.findViewById(R.id.et_intro)).setText("Image sensors");
        commit.performClick();
        Backend.settle(certify::isFinishing);
        String sent = Backend.lastBody("index/certification/brandRecord");
        assertTrue(sent.contains("Image sensors"));
        assertTrue(sent.contains("http://img/a2.png"));
        assertTrue(sent.contains("b2"));
    }
}
