/*
 * Screen for editing an existing plan's rich-text description, contact phone, single video and up
 * to five linked components, then submitting the changes. onCreate starts a fixed chain:
 * MODULE_BRAND loads the module list and then requests PLAN_DETAIL, which fills the form and
 * stores planDetail as the baseline that updateCommitButton and isUpdate compare against. On
 * commit, any local video is first uploaded through the OSS client; its completion posts a message
 * to messageHandler, which calls submitEdit on the main thread. Server replies arrive through
 * onDataSuccess and onDataFailed and are routed by their string tag. The component dialog's brand
 * and paging queries share brandList and currentPage with this class.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ComponentAdapter;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.XEditText;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Owns the editor, player and component list for one plan, identified by the need_id intent extra;
 * all network calls go through mPresenter cast to CartPresenter.
 */
public class MyPlanEditActivity extends BaseActivity {

    /**
     * Media of the plan; only the first entry is loaded into the player. Paths starting with
     * "http" are entries already on the server, and any other path is a local file picked in this
     * session.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Next page number handed to the component dialog: queryComponents sets it to the requested
     * page, and the response handlers then set or raise it.
     */
    int currentPage;
    /**
     * Read once from the intent in onCreate and sent as application_id in the PLAN_DETAIL request.
     */
    private String needId;
    /**
     * Passed to the picker as its selection limit, together with single selection mode.
     */
    private int maxSelectNum = 1;
    /**
     * Server copy of the plan used as the unchanged baseline; null until PLAN_DETAIL arrives, so
     * every comparison first checks it.
     */
    private CaseDetailResponse planDetail;
    /**
     * Makes the picker show videos only.
     */
    private int mediaType = PictureMimeType.ofVideo();
    private ProgressDialog progressDialog;
    /**
     * Object key of the current upload, built just before the upload starts and also sent in the
     * upload callback variables.
     */
    private String videoObjectKey;
    /**
     * Components shown in the list and sent as component_list; the add button refuses a sixth
     * entry.
     */
    private List<CaseComponentBean> components = new ArrayList<>();
    private ComponentAdapter componentAdapter;
    /**
     * Replaced on each BRAND_FILTER response; its selection flags are cleared before every new
     * component dialog.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Rebuilt on each add-component click; the fuzzy-query handlers check that it exists and is
     * showing before they touch it.
     */
    private AddComponentDialog componentDialog;
    /**
     * Null until MODULE_BRAND arrives, and the add-component button does nothing while it is null.
     */
    private List<ModuleBean> moduleList;
    private boolean videoStarted;                                   //播放器是否已启动
    private OrientationUtils orientationUtils;                      //播放器旋转角度工具
    private GSYVideoOptionBuilder videoOptions;                     //播放器配置构造器
    private boolean isPaused;                                       //页面是否处于暂停状态

    /**
     * Shown only while components is non-empty, together with rl_relate.
     */
    @BindView(R.id.rl_components) RelativeLayout rl_components;
    @BindView(R.id.rl_relate) RelativeLayout rl_relate;
    @BindView(R.id.tv_component_count) TextView tv_component_count;
    @BindView(R.id.editor) RichEditor editor;
    @BindView(R.id.et_phone) XEditText et_phone;                    //联系电话
    @BindView(R.id.commit) TextView commit;
    @BindView(R.id.rc_component) RecyclerView recyclerView_component;
    @BindView(R.id.player) SampleCoverVideo player;                 //视频播放器
    @BindView(R.id.rl_commit) RelativeLayout rl_commit;
    @BindView(R.id.clear_describe) TextView clear_describe;
    @BindView(R.id.tv_add_component) TextView tv_add_component;
    private int themeStyle;


