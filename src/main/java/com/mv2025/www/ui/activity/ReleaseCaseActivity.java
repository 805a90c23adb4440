/*
 * Runs the screen where a user composes and publishes a case, with a theme, a rich-text
 * description, at most one video, a list of components, an industry label, a location, a contact
 * phone and a role. Startup chains two requests: the module list comes first, and its response
 * asks for the industry list. That second response either applies profile defaults or restores a
 * draft saved in preferences under CASE_SAVE_JSON. Commit uploads any chosen video to object
 * storage, and messageHandler then calls submitCase on the main thread; a successful publish
 * clears the draft and opens the case detail. Every network result returns through onDataSuccess
 * under a string tag, and that tag picks the branch in handleResponse.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ComponentAdapter;
import com.mv2025.www.adapter.IndustryAdapter;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.CaseSaveJsonBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IndustryBean;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ReleaseCaseNeedResponse;
import com.mv2025.www.model.RichEditorEvent;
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
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.SwitchButton;
import com.mv2025.www.view.XEditText;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CityPickListener so pickValue receives the location chosen in cityPicker. Implements
 * ViewInterface so getChildView can fill the industry popup that the rl_expand click builds.
 */
public class ReleaseCaseActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener, CommonPopupWindow.ViewInterface {

    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.et_phone)
    XEditText et_phone;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoBuilder;
    /**
     * Sent as the "role" field on submit. Starts as "person". initViews switches it to "merchant"
     * for business status 2 or 4, and the tv_person and tv_merchant taps toggle it afterwards.
     */
    private String role = "person";
    /**
     * videoStarted becomes true only in onPrepared, so configuration changes and the release in
     * onDestroy touch the player only after a video has loaded. isPause follows onPause and
     * onResume.
     */
    private boolean videoStarted, isPause;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.cb_open)
    SwitchButton cb_open;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.tv_label)
    TextView tv_label;
    /**
     * Stays null until the INDUSTRY_LIST response arrives. The rl_expand click does nothing while
     * it is null, and getChildView reads it without a check, so the popup must only open after
     * loading.
     */
    private List<IndustryBean> industryList;
    private int pictureStyle;
    /**
     * Read once in onCreate, before any request is sent. An empty string means no draft exists,
     * and the INDUSTRY_LIST branch then uses profile defaults instead of restoring fields.
     */
    private String savedCaseJson;
    private CityPickerPopWindow cityPicker;
    /**
     * Filled from the user profile, from a draft, or from pickValue. submitCase sends them unless
     * the location label shows the fixed placeholder text.
     */
    private String province, city, district;
    private AddComponentDialog componentDialog;
    /**
     * Storage object key of the current upload. It is built on commit and also goes into the
     * callback variables, with a leading slash.
     */
    private String videoObjectKey;
    /**
     * Built in initEditors as a non-cancelable horizontal bar. The upload progress callback sets
     * its max to 100 and feeds it percentages.
     */
    private ProgressDialog progressDialog;
    private CommonPopupWindow expandPopupWindow;

    /**
     * Holds the picker result and is handed back to the picker as its preselection. It is also
     * stored in the draft. Commit and submitCase both scan it for the first video entry.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int maxSelectNum = 1;

    /**
     * Video-only gallery. Together with maxSelectNum of 1, the picker returns at most one item.
     */
    private int mediaType = PictureMimeType.ofVideo();
    /**
     * Position in industryList that is checked by default when no draft exists. Nothing in this
     * class changes it, so the first industry is the default.
     */
    private int industryIndex = 0;
    /**
     * Sent as industry_label_id. It is set by the default choice, by a restored draft, or by a tap
     * in the industry popup.
     */
    private String industryLabelId;
    private ComponentAdapter componentAdapter;
    private List<CaseComponentBean> componentList = new ArrayList<>();
    /**
     * Page number the component dialog should ask for next. Example: a first search sends page 1,
     * and its response sets this to 2. A load-more call with pageCount 2 sets it to 2, and that
     * response raises it to 3.
     */
    int pageIndex;
    private int componentIndex = 0;
    /**
     * Replaced by each BRAND_FILTER response and handed to every new AddComponentDialog, so a new
     * dialog starts with the brands of the last module type queried.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Module types from the MODULE_BRAND response. The add-component click does nothing until this
     * is loaded.
     */
    private List<ModuleBean> moduleList;
    private int brandIndex = -1;
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on the main thread. Message what 3 carries the uploaded object path ("/" + key) into
     * submitCase. onDestroy nulls it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    String info = (String) msg.obj;
                    submitCase(info);
                }
                default:
                    break;

            }
        }
    };

    /**
     * Builds the publish form and sends it under the RELEASE_CASE tag. url is "/"+object key after
     * an upload, or "" when commit found no video.
     */
    private void submitCase(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // When the location label still shows the placeholder, empty location fields are sent
        // instead of the stored province, city and district.
        if (title_right.getText().toString().equals("暂无")) {
            map.put("province", "");
            map.put("city", "");
            map.put("district", "");
        } else {
            map.put("province", province);
            map.put("city", city);
            map.put("district", district);
        }
        map.put("industry_label_id", industryLabelId);
        map.put("theme", et_theme.getText().toString().trim());
        map.put("plan_content", editor.getHtml());
        map.put("user_phone", et_phone.getText().toString().trim());
        map.put("role", role);
        map.put("is_contact", cb_open.isChecked() ? "1" : "0");
        // Only video entries add video_url and duration, so a form without a video carries neither
        // key. If the video file has disappeared since it was picked, the whole submit stops with
        // an error tip and no request is sent.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                if (!FileUtils.fileExists(new File(selectedMedia.get(i).getPath()))) {
                    ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    return;
                }
                map.put("video_url", url);
                map.put("duration", selectedMedia.get(i).getDuration() + "");
            }
        }
        // Components are sent as one JSON string in CaseComponentBean fields, not as separate form
        // entries.
        map.put("component_list", JsonUtils.toJson(componentList));
        ((CartPresenter) mPresenter).requestData(ApplicationApi.publishProject(map), "RELEASE_CASE");
    }

    /**
     * Called by the component dialog's submit listener. pageIndex takes pageCount right away, and
     * the matching response branch then overwrites it.
     */
    private void queryComponents(String moduleType, String moduleName, String brandName, String model, int pageCount) {
        pageIndex = pageCount;
        // Any pageCount above 1 is a load-more request with that page number. Every other value,
        // including 0 or a negative number, sends page 1 under FUZZY_QUERY, which replaces the
        // dialog's list instead of appending to it.
        if (pageCount > 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("module_type", moduleType);
            map.put("module_name", moduleName);
            map.put("brand_name", brandName);
            map.put("model", model);
            map.put("page", pageCount + "");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.getInstance().getUserToken());
            map.put("module_type", moduleType);
            map.put("module_name", moduleName);
            map.put("brand_name", brandName);
            map.put("model", model);
            map.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY", "");
        }
    }

    /**
     * Sets up the title bar, city picker, component list, role row and video player. It must run
     * after ButterKnife.bind, since every view it touches is a bound field.
     */
    private void initViews() {
        setTitle(getResources().getString(R.string.release_case));
        setSwipeBackEnable(false);
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        // The city picker's dismiss hides rl_blur, the overlay that the rl_title_right click
        // shows.
        cityPicker = new CityPickerPopWindow(this);
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        // The count label and visibility block here also appears in draft restore, in
        // onActivityResult and in the add listener. All four copies set the same text and
        // visibility for the same list size, so keep them in step.
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                componentList.remove(position);
                componentAdapter.notifyDataSetChanged();
                if (componentList.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + componentList.size() + "个组件)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
            }
        });
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // A component without a product id, null or empty, cannot open a product page, so
                // the tap is ignored.
                if (componentList.get(position).getProduct_id() == null || componentList.get(position).getProduct_id().equals("")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_type", componentList.get(position).getModule_type());
                bundle.putString("product_id", componentList.get(position).getProduct_id());
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });
        // Business status 2 or 4 shows the role row and preselects merchant. Any other status
        // hides the row, and role stays "person" for the life of the screen.
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2
                || App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE);
            role = "merchant";
        } else {
            ll_type.setVisibility(View.GONE);
        }
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Rotation handling stays off until onPrepared enables it. The lock button then turns it
        // off while the screen is locked and on again when unlocked.
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);
        videoBuilder = new GSYVideoOptionBuilder();
        // The builder is kept in videoBuilder because draft restore reuses it with setUrl and
        // builds the player a second time.
        videoBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        videoStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player);
        // Fullscreen is started by hand: resolveByClick first rotates the window, then the player
        // moves into the fullscreen window.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(ReleaseCaseActivity.this, true, true);
            }
        });
    }

    /**
     * Creates the upload progress dialog and wires every input to refreshCommitButton, so the
     * commit button tracks the form state.
     */
    private void initEditors() {
        progressDialog = new ProgressDialog(ReleaseCaseActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        // The bottom commit bar is hidden while the soft keyboard is up and shown again when it
        // closes.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });
        et_phone.setHasNoSeparator(true);
        // Runs before any text is set, so the button starts disabled because the theme is blank.
        refreshCommitButton();
        // The phone is filled in before its TextWatcher is attached further down, so this setText
        // does not call refreshCommitButton. The cursor is placed after the last digit.
        et_phone.setText(App.getInstance().getSessionManager().getUserPhone());
        et_phone.setSelection(App.getInstance().getSessionManager().getUserPhone().length());
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitButton();
            }
        });
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请编辑内容");
        // Typing inside the editor is turned off. Content arrives only through setHtml, either
        // from a RichEditorEvent sent by the separate rich_editor screen opened from ll_editor or
        // rl_editor, or from a restored draft.
        editor.setInputEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                refreshCommitButton();
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitButton();
            }
        });
        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCommitButton();
            }
        });
    }

    /**
     * First request of the startup chain. Its MODULE_BRAND response sends the INDUSTRY_LIST
     * request, so industries always load after modules.
     */
    private void loadModuleBrands() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(map), "MODULE_BRAND");
    }

    /**
     * Opens a video-only gallery with a single choice and a 60-second cap on picked and recorded
     * video. The current selection is preselected, and the result returns to onActivityResult with
     * CHOOSE_REQUEST.
     */
    private void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(mediaType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(pictureStyle)//主题样式设置 R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步false或异步true 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .videoMaxSecond(60)
                //视频录制最大时长
                .recordVideoSecond(60)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Enables commit only when the theme is not blank, the editor HTML is not empty, and either
     * the contact switch is off or the phone is not blank. Example: theme "A", some HTML, switch
     * on and phone blank gives a disabled button. A video is never required.
     */
    private void refreshCommitButton() {
        if (!et_theme.getText().toString().trim().equals("")
                && !StringUtils.isEmpty(editor.getHtml())
                && (!cb_open.isChecked() || !et_phone.getText().toString().trim().equals(""))) {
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
    }

    /**
     * Receives the HTML written in the rich editor screen on the main thread, then rechecks the
     * commit rule because the description counts toward it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        refreshCommitButton();
    }

    /**
     * mPresenter is always a CartPresenter, and every cast to CartPresenter in this class depends
     * on that.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * The response object is cast without a check to BaseResponse<Object>, and each tag branch
     * then casts getData to its own response type.
     */
    @Override
    public void onDataSuccess(String tag, Object object) {
        handleResponse(tag, (BaseResponse<Object>) object);
    }

    /**
     * The base class handles the response first. The tag then decides which typed data is read:
     * industries, modules, the publish result, search pages or brands.
     */
    public void handleResponse(String tag, BaseResponse<Object> object) {
        super.onDataSuccess(tag, object);
        switch (tag) {
            case "INDUSTRY_LIST":
                industryList = ((IndustryListResponse) object.getData()).getIndustry_list();
                // With no draft, the default industry and the profile's address and region are
                // used. With a draft, every saved field is restored over the empty form.
                if (savedCaseJson.equals("")) {
                    setTitleRight(App.getInstance().getSessionManager().getUser().getAddress());
                    province = App.getInstance().getSessionManager().getUser().getProvince();
                    city = App.getInstance().getSessionManager().getUser().getCity();
                    district = App.getInstance().getSessionManager().getUser().getDistrict();
                    // Checks the entry at industryIndex, so the industry list needs at least
                    // industryIndex + 1 entries here.
                    industryList.get(industryIndex).setCheck(true);
                    tv_label.setText(industryList.get(industryIndex).getIndustry_name());
                    industryLabelId = industryList.get(industryIndex).getIndustry_label_id();
                } else {
                    CaseSaveJsonBean temp = JsonUtils.parseObject(savedCaseJson, CaseSaveJsonBean.class);
                    industryLabelId = temp.getIndustry_label_id();
                    // Looks for the saved industry id in the fresh list. If it is gone, index
                    // stays -1: nothing is checked and the label keeps its layout text, but
                    // industryLabelId still holds the saved id.
                    int index = -1;
                    for (int i = 0; i < industryList.size(); i++) {
                        if (industryList.get(i).getIndustry_label_id().equals(industryLabelId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        industryList.get(index).setCheck(true);
                        tv_label.setText(industryList.get(index).getIndustry_name());
                    }
                    // These setText calls trigger the watchers attached in initEditors. The final
                    // refreshCommitButton also covers the editor and switch state restored later
                    // in this branch.
                    et_theme.setText(temp.getTheme());
                    et_theme.setSelection(temp.getTheme().length());
                    editor.setHtml(temp.getDescribe());
                    et_phone.setText(temp.getPhone());
                    et_phone.setSelection(temp.getPhone().length());
                    et_theme.requestFocus();
                    // The draft's media list replaces the selection. Only the first entry is
                    // previewed, and the player is only built, not started, so onPrepared and
                    // videoStarted wait until the user plays it.
                    selectedMedia = temp.getSelectNeedList();
                    if (!selectedMedia.isEmpty()) {
                        iv_video_placeholder.setVisibility(View.GONE);
                        videoBuilder.setUrl(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString()).build(player);
                    } else {
                        iv_video_placeholder.setVisibility(View.VISIBLE);
                    }
                    // The draft's components are appended to the current list, which is empty at
                    // this point on a fresh screen.
                    componentList.addAll(temp.getComponentList());
                    componentAdapter.notifyDataSetChanged();
                    if (componentList.isEmpty()) {
                        tv_component_count.setText("(选填)");
                        rl_components.setVisibility(View.GONE);
                        rl_relate.setVisibility(View.GONE);
                    } else {
                        tv_component_count.setText("(共" + componentList.size() + "个组件)");
                        rl_components.setVisibility(View.VISIBLE);
                        rl_relate.setVisibility(View.VISIBLE);
                    }
                    cb_open.setChecked(temp.isOpen());
                    province = temp.getProvince();
                    city = temp.getCity();
                    district = temp.getDistrict();
                    setTitleRight(temp.getAddress());
                    refreshCommitButton();
                }
                break;
            // Stores the modules and only then asks for industries, which is how the startup chain
            // keeps its order.
            case "MODULE_BRAND":
                moduleList = ((ComponentModuleBrandResponse) object.getData()).getModule_list();
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(MainApi.industryLabelList(map), "INDUSTRY_LIST");
                break;
            // After a successful publish, the saved draft is cleared, listeners are told to
            // refresh through CaseNeedRefreshEvent, and the new case opens by its application id
            // before this screen closes.
            case "RELEASE_CASE": {
                ReleaseCaseNeedResponse response = (ReleaseCaseNeedResponse) object.getData();
                ((CartPresenter) mPresenter).showSuccessTip("案例发布成功");
                PreferenceHelper.putPreference(this, "CASE_SAVE_JSON", "");
                EventBus.getDefault().post(new CaseNeedRefreshEvent());
                Bundle bundle = new Bundle();
                bundle.putString("case_id", response.getApplication_id());
                Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
                finish();
            }
            break;
            // A first-page search replaces the dialog's products and total count and sets the next
            // page to 2. Results are dropped if the dialog has been closed.
            case "FUZZY_QUERY": {
                ComponentFuzzyQueryResponse response = (ComponentFuzzyQueryResponse) object.getData();
                pageIndex = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(response.getProduct_list());
                    componentDialog.setPageNumber(pageIndex);
                    componentDialog.setTotalCount(response.getTotal_size());
                }
            }
            break;
            // Load more appends to the dialog's list and moves the page counter forward by one,
            // but only while the dialog is still showing.
            case "FUZZY_QUERY_LOAD_MORE": {
                ComponentFuzzyQueryResponse response = (ComponentFuzzyQueryResponse) object.getData();
                pageIndex++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(response.getProduct_list());
                    componentDialog.setPageNumber(pageIndex);
                }
            }
            break;
            // Brands for the chosen module type go to the open dialog and are kept in brandList
            // for later dialogs.
            case "BRAND_FILTER": {
                ComponentModuleBrandResponse response = (ComponentModuleBrandResponse) object.getData();
                brandList = response.getBrand_list();
                componentDialog.setBrands(brandList);
            }
            default:
                break;
        }
    }

    /**
     * The base class gets its presenter through newPresenter, which also stores it in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Fills the industry popup built by the rl_expand click. It binds the list, sizes it and
     * closes the popup after a new choice.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.follow_friend_white_layout:
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                final IndustryAdapter adapter = new IndustryAdapter(this, industryList);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
                // More than four industries turns the scrollbar on, and the height below caps the
                // list at four visible rows.
                if (industryList.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (industryList.size() > 4) {
                    // Each row is y80 high with a one-pixel gap between rows. Four rows take
                    // 4×y80+3. With 3 industries the list takes 3×y80+2, which is 3 rows and 2
                    // gaps.
                    params.height = (getResources().getDimensionPixelOffset(R.dimen.y80) * 4) + 3;
                } else {
                    params.height = (getResources().getDimensionPixelOffset(R.dimen.y80) * industryList.size()) + industryList.size() - 1;
                }
                recyclerView.setLayoutParams(params);
                adapter.setListener(new IndustryAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the industry that is already checked is ignored, and the popup
                        // stays open.
                        if (industryList.get(position).isCheck()) {
                            return;
                        }
                        // Single choice: only the tapped entry stays checked, and its name and id
                        // become the current label.
                        for (int i = 0; i < industryList.size(); i++) {
                            if (position == i) {
                                industryList.get(position).setCheck(true);
                                tv_label.setText(industryList.get(position).getIndustry_name());
                                industryLabelId = industryList.get(position).getIndustry_label_id();
                            } else {
                                industryList.get(i).setCheck(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        expandPopupWindow.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Handles the picker result and a component list returned under result code 1080.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 视频回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item's name, without extension, is tested with the two
                    // FileUtils checks. A match shows a tip and returns before the preview is set
                    // up.
                    String fileName = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                    if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iv_video_placeholder.setVisibility(View.GONE);
                    // The picked video plays at once. onPrepared then enables rotation and sets
                    // videoStarted.
                    player.setUp(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();
                    refreshCommitButton();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1080) {
            switch (requestCode) {
                case 1001:
                    componentList.clear();
                    String json = data.getStringExtra("component_list");
                    componentList.addAll(JsonUtils.parseList(json, CaseComponentBean.class));
                    componentAdapter.notifyDataSetChanged();
                    if (componentList.isEmpty()) {
                        tv_component_count.setText("(选填)");
                        rl_components.setVisibility(View.GONE);
                        rl_relate.setVisibility(View.GONE);
                    } else {
                        tv_component_count.setText("(共" + componentList.size() + "个组件)");
                        rl_components.setVisibility(View.VISIBLE);
                        rl_relate.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * First returns the player to portrait. If the player was in fullscreen, leaving fullscreen
     * uses up this back press and nothing more happens.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }
        // The form counts as empty only when the theme, the HTML, the media and the components are
        // all empty. Phone, location and industry do not count, so changes to them alone never
        // offer a draft.
        if (et_theme.getText().toString().trim().equals("")
                && StringUtils.isEmpty(editor.getHtml())
                && selectedMedia.isEmpty()
                && componentList.isEmpty()) {
            super.onBackPressed();
        } else {
            // The left button deletes any saved draft. The right button saves the current form.
            // Both then perform the normal back action.
            new SaveConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton type) {
                    switch (type) {
                        case LEFT:
                            PreferenceHelper.putPreference(ReleaseCaseActivity.this, "CASE_SAVE_JSON", "");
                            ReleaseCaseActivity.super.onBackPressed();
                            break;
                        case RIGHT:
                            // The location label text is stored as the address, and restore hands
                            // it to setTitleRight, so the label looks the same after reopening.
                            String caseJson = JsonUtils.toJson(new CaseSaveJsonBean(industryLabelId, et_theme.getText().toString().trim(), editor.getHtml(), selectedMedia,
                                    et_phone.getText().toString().trim(), componentList, cb_open.isChecked(), title_right.getText().toString(), province, city, district));
                            PreferenceHelper.putPreference(ReleaseCaseActivity.this, "CASE_SAVE_JSON", caseJson);
                            ReleaseCaseActivity.super.onBackPressed();
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }


    /**
     * Stores the three parts and picks the label. Example: if province and city are both "A" and
     * area is "B", the label reads "AB"; otherwise it shows province followed by city.
     */
    @Override
    public void pickValue(final String province, String city, String area) {
        this.province = province;
        this.city = city;
        district = area;
        if (province.equals(city)) {
            title_right.setText(city + area);
        } else {
            title_right.setText(province + city);
        }
    }


    /**
     * Only the base class handles failures, and RELEASE_CASE gets no extra handling.
     */
    @Override
    public void onDataFailed(String tag, String msg, int type) {
        super.onDataFailed(tag, msg, type);
        switch (tag) {
            case "RELEASE_CASE":
                break;
            default:
                break;
        }
    }

    /**
     * One handler for every bound click, told apart by view id.
     */
    @OnClick({R.id.btn_select_video, R.id.ll_add_component, R.id.commit, R.id.title_back, R.id.iv_video_placeholder, R.id.rl_title_right, R.id.rl_expand, R.id.tv_merchant, R.id.tv_person, R.id.ll_editor, R.id.rl_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_person:
                // The role buttons do nothing when tapped again, and otherwise swap the two
                // backgrounds.
                if (role.equals("person")) {
                    return;
                }
                role = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.tv_merchant:
                if (role.equals("merchant")) {
                    return;
                }
                role = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.ll_editor:
            // Opens the rich editor screen with the current HTML and the "project" type. The
            // edited HTML returns through Event(RichEditorEvent).
            case R.id.rl_editor: {
                Bundle bundle = new Bundle();
                bundle.putString("type", "project");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
            }
            break;
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                openVideoPicker();
                break;
            // Works like onBackPressed, except that any dialog button other than left or right
            // returns without finishing, so the screen stays open.
            case R.id.title_back:
                hideKeyboard();
                if (et_theme.getText().toString().trim().equals("")
                        && StringUtils.isEmpty(editor.getHtml())
                        && selectedMedia.isEmpty()
                        && componentList.isEmpty()) {
                    finish();
                    return;
                }
                new SaveConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton type) {
                        switch (type) {
                            case LEFT:
                                PreferenceHelper.putPreference(ReleaseCaseActivity.this, "CASE_SAVE_JSON", "");
                                break;
                            case RIGHT:
                                String caseJson = JsonUtils.toJson(new CaseSaveJsonBean(industryLabelId, et_theme.getText().toString().trim(), editor.getHtml(), selectedMedia,
                                        et_phone.getText().toString().trim(), componentList, cb_open.isChecked(), title_right.getText().toString(), province, city, district));
                                PreferenceHelper.putPreference(ReleaseCaseActivity.this, "CASE_SAVE_JSON", caseJson);
                                break;
                            default:
                                return;
                        }
                        finish();
                    }
                }).show();
                break;
            case R.id.ll_add_component:
                // The add button stops at five components and shows a tip instead.
                if (componentList.size() == 5) {
                    TipsToast.makeText(this, "每个案例最多只能上传5个组件", Toast.LENGTH_SHORT).show();
                } else {
                    // Module selection is cleared so each new dialog starts unselected. Nothing
                    // opens until the MODULE_BRAND response has loaded moduleList.
                    if (moduleList == null) {
                        break;
                    }
                    for (int i = 0; i < moduleList.size(); i++) {
                        moduleList.get(i).setSelect(false);
                    }
                    // The dialog reports three things: a module type, which asks for brands under
                    // BRAND_FILTER; a chosen product, which becomes a component; and a search,
                    // which goes to queryComponents.
                    componentDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                        @Override
                        public void onModuleTypeSelected(String moduleType) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("module_type", moduleType);
                            ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(map), "BRAND_FILTER");
                        }
                    }, new ComponentSelectListener() {
                        @Override
                        public void onComponentSelected(String moduleType, String seriesName, String brandName, String productId, String brandId) {
                            // The last listener argument, brandId, is stored with setModel.
                            // Nothing checks for duplicates, so choosing the same product twice
                            // lists it twice.
                            CaseComponentBean bean = new CaseComponentBean();
                            bean.setModule_type(moduleType);
                            bean.setModule_name(seriesName);
                            bean.setBrand_name(brandName);
                            bean.setProduct_id(productId);
                            bean.setModel(brandId);
                            componentList.add(bean);
                            componentAdapter.notifyDataSetChanged();
                            if (componentList.isEmpty()) {
                                tv_component_count.setText("(选填)");
                                rl_components.setVisibility(View.GONE);
                                rl_relate.setVisibility(View.GONE);
                            } else {
                                tv_component_count.setText("(共" + componentList.size() + "个组件)");
                                rl_components.setVisibility(View.VISIBLE);
                                rl_relate.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new OnSubmitListener() {
                        @Override
                        public void onSubmit(String moduleType, String seriesName, String brandName, String modelNumberName, int pageCount) {
                            queryComponents(moduleType, seriesName, brandName, modelNumberName, pageCount);
                        }
                    }, moduleList, brandList);
                    // Touching outside does not close the dialog, so a search in progress is not
                    // dropped by a stray tap.
                    componentDialog.setCanceledOnTouchOutside(false);
                    componentDialog.show();
                }
                break;
            case R.id.rl_expand:
                // Until the industry list has loaded, the popup has nothing to show, so the tap is
                // ignored.
                if (industryList == null) {
                    break;
                }
                expandPopupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                // Shows the popup under the arrow, moved left and down by dimension offsets. The
                // blur overlay goes on now, and the dismiss listener removes it.
                expandPopupWindow.showAsDropDown(iv_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330), getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur.setVisibility(View.VISIBLE);
                expandPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.rl_title_right:
                // Shows the blur overlay and the city picker, then hides the soft keyboard if a
                // view has focus. The overlay goes away through the dismiss listener set in
                // initViews.
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(ReleaseCaseActivity.this);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Uses the first video entry in the selection. Without one, the form is submitted
            // directly with an empty video path, and no upload or progress dialog runs.
            case R.id.commit:
                File file = null;
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                        file = new File(selectedMedia.get(i).getPath());
                        break;
                    }
                }
                if (file != null) {
                    if (FileUtils.fileExists(file)) {
                        progressDialog.show();
                        //视频上传
                        videoObjectKey = AppConfig.remotePathPrefix + "project_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "." + FileUtils.getFileExtension(file);
                        PutObjectRequest uploadRequest = new PutObjectRequest("your-bucket-name", videoObjectKey, file.getPath());
                        uploadRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Percent of bytes sent. Example: currentSize 512 of totalSize
                                // 2048 gives 100×512/2048.0 = 25.
                                progressDialog.setMax(100);
                                progressDialog.setProgress((int) (100 * currentSize / (totalSize * 1.0)));
                            }
                        });
                        // After the upload, the storage service calls the server endpoint with a
                        // JSON body holding the mime type, the size and two custom variables.
                        // Those variables are filled from setCallbackVars below.
                        uploadRequest.setCallbackParam(new HashMap<String, String>() {
                            {
                                put("callbackUrl", "https://www.sample-cases.example/index/General/ossCallBack");
                                put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                put("callbackBodyType", "application/json");
                                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                            }
                        });
                        // x:var1 carries the user token. x:var2 carries the same "/"+key value
                        // that onSuccess later passes to submitCase.
                        uploadRequest.setCallbackVars(new HashMap<String, String>() {
                            {
                                put("x:var1", App.getInstance().getUserToken());
                                put("x:var2", "/" + videoObjectKey);
                            }
                        });
                        // The completion callbacks run off the main thread. Success therefore
                        // hands off to messageHandler instead of calling submitCase directly, and
                        // failure hands its tips to messageHandler too.
                        App.getInstance().ossClient.asyncPutObject(uploadRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                progressDialog.dismiss();
                                Message message = new Message();
                                message.what = 3;
                                // The leading slash matches the path format placed in the callback
                                // variable. what 3 is the only case handleMessage acts on.
                                message.obj = "/" + request.getObjectKey();
                                Handler handler = messageHandler;
                                // messageHandler is null after onDestroy, so a late upload result
                                // sends nothing.
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                Log.e("TAG", "onFailure: ");
                                progressDialog.dismiss();
                                Handler handler = messageHandler;
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 请求异常
                                        if (clientExcepion != null) {
                                            // 本地异常如网络异常等
                                            clientExcepion.printStackTrace();
                                            ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                        }
                                        // A client error and a service error can both be present,
                                        // and each then shows its own tip.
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
                    submitCase("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The player only gets the new configuration once a video has loaded and the screen is not
     * paused. Before that, no player state needs adjusting.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoStarted) {
            if (!isPause) {
                player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    /**
     * The order matters: views are bound, the draft string is read, EventBus is registered, and
     * then initViews runs before loadModuleBrands and initEditors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_case);
        ButterKnife.bind(this);
        pictureStyle = R.style.picture_white_style;
        // The draft must be read before loadModuleBrands, because the INDUSTRY_LIST branch checks
        // it when the chained response arrives.
        savedCaseJson = (String) PreferenceHelper.getPreference(this, "CASE_SAVE_JSON", "");
        // The isRegistered check stops a second registration from throwing if this runs again for
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadModuleBrands();
        initEditors();
        // Storage write permission is asked for on every open. When it is granted, the picture
        // selector's cache folder is emptied.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Not an Observer method. onNext calls it with each permission result.
                    public void onPermissionResult(Boolean isResult) {
                        if (isResult) {
                            PictureFileUtils.deleteCacheDirFile(ReleaseCaseActivity.this);
                        } else {
                            Toast.makeText(ReleaseCaseActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onPermissionResult((Boolean) o);
                    }

                    //rxJava 报错会走这里
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Releases the player only if a video was prepared, removes the rotation listener and
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        // orientationUtils is created in initViews, so it is set whenever onCreate has finished.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (messageHandler != null) {
            // Pending upload messages are dropped, so no submit runs after destroy. An upload
            // finishing after destroy then sends nothing.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The video pauses before the base class pauses, and isPause is set so onConfigurationChanged
     * leaves the player alone.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    /**
     * The player resumes without seeking, and the cleared isPause lets configuration changes reach
     * the player again.
     */
    @Override
    public void onResume() {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }
}
