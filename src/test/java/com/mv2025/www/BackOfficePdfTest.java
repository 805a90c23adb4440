package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.PdfManageActivity;
import com.mv2025.www.ui.activity.PdfSelectActivity;
import com.mv2025.www.ui.activity.PdfUploadActivity;
import com.mv2025.www.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** J10: the company's PDF documents: the list, and uploading a PDF picked on the device. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficePdfTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsDocumentsThenUploadsAPickedPdf() throws Exception {
        PdfManageActivity manage = Robolectric.buildActivity(PdfManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recycler_view);
        Backend.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertTrue(shows(list, "Lens catalogue.pdf"));
        assertTrue(Backend.lastBody("index/Merchant/showMerchantDocument").contains("tok"));

        manage.findViewById(R.id.rl_add).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfUploadActivity.class.getName(), next.getComponent().getClassName());
        PdfUploadActivity upload = Robolectric.buildActivity(PdfUploadActivity.class, next).setup().get();
        assertTrue(!upload.findViewById(R.id.commit).isEnabled());
        upload.findViewById(R.id.rl_select).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(PdfSelectActivity.class.getName(), pick.getComponent().getClassName());

        File pdf = File.createTempFile("price-list", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 price list".getBytes());
        shadowOf(upload).receiveResult(pick, 1002, new Intent().putExtra("file", FileUtils.toFileInfo(pdf)));
        assertEquals(pdf.getName(), ((TextView) upload.findViewById(R.id.tv_name)).getText().toString());
        upload.findViewById(R.id.commit).performClick();
        Backend.settle(upload::isFinishing);
        String sent = Backend.lastBody("index/Document/uploadPdf");
        assertTrue(sent.contains("filename=\"" + pdf.getName() + "\""));
        assertTrue(sent.contains("%PDF-1.4 price list"));
        assertTrue(sent.contains("tok"));
    }
}