    /**
     * Built when the activity is constructed, so it runs on the main thread; it turns an upload
     * completion from the OSS callback thread into a main-thread submitEdit call.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 3 comes only from the upload success callback, with obj set to "/" plus the
                // uploaded object key.
                case 3:
                    submitEdit((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Builds the alterDemandPlan request from the current form and sends it tagged EDIT_PLAN.
     * video_url is the uploaded key when a local video was uploaded, or an empty string when none
     * was.
     */
    private void submitEdit(String video_url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("plan_id", planDetail.getPlan_id());
        map.put("plan_content", editor.getHtml());
        map.put("user_phone", et_phone.getText().toString());

        // Remote images contribute thumbnail URLs; a remote video keeps its existing URL; a local
        // video contributes video_url and its duration. Local non-video entries add nothing.
        List<String> imageUrls = new ArrayList<>();
        String videoUrl = "";
        for (int i = 0; i < mediaList.size(); i++) {
            // An "http" prefix marks an entry that came from PLAN_DETAIL rather than from the
            // picker.
            if (mediaList.get(i).getPath().startsWith("http")) {
                // For remote images the thumbnail path is sent, not the original path that the
                // entry was built from.
                if (!PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                    imageUrls.add(mediaList.get(i).getThumbnailPath());
                } else {

                    // If several remote videos exist, the last one in list order wins.
                    videoUrl = mediaList.get(i).getPath();
                }
            } else {
                // The file is checked again here because it may have been deleted between the
                // commit tap and the end of the upload.
                if (PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                    File file = new File(mediaList.get(i).getPath());
                    // For a local video the uploaded key replaces the device path, and the
                    // duration is sent as a string.
                    if (FileUtils.fileExists(file)) {
                        videoUrl = video_url;
                        map.put("duration", "" + mediaList.get(i).getDuration());
                    } else {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        // Aborts the whole submit, so no EDIT_PLAN request is sent.
                        return;
                    }
                }
            }
        }
        // Lists are sent as JSON strings inside the form map.
        map.put("image_list", JsonUtils.toJson(imageUrls));
        map.put("video_url", videoUrl);
        // Components go out exactly as held, including product_id, which may be empty for entries
        // built without one.
        map.put("component_list", JsonUtils.toJson(components));
        ((CartPresenter) mPresenter).requestData(ApplicationApi.alterDemandPlan(map), "EDIT_PLAN");

    }

    /**
     * Issues a fuzzy product search for the component dialog. A page above 1 is tagged
     * FUZZY_QUERY_LOAD_MORE; any page of 1 or less, including 0 or a negative value, is sent as
     * page "1" and tagged FUZZY_QUERY.
     */
    private void queryComponents(String module_type, String module_name, String brand_name, String model, int page) {
        currentPage = page;
        // Example: a load-more request for page 3 sets currentPage to 3; on success
        // FUZZY_QUERY_LOAD_MORE raises it to 4, and the dialog is told 4.
        if (page > 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("module_type", module_type);
            map.put("module_name", module_name);
            map.put("brand_name", brand_name);
            map.put("model", model);
            map.put("page", page + "");

            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            // Both branches build the same map and differ only in the page value and the response
            // tag.
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("module_type", module_type);
            map.put("module_name", module_name);
            map.put("brand_name", brand_name);
            map.put("model", model);
            map.put("page", "1");

            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY", "");
        }
    }

