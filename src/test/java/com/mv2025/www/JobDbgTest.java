package com.mv2025.www;

import static com.mv2025.www.JobOfferTest.*;
import android.content.Intent;
import com.mv2025.www.ui.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobDbgTest {
    @Test
    public void a() throws Exception {
        Backend.start();
        login("u5");
        try {
            ResumeDetailActivity d = Robolectric.buildActivity(ResumeDetailActivity.class, new Intent().putExtra("resume_id", "s1")).setup().get();
            Backend.settle(() -> text(d, R.id.tv_position).length() > 0);
        } catch (Throwable e) { System.out.println("DBG1 " + ShadowToast.getTextOfLatestToast()); }
        try {
            DeliveryResumeListActivity d = Robolectric.buildActivity(DeliveryResumeListActivity.class, new Intent().putExtra("recruitment_id", "r1")).setup().get();
            Backend.settle(() -> DiscoveryTabsTest.row(d.findViewById(R.id.recycler_view), "Optics intern") != null);
        } catch (Throwable e) { System.out.println("DBG2 " + ShadowToast.getTextOfLatestToast()); }
        ResumeBasicInfoActivity p = Robolectric.buildActivity(ResumeBasicInfoActivity.class).setup().get();
        Backend.settle(() -> text(p, R.id.tv_user_name).equals("Zhou"));
        System.out.println("DBG3 [" + text(p, R.id.et_input) + "] " + ShadowToast.getTextOfLatestToast());
    }
}
