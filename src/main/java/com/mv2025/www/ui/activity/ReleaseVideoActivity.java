/*
 * Runs the screen where a user publishes a short video: they pick a local video and an optional
 * cover image, enter a theme, pick a category label and a location, and optionally attach product
 * components. Startup loads module and brand data, then the category list, and restores any draft
 * kept in preferences under "VIDEO_SAVE_JSON". Commit uploads the video file to object storage.
 * The upload callback passes the object key through uiHandler to submitRelease, which posts the
 * form as multipart data. The "RELEASE_VIDEO" reply clears the draft, posts refresh events and
 * closes the screen. Leaving with unsaved input asks whether to keep a draft.
 */
package com.mv2025.www.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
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
import com.mv2025.www.R;
import com.mv2025.www.adapter.ArticleLabelAdapter;
import com.mv2025.www.adapter.ComponentAdapter;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ArticleLabelBean;
import com.mv2025.www.model.ArticleProvideCountChangeEvent;
import com.mv2025.www.model.ArticleProvidePlanEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ReleaseVideoResponse;
import com.mv2025.www.model.VideoRefreshEvent;
import com.mv2025.www.model.VideoSaveJsonBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.ui.dialog.SaveConfirmDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.mv2025.www.view.TipsToast;
import android.widget.Toast;

/**
 * Serves as the city picker's listener, so pickValue receives the chosen location. It also
 * supplies the label popup's content through getChildView. Presenter replies come back through
 * onDataSuccess and onDataFailed, keyed by the tag string given with each request.
 */