    /**
     * Wires the component list, the read-only rich editor and the video player. It must run before
     * PLAN_DETAIL arrives, because that handler uses componentAdapter and the player.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.edit_plan));       //设置标题
        setSwipeBackEnable(false);      //设置不能侧滑退出

        //--------------设置组件相关
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list is embedded in the page's own scrolling, so nested scrolling is turned off.
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, components);
        recyclerView_component.setAdapter(componentAdapter);
        // Removal keeps the count label, section visibility and commit state in step with
        // components.
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int pos) {
                // pos is the adapter position, which equals the index in components because the
                // adapter is built on this same list.
                components.remove(pos);
                componentAdapter.notifyDataSetChanged();
                // Empty list: the label switches to the optional text and both sections hide;
                // otherwise the label shows the count, for example 3 entries give "(共3个组件)".
                if (components.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + components.size() + "个组件)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }

                // Removing an entry can make components differ from the baseline, so the commit
                // state is recomputed.
                updateCommitButton();
            }
        });

        // Only components with a non-empty product_id lead anywhere; entries without one ignore
        // taps.
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Null and empty product_id are both treated as missing.
                if (components.get(pos).getProduct_id() == null || components.get(pos).getProduct_id().equals("")) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("product_type", components.get(pos).getModule_type());
                bundle.putString("product_id", components.get(pos).getProduct_id());
                // Opens product detail with the component's module type as product_type; the App
                // instance is the navigation context.
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });

        //--------------------编辑器
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请编辑内容");
        // The editor only displays HTML here; editing happens on the rich_editor route opened from
        // rl_editor or ll_editor, and new HTML comes back through Event.
        editor.setInputEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Any change to the displayed HTML, including setHtml calls, re-evaluates the commit
        // button.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                updateCommitButton();
            }
        });

        //------------------视频播放
        player.getTitleTextView().setVisibility(View.GONE);
        // Title and back button are hidden in the inline player; the activity title bar handles
        // navigation.
        player.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Orientation handling stays off until onPrepared, so rotating before playback starts does
        // not go fullscreen.
        videoOptions = new GSYVideoOptionBuilder();
        videoOptions
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Playback has begun: rotation is enabled, and videoStarted lets
                    // onConfigurationChanged and onDestroy act on the player.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Once set it stays true for the rest of the activity's life.
                        videoStarted = true;
                    }

                    // Leaving fullscreen puts the orientation back to portrait.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            // While the fullscreen lock is on, automatic rotation is disabled; unlocking enables
            // it again.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player);

        // Manual fullscreen first lets orientationUtils adjust the orientation, then opens window
        // fullscreen with action bar and status bar flags set to true.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(MyPlanEditActivity.this, true, true);
            }
        });
    }

    /**
     * Prepares the upload progress dialog and the listeners that hide the commit bar and refresh
     * commit state.
     */
    private void initInputs() {
        // The progress dialog is not cancelable, so the user stays blocked until the upload
        // callback dismisses it.
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的样式
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        et_phone.setHasNoSeparator(true);
        // While the soft keyboard is up the commit bar is hidden so it does not sit above the
        // keyboard.
        KeyboardUtils.setKeyboardListener(MyPlanEditActivity.this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                rl_commit.setVisibility(View.GONE);
            }

            public void onKeyboardHide(int keyboardHeight) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each phone edit re-evaluates the commit button against the baseline phone.
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
    }

