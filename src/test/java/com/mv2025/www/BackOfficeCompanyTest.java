package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.BusinessAuthorizeActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** J1: company registration starts with the applicant's real name and both sides of the ID card. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeCompanyTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"7\",\"audit_status\":0}", UserBean.class));
    }

    private static void pick(BusinessAuthorizeActivity a, int button, String name) throws Exception {
        Backend.settle(() -> true);
        a.findViewById(button).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(photo.getPath(), 0, 1, "image/jpeg"));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
    }

    @Test
    public void applicantIdIsSentBeforeTheCompany() throws Exception {
        BusinessAuthorizeActivity a = Robolectric.buildActivity(BusinessAuthorizeActivity.class).setup().get();
        Backend.settle(() -> Backend.lastBody("index/Certification/auditMerchantMessage") != null);
        ((EditText) a.findViewById(R.id.et_name)).setText("Wang Fang");
        pick(a, R.id.tv_upload_font, "front.jpg");
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        pick(a, R.id.tv_upload_back, "back.jpg");
        assertTrue(a.findViewById(R.id.tv_next).isEnabled());
        Backend.settle(() -> true);
        a.findViewById(R.id.tv_next).performClick();
        Backend.settle(() -> App.getInstance().getSessionManager().getUser().getAudit_status() == 1);
        String sent = Backend.lastBody("index/userinfo/audit");
        assertTrue(sent.contains("Wang Fang"));
        assertTrue(sent.contains("filename=\"front.jpg\""));
        assertTrue(sent.contains("filename=\"back.jpg\""));
        assertEquals(1, App.getInstance().getSessionManager().getUser().getAudit_status());
    }
}