public class ReleaseVideoActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener, CommonPopupWindow.ViewInterface {

    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.btn_select_cover)
    Button btn_select_cover;
    @BindView(R.id.iv_video_cover)
    ImageView iv_video_cover;
    @BindView(R.id.tv_video_cover)
    TextView tv_video_cover;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_person)
    TextView tv_person;

    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;

    private CityPickerPopWindow cityPicker;
    private CommonPopupWindow popupWindow;
    private ComponentAdapter componentAdapter;
    private AddComponentDialog componentDialog;

    private ProgressDialog uploadDialog;

    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoBuilder;
    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged forwards rotation to the
     * player only while this is false.
     */
    private boolean paused;
    /**
     * Becomes true only when the player reports onPrepared. It gates rotation handling and player
     * release in onDestroy, so a screen that never prepared a video never calls release.
     */
    private boolean videoReady;
    /**
     * Holds the page number the component search dialog should ask for next. queryComponents sets
     * it to the requested page, and a successful reply moves it one page ahead before it is handed
     * to the dialog.
     */
    int videoLabelIndex;

    /**
     * The current video selection from the picker or a restored draft. A non-empty list is one of
     * the two conditions for enabling commit, and the first entry is the one played and uploaded.
     */
    private List<LocalMedia> selectedVideos = new ArrayList<>();
    /**
     * Cover image selection; submitRelease sends its cropped path as the image part, so the cover
     * is optional.
     */
    private List<LocalMedia> selectedImages = new ArrayList<>();
    private int maxSelectNum = 1;
    private int videoMimeType = PictureMimeType.ofVideo();
    private int pictureTheme;
    /**
     * Category labels from the "INDUSTRY_LIST" reply. It stays null until then, which is why the
     * label popup refuses to open before the reply arrives.
     */
    private List<ArticleLabelBean> labelList;
    private int selectedLabelIndex = 0;
    /**
     * Type id of the checked label; it is sent as "type_id" and written into drafts.
     */
    private String labelId;
    /**
     * Product components attached to the video. The adapter, the count text and the draft all
     * share this same list instance, so changes must be followed by notifyDataSetChanged.
     */
    private List<CaseComponentBean> components = new ArrayList<>();
    /**
     * Location parts sent with the release. They come from the user profile, from a draft, or from
     * pickValue.
     */
    private String province, city, district;
    private int pageIndex = 0;
    /**
     * Optional ids from the launching intent. When both are non-empty, the release is tied to an
     * article and the success path posts article events instead of opening the new video.
     */
    private String relateArticleId, relateArticleTypeId;
    private int relatePosition;
    /**
     * Sent as "role". It starts as "person" and becomes "merchant" by default for users whose
     * business status is 2 or 4; only those users see the toggle that changes it.
     */
    private String role = "person";
    private IndustryListResponse industryResponse;
    /**
     * Brands for the currently chosen module. Each "BRAND_FILTER" reply replaces this list, and
     * its selection flags are reset whenever the component dialog opens.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    private int selectedBrandIndex = -1;
    /**
     * Module list from the "MODULE_BRAND" reply; the add-component action does nothing while it is
     * null.
     */
    private List<ModuleBean> moduleList;
    /**
     * Draft JSON read once at creation; an empty string means there is no draft, and the
     * "INDUSTRY_LIST" handler branches on this.
     */
    private String savedJson;
    /**
     * Object key of the current upload, kept in a field so the callback variables built in the
     * same click can read it.
     */
    private String ossObjectKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_video);
        ButterKnife.bind(this);
        // -1 marks "no list position given"; the success path posts the count-change event only
        // when a real position came in.
        relatePosition = getIntent().getIntExtra("relate_position", -1);
        relateArticleId = getIntent().getStringExtra("relate_article_id");
        relateArticleTypeId = getIntent().getStringExtra("relate_article_type_id");

        pictureTheme = R.style.picture_white_style;
        // The draft is read before any request starts, so it is already in place when the category
        // reply decides between defaults and restoring.
        savedJson = (String) PreferenceHelper.getPreference(this, "VIDEO_SAVE_JSON", "");
        initViews();
        // Starts the chain: the module reply triggers the category request, and only the category
        // reply fills the form. Nothing of the draft is restored until both replies have
        // succeeded.
        loadModuleBrands();
        initListeners();
    }

    /**
     * Creates the presenter that every request and tip in this screen goes through; callers cast
     * mPresenter back to this type.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Wires the location title button, the component list and its callbacks, the role toggle's
     * visibility and the embedded video player. None of these depend on server data.
     */
    private void initViews() {
        setTitle("发布视频");
        setSwipeBackEnable(false);

        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        cityPicker = new CityPickerPopWindow(this);
        // The blur overlay shown when the picker opens is hidden here, so every way of closing the
        // picker clears it.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, components);
        recyclerView_component.setAdapter(componentAdapter);
        // After a removal, the count text and both component sections are refreshed. When the last
        // item is removed, the sections are hidden and the optional-hint text comes back.
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                components.remove(position);
                componentAdapter.notifyDataSetChanged();
                if (components.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + components.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only components carrying a non-empty product id open a product detail page; rows without
        // one ignore taps.
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                if (components.get(position).getProduct_id() != null && !components.get(position).getProduct_id().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", components.get(position).getModule_type());
                    bundle.putString("product_id", components.get(position).getProduct_id());
                    Router.build("mv2025://product_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
            }
        });

        // Business status 2 or 4 shows the merchant/person toggle and defaults the role to
        // merchant; every other status hides the toggle and keeps "person".
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2
                || App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE);
            role = "merchant";
        } else {
            ll_type.setVisibility(View.GONE);
        }

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, player);
        // Orientation following stays off until onPrepared turns it on, so the screen does not
        // rotate before a video is ready.
        orientationUtils.setEnable(false);
        videoBuilder = new GSYVideoOptionBuilder();
        // The builder is kept in a field because draft restoring later sets a URL on it and builds
        // the player again.
        videoBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Marks the video as usable for rotation handling and enables orientation
                    // tracking only once playback is prepared.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        videoReady = true;
                    }

                    // Leaving full screen puts the screen back in portrait through the orientation
                    // helper.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            // Locking the player controls also freezes orientation tracking; unlocking turns it
            // back on.
            @Override
            public void onClick(View view, boolean locked) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!locked);
                }
            }
        }).build(player);

        // The full-screen button first lets the orientation helper rotate the screen, then opens
        // the player's window full screen.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(ReleaseVideoActivity.this, true, true);
            }
        });
    }

    /**
     * Prepares the upload progress dialog, hides the commit bar while the soft keyboard is up, and
     * recomputes the commit button on every theme edit.
     */
    private void initListeners() {
        // The dialog cannot be cancelled by the user; only the upload callbacks dismiss it.
        uploadDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setMessage("视频上传...");
        uploadDialog.setIndeterminate(false);
        uploadDialog.setCancelable(false);

        // The commit bar is hidden while typing, presumably so it does not sit above the keyboard,
        // and shown again when the keyboard closes.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        // Run once before the watcher is attached so the button starts disabled for an empty form.
        updateCommitButton();
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
    }

    /**
     * First request of the startup chain; its "MODULE_BRAND" reply fills moduleList and then asks
     * for the category list.
     */
    private void loadModuleBrands() {
        Map<String, Object> postData = new HashMap<>();
        postData.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(postData), "MODULE_BRAND");
    }

    /**
     * Opens the gallery for videos only, with maxSelectNum of 1 and the current selection passed
     * in. Videos up to 600 seconds are listed, and recording in the picker is limited to 600
     * seconds. The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openVideoPicker() {
        PictureSelector.create(ReleaseVideoActivity.this)
                .openGallery(videoMimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(pictureTheme)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedVideos)// 是否传入已选图片
                .videoMaxSecond(600)//显示多少秒以内的视频or音频也可适用
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .recordVideoSecond(600) //  录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the gallery for a cover image with cropping fixed at a 360:203 ratio and a frame that
     * cannot be resized. The result returns under request code 189, where the cropped path is
     * used.
     */
    private void openImagePicker() {
        PictureSelector.create(ReleaseVideoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(pictureTheme)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(360, 203)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedImages)// 是否传入已选图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(189);
    }

    /**
     * Enables commit only when the trimmed theme is non-empty and a video is selected; otherwise
     * it greys out the button and makes it neither focusable nor clickable. Callers rerun it after
     * each change to either input.
     */
    private void updateCommitButton() {
        if (et_theme.getText().toString().trim().equals("") || selectedVideos.isEmpty()) {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        } else {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
    }

    /**
     * Runs the component search for the dialog. Page 1 (or less) is sent as "FUZZY_QUERY", which
     * replaces the dialog's results; later pages are sent as "FUZZY_QUERY_LOAD_MORE", which
     * appends them. Both requests run quietly, without the presenter's normal loading display.
     */
    private void queryComponents(String moduleType, String moduleName, String brandName, String model, int page) {
        videoLabelIndex = page;
        // Any page value of 1 or below is treated as a fresh search and sent with page "1".
        if (page > 1) {
            Map<String, Object> postData = new HashMap<>();
            postData.put("token", App.getInstance().getUserToken());
            postData.put("module_type", moduleType);
            postData.put("module_name", moduleName);
            postData.put("brand_name", brandName);
            postData.put("model", model);
            postData.put("page", page + "");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(postData), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> postData = new HashMap<>();
            postData.put("token", App.getInstance().getUserToken());
            postData.put("module_type", moduleType);
            postData.put("module_name", moduleName);
            postData.put("brand_name", brandName);
            postData.put("model", model);
            postData.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(postData), "FUZZY_QUERY", "");
        }
    }

    /**
     * Only load-more failures need handling here; other tags rely on the base class.
     */
    @Override
    public void onDataFailed(String TAG, String msg, int code) {
        super.onDataFailed(TAG, msg, code);
        switch (TAG) {
            case "FUZZY_QUERY_LOAD_MORE":
                // A failed page ends the dialog's load-more spinner; the same page is asked again.
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Bridges the generic callback to the typed overload below, assuming every reply here is a
     * BaseResponse.
     */
    @Override
    public void onDataSuccess(String TAG, Object data) {
        onDataSuccess(TAG, (BaseResponse) data);
    }

    /**
     * Dispatches each successful reply by the tag given when it was requested; unknown tags fall
     * through untouched.
     */
    public void onDataSuccess(String TAG, BaseResponse<Object> data) {
        super.onDataSuccess(TAG, data);
        switch (TAG) {
            // Keeps the module list for the component dialog, then chains the category request so
            // the form is filled only after both lists exist.
            case "MODULE_BRAND":
                moduleList = ((ComponentModuleBrandResponse) data.getData()).getModule_list();
                Map<String, Object> postData = new HashMap<>();
                postData.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(VideoApi.getIndustryList(postData), "INDUSTRY_LIST");
                break;
            // Fills the label list and then either sets defaults for a new release or restores the
            // saved draft.
            case "INDUSTRY_LIST":
                industryResponse = (IndustryListResponse) data.getData();
                labelList = industryResponse.getShort_video_type_list();
                // No draft: location comes from the user's profile, and the label at
                // selectedLabelIndex (0, the first) is checked and used.
                if (savedJson.equals("")) {
                    setTitleRight(App.getInstance().getSessionManager().getUser().getAddress());
                    province = App.getInstance().getSessionManager().getUser().getProvince();
                    city = App.getInstance().getSessionManager().getUser().getCity();
                    district = App.getInstance().getSessionManager().getUser().getDistrict();

                    labelList.get(selectedLabelIndex).setCheck(true);
                    tv_label.setText(labelList.get(selectedLabelIndex).getType_content());
                    labelId = labelList.get(selectedLabelIndex).getType_id();
                } else {
                    // Draft found: every field saved by the back handlers is put back, from label
                    // through location.
                    VideoSaveJsonBean saveBean = JsonUtils.parseObject(savedJson, VideoSaveJsonBean.class);
                    labelId = saveBean.getLabel_id();
                    // Finds the saved label in the fresh list by type id. If it is no longer
                    // offered, nothing is checked and the label text stays unchanged, but labelId
                    // still holds the saved id.
                    int position = -1;
                    for (int i = 0; i < labelList.size(); i++) {
                        if (labelList.get(i).getType_id().equals(labelId)) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        labelList.get(position).setCheck(true);
                        tv_label.setText(labelList.get(position).getType_content());
                    }
                    et_theme.setText(saveBean.getTheme());
                    et_theme.setSelection(saveBean.getTheme().length());
                    et_theme.requestFocus();

                    // The draft's video list replaces the selection. The player is set up only if
                    // the first file still exists on the device, so a deleted file leaves the
                    // placeholder visible while the list stays non-empty.
                    selectedVideos = saveBean.getSelectNeedList();
                    if (!selectedVideos.isEmpty()) {
                        if (FileUtils.fileExists(new File(selectedVideos.get(0).getPath()))) {
                            iv_video_placeholder.setVisibility(View.GONE);
                            videoBuilder.setUrl(Uri.fromFile(new File(selectedVideos.get(0).getPath())).toString()).build(player);
                        }
                    } else {
                        iv_video_placeholder.setVisibility(View.VISIBLE);
                    }

                    // Draft components are added into the existing list instance so the adapter
                    // keeps seeing the same list.
                    components.addAll(saveBean.getComponentList());
                    componentAdapter.notifyDataSetChanged();
                    if (components.isEmpty()) {
                        tv_component_count.setText("(选填)");
                        rl_components.setVisibility(View.GONE);
                        rl_relate.setVisibility(View.GONE);
                    } else {
                        tv_component_count.setText("(共" + components.size() + "个产品)");
                        rl_components.setVisibility(View.VISIBLE);
                        rl_relate.setVisibility(View.VISIBLE);
                    }

                    // Location comes from the draft together with the saved title text, which may
                    // be the no-location placeholder that submitRelease checks for.
                    province = saveBean.getProvince();
                    city = saveBean.getCity();
                    district = saveBean.getDistrict();
                    setTitleRight(saveBean.getAddress());

                    // Needed because restoring the theme and video does not pass through the
                    // picker result path that normally refreshes the button.
                    updateCommitButton();
                }
                break;
            // A first page was loaded, so the next page to request is 2; the dialog gets the
            // results, that page number and the total count only if it is still open.
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) data.getData();
                // Example: the first search asks for page 1; after this line the dialog's next
                // load-more call passes page 2 to queryComponents.
                videoLabelIndex = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(fuzzyQueryResponse.getProduct_list());
                    componentDialog.setPageNumber(videoLabelIndex);
                    componentDialog.setTotalCount(fuzzyQueryResponse.getTotal_size());
                }
                break;
            // Appends a further page. queryComponents already stored the requested page, so the
            // increment makes it the next one; for example, page 3 succeeds, videoLabelIndex goes
            // from 3 to 4, and 4 is handed to the dialog.
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse loadMoreResponse = (ComponentFuzzyQueryResponse) data.getData();
                videoLabelIndex++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(loadMoreResponse.getProduct_list());
                    componentDialog.setPageNumber(videoLabelIndex);
                }
                break;
            // Brands for the module just chosen in the dialog replace brandList and are pushed
            // into the dialog that asked for them.
            case "BRAND_FILTER":
                brandList = ((ComponentModuleBrandResponse) data.getData()).getBrand_list();
                componentDialog.setBrands(brandList);
                break;
            // Publication succeeded: the draft is cleared, video lists are told to refresh, and
            // the screen finishes after either the article events or navigation to the new video.
            case "RELEASE_VIDEO":
                ReleaseVideoResponse releaseVideoResponse = (ReleaseVideoResponse) data.getData();
                ((CartPresenter) mPresenter).showSuccessTip("视频发布成功");
                PreferenceHelper.putPreference(App.getInstance(), "VIDEO_SAVE_JSON", "");//清除保存的发布视频草稿
                EventBus.getDefault().post(new VideoRefreshEvent());
                // A release tied to an article posts a plan event; the count-change event also
                // needs the list position passed in at launch.
                if (!StringUtils.isEmpty(relateArticleId) && !StringUtils.isEmpty(relateArticleTypeId)) {
                    EventBus.getDefault().post(new ArticleProvidePlanEvent());
                    if (relatePosition != -1) {
                        EventBus.getDefault().post(new ArticleProvideCountChangeEvent(relatePosition, relateArticleId, relateArticleTypeId));
                    }
                } else {
                    // A plain release opens the detail page of the new video using the id from the
                    // reply.
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", releaseVideoResponse.getShort_video_id());
                    Router.build("mv2025://video_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
                finish();
                break;
        }
    }

    /**
     * Stores the three picked location parts and builds the title text from two of them.
     */
    @Override
    public void pickValue(String firstValue, String secondValue, String thirdValue) {
        this.province = firstValue;
        this.city = secondValue;
        this.district = thirdValue;
        // When the first two values are equal, the second and third are shown instead. For
        // example, ("A", "A", "B") shows "AB", while ("P", "C", "D") shows "PC".
        if (firstValue.equals(secondValue)) {
            title_right.setText(secondValue + thirdValue);
        } else {
            title_right.setText(firstValue + secondValue);
        }
    }

    /**
     * Handles the two picker results; cancelled pickers leave the current selection unchanged
     * because only RESULT_OK is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The new result replaces the previous selection before the name check, so a
                    // rejected file still becomes selectedVideos.
                    selectedVideos = PictureSelector.obtainMultipleResult(data);
                    // 图片、视频、音频选择结果回调
                    for (LocalMedia media : selectedVideos) {
                    }
                    // The file name without extension is tested by the two FileUtils checks; a
                    // match only shows the toast and neither plays the video nor refreshes the
                    // commit button.
                    String fileName = FileUtils.getFileNameWithoutExtension(selectedVideos.get(0).getPath());
                    if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                    } else {
                        iv_video_placeholder.setVisibility(View.GONE);
                        player.setUp(Uri.fromFile(new File(selectedVideos.get(0).getPath())).toString(), false, "视频");
                        player.startPlayLogic();
                        updateCommitButton();
                    }
                    break;
                // Cover image result; the cropped path is shown because the image picker always
                // crops.
                case 189:
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    tv_video_cover.setVisibility(View.GONE);
                    ImageLoader2.with(iv_video_cover).load(selectedImages.get(0).getCutPath(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    break;
            }
        }
    }

    /**
     * Back leaves full screen first if the player is in it. Otherwise, an empty form closes at
     * once and a form with input asks whether to keep a draft.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When the player was in window full screen, this call leaves it and the screen stays
        // open.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // The form counts as empty only when the trimmed theme, the video selection and the
        // components are all empty; the label, cover and location alone do not trigger the draft
        // dialog.
        if (et_theme.getText().toString().trim().equals("") && selectedVideos.isEmpty() && components.isEmpty()) {
            super.onBackPressed();
        } else {
            SaveConfirmDialog saveConfirmDialog = new SaveConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton response) {
                    switch (response) {
                        case LEFT:
                            // The left button discards input and also wipes any draft stored
                            // earlier.
                            PreferenceHelper.putPreference(App.getInstance(), "VIDEO_SAVE_JSON", "");
                            ReleaseVideoActivity.super.onBackPressed();
                            break;
                        case RIGHT:
                            // The right button keeps the label, theme, video list, components,
                            // title text and location parts as JSON under the same preference key
                            // read in onCreate.
                            String jsonString = JsonUtils.toJson(new VideoSaveJsonBean(labelId, et_theme.getText().toString().trim(), selectedVideos, components, title_right.getText().toString(), province, city, district));
                            PreferenceHelper.putPreference(App.getInstance(), "VIDEO_SAVE_JSON", jsonString);
                            ReleaseVideoActivity.super.onBackPressed();
                            break;
                    }
                }
            });
            saveConfirmDialog.show();
        }
    }

    /**
     * Forwards rotation to the player only once a video is prepared and the screen is in the
     * foreground.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoReady && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Pauses whichever player is current, which may be the full-screen one, and records the paused
     * state for rotation handling.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * Resumes the current player without seeking and clears the paused flag.
     */
    @Override
    public void onResume() {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Releases the player only if it was prepared, detaches the orientation listener, then drops
     * uiHandler. A later upload callback finds it null and does not submit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoReady) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Removing pending messages also discards a queued submit from an upload that finished
        // just before destruction.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    /**
     * Single click handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.rl_title_right, R.id.btn_select_video, R.id.iv_video_placeholder, R.id.btn_select_cover,
            R.id.rl_video_cover, R.id.title_back, R.id.commit, R.id.ll_add_component, R.id.rl_expand,
            R.id.tv_merchant, R.id.tv_person})
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the blur overlay and the city picker, and closes the soft keyboard if a view
            // has focus.
            case R.id.rl_title_right:
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // The button and the placeholder image open the same video picker.
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                openVideoPicker();
                break;
            // The cover area and its button open the same image picker.
            case R.id.rl_video_cover:
            case R.id.btn_select_cover:
                openImagePicker();
                break;
            // The title back button repeats the back-press draft logic but finishes directly and
            // does not check for full screen.
            case R.id.title_back:
                hideKeyboard();
                if (et_theme.getText().toString().trim().equals("") && selectedVideos.isEmpty() && components.isEmpty()) {
                    finish();
                } else {
                    SaveConfirmDialog saveConfirmDialog = new SaveConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton response) {
                            switch (response) {
                                case LEFT:
                                    PreferenceHelper.putPreference(App.getInstance(), "VIDEO_SAVE_JSON", "");
                                    finish();
                                    break;
                                case RIGHT:
                                    String jsonString = JsonUtils.toJson(new VideoSaveJsonBean(labelId, et_theme.getText().toString().trim(), selectedVideos, components, title_right.getText().toString(), province, city, district));
                                    PreferenceHelper.putPreference(App.getInstance(), "VIDEO_SAVE_JSON", jsonString);
                                    finish();
                                    break;
                            }
                        }
                    });
                    saveConfirmDialog.show();
                }
                break;
            // Commit uploads the first selected item whose type is video, then submits the form
            // with the object key once the upload succeeds. With no such item, the form is
            // submitted at once with an empty key.
            case R.id.commit:
                File file = null;
                for (int i = 0; i < selectedVideos.size(); i++) {
                    if (PictureMimeType.isVideo(selectedVideos.get(i).getPictureType())) {
                        file = new File(selectedVideos.get(i).getPath());
                        break;
                    }
                }
                if (file != null) {
                    if (FileUtils.fileExists(file)) {
                        uploadDialog.show();
                        // The object key is the configured remote prefix, "short_video_", a
                        // 17-digit stamp down to milliseconds, a dot and the file's extension. Two
                        // uploads started in the same millisecond would get the same key.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        ossObjectKey = AppConfig.remotePathPrefix + "short_video_" + sdf.format(new Date()) + "." + FileUtils.getFileExtension(file);
                        // Builds a put of the local file into the named bucket under the key just
                        // built.
                        PutObjectRequest put = new PutObjectRequest("mv2025-project-video", ossObjectKey, file.getPath());
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

                            @Override
                            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                                uploadDialog.setMax(100);
                                // Progress is shown as a whole percent. For example, 2,500,000 of
                                // 10,000,000 bytes gives 100.0 * 2500000 / 10000000.0 = 25.
                                uploadDialog.setProgress((int) (100.0 * currentSize / (totalSize * 1.0)));
                            }
                        });
                        // Asks the storage service to notify the app server after the upload with
                        // a JSON body holding the MIME type, the size and two custom variables.
                        put.setCallbackParam(new HashMap<String, String>() {
                            {
                                put("callbackUrl", "https://www.videoapp.example/index/General/ossCallBack");
                                put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                put("callbackBodyType", "application/json");
                                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                            }
                        });
                        // The custom variables fill the callback body: var1 carries the user token
                        // and var2 the stored path, which is the key with a leading slash.
                        put.setCallbackVars(new HashMap<String, String>() {
                            {
                                put("x:var1", App.getInstance().getUserToken());
                                put("x:var2", "/" + ossObjectKey);
                            }
                        });
                        App.getInstance();
                        // Starts the upload asynchronously; the results arrive in the callbacks
                        // below, not on this call's thread.
                        App.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                uploadDialog.dismiss();
                                // Message code 3 is the only one uiHandler acts on; its payload is
                                // the stored path with a leading slash, passed to submitRelease as
                                // the video URL.
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = "/" + request.getObjectKey();
                                // Reading the field once guards against onDestroy nulling it
                                // between the check and the send.
                                Handler handler = uiHandler;
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // The dialog is dismissed before reporting, so a failed upload
                                // leaves the form editable for another try. Client and service
                                // errors are each reported when present. This runs off the main
                                // thread, so the tips are handed to uiHandler, which is gone
                                // once the screen is destroyed.
                                uploadDialog.dismiss();
                                Handler handler = uiHandler;
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 请求异常。
                                        if (clientException != null) {
                                            // 本地异常，如网络异常等。
                                            clientException.printStackTrace();
                                            ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                        }
                                        if (serviceException != null) {
                                            // 服务异常。
                                            ((CartPresenter) mPresenter).showErrorTip("视频上传失败，ErrorCode:" + serviceException.getErrorCode() + "\n"
                                                    + "RawMessage:" + serviceException.getRawMessage());
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    }
                } else {
                    // Submitting without an upload leaves "video_url" out, because submitRelease
                    // only adds it for items whose type is video.
                    submitRelease("");
                }
                break;
            // Opens the component dialog only after module data has loaded. Module and brand
            // selections are cleared first because the same list objects are handed to every new
            // dialog.
            case R.id.ll_add_component:
                if (moduleList == null) {
                    break;
                }
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int j = 0; j < brandList.size(); j++) {
                    brandList.get(j).setSelect(false);
                }
                // The three callbacks drive the dialog: choosing a module fetches its brands,
                // choosing a product appends a component, and a search submission runs
                // queryComponents.
                componentDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String moduleType) {
                        Map<String, Object> postData = new HashMap<>();
                        postData.put("token", App.getInstance().getUserToken());
                        postData.put("module_type", moduleType);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(postData), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String moduleType, String moduleName, String brandName, String productId, String model) {
                        // Each chosen product becomes a new component; nothing stops the same
                        // product from being added twice.
                        CaseComponentBean bean = new CaseComponentBean();
                        bean.setModule_type(moduleType);
                        bean.setModule_name(moduleName);
                        bean.setBrand_name(brandName);
                        bean.setProduct_id(productId);
                        bean.setModel(model);
                        components.add(bean);

                        componentAdapter.notifyDataSetChanged();
                        if (components.isEmpty()) {
                            tv_component_count.setText("(选填)");
                            rl_components.setVisibility(View.GONE);
                            rl_relate.setVisibility(View.GONE);
                        } else {
                            tv_component_count.setText("(共" + components.size() + "个产品)");
                            rl_components.setVisibility(View.VISIBLE);
                            rl_relate.setVisibility(View.VISIBLE);
                        }
                    }
                }, new OnSubmitListener() {
                    @Override
                    public void onSubmit(String moduleType, String moduleName, String brandName, String model, int page) {
                        queryComponents(moduleType, moduleName, brandName, model, page);
                    }
                }, moduleList, brandList);
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            // Opens the label popup under the arrow only after the label list has loaded. Its
            // content is built in getChildView, and dismissing it hides the blur overlay.
            case R.id.rl_expand:
                if (labelList == null) {
                    break;
                }
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                // Offsets place the popup to the left of and below the arrow using the dimension
                // resources.
                popupWindow.showAsDropDown(iv_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330), getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur.setVisibility(View.VISIBLE);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                break;
            // Tapping the role that is already active does nothing; otherwise the role switches
            // and the two backgrounds swap.
            case R.id.tv_merchant://商家
                if (role.equals("merchant")) {
                    return;
                }
                role = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.tv_person://个人
                if (role.equals("person")) {
                    return;
                }
                role = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
        }
    }

    /**
     * Fills the label popup. It sets up a list of the loaded labels with dividers, sizes the list
     * to at most four rows, and handles single-choice selection.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.follow_friend_white_layout) {
            RecyclerView recyclerView_label = view.findViewById(R.id.recycle_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_label.setLayoutManager(linearLayoutManager);
            ArticleLabelAdapter labelAdapter = new ArticleLabelAdapter(this, labelList);
            recyclerView_label.setAdapter(labelAdapter);
            recyclerView_label.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
            // More than four labels makes the list scroll, so a scrollbar is shown only then.
            if (labelList.size() > 4) {
                recyclerView_label.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            } else {
                recyclerView_label.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams params = recyclerView_label.getLayoutParams();
            if (labelList.size() > 4) {
                // Height is row height times rows plus one pixel per gap between rows. Over four
                // labels it is capped at four rows and three gaps; for example, with an 80-pixel
                // row and six labels, 80 * 4 + 3 = 323.
                params.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
            } else {
                // With three labels and an 80-pixel row, this gives 80 * 3 + 3 - 1 = 242.
                params.height = getResources().getDimensionPixelOffset(R.dimen.y80) * labelList.size() + labelList.size() - 1;
            }
            recyclerView_label.setLayoutParams(params);

            labelAdapter.setListener(new ArticleLabelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the already checked label changes nothing and leaves the popup open.
                    if (labelList.get(position).isCheck()) {
                        return;
                    }
                    // Keeps exactly one label checked and copies its text and id to the form
                    // before closing the popup.
                    for (int i = 0; i < labelList.size(); i++) {
                        if (position == i) {
                            labelList.get(position).setCheck(true);
                            tv_label.setText(labelList.get(position).getType_content());
                            labelId = labelList.get(position).getType_id();
                        } else {
                            labelList.get(i).setCheck(false);
                        }
                    }
                    labelAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Builds the multipart release form from the current fields and sends it as "RELEASE_VIDEO".
     * It stops with an error tip if a selected video or cover file no longer exists on disk.
     */
    private void submitRelease(String object_key) {
        Map params = new HashMap<>();
        params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
        // When the location title shows the no-location placeholder text, empty strings replace
        // the stored province, city and district.
        if (title_right.getText().toString().equals("暂无")) {
            params.put("province", ApiClient.buildTextBody(""));
            params.put("city", ApiClient.buildTextBody(""));
            params.put("district", ApiClient.buildTextBody(""));
        } else {
            params.put("province", ApiClient.buildTextBody(province));
            params.put("city", ApiClient.buildTextBody(city));
            params.put("district", ApiClient.buildTextBody(district));
        }
        params.put("type_id", ApiClient.buildTextBody(labelId));
        params.put("theme", ApiClient.buildTextBody(et_theme.getText().toString().trim()));
        params.put("role", ApiClient.buildTextBody(role));
        // The related article fields are sent only when both ids are non-empty, matching the check
        // on the success path.
        if (!StringUtils.isEmpty(relateArticleId) && !StringUtils.isEmpty(relateArticleTypeId)) {
            params.put("related_find_id", ApiClient.buildTextBody(relateArticleId));
            params.put("related_article_type_id", ApiClient.buildTextBody(relateArticleTypeId));
        }
        File temp, file;
        // For each item of video type, the file must still exist; then the uploaded path and a
        // minutes:seconds duration are added. The duration is taken from the first selected item.
        for (int i = 0; i < selectedVideos.size(); i++) {
            if (PictureMimeType.isVideo(selectedVideos.get(i).getPictureType())) {
                temp = new File(selectedVideos.get(i).getPath());
                if (FileUtils.fileExists(temp)) {
                    params.put("video_url", ApiClient.buildTextBody(object_key));
                    params.put("duration", ApiClient.buildTextBody(TimeUtils.formatDuration(selectedVideos.get(0).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault()))));
                } else {
                    ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    return;
                }
            }
        }
        // Every non-video cover item must still exist at its cropped path and is sent as an image
        // part.
        for (int j = 0; j < selectedImages.size(); j++) {
            if (!PictureMimeType.isVideo(selectedImages.get(j).getPictureType())) {
                file = new File(selectedImages.get(j).getCutPath());
                if (FileUtils.fileExists(file)) {
                    // The part key closes the quoted part name and adds a filename attribute, so
                    // the image part carries a name made of a timestamp and the file's extension.
                    params.put("image\"; filename=\"" + TimeUtils.getTimestamp() + "." + FileUtils.getFileExtension(file), ApiClient.buildImageBody(file));
                } else {
                    ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                    return;
                }
            }
        }
        // Components are sent as one JSON text field, which may be an empty JSON array.
        params.put("component_list", ApiClient.buildTextBody(JsonUtils.toJson(components)));
        ((CartPresenter) mPresenter).requestData(VideoApi.publishVideo(params), "RELEASE_VIDEO");
    }

    /**
     * Created with the activity on the main thread, so messages from the upload callback run
     * submitRelease on the main thread. onDestroy clears and nulls it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 3 is sent by the upload success callback; other codes are ignored.
            if (msg.what == 3) {
                submitRelease((String) msg.obj);
            }
        }
    };
}