    /**
     * First request in the load chain; its MODULE_BRAND response triggers PLAN_DETAIL.
     */
    private void loadModuleBrands() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());

        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(map), "MODULE_BRAND");
    }

    /**
     * Opens the picker for a single video of at most 60 seconds, whether chosen or recorded. The
     * result comes back to onActivityResult with CHOOSE_REQUEST.
     */
    private void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(mediaType)
                .theme(themeStyle)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(true)
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .videoMaxSecond(60)
                .minimumCompressSize(100)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Enables commit only when text, media and phone are all non-empty and at least one differs
     * from planDetail. Does nothing until planDetail is loaded, since it reads its lists.
     */
    private void updateCommitButton() {
        if (planDetail == null) {
            return;
        }
        boolean is_image_update = false;
        // Media counts as changed when the size differs, or when any path at the same index
        // differs from the baseline's original_url. Example: one remote item loaded from the plan
        // keeps the path equal to its original_url; picking a local file replaces it with a device
        // path, so this becomes true.
        if (mediaList.size() == planDetail.getImage_list().size()) {
            for (int i = 0; i < mediaList.size(); i++) {
                if (!mediaList.get(i).getPath().equals(planDetail.getImage_list().get(i).getOriginal_url())) {
                    is_image_update = true;
                    break;
                }
            }
        } else {
            is_image_update = true;
        }

        boolean is_component_update = false;
        // Components are compared in order on module type, module name, brand and model only;
        // product_id is not compared.
        if (components.size() == planDetail.getComponent_list().size()) {
            for (int i = 0; i < components.size(); i++) {
                // These equals calls assume all four fields are non-null on the local entries.
                if (!components.get(i).getModule_type().equals(planDetail.getComponent_list().get(i).getModule_type())
                        || !components.get(i).getModule_name().equals(planDetail.getComponent_list().get(i).getModule_name())
                        || !components.get(i).getBrand_name().equals(planDetail.getComponent_list().get(i).getBrand_name())
                        || !components.get(i).getModel().equals(planDetail.getComponent_list().get(i).getModel())) {
                    is_component_update = true;
                    break;
                }
            }
        } else {
            is_component_update = true;
        }

        boolean keep_commit = false;
        // Commit needs non-empty HTML, at least one media entry and a non-empty phone. Even then
        // it stays off when HTML, phone, media and components all still match planDetail.
        if (!StringUtils.isEmpty(editor.getHtml()) && !mediaList.isEmpty() && !et_phone.getText().toString().equals("")) {
            keep_commit = true;
            // Phone is compared with application_phone, the field the form was filled from.
            if (editor.getHtml().equals(planDetail.getPlan_content()) &&
                    et_phone.getText().toString().equals(planDetail.getApplication_phone()) &&
                    !is_image_update && !is_component_update) {
                keep_commit = false;
            }
        }

        // Disabled state covers background, text colour, focus, enabled and clickable together, so
        // the button neither looks nor acts tappable.
        if (keep_commit) {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        } else {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }

        // The clear link shows only while there is HTML to clear.
        if (!StringUtils.isEmpty(editor.getHtml())) {
            clear_describe.setVisibility(View.VISIBLE);
        } else {
            clear_describe.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the commit button: true only when the form is complete and differs from
     * planDetail. The back paths use it to decide whether to ask before leaving.
     */
    private boolean isUpdate() {
        if (planDetail == null) {
            return false;
        }
        // This block repeats updateCommitButton's media and component comparison, so a change to
        // one comparison needs the same change in the other.
        boolean is_image_update = false;
        if (mediaList.size() == planDetail.getImage_list().size()) {
            for (int i = 0; i < mediaList.size(); i++) {
                if (!mediaList.get(i).getPath().equals(planDetail.getImage_list().get(i).getOriginal_url())) {
                    is_image_update = true;
                    break;
                }
            }
        } else {
            is_image_update = true;
        }

        boolean is_component_update = false;
        if (components.size() == planDetail.getComponent_list().size()) {
            for (int i = 0; i < components.size(); i++) {
                if (!components.get(i).getModule_type().equals(planDetail.getComponent_list().get(i).getModule_type())
                        || !components.get(i).getModule_name().equals(planDetail.getComponent_list().get(i).getModule_name())
                        || !components.get(i).getBrand_name().equals(planDetail.getComponent_list().get(i).getBrand_name())
                        || !components.get(i).getModel().equals(planDetail.getComponent_list().get(i).getModel())) {
                    is_component_update = true;
                    break;
                }
            }
        } else {
            is_component_update = true;
        }

        // An incomplete form returns false, so leaving never prompts for it, even if fields were
        // changed.
        if (!StringUtils.isEmpty(editor.getHtml()) && !mediaList.isEmpty() && !et_phone.getText().toString().equals("")) {
            if (editor.getHtml().equals(planDetail.getPlan_content()) &&
                    et_phone.getText().toString().equals(planDetail.getApplication_phone()) &&
                    !is_image_update && !is_component_update) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Receives HTML posted on EventBus, delivered on the main thread; registration happens in
     * onCreate and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent richEditorEvent) {
        // setHtml fires the text-change listener too; the direct updateCommitButton call below
        // also covers the case where the HTML is unchanged.
        editor.setHtml(richEditorEvent.getHtml());

        updateCommitButton();
    }

    /**
     * Creates the presenter and keeps it in mPresenter, which the rest of the class casts back to
     * CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Dispatches successful replies by request tag; each tag corresponds to one request built in
     * this class.
     */
    public void handleResponse(String code, BaseResponse<Object> data) {
        // Calls the base class's onDataSuccess, not this class's override, so there is no loop
        // back through handleResponse.
        super.onDataSuccess(code, data);
        switch (code) {
            // The module list is stored first, then the plan detail is requested, so moduleList is
            // set before the form is filled.
            case "MODULE_BRAND":
                moduleList = ((ComponentModuleBrandResponse) data.getData()).getModule_list();
                //获取方案详情
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                // The user id comes from the session manager, so a user is expected to be signed
                // in by this point.
                map.put("application_id", needId);
                map.put("people_id", App.getInstance().getSessionManager().getUser().getUser_id());

                ((CartPresenter) mPresenter).requestData(ApplicationApi.provideDemandPlanDetail(map), "PLAN_DETAIL");
                break;
            // Fills the form from the server copy and then evaluates the commit button, which now
            // has a baseline and so stays disabled until something changes.
            case "PLAN_DETAIL":
                planDetail = (CaseDetailResponse) data.getData();
                editor.setHtml(planDetail.getPlan_content());
                et_phone.setText(planDetail.getApplication_phone());
                // Puts the cursor at the end of the loaded phone number.
                et_phone.setSelection(planDetail.getApplication_phone().length());

                // Each server media item becomes a LocalMedia whose path is its original_url, the
                // value updateCommitButton compares with.
                mediaList.clear();
                for (int i = 0; i < planDetail.getImage_list().size(); i++) {
                    // Arguments are the original URL, the duration formatted as minutes and
                    // seconds, 1 for non-image or 0 for image, and a MIME string chosen from the
                    // item type.
                    LocalMedia localMedia = new LocalMedia(
                            planDetail.getImage_list().get(i).getOriginal_url(),
                            TimeUtils.formatDuration(planDetail.getImage_list().get(i).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault())),
                            !planDetail.getImage_list().get(i).getType().equals("image") ? 1 : 0,
                            planDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    // The thumbnail path set here is what submitEdit sends for remote images.
                    localMedia.setCompressPath(planDetail.getImage_list().get(i).getCompress_url());
                    localMedia.setThumbnailPath(planDetail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(localMedia);
                }
                // Only the first media entry is loaded into the player, with its URL as cover
                // source and a placeholder drawable.
                if (!mediaList.isEmpty()) {
                    player.setUp(mediaList.get(0).getPath(), false, "");
                    player.loadCoverImage(mediaList.get(0).getPath(), R.drawable.video_placeholder_bg);
                }

                // Appends without clearing; components is still empty at this point because
                // PLAN_DETAIL follows the single MODULE_BRAND request made in onCreate.
                components.addAll(planDetail.getComponent_list());
                componentAdapter.notifyDataSetChanged();
                if (components.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + components.size() + "个组件)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }

                updateCommitButton();
                break;
            // Brand list for the module type chosen in the open dialog.
            case "BRAND_FILTER":
                brandList = ((ComponentModuleBrandResponse) data.getData()).getBrand_list();
                componentDialog.setBrands(brandList);
                break;
            // First page of search results: the dialog's list is replaced and told that page 2 is
            // next.
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse response = (ComponentFuzzyQueryResponse) data.getData();
                // Set even when the dialog is closed, so the next load-more starts from page 2.
                currentPage = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(response.getProduct_list());
                    componentDialog.setPageNumber(currentPage);
                    componentDialog.setTotalCount(response.getTotal_size());
                }
                break;
            // Further page: results are appended and currentPage advances by one.
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse nextPage = (ComponentFuzzyQueryResponse) data.getData();
                currentPage++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(nextPage.getProduct_list());
                    componentDialog.setPageNumber(currentPage);
                }
                break;
            // On success the plan's list is told to reload through CaseNeedReloadEvent before this
            // screen closes.
            case "EDIT_PLAN":
                ((CartPresenter) mPresenter).showSuccessTip("方案修改成功");
                EventBus.getDefault().post(new CaseNeedReloadEvent());
                finish();
                break;
        }
    }

    /**
     * Hook used by the base class to obtain the presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Handles the video picker result and the component list result code; both paths end in
     * updateCommitButton unless they return early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unknown results return early, so commit state is left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces the whole media list, including any remote
                    // entries loaded from the plan.
                    mediaList = PictureSelector.obtainMultipleResult(data);

                    // The first selected file's name without its extension is checked by two
                    // FileUtils tests.
                    String fileName = FileUtils.getFileNameWithoutExtension(mediaList.get(0).getPath());
                    // When either test matches, a toast is shown and the method returns before the
                    // player is set up and before updateCommitButton runs.
                    if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Local files are played through a file URI built from the device path, and
                    // playback starts at once.
                    player.setUp(Uri.fromFile(new File(mediaList.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();
                    break;
                default:
                    return;
            }
        } else if (resultCode == 1080) {
            switch (requestCode) {
                case 1001:
                    components.clear();
                    // The list is cleared before parsing, so the result replaces the components
                    // rather than adding to them.
                    String component_list = data.getStringExtra("component_list");
                    components.addAll(JsonUtils.parseList(component_list, CaseComponentBean.class));
                    componentAdapter.notifyDataSetChanged();

                    // Same label and visibility rule as in the remove listener.
                    if (components.isEmpty()) {
                        tv_component_count.setText("(选填)");
                        rl_components.setVisibility(View.GONE);
                        rl_relate.setVisibility(View.GONE);
                    } else {
                        tv_component_count.setText("(共" + components.size() + "个组件)");
                        rl_components.setVisibility(View.VISIBLE);
                        rl_relate.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    return;
            }
        } else {
            return;
        }

        // Reached only after a handled result, so commit state reflects the new media or
        // components.
        updateCommitButton();
    }

    /**
     * Back first leaves any player fullscreen; only a back press outside fullscreen can close the
     * screen, and only after confirmation if isUpdate reports changes.
     */
    @Override
    public void onBackPressed() {
        // The orientation is also reset to portrait before the fullscreen check.
        hideKeyboard();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When this closes a fullscreen player, the back press is used up.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Incomplete or unchanged forms close without a prompt.
        boolean havePush = isUpdate();
        if (havePush) {
            // Only the RIGHT button leaves; the other button just closes the dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    // RIGHT calls the superclass back handling directly, skipping this override so
                    // the prompt is not shown again.
                    switch (button) {
                        case RIGHT:
                            MyPlanEditActivity.super.onBackPressed();
                            break;
                    }
                }
            });
            confirmDialog.setConfirmTitle("确认放弃此次修改吗？");
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setSureText("确认");
            confirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One handler for the bound views; each case is independent.
     */
    @OnClick({R.id.btn_select_video, R.id.title_back, R.id.rl_editor, R.id.ll_editor, R.id.commit, R.id.ll_add_component, R.id.clear_describe})
    public void onClick(View view) {
        switch (view.getId()) {
            // The title back arrow asks the same change question as the system back, but closes
            // with finish.
            case R.id.title_back:
                hideKeyboard();
                boolean havePush = isUpdate();
                if (havePush) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    finish();
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认放弃此次修改吗？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setSureText("确认");
                    confirmDialog.show();
                } else {
                    finish();
                }
                break;
            // The picked video comes back through onActivityResult.
            case R.id.btn_select_video:
                openVideoPicker();
                break;
            // Both editor areas open the rich_editor route with the current HTML; the new HTML
            // returns through Event.
            case R.id.rl_editor:
                Bundle bundle = new Bundle();
                bundle.putString("type", "project");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_editor:
                bundle = new Bundle();
                bundle.putString("type", "project");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            // Opens the add-component dialog, but only below five components and after moduleList
            // has loaded.
            case R.id.ll_add_component:
                // Example: with 5 components the toast shows and no dialog opens; with 4, one more
                // can be added.
                if (components.size() == 5) {
                    TipsToast.makeText(this, "每个案例最多只能上传5个组件", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clears earlier selections so a new dialog starts unselected. Nothing opens
                // before MODULE_BRAND has loaded moduleList.
                if (moduleList == null) {
                    return;
                }
                // The module and brand objects are shared with the dialog, so their flags are
                // reset here.
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }

                // The dialog gets three listeners: a module type choice fetches brands, a product
                // pick adds a component, and a search submit runs a paged query.
                componentDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String module_type) {
                        // The BRAND_FILTER reply goes to componentDialog.setBrands in
                        // handleResponse.
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("module_type", module_type);

                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(map), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    // Each pick appends one component and refreshes the list, label and commit
                    // state; the dialog itself does not add to components.
                    @Override
                    public void onComponentSelected(String module_type, String module_name, String brand_name, String product_id, String model) {
                        CaseComponentBean caseComponentBean = new CaseComponentBean();
                        caseComponentBean.setModule_type(module_type);
                        caseComponentBean.setModule_name(module_name);
                        caseComponentBean.setBrand_name(brand_name);
                        caseComponentBean.setProduct_id(product_id);
                        caseComponentBean.setModel(model);

                        // The five-entry cap is checked only when the dialog opens, not on each
                        // pick.
                        components.add(caseComponentBean);
                        componentAdapter.notifyDataSetChanged();
                        if (components.isEmpty()) {
                            tv_component_count.setText("(选填)");
                            rl_components.setVisibility(View.GONE);
                            rl_relate.setVisibility(View.GONE);
                        } else {
                            tv_component_count.setText("(共" + components.size() + "个组件)");
                            rl_components.setVisibility(View.VISIBLE);
                            rl_relate.setVisibility(View.VISIBLE);
                        }

                        updateCommitButton();
                    }
                }, new OnSubmitListener() {
                    // The fourth value, named product_id here, reaches queryComponents as its
                    // model parameter and is sent as the model query field.
                    @Override
                    public void onSubmit(String module_type, String module_name, String brand_name, String product_id, int page) {
                        // page comes from the dialog, which was told the next page through
                        // setPageNumber.
                        queryComponents(module_type, module_name, brand_name, product_id, page);
                    }
                }, moduleList, brandList);
                // Touching outside does not close the dialog, so selection and paging state is not
                // lost by accident.
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            // Commit asks for confirmation and then either uploads a local video before
            // submitting, or submits at once when there is none.
            case R.id.commit:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                // file stays null when every video is remote or there is no video
                                // entry at all.
                                File file = null;
                                // The first local video found is uploaded, and the loop stops
                                // there.
                                for (int i = 0; i < mediaList.size(); i++) {
                                    if (PictureMimeType.isVideo(mediaList.get(i).getPictureType()) && !mediaList.get(i).getPath().startsWith("http")) {
                                        file = new File(mediaList.get(i).getPath());
                                        break;
                                    }
                                }

                                // With no local video, submitEdit runs directly with an empty
                                // upload key, and remote media keep their existing URLs.
                                if (file != null) {
                                    if (FileUtils.fileExists(file)) {
                                        // The progress dialog stays up until onSuccess or
                                        // onFailure dismisses it.
                                        progressDialog.show();

                                        // Object key = remote prefix + "project_" + timestamp +
                                        // extension. The pattern runs from the date down to
                                        // milliseconds.
                                        videoObjectKey = AppConfig.remotePathPrefix + "project_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "." + FileUtils.getFileExtension(file);
                                        // The object is uploaded from the file's path under the
                                        // key built above.
                                        PutObjectRequest put = new PutObjectRequest("sample-project-video", videoObjectKey, file.getPath());
                                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                            @Override
                                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                // Progress is a whole percentage: 5,000,000 of
                                                // 20,000,000 bytes gives 500,000,000 / 20,000,000 =
                                                // 25.
                                                progressDialog.setMax(100);//设置进度条的最大值
                                                double number = (double) currentSize;
                                                double total = (double) totalSize;
                                                // The division is done in double and then truncated,
                                                // so progress only reaches 100 when currentSize
                                                // equals totalSize.
                                                int progress = (int) ((number * 100 / (total * 1)));

                                                progressDialog.setProgress(progress);
                                            }
                                        });
                                        // Asks the storage service to call back the app server
                                        // after the upload; the ${mimeType} and ${size}
                                        // placeholders are filled by the service, and x:var1 and
                                        // x:var2 come from the callback variables below.
                                        put.setCallbackParam(new HashMap<String, String>() {
                                            {
                                                put("callbackUrl", "https://www.plan-service.example/index/General/ossCallBack");
                                                put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                                put("callbackBodyType", "application/json");
                                                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                            }
                                        });
                                        // x:var1 carries the user token and x:var2 the
                                        // slash-prefixed object key, which matches the video_url
                                        // later sent in submitEdit.
                                        put.setCallbackVars(new HashMap<String, String>() {
                                            {
                                                put("x:var1", App.getInstance().getUserToken());
                                                put("x:var2", "/" + videoObjectKey);
                                            }
                                        });
                                        // Upload runs asynchronously; both callbacks reach
                                        // messageHandler through a local copy and stop if it has
                                        // already been set to null in onDestroy.
                                        App.getInstance().ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                // The progress dialog is dismissed before the submit
                                                // is queued.
                                                progressDialog.dismiss();

                                                // Sends what 3 with the slash-prefixed key that
                                                // handleMessage passes to submitEdit.
                                                Message msg = new Message();
                                                msg.what = 3;
                                                msg.obj = ("/" + request.getObjectKey());
                                                Handler handler = messageHandler;
                                                // A null handler means the activity was destroyed,
                                                // so the result is dropped.
                                                if (handler != null) {
                                                    handler.sendMessage(msg);
                                                }
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                // Failure stops the flow: no submit follows, and the
                                                // user can tap commit again.
                                                progressDialog.dismiss();
                                                // This runs off the main thread, so the tips are
                                                // handed to messageHandler.
                                                Handler handler = messageHandler;
                                                if (handler == null) {
                                                    return;
                                                }
                                                // Client and service errors are checked separately,
                                                // so both tips show when both exceptions are
                                                // present.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // 请求异常
                                                        if (clientExcepion != null) {
                                                            // 本地异常如网络异常等
                                                            clientExcepion.printStackTrace();
                                                            ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                        }
                                                        // The service error tip includes the error code and
                                                        // raw message from the exception.
                                                        if (serviceException != null) {
                                                            // 服务异常
                                                            ((CartPresenter) mPresenter).showErrorTip("视频上传失败，ErrorCode:" + serviceException.getErrorCode() + "\nRawMessage:" + serviceException.getRawMessage());
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                                    }
                                } else {
                                    // submitEdit still walks mediaList; with no local video it
                                    // sends only remote URLs.
                                    submitEdit("");
                                }
                                break;
                        }
                    }
                });
                // The submit flow runs only when the RIGHT button is chosen.
                confirmDialog.setConfirmTitle("确认提交此次修改吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.setCancelText("取消");
                confirmDialog.setSureText("确认");
                confirmDialog.show();
                break;
            // Clearing the HTML also hides this link and disables commit through
            // updateCommitButton.
            case R.id.clear_describe:
                editor.setHtml("");
                updateCommitButton();
                break;
        }
    }

    /**
     * Rotation is passed to the player only after playback has started and while the screen is not
     * paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before onPrepared, orientationUtils is still disabled, so there would be nothing for the
        // player to handle.
        if (videoStarted && !isPaused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Order matters: views are bound before initView uses them, and initView creates the adapter
     * and player setup that the PLAN_DETAIL reply, started by loadModuleBrands, depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_edit);
        ButterKnife.bind(this);

        // A missing extra leaves needId null, and that null is sent as application_id.
        needId = getIntent().getStringExtra("need_id");
        themeStyle = R.style.picture_white_style;
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering here lets Event receive rich editor HTML; onDestroy unregisters.
            EventBus.getDefault().register(this);
        }

        initView();
        loadModuleBrands();
        // initInputs creates progressDialog, which the commit flow shows later.
        initInputs();


        // Asks for storage write permission; the result arrives in onNext.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                onPermissionResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            private void onPermissionResult(Boolean aBoolean) {
                // Granted: the picker's cache directory is cleared. Denied: only a toast is shown,
                // and the screen stays open.
                if (aBoolean) {
                    // 图片缓存清理
                    PictureFileUtils.deleteCacheDirFile(MyPlanEditActivity.this);
                } else {
                    Toast.makeText(MyPlanEditActivity.this, getString(R.string.picture_jurisdiction), Toast
                            .LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Base handling runs first; the switch adds tag-specific handling.
     */
    @Override
    public void onDataFailed(String code, String msg, int resultCode) {
        super.onDataFailed(code, msg, resultCode);
        // EDIT_PLAN failures need nothing beyond the base handling, and the screen stays open.
        switch (code) {
            case "EDIT_PLAN":
                break;
            // Appending an empty list gives the dialog a reply without adding products, and
            // currentPage is left unchanged.
            case "FUZZY_QUERY_LOAD_MORE":
                // A failed page ends the dialog's load-more spinner; the same page is asked again.
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Tears down in an order that stops late upload callbacks, event delivery and the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed and the field is set to null, so upload callbacks that
        // arrive later find no handler.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The player is released only if playback ever started.
        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Pauses playback and records the pause for onConfigurationChanged.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    /**
     * Resumes the player without seeking and clears the pause flag.
     */
    @Override
    public void onResume() {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }

    /**
     * Entry point for presenter successes; the data is cast to BaseResponse and routed by tag in
     * handleResponse.
     */
    @Override
    public void onDataSuccess(String code, Object data) {
        handleResponse(code, (BaseResponse<Object>) data);
    }
}
