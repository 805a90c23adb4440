/*
 * Drives the back-office screens for PDF documents and merchant adverts under Robolectric against
 * the local Backend, which setUp starts before each test along with a stored token. Each test
 * builds a screen and waits with Backend.settle until the expected text or state appears. It then
 * acts through clicks and checks the next started screen and the last request body Backend
 * recorded for an endpoint. The static helpers are used by the tests here: shown lays out the
 * window and searches it on each settle round, and next takes the queued start intent that a tap
 * produced.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.AdvertConditionActivity;
import com.mv2025.www.ui.activity.AdvertManagementActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The company's PDF documents, its adverts, and the conditions for buying a slot. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeDocsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The token is stored before any screen is built, so screens that read USER_TOKEN when
        // they are created already see it.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    /** The view showing text on the laid-out screen, or null. */
    static View find(View v, String text) {
        // Depth-first search in which a TextView matches only on its whole text; the first match
        // in child order wins, so of two rows with equal text the earlier child is returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        // The loop re-checks instanceof on each pass, so a leaf view ends the recursion at once
        // and an empty group falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void layoutAll(View root) {
        // A fixed, exact 1080×1920 pass gives the window a size. RecyclerViews create their rows
        // only during layout, so without it find() would not see list items.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the screen shows text. */
    static View shown(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        // Layout runs before every search, so rows bound after data arrive can be found on a later
        // settle round.
        Backend.settle(() -> {
            layoutAll(root);
            return find(root, text) != null;
        });
        return find(root, text);
    }

    /** Taps a bound button once an earlier tap's debounce has passed. */
    static void tap(View button) {
        Backend.settle(() -> true);
        button.performClick();
    }

    static Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the following start. With nothing started it returns null, and the next line throws
        // NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void listsDocumentsThenUploadsAPickedPdf() throws Exception {
        // setup() runs create, start, resume and visible, so the document list is requested as it
        // would be in normal use.
        PdfManageActivity manage = Robolectric.buildActivity(PdfManageActivity.class).setup().get();
        shown(manage, "Lens catalogue.pdf");
        tap(manage.findViewById(R.id.rl_add));
        PdfUploadActivity upload = Robolectric.buildActivity(PdfUploadActivity.class, next(PdfUploadActivity.class)).setup().get();
        // Commit stays disabled until a file has been chosen.
        assertFalse(upload.findViewById(R.id.commit).isEnabled());
        tap(upload.findViewById(R.id.rl_select));
        // The select button's start is read from the upload activity's own shadow.
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(PdfSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A small file that begins with a PDF header; its bytes are looked for later in the
        // multipart body.
        File pdf = File.createTempFile("price-list", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 price list".getBytes());
        // Delivers the picker's answer under request code 1002, with the file wrapped by
        // FileUtils.toFileInfo in the "file" extra; the upload screen then shows it by name.
        shadowOf(upload).receiveResult(pick, 1002, new Intent().putExtra("file", FileUtils.toFileInfo(pdf)));
        assertEquals(pdf.getName(), ((TextView) upload.findViewById(R.id.tv_name)).getText().toString());
        // The commit is clicked directly rather than through tap(). The upload screen finishes
        // once sending is done, and that is what settle waits for.
        upload.findViewById(R.id.commit).performClick();
        Backend.settle(upload::isFinishing);
        String sent = Backend.lastBody("index/Document/uploadPdf");
        // Both the multipart filename header and the file's own bytes must be in the recorded
        // body.
        assertTrue(sent.contains("filename=\"" + pdf.getName() + "\"") && sent.contains("%PDF-1.4 price list"));
    }

    @Test
    public void pdfPickerTakesTheScanOnTheMainThreadAndClosesItsDialogWithTheScreen() throws Exception {
        File pdf = File.createTempFile("spec-sheet", ".pdf");
        CountDownLatch scanned = new CountDownLatch(1);
        // Answers queries on the "media" authority with one row for the temp file, so the picker's
        // scan finds exactly one PDF.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(projection) {
                    // Closing the cursor counts down the latch, which lets the test wait for a
                    // scan that runs off the main thread.
                    @Override public void close() { super.close(); scanned.countDown(); }
                };
                // MatrixCursor takes the values in projection order. The date is given in seconds,
                // so a file modified at 5500 ms gives 5.
                rows.addRow(new Object[] {1, "application/pdf", pdf.length(), pdf.lastModified() / 1000, pdf.getPath()});
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // The screen is not made visible yet, so nothing lays out the list.
        ActivityController<PdfSelectActivity> picker = Robolectric.buildActivity(PdfSelectActivity.class).create().start().resume();
        RecyclerView docs = picker.get().findViewById(R.id.rv_doc);
        // The scan has been read and closed, yet the adapter is still empty: its result reaches
        // the list only through the main thread.
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        assertEquals(0, docs.getAdapter().getItemCount());
        // Making the window visible and settling through shown() runs the main-thread work that
        // fills the adapter with its one row.
        picker.visible();
        shown(picker.get(), pdf.getName());
        assertEquals(1, docs.getAdapter().getItemCount());

        // A second picker is only created, and its loading dialog is already showing while the
        // scan is pending.
        ActivityController<PdfSelectActivity> leaving = Robolectric.buildActivity(PdfSelectActivity.class).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the screen must dismiss that dialog along with it.
        leaving.destroy();
        assertFalse(loading.isShowing());
    }

    /**
     * Opens merchant m5's advert list and returns only once the "Trade fair" advert is shown.
     */
    private static AdvertManagementActivity adverts() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AdvertManagementActivity.class).putExtra("merchant_id", "m5");
        AdvertManagementActivity a = Robolectric.buildActivity(AdvertManagementActivity.class, start).setup().get();
        shown(a, "Trade fair");
        return a;
    }

    @Test
    public void expiredAdvertIsDeleted() {
        AdvertManagementActivity a = adverts();
        assertTrue(find(a.getWindow().getDecorView(), "广告位至:2026-06-30") != null);
        ((View) shown(a, "Trade fair").getParent()).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // After the confirm, the delete request goes out asynchronously. Banner n2 is the advert
        // in that row, and the list is then requested again for merchant m5.
        Backend.settle(() -> Backend.lastBody("index/Merchant/deleteMerchantBanner") != null);
        assertTrue(Backend.lastBody("index/Merchant/deleteMerchantBanner").contains("\"banner_id\":\"n2\""));
        assertTrue(Backend.lastBody("index/Merchant/showMerchantBanner").contains("\"merchant_id\":\"m5\""));
    }

    @Test
    public void slotCannotBeBoughtUntilEveryConditionIsMet() {
        // The start of the conditions screen may come only after a request, so it is awaited with
        // peek, which leaves the intent queued for next().
        tap(adverts().findViewById(R.id.rl_add));
        Backend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AdvertConditionActivity condition = Robolectric.buildActivity(AdvertConditionActivity.class, next(AdvertConditionActivity.class)).setup().get();
        // 去完成 ("go complete") marks an unmet condition and 已完成 ("completed") a met one; with the
        // topic condition unmet, commit stays disabled.
        shown(condition, "去完成");
        assertEquals("去完成", ((TextView) condition.findViewById(R.id.btn_topic)).getText().toString());
        assertEquals("已完成", ((TextView) condition.findViewById(R.id.btn_product)).getText().toString());
        assertFalse(condition.findViewById(R.id.commit).isEnabled());
    }
}
