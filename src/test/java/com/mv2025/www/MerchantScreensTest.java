/*
 * Drives the merchant screens under Robolectric against the test backend. Each test builds an
 * activity and taps visible text through tap. It then checks the body the backend last received
 * for a path and the intent the screen started next. setUp starts the backend and stores a user
 * token before every test, so screens act as signed in unless a test blanks the token. find
 * locates a shown TextView by its text, and tap climbs from it to something clickable and clicks
 * it. The PDF tests grant storage permissions and play the system DownloadManager's part through
 * its shadow.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.AdvertManagementActivity;
import com.mv2025.www.ui.activity.CompanyDetailActivity;
import com.mv2025.www.ui.activity.CompanyMemberActivity;
import com.mv2025.www.ui.activity.CompanyPdfActivity;
import com.mv2025.www.ui.activity.CompanyProductActivity;
import com.mv2025.www.ui.activity.MerchantListActivity;
import com.mv2025.www.ui.activity.MerchantSearchActivity;
import com.mv2025.www.ui.activity.PdfViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The merchant list, a merchant's page and the lists it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started fresh for every test, and the stored token is then overwritten by
        // any test that needs a guest, which stores an empty one.
        Backend.start();
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    /** The TextView under view that shows text, or null. */
    static TextView find(View view, String text) {
        // Only shown views match, so text in a hidden view or in a detached page is skipped.
        // contentEquals compares the CharSequence directly, which also works for spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        // Depth-first over the children in order, so when several views show the same text, the
        // first one in layout order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows text, then taps the row or button holding it. */
    static void tap(Activity activity, String text) {
        try {
            // Butterknife drops a tap until its "enabled again" message has run; a test that ended
            // before the looper ran it leaves that flag off for the next one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, the reset cannot be done, so the test stops here
            // rather than later on a silently dropped tap.
            throw new AssertionError(e);
        }
        View root = activity.getWindow().getDecorView();
        // The lambda's result is not kept, which is why find runs again on the next line once the
        // text is there.
        Backend.settle(() -> find(root, text) != null);
        View view = find(root, text);
        // Climbs until a view has its own listener or is a direct child of a RecyclerView, meaning
        // a list row. For a label inside a row's LinearLayout, the climb stops at that
        // LinearLayout.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // A row found by the climb may carry no listener itself, so clickable looks inside it for
        // the first view that does. A view that already has a listener is returned as is.
        clickable(view).performClick();
        // The condition holds from the start, so the caller is not held for any particular result
        // and asserts on what the click caused.
        Backend.settle(() -> true);
    }

    /** view, or the first view under it that takes a tap (a list row's own click target). */
    static View clickable(View view) {
        // Depth-first in child order, so the first listener found wins. Null means no view in this
        // subtree takes a click.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Robolectric removes the intent it returns, so each call moves on to the next started screen,
     * and null comes back once none is left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup runs the whole lifecycle up to resumed and visible, so the screen has sent its first
     * request by the time it returns.
     */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    @Test
    public void listOpensTheMerchantsPage() {
        MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        tap(list, "Optic Works");
        // The list request must ask for type_id total, and the tapped row must lead to
        // CompanyDetailActivity carrying merchant m7.
        assertTrue(Backend.lastBody("index/Merchant/findMerchant").contains("\"type_id\":\"total\""));
        Intent page = next();
        assertEquals(CompanyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("m7", page.getStringExtra("merchant_id"));
    }

    @Test
    public void theOrderLabelOpensNothingWhenTheListBroughtNoOrders() {
        MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        // Waits for the list to load before tapping the order label, so the check is made against
        // a loaded answer that brought no orders and not an empty screen.
        Backend.settle(() -> find(list.getWindow().getDecorView(), "Optic Works") != null);
        tap(list, "排序");
        // No popup window may have been shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aHotWordSearchesMerchants() {
        MerchantSearchActivity search = Robolectric.buildActivity(MerchantSearchActivity.class).setup().get();
        tap(search, "scan");
        // Waits for a result row, so the search request has been sent before its body is read.
        Backend.settle(() -> find(search.getWindow().getDecorView(), "Line scan tips") != null);
        String sent = Backend.lastBody("index/Find/searchProductQuestion");
        assertTrue(sent.contains("\"input\":\"scan\"") && sent.contains("\"type\":\"merchant\""));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfTheMerchantsPage() {
        // An empty token makes this user a guest for the rest of the test.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "");
        MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        tap(list, "Optic Works");
        // endsWith is used because the login screen's class is not imported here.
        assertTrue(next().getComponent().getClassName().endsWith("LoginVerificationActivity"));
    }

    @Test
    public void thePageShowsTheMerchantAndTakesALike() {
        CompanyDetailActivity page = open(CompanyDetailActivity.class, "merchant_id", "m7");
        tap(page, "0755-1234");
        // The page's load request must carry the merchant id; the tap on the phone number must
        // start an intent whose data ends with that number.
        assertTrue(Backend.lastBody("index/Merchant/showMerchantMessage").contains("\"merchant_id\":\"m7\""));
        assertTrue(next().getDataString().endsWith("0755-1234"));
        tap(page, "点赞");
        // After the like tap, the support count must reach 6 before the thumbUP body is checked.
        Backend.settle(() -> "6".contentEquals(((TextView) page.findViewById(R.id.tv_support_count)).getText()));
        assertTrue(Backend.lastBody("index/Merchant/thumbUP").contains("\"merchant_id\":\"m7\""));
        tap(page, "产品");
        assertEquals("m7", next().getStringExtra("company_id"));
    }

    @Test
    public void aDocumentRowDownloadsAndOpensItsProducts() {
        // Granted up front so the download tap is not held by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompanyDetailActivity page = open(CompanyDetailActivity.class, "merchant_id", "m7");
        RecyclerView rows = page.findViewById(R.id.rv_pdf);
        // findViewById on the RecyclerView returns the first bound row's button, so this waits
        // until rows are bound.
        Backend.settle(() -> rows.findViewById(R.id.tv_download) != null);
        rows.findViewById(R.id.tv_download).performClick();
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must be queued by the single tap.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        rows.findViewById(R.id.tv_relate_product).performClick();
        assertEquals("d1", next().getStringExtra("pdf_id"));
    }

    @Test
    public void theAdvertTitleListsTheMerchantsAdverts() {
        CompanyDetailActivity page = open(CompanyDetailActivity.class, "merchant_id", "m7");
        tap(page, "广告");
        // The advert screen is built from the started intent, so its own load request is what
        // proves the merchant id was passed on.
        Robolectric.buildActivity(AdvertManagementActivity.class, next()).setup();
        // lastBody gives null before the request is sent; String.valueOf turns that into text so
        // contains does not throw while waiting.
        Backend.settle(() -> String.valueOf(Backend.lastBody("index/Merchant/showMerchantBanner")).contains("\"merchant_id\":\"m7\""));
    }

    @Test
    public void productsOfTheFirstModuleAndBrandAreListed() {
        CompanyProductActivity products = open(CompanyProductActivity.class, "company_id", "m7");
        tap(products, "Optix-L-35");
        // The product request must name the first brand, Optix.
        assertTrue(Backend.lastBody("index/Merchant/merchantModuleProduct").contains("\"brand_name\":\"Optix\""));
        assertEquals("p9", next().getStringExtra("product_id"));
    }

    @Test
    public void salesmenAreListed() {
        CompanyMemberActivity members = open(CompanyMemberActivity.class, "company_id", "m7");
        tap(members, "Wang Fang");
        // The salesman request must carry the merchant id, and the tapped row must open user u3.
        assertTrue(Backend.lastBody("index/Merchant/showMerchantSalesman").contains("\"merchant_id\":\"m7\""));
        assertEquals("u3", next().getStringExtra("user_id"));
    }

    @Test
    public void aDocumentNotOnDiskIsDownloadedThenShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompanyPdfActivity pdfs = open(CompanyPdfActivity.class, "company_id", "m7");
        tap(pdfs, "Lens guide.pdf");
        // The document is not on disk yet, so the tap must start the viewer, which is built next
        // from this very intent.
        Intent viewer = next();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        PdfViewerActivity shown = Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();

        // One download of the document, into the folder every PDF screen reads.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) shown.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The request is looked up by the id the viewer keeps, so this checks the viewer's own
        // download and not just any queued one.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloadId(shown)));
        assertEquals("http://127.0.0.1/d1.pdf", request.getUri().toString());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "ExampleApp/File/Lens guide.pdf");
        assertEquals(file.getPath(), request.getDestination().getPath());

        // The system's download manager writes the file, marks it done and says so.
        file.getParentFile().mkdirs();
        // The four bytes are the standard PDF header, enough for a file with content to exist at
        // the expected path.
        Files.write(file.toPath(), new byte[] {'%', 'P', 'D', 'F'});
        // Marking the request successful before the broadcast means the viewer finds a finished
        // download when it queries it.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shown.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The readRecord request is sent only after the download is handled, so waiting for it
        // also waits for the viewer to react.
        Backend.settle(() -> Backend.lastBody("index/Document/readRecord") != null);
        assertTrue(find(shown.getWindow().getDecorView(), "Lens guide.pdf") != null);
        assertTrue(Backend.lastBody("index/Document/readRecord").contains("\"pdf_id\":\"d1\""));
        // The merchant's list finds the file where the viewer saved it.
        Backend.settle(() -> pdfs.findViewById(R.id.tv_downloaded).getVisibility() == View.VISIBLE);
    }

    /**
     * getDeclaredField looks only at the activity's own class, so the field must be declared there
     * and not in a superclass; it is private, hence setAccessible.
     */
    static long downloadId(Activity activity) throws ReflectiveOperationException {
        Field id = activity.getClass().getDeclaredField("downloadId");
        id.setAccessible(true);
        return id.getLong(activity);
    }
}
