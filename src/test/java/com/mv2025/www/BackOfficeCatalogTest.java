/*
 * Robolectric tests for the back-office brand and product screens, run against Backend and checked
 * through the request bodies they send. Helpers imported statically from BackOfficeDocsTest find a
 * view by its shown text, tap, lay out views and give the intent of the next started screen. Each
 * test feeds that intent into Robolectric.buildActivity to walk from one screen to the next. row
 * climbs from a shown text to a control in the same list row, and manage and correction open the
 * product list and its correction form. deletePhoto and replacedPhotoDeletedAgain run the photo
 * deletion flow that two assertions share.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.mv2025.www.BackOfficeDocsTest.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.activity.BrandManageActivity;
import com.mv2025.www.ui.activity.BrandNewModuleAuthorizeActivity;
import com.mv2025.www.ui.activity.ModuleApplyAddActivity;
import com.mv2025.www.ui.activity.ProductAddActivity;
import com.mv2025.www.ui.activity.ProductAddStep3Activity;
import com.mv2025.www.ui.activity.ProductCorrectionActivity;
import com.mv2025.www.ui.activity.ProductManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

/** Brands and products: certifying a brand, a new category, taking a product off sale, adding one, correcting one. */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeCatalogTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // A stored token makes the screens treat the user as signed in.
        PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "USER_TOKEN", "tok");
    }

    @Test
    public void uncertifiedBrandIsSentForCertification() {
        BrandManageActivity manage = Robolectric.buildActivity(BrandManageActivity.class).setup().get();
        // Waits until the brand list has loaded before reaching into it.
        shown(manage, "Basler");
        ((View) shown(manage, "索尼").getParent()).performClick();
        BrandNewModuleAuthorizeActivity certify = Robolectric.buildActivity(BrandNewModuleAuthorizeActivity.class,
                next(BrandNewModuleAuthorizeActivity.class)).setup().get();
        // The English name is filled in from the brand's data.
        assertEquals("Sony", ((EditText) certify.findViewById(R.id.et_name_en)).getText().toString());
        View commit = certify.findViewById(R.id.commit);
        ((EditText) certify.findViewById(R.id.et_intro)).setText("");
        // The commit button stays disabled while the intro is empty.
        assertFalse(commit.isEnabled());
        ((EditText) certify.findViewById(R.id.et_intro)).setText("Image sensors");
        tap(commit);
        Backend.settle(certify::isFinishing);
        String sent = Backend.lastBody("index/certification/brandRecord");
        // Besides the typed intro, the body must carry the picture address and the "b2" value from
        // the brand's data.
        assertTrue(sent.contains("Image sensors") && sent.contains("http://img/a2.png") && sent.contains("b2"));
    }

    /** The view with id in the list row that shows v. */
    private static View row(View v, int id) {
        // Climbs ancestors until one contains id, so the result is the nearest match to v; some
        // ancestor must contain id, or the climb runs out of parents.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static ProductManageActivity manage() {
        ProductManageActivity manage = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        // Waiting for this model name means the product list has arrived before any test uses it.
        shown(manage, "acA1300-60gm");
        return manage;
    }

    @Test
    public void productOnSaleIsTakenOffSale() {
        ProductManageActivity manage = manage();
        shown(manage, "Area camera-Basler");
        // The off-sale control is taken from the same row as the model text, so the intended
        // product is the one taken off sale.
        row(shown(manage, "acA1300-60gm"), R.id.rl_unshelf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // lastBody turns non-null once the unshelf request has gone out.
        Backend.settle(() -> Backend.lastBody("index/Management/unshelf") != null);
        String sent = Backend.lastBody("index/Management/unshelf");
        // The product and brand ids travel as JSON string fields.
        assertTrue(sent.contains("\"product_id\":\"p9\"") && sent.contains("\"brand_name\":\"Basler\""));
    }

    @Test
    public void newCategoryNeedsNameAndParameters() {
        tap(manage().findViewById(R.id.add_module));
        ModuleApplyAddActivity apply = Robolectric.buildActivity(ModuleApplyAddActivity.class, next(ModuleApplyAddActivity.class)).setup().get();
        View commit = apply.findViewById(R.id.commit);
        ((EditText) apply.findViewById(R.id.et_module_name)).setText("Line laser");
        // A name alone is not enough; the button enables only once the parameters are filled as
        // well.
        assertFalse(commit.isEnabled());
        ((EditText) apply.findViewById(R.id.et_param)).setText("Wavelength, Power");
        tap(commit);
        // Submitting asks for confirmation before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(apply::isFinishing);
        String sent = Backend.lastBody("index/Module/addModule");
        assertTrue(sent.contains("\"module_name\":\"Line laser\"") && sent.contains("\"parameters\":\"Wavelength, Power\""));
    }

    @Test
    public void productIsAddedWithBrandAndModel() {
        tap(manage().findViewById(R.id.rl_add));
        ProductAddActivity add = Robolectric.buildActivity(ProductAddActivity.class, next(ProductAddActivity.class)).setup().get();
        View model = shown(add, "Model");
        tap(add.findViewById(R.id.commit));
        // Without a brand and a model, commit sends nothing.
        assertTrue(Backend.lastBody("index/Product/addProduct") == null);
        add.findViewById(R.id.ll_brand_select).performClick();
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lays out the popup so its list rows exist before the search.
        layoutAll(popup);
        ((View) find(popup, "Basler").getParent()).findViewById(R.id.container).performClick();
        ((EditText) ((View) model.getParent()).findViewById(R.id.et_param_word)).setText("acA2500");
        // After the Basler row's container is tapped in the popup and a model is typed into the
        // Model row's field, commit goes through the tv_confirm dialog.
        tap(add.findViewById(R.id.commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Backend.settle(() -> Backend.lastBody("index/Product/addProduct") != null);
        String sent = Backend.lastBody("index/Product/addProduct");
        // The body carries the chosen brand, the "camera" value and the typed model.
        assertTrue(sent.contains("Basler") && sent.contains("camera") && sent.contains("acA2500"));
    }

    @Test
    public void feedbackPhotoIsDeletedFromTheFeedbackOnly() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Both permissions are granted so the gallery and camera choices open without a prompt.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(manage().findViewById(R.id.rl_add));
        ProductAddActivity add = Robolectric.buildActivity(ProductAddActivity.class, next(ProductAddActivity.class)).setup().get();
        ShadowActivity screen = shadowOf(add);
        shown(add, "Model");
        tap(add.findViewById(R.id.tv_correction));
        View feedback = app.getLatestPopupWindow().getContentView();
        // ll_photos opens a second popup that holds the gallery and camera choices.
        feedback.findViewById(R.id.ll_photos).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_gallery).performClick();
        ArrayList<String> chosen = new ArrayList<>();
        // The picked picture is a temporary file made on the spot, returned under
        // "intent_selected_picture".
        chosen.add(File.createTempFile("flaw", ".jpg").getPath());
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_selected_picture", chosen));
        RecyclerView photos = feedback.findViewById(R.id.rv_photos);
        // Waits until the picked photo shows in the feedback popup's list.
        Backend.settle(() -> photos.getAdapter().getItemCount() == 1);

        // Deleted in the preview, the photo leaves the feedback (no product photo is touched) and
        // is no longer ticked when the user picks again.
        layoutAll(feedback);
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        // The preview answers with result code 1002 and image_position 0, which the screen takes
        // as deleting the first photo.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, 1002, new Intent().putExtra("image_position", 0));
        assertEquals(0, photos.getAdapter().getItemCount());
        feedback.findViewById(R.id.ll_photos).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_gallery).performClick();
        // The gallery opens again with an empty selection, so the deleted photo is not ticked.
        assertTrue(((ArrayList<?>) screen.getNextStartedActivityForResult().intent.getSerializableExtra("intent_selected_picture")).isEmpty());
    }

    @Test
    public void correctionSendsOnlyTheChangedParameter() {
        ProductManageActivity manage = manage();
        row(shown(manage, "acA1300-60gm"), R.id.container).performClick();
        ProductCorrectionActivity fix = Robolectric.buildActivity(ProductCorrectionActivity.class, next(ProductCorrectionActivity.class)).setup().get();
        View fps = row(shown(fix, "Frame rate"), R.id.et_param_word);
        tap(fix.findViewById(R.id.rl_correction));
        // Entering correction mode alone leaves nothing to send, so commit stays disabled.
        assertFalse(fix.findViewById(R.id.commit).isEnabled());
        ((EditText) fps).setText("75");
        tap(fix.findViewById(R.id.commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(fix::isFinishing);
        String sent = Backend.lastBody("index/feedback/productFeedback");
        // The body carries "r9" and the new value 75 but not the model name, so unchanged
        // parameters are left out.
        assertTrue(sent.contains("r9") && sent.contains("\"parameter_value\":\"75\"") && !sent.contains("acA1300-60gm"));
    }

    @Test
    public void galleryPictureIsSentWithTheCorrection() throws Exception {
        row(shown(manage(), "acA1300-60gm"), R.id.container).performClick();
        ProductCorrectionActivity fix = Robolectric.buildActivity(ProductCorrectionActivity.class, next(ProductCorrectionActivity.class)).setup().get();
        shown(fix, "Frame rate");
        tap(fix.findViewById(R.id.rl_correction));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(File.createTempFile("flaw", ".jpg").getPath());
        // The picture comes back through onActivityResult with request code 0.
        shadowOf(fix).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", chosen));
        // Commit enables once the picture has been taken in.
        Backend.settle(() -> fix.findViewById(R.id.commit).isEnabled());
        // By then the latest dialog is no longer on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(fix.findViewById(R.id.commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(fix::isFinishing);
        // The picture is sent as a multipart file part whose file name starts with "flaw".
        assertTrue(Backend.lastBody("index/feedback/productFeedback").contains("filename=\"flaw"));
    }

    @Test
    public void cancelledFeedbackShotIsNotPicked() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Storage is reported as mounted for the camera path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AppConfig.rootDir was fixed by the first test in this JVM; the file provider must find it
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.rootDir).getParentFile().toPath());
        // Step 3 is built directly with the module type and brand it needs, instead of walking
        // there from the list.
        ProductAddStep3Activity add = Robolectric.buildActivity(ProductAddStep3Activity.class,
                new Intent().putExtra("module_type", "camera").putExtra("brand_name", "Basler")).setup().get();
        ShadowActivity screen = shadowOf(add);
        shown(add, "Model");
        tap(add.findViewById(R.id.tv_correction));
        View feedback = app.getLatestPopupWindow().getContentView();
        feedback.findViewById(R.id.ll_photos).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        // The camera screen is cancelled and returns no data.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        feedback.findViewById(R.id.ll_photos).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_gallery).performClick();
        // The gallery then opens with nothing selected, so the cancelled shot was not added.
        assertTrue(((ArrayList<?>) screen.getNextStartedActivityForResult().intent.getSerializableExtra("intent_selected_picture")).isEmpty());
    }

    private static ProductCorrectionActivity correction() {
        // Opens the correction form for the listed product, waits for its parameters and enters
        // correction mode.
        row(shown(manage(), "acA1300-60gm"), R.id.container).performClick();
        ProductCorrectionActivity fix = Robolectric.buildActivity(ProductCorrectionActivity.class, next(ProductCorrectionActivity.class)).setup().get();
        shown(fix, "Frame rate");
        tap(fix.findViewById(R.id.rl_correction));
        return fix;
    }

    private static void deletePhoto(ProductCorrectionActivity fix, int position) {
        // Lays out the whole window so the grid's children exist.
        layoutAll(fix.getWindow().getDecorView());
        ((ViewGroup) fix.findViewById(R.id.gv_cards)).getChildAt(position).findViewById(R.id.tv_delete).performClick();
        // Each delete is confirmed in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
    }

    /** Deletes the product photo at first, adds a gallery picture in its place, deletes that and submits. */
    private static String replacedPhotoDeletedAgain(int first) throws Exception {
        // Worked example: with product photos p0 and p1, first 0 leaves [p1], the pick makes [p1,
        // flaw], and deleting position 1 leaves [p1]; first 1 gives [p0] in the same way.
        ProductCorrectionActivity fix = correction();
        deletePhoto(fix, first);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(File.createTempFile("flaw", ".jpg").getPath());
        shadowOf(fix).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", chosen));
        // Two entries are the product photo that remains plus the new picture, which the next step
        // deletes at position 1.
        Backend.settle(() -> fix.photoPaths.size() == 2);
        deletePhoto(fix, 1);
        tap(fix.findViewById(R.id.commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(fix::isFinishing);
        return Backend.lastBody("index/feedback/productFeedback");
    }

    @Test
    public void deletedPhotosAreTheOnesLeftOut() throws Exception {
        String sent = replacedPhotoDeletedAgain(0);
        // Deleting position 0 must keep p1 and drop both p0 and the added picture.
        assertTrue(sent.contains("p1.png") && !sent.contains("p0.png") && !sent.contains("flaw"));
        sent = replacedPhotoDeletedAgain(1);
        // Deleting position 1 must keep p0 and drop both p1 and the added picture.
        assertTrue(sent.contains("p0.png") && !sent.contains("p1.png") && !sent.contains("flaw"));
    }

    @Test
    public void correctionTappedBeforeTheParametersArriveWaitsForThem() {
        row(shown(manage(), "acA1300-60gm"), R.id.container).performClick();
        // Only create() runs, so the tap below comes before the screen has started and before its
        // parameters load.
        ActivityController<ProductCorrectionActivity> screen = Robolectric.buildActivity(ProductCorrectionActivity.class, next(ProductCorrectionActivity.class)).create();
        ProductCorrectionActivity fix = screen.get();
        fix.findViewById(R.id.rl_correction).performClick();
        // The rest of the lifecycle then runs, and the parameters arrive.
        screen.start().postCreate(null).resume().visible();
        View fps = row(shown(fix, "Frame rate"), R.id.et_param_word);
        // A second tap, made once Frame rate is shown, enters correction mode.
        tap(fix.findViewById(R.id.rl_correction));
        ((EditText) fps).setText("75");
        // Changing the value enables commit, so the early tap did not leave the screen unable to
        // send a correction.
        assertTrue(fix.findViewById(R.id.commit).isEnabled());
    }
}
