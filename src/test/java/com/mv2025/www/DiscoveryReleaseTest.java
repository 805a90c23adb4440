/*
 * Publishes content through the release menu under Robolectric, signed in as u1 with an address,
 * using helpers from DiscoveryTabsTest. Each test opens the menu, follows the started intent to
 * the release screen, waits for its labels to arrive, fills in fields and checks when commit
 * becomes enabled. After commit, nextStartedAfter waits for the publish request and returns the
 * detail screen it opens, whose id is checked along with the recorded body. Video tests push a
 * chosen clip in as a picker result. The upload then lands in the object directory that Backend
 * exposes, or fails against an OSS client pointed at an address with nothing listening.
 */
package com.mv2025.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mv2025.www.DiscoveryTabsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.manager.App;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.ArticleEditActivity;
import com.mv2025.www.ui.activity.ReleaseActivity;
import com.mv2025.www.ui.activity.ReleaseArticleActivity;
import com.mv2025.www.ui.activity.ReleaseCollegeActivity;
import com.mv2025.www.ui.activity.ReleaseVideoActivity;
import com.mv2025.www.ui.activity.RichEditorActivity;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A short video, a micro-article and a college course published from the release menu, with the checks before sending; an article edited. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryReleaseTest {

    @Before
    public void setUp() throws Exception {
        signIn("{\"user_id\":\"u1\",\"address\":\"Suzhou\",\"province\":\"Jiangsu\",\"city\":\"Suzhou\",\"district\":\"Wuzhong\"}");
    }

    /** Taps an entry of the release menu and opens the screen it starts. */
    private static <T extends Activity> T release(int entry, Class<T> screen) {
        // Each call builds a fresh menu; the entry's click only queues a start, which
        // nextStarted() takes to build the target screen.
        Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(entry).performClick();
        return Robolectric.buildActivity(screen, nextStarted()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Writes the content in the rich editor screen that the content row opens, and hands it back. */
    private static void writeContent(Activity screen, String html) {
        // The content row opens RichEditorActivity. The HTML is set on its editor view directly,
        // and the title-right button hands it back; the release screen's commit checks that follow
        // depend on this.
        screen.findViewById(R.id.ll_editor).performClick();
        RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class, nextStarted()).setup().get();
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml(html);
        editor.findViewById(R.id.rl_title_right).performClick();
    }

    @Test
    public void articleNeedsThemeContentAndAValidPhoneBeforeItIsPublished() {
        ReleaseArticleActivity screen = release(R.id.tv_release_article, ReleaseArticleActivity.class);
        View commit = screen.findViewById(R.id.commit);
        // Project-Lens shows that the article labels have loaded, and fields are filled only after
        // that.
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Project-Lens") != null);
        type(screen, R.id.et_theme, "Line scan rig");
        // A theme without content keeps commit disabled.
        assertFalse(commit.isEnabled());

        writeContent(screen, "<p>Two cameras</p>");
        assertTrue(commit.isEnabled());

        // Ticking cb_open brings in the phone check: 1380 is too short and disables commit, while
        // the 11-digit 13800138000 enables it.
        screen.findViewById(R.id.cb_open).performClick();
        type(screen, R.id.et_phone, "1380");
        assertFalse(commit.isEnabled());
        type(screen, R.id.et_phone, "13800138000");
        // Pending main-thread work runs before commit, so the click sees every typed value.
        shadowOf(Looper.getMainLooper()).idle();
        commit.performClick();
        // nextStartedAfter waits for the publish request, then takes the detail screen's start;
        // the new article is a9.
        Intent detail = nextStartedAfter(() -> Backend.lastBody("index/MicroArticle/publishFind") != null);
        assertEquals("a9", detail.getStringExtra("article_id"));
        String body = Backend.lastBody("index/MicroArticle/publishFind");
        assertTrue(body.contains("\"theme\":\"Line scan rig\"") && body.contains("\"phone\":\"13800138000\"") && body.contains("Two cameras"));
    }

    @Test
    public void articleLocationIsPickedBeforeAnyFieldIsFocused() {
        ReleaseArticleActivity screen = release(R.id.tv_release_article, ReleaseArticleActivity.class);
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Project-Lens") != null);
        // The title-right button opens the location picker as a popup window.
        screen.findViewById(R.id.rl_title_right).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without changing anything keeps the picker's initial entries, shown in the
        // title as 北京市东城区.
        find(picker.getContentView(), "确定").performClick();
        assertEquals("北京市东城区", ((TextView) screen.findViewById(R.id.title_right)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void productModelTypedInFullLinksThatProduct() {
        ReleaseArticleActivity screen = release(R.id.tv_release_article, ReleaseArticleActivity.class);
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Project-Lens") != null);
        // The add-component dialog steps through module, brand and model, each step shown after
        // the previous one is accepted.
        screen.findViewById(R.id.ll_add_component).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.module_input)).setText("Camera");
        dialog.findViewById(R.id.module_next).performClick();
        // The brand step becomes visible only once the module is accepted.
        Backend.settle(() -> dialog.findViewById(R.id.ll_brand).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.brand_input)).setText("Basler");
        dialog.findViewById(R.id.brand_next).performClick();
        Backend.settle(() -> find(dialog.findViewById(R.id.recyclerView_model), "LS-4K") != null);
        ((EditText) dialog.findViewById(R.id.product_input)).setText("LS");
        // Typing a partial model sends fuzzyQuery with it. String.valueOf turns a body not yet
        // recorded into "null", so the check keeps waiting instead of throwing.
        Backend.settle(() -> String.valueOf(Backend.lastBody("index/Application/fuzzyQuery")).contains("\"model\":\"LS\""));
        ((EditText) dialog.findViewById(R.id.product_input)).setText("LS-4K");
        // Confirming the full model LS-4K adds a component named module-brand-model.
        dialog.findViewById(R.id.product_confirm).performClick();
        View components = screen.findViewById(R.id.rc_component);
        Backend.settle(() -> find(components, "Camera-Basler-LS-4K") != null);
        tap(components, "Camera-Basler-LS-4K");
        // The component links to product p7, the one matched for that model.
        assertEquals("p7", nextStarted().getStringExtra("product_id"));
    }

    @Test
    public void videoIsUploadedBeforeItIsPublished() throws Exception {
        ReleaseVideoActivity screen = release(R.id.tv_release_video, ReleaseVideoActivity.class);
        View commit = screen.findViewById(R.id.commit);
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Lens") != null);
        type(screen, R.id.et_theme, "Focus demo");
        // A theme alone is not enough, because a video is also required.
        assertFalse(commit.isEnabled());

        screen.findViewById(R.id.btn_select_video).performClick();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "frames".getBytes(StandardCharsets.UTF_8));
        // The clip is handed back as a LocalMedia selection, in the form the picker returns.
        chosen.add(new LocalMedia(clip.getPath(), 75000, 2, "video/mp4"));
        // receiveResult answers the picker start that btn_select_video queued on the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // The picker's start is still queued on the application; clearing it leaves the detail
        // screen's start as the next one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The theme is typed again once the clip is in, and commit must then be enabled.
        type(screen, R.id.et_theme, "Focus demo!");
        assertTrue(commit.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        commit.performClick();
        Intent detail = nextStartedAfter(() -> Backend.lastBody("index/ShortVideo/publishShortVideo") != null);
        assertEquals("v2", detail.getStringExtra("video_id"));
        String body = Backend.lastBody("index/ShortVideo/publishShortVideo");
        // The body carries the uploaded object key, in the form /video/short_video_<digits>.mp4.
        Matcher key = Pattern.compile("/video/short_video_\\d+\\.mp4").matcher(body);
        assertTrue(body.contains("Focus demo!") && key.find());
        // The key is resolved inside Backend's object directory under mv2025-project-video. The
        // stored bytes must equal the clip's, which shows the upload happened before the publish.
        File stored = new File(Backend.start().getObjectDir(), "mv2025-project-video" + key.group());
        assertEquals("frames", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void collegeCourseNeedsThemeAndContentBeforeItIsPublished() {
        ReleaseCollegeActivity screen = release(R.id.tv_release_college, ReleaseCollegeActivity.class);
        View commit = screen.findViewById(R.id.commit);
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Optics") != null);
        writeContent(screen, "<p>Lesson 2</p>");
        // Content without a theme keeps commit disabled, and adding the theme enables it.
        assertFalse(commit.isEnabled());
        type(screen, R.id.et_theme, "Telecentric basics");
        assertTrue(commit.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        commit.performClick();
        Intent detail = nextStartedAfter(() -> Backend.lastBody("index/College/publishCollege") != null);
        assertEquals("k2", detail.getStringExtra("college_id"));
        String body = Backend.lastBody("index/College/publishCollege");
        assertTrue(body.contains("\"theme\":\"Telecentric basics\"") && body.contains("Lesson 2"));
    }

    @Test
    public void collegeVideoThatCannotBeUploadedIsReported() throws Exception {
        ClientConfiguration once = new ClientConfiguration();
        once.setMaxErrorRetry(0);
        App.ossClient = new OSSClient(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1", new OSSPlainTextAKSKCredentialProvider("key", "secret"), once);
        ReleaseCollegeActivity screen = release(R.id.tv_release_college, ReleaseCollegeActivity.class);
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Optics") != null);
        writeContent(screen, "<p>Lesson 3</p>");
        type(screen, R.id.et_theme, "Telecentric basics");
        screen.findViewById(R.id.btn_select_video).performClick();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        File clip = File.createTempFile("lesson", ".mp4");
        Files.write(clip.toPath(), "frames".getBytes(StandardCharsets.UTF_8));
        chosen.add(new LocalMedia(clip.getPath(), 75000, 2, "video/mp4"));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.commit).performClick();
        // The failure is reported with the toast 网络异常 ("network error").
        Backend.settle(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collegeLabelTappedBeforeTheLabelsArriveOpensNothing() {
        Robolectric.buildActivity(ReleaseActivity.class).setup().get().findViewById(R.id.tv_release_college).performClick();
        // The screen is only created, so its labels have not arrived when rl_expand is tapped.
        ActivityController<ReleaseCollegeActivity> opening = Robolectric.buildActivity(ReleaseCollegeActivity.class, nextStarted()).create();
        opening.get().findViewById(R.id.rl_expand).performClick();
        // The early tap must open nothing and must not fail; the screen then resumes and shows
        // Optics as its label.
        ReleaseCollegeActivity screen = opening.start().resume().visible().get();
        Backend.settle(() -> find(screen.getWindow().getDecorView(), "Optics") != null);
        assertEquals("Optics", ((TextView) screen.findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void articleIsEditedOnlyByItsAuthor() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", "a1").putExtra("article_type_id", "1");
        // u1 is not the author of a1, so the edit button is hidden.
        ArticleDetailActivity visitor = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        Backend.settle(() -> find(visitor.getWindow().getDecorView(), "Line scan tips") != null);
        assertEquals(View.GONE, visitor.findViewById(R.id.tv_edit).getVisibility());

        // As u9, the edit button appears once the article has loaded.
        user("{\"user_id\":\"u9\"}");
        View edit = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get().findViewById(R.id.tv_edit);
        Backend.settle(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        ArticleEditActivity screen = Robolectric.buildActivity(ArticleEditActivity.class, nextStarted()).setup().get();
        EditText theme = screen.findViewById(R.id.et_theme);
        // The edit screen loads the article's current theme before it is changed.
        Backend.settle(() -> "Line scan tips".contentEquals(theme.getText()));
        theme.setText("Line scan tips, revised");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.commit).performClick();
        // Commit asks for confirmation, and the screen finishes after alterFind has been sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Backend.settle(screen::isFinishing);
        String body = Backend.lastBody("index/MicroArticle/alterFind");
        assertTrue(body.contains("\"find_id\":\"a1\"") && body.contains("Line scan tips, revised"));
    }
}
