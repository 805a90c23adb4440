/*
 * Lets a user write and publish a college post: a theme, a rich-text body, an optional video, a
 * download address, a label, a region and a list of related components. onCreate reads any saved
 * draft, then requests the module list; its response triggers the label request, and the label
 * response restores the draft or applies defaults. Commit uploads the video to OSS first, and a
 * handler message then calls submitCollege with the object key; with no video it submits at once.
 * Every presenter result comes back through onDataSuccess and is routed by its tag string. Leaving
 * with input asks whether to keep a JSON draft, and a successful publish clears it.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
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
import com.mv2025.www.adapter.ArticleLabelAdapter;
import com.mv2025.www.adapter.ComponentAdapter;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.CollegeApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.ArticleLabelBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CollegeRefreshEvent;
import com.mv2025.www.model.CollegeSaveJsonBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ReleaseCollegeResponse;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.ui.dialog.SaveConfirmDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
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

import rx.Observable;
import com.mv2025.www.view.TipsToast;

/**
 * Acts as the region picker's callback (pickValue) and as the builder of the label popup's content
 * (getChildView). Many fields are ButterKnife bindings declared further down; they are filled in
 * onCreate before any method here touches them.
 */
public class ReleaseCollegeActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener, CommonPopupWindow.ViewInterface {

    /**
     * Sent as the "role" parameter. initViews switches it to "merchant" for business status 2 or
     * 4, and the two role tabs toggle it afterwards.
     */
    private String role = "person";
    /**
     * This list is replaced as a whole by the picker result and by a restored draft. It is passed
     * back to the picker so the current pick shows as selected, and its emptiness counts in the
     * unsaved-input check.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Combined with SINGLE selection mode, at most one item comes back, which is why later code
     * reads only index 0.
     */
    private int maxSelectCount = 1;
    /**
     * Makes the picker gallery show videos only.
     */
    private int mediaType = PictureMimeType.ofVideo();
    /**
     * This list is shared with AddComponentDialog. A BRAND_FILTER response replaces it, and
     * ll_add_component clears its selection flags before each dialog opens.
     */
    private List<BrandBean> brandList = new ArrayList<>();

    /**
     * Shows upload progress as a whole-number percentage from 0 to 100, updated by the OSS
     * progress callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Set once the player reports a prepared video. onConfigurationChanged checks it before
     * forwarding rotations, and onDestroy checks it before releasing the player.
     */
    private boolean isVideoFullscreen;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Read once in onCreate, with "" as the default. A non-empty value makes the LABEL_LIST branch
     * restore the draft instead of applying defaults, so it must be read before that response
     * arrives.
     */
    private String savedCollegeJson;

    /**
     * Stays null until the MODULE_BRAND response. The add-component click does nothing while it is
     * null.
     */
    private List<ModuleBean> moduleList;
    /**
     * Stays null until LABEL_LIST arrives, and the label popup will not open before then. The
     * check flag on each entry marks the label currently chosen.
     */
    private List<ArticleLabelBean> labelList;
    private ComponentAdapter componentAdapter;
    /**
     * The adapter holds this same instance, so every change is made in place (add, remove, clear,
     * addAll) and then followed by notifyDataSetChanged; reassigning the field would leave the
     * adapter on the old list.
     */
    private List<CaseComponentBean> componentList = new ArrayList<>();

    /**
     * Built while the activity is constructed on the main thread, so it runs on the main looper.
     * The OSS callbacks use it to reach the UI thread. onDestroy nulls it, so any later upload
     * result is dropped.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 3 is the code that the upload success callback sets, and its obj is the object key
            // with a leading "/".
            if (msg.what == 3) {
                // OSS视频上传成功回调
                submitCollege((String) msg.obj);
            }
        }
    };
    /**
     * A new dialog is created on every add-component click. The BRAND_FILTER and fuzzy-query
     * responses write into whichever dialog was created last.
     */
    private AddComponentDialog componentSelectDialog;

    /**
     * Builds the publish request and sends it with tag RELEASE_COLLEGE; the result is handled in
     * dispatchDataSuccess. videoUrl is the uploaded key, or "" when the commit found no video.
     */
    private void submitCollege(String videoUrl) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.getInstance().getUserToken());
        // When the region label still shows "暂無" no region was chosen, so all three region fields
        // go out as empty strings. Any other label text sends the stored province, city and
        // district.
        if (title_right.getText().toString().equals("暂无")) {
            paramsMap.put("province", "");
            paramsMap.put("city", "");
            paramsMap.put("district", "");
        } else {
            paramsMap.put("province", province);
            paramsMap.put("city", city);
            paramsMap.put("district", district);
        }
        paramsMap.put("type_id", labelId);
        paramsMap.put("theme", et_theme.getText().toString().trim());
        paramsMap.put("content", editor.getHtml());
        paramsMap.put("download_url", et_download_address.getText().toString().trim());
        paramsMap.put("role", role);

        // For each selected video, video_url and duration are added only when the local file still
        // exists. If the file is gone, an error tip is shown and the method returns before any
        // request is made. With no video selected, neither key is added.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                File video = new File(selectedMedia.get(i).getPath());
                if (FileUtils.fileExists(video)) {
                    paramsMap.put("video_url", videoUrl);
                    paramsMap.put("duration", selectedMedia.get(i).getDuration() + "");
                } else {
                    ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    return;
                }
            }
        }
        // The component list goes out as a single JSON string, not as separate fields.
        paramsMap.put("component_list", JsonUtils.toJson(componentList));
        Observable<BaseResponse<ReleaseCollegeResponse>> caseCallback = CollegeApi.publishCollege(paramsMap);
        ((CartPresenter) mPresenter).requestData(caseCallback, "RELEASE_COLLEGE");
    }

    /**
     * Sends the dialog's fuzzy product search. currentPage records the requested page first, and
     * the response then moves it on. For example, a first search leaves it at 2, and a request for
     * page 2 sets it to 2 and then to 3 on arrival.
     */
    private void queryComponents(String moduleType, String moduleName, String brandName, String model, int page) {
        currentPage = page;
        // Page 2 and above use the load-more tag, so results are appended. Any other value,
        // including 0 or a negative number, is sent as page "1" and replaces the dialog's results.
        if (page > 1) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", App.getInstance().getUserToken());
            paramsMap.put("module_type", moduleType);
            paramsMap.put("module_name", moduleName);
            paramsMap.put("brand_name", brandName);
            paramsMap.put("model", model);
            paramsMap.put("page", page + "");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(paramsMap), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", App.getInstance().getUserToken());
            paramsMap.put("module_type", moduleType);
            paramsMap.put("module_name", moduleName);
            paramsMap.put("brand_name", brandName);
            paramsMap.put("model", model);
            paramsMap.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(paramsMap), "FUZZY_QUERY", "");
        }
    }

    /**
     * Sets up the views once per creation: the title bar, the region picker, the component list,
     * the editor, the theme watcher, the role chooser and the video player. It needs the
     * ButterKnife bindings, so it must run after bind in onCreate.
     */
    private void initViews() {
        setTitle("发布学院");
        setSwipeBackEnable(false);

        // Puts the location icon to the left of the title-bar text, which shows the chosen region.
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        //省市选择器
        cityPicker = new CityPickerPopWindow(this);
        // rl_blur is shown when the picker opens, and this listener hides it again however the
        // picker is dismissed.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        //配件列表
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list does not take scroll gestures for itself.
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        // After a removal, the count label and the two component containers follow the same rule
        // used everywhere else. An empty list shows "(选填)" and hides both containers; a list of 3
        // shows "(共3个产品)" and shows them.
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
                    tv_component_count.setText("(共" + componentList.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only components that carry a non-empty product id open the product detail screen.
        // Components without one ignore the tap.
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                if (componentList.get(position).getProduct_id() != null && !componentList.get(position).getProduct_id().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", componentList.get(position).getModule_type());
                    bundle.putString("product_id", componentList.get(position).getProduct_id());
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入正文");
        editor.setInputEnabled(true);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Each edit to the body re-checks whether commit can be enabled.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                refreshCommitState();
            }
        });
        // Only onTextChanged does work here; the other two callbacks are required by the
        // interface.
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Business status 2 or 4 shows the person/merchant chooser and starts the role as
        // merchant. For any other status the chooser is hidden and the role stays person.
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2 ||
                App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE);
            role = "merchant";
        } else {
            ll_type.setVisibility(View.GONE);
        }
        //播放器
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Orientation following is kept off until a video is prepared, so rotating the phone does
        // nothing before then.
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // The builder is kept in a field because a restored draft later calls setUrl on it and
        // builds the same player again. The callbacks enable orientation once a video is prepared,
        // return to portrait when fullscreen is left, and disable orientation while the lock is
        // on.
        videoOptionBuilder
                .setIsTouchWiget(true)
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
                        isVideoFullscreen = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(player);
        // The fullscreen button first rotates to landscape through orientationUtils, then opens
        // the player's window fullscreen.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(ReleaseCollegeActivity.this, true, true);
            }
        });
    }

    /**
     * Starts the request chain with only the token. Its MODULE_BRAND response is what triggers the
     * label request, so labels always load after modules.
     */
    private void loadModuleBrands() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(paramsMap), "MODULE_BRAND");
    }

    private void initDialogs() {
        //进度条
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so back cannot dismiss it while a video is uploading.
        // Only the upload callbacks dismiss it.
        progressDialog.setCancelable(false);
        //键盘收起展开监听
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // The commit bar is hidden while the soft keyboard is up and shown again when the
                // keyboard closes.
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens a single-choice video gallery with the camera allowed and a 60-second limit for both
     * chosen and recorded videos. It passes the current selection back in, and the result arrives
     * in onActivityResult under CHOOSE_REQUEST.
     */
    private void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(mediaType)
                .theme(pictureStyle)
                .maxSelectNum(maxSelectCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(true)
                .enablePreviewAudio(true)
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
                .selectionMedia(selectedMedia)
                .videoMaxSecond(60)
                .minimumCompressSize(100)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Commit is enabled only when the trimmed theme is non-empty and the editor HTML is not empty
     * by StringUtils.isEmpty. A video, a label and a region are not required. For example, a theme
     * of "  " trims to "", so the button turns grey and cannot be clicked.
     */
    private void refreshCommitState() {
        if (!et_theme.getText().toString().trim().equals("") && !StringUtils.isEmpty(editor.getHtml())) {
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
     * Replaces the body with the HTML carried by a RichEditorEvent. The event is delivered on the
     * main thread, so the editor can be touched directly, and the commit state is then re-checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        refreshCommitState();
    }

    /**
     * Stores the presenter in mPresenter as well as returning it. Every (CartPresenter) cast in
     * this class relies on that assignment.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Routes each successful response by its tag after the base class has handled it. Several tags
     * feed each other: MODULE_BRAND requests labels, BRAND_FILTER fills the open dialog, and the
     * fuzzy-query tags page through the dialog's products.
     */
    public void dispatchDataSuccess(String tag, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(tag, baseResponse);
        switch (tag) {
            // Stores the module list, then immediately requests the label list.
            case "MODULE_BRAND":
                ComponentModuleBrandResponse response = (ComponentModuleBrandResponse) baseResponse.getData();
                moduleList = response.getModule_list();
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(MainApi.collegeTypeList(paramsMap), "LABEL_LIST");
                break;
            // Restores the saved draft if there is one; otherwise it applies the user's profile
            // region and the default label. Either way, the commit state is re-checked at the end.
            case "LABEL_LIST":
                IndustryListResponse industryListResponse = (IndustryListResponse) baseResponse.getData();
                labelList = industryListResponse.getCollege_type_list();
                if (!savedCollegeJson.equals("")) {
                    CollegeSaveJsonBean bean = JsonUtils.parseObject(savedCollegeJson, CollegeSaveJsonBean.class);
                    //选中对应的栏目标签
                    labelId = bean.getCollege_label_id();
                    // Finds the saved label by type id. If no label matches, nothing is marked and
                    // tv_label keeps its text, but labelId still holds the saved id and is what
                    // gets sent.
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
                    //主题
                    et_theme.setText(bean.getTheme());
                    // The cursor is placed at the end of the restored theme.
                    et_theme.setSelection(bean.getTheme().length());
                    //正文
                    editor.setHtml(bean.getContent());
                    et_theme.requestFocus();
                    //视频
                    selectedMedia = bean.getVideoList();
                    // A restored video is loaded into the player from its file URI, with no
                    // autoplay. With no saved video, the placeholder image stays visible.
                    if (!selectedMedia.isEmpty()) {
                        iv_video_placeholder.setVisibility(View.GONE);
                        videoOptionBuilder.setUrl(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString()).build(player);
                    } else {
                        iv_video_placeholder.setVisibility(View.VISIBLE);
                    }
                    //下载地址
                    et_download_address.setText(bean.getDownloadAddress());
                    et_download_address.setSelection(bean.getDownloadAddress().length());
                    //配件列表
                    componentList.addAll(bean.getComponentList());
                    // The saved components are appended to the list the adapter already holds,
                    // then the count label and containers are updated by the usual rule.
                    componentAdapter.notifyDataSetChanged();
                    if (componentList.isEmpty()) {
                        tv_component_count.setText("(选填)");
                        rl_components.setVisibility(View.GONE);
                        rl_relate.setVisibility(View.GONE);
                    } else {
                        tv_component_count.setText("(共" + componentList.size() + "个产品)");
                        rl_components.setVisibility(View.VISIBLE);
                        rl_relate.setVisibility(View.VISIBLE);
                    }
                    //地址
                    province = bean.getProvince();
                    city = bean.getCity();
                    district = bean.getDistrict();
                    // The saved address text is restored as it was shown. If it was "暂无",
                    // submitCollege will again send an empty region.
                    setTitleRight(bean.getAddress());
                } else {
                    //配置默认地址
                    setTitleRight(App.getInstance().getSessionManager().getUser().getAddress());
                    // Defaults come from the signed-in user's profile.
                    province = App.getInstance().getSessionManager().getUser().getProvince();
                    city = App.getInstance().getSessionManager().getUser().getCity();
                    district = App.getInstance().getSessionManager().getUser().getDistrict();
                    //默认选中的栏目
                    labelList.get(selectedLabelIndex).setCheck(true);
                    // selectedLabelIndex is 0, so the first label becomes the checked one, is
                    // shown in tv_label, and supplies labelId.
                    tv_label.setText(labelList.get(selectedLabelIndex).getType_content());
                    labelId = labelList.get(selectedLabelIndex).getType_id();
                }
                refreshCommitState();
                break;
            case "RELEASE_COLLEGE":
                ReleaseCollegeResponse releaseCollegeResponse = (ReleaseCollegeResponse) baseResponse.getData();
                ((CartPresenter) mPresenter).showSuccessTip("学院发布成功");
                // The draft is cleared only here, once publishing has succeeded.
                PreferenceHelper.putPreference(this, "COLLEGE_SAVE_JSON", "");

                // A CollegeRefreshEvent is posted for any subscribers, and then the new college's
                // detail screen opens and this screen finishes.
                EventBus.getDefault().post(new CollegeRefreshEvent());

                Bundle bundle = new Bundle();
                bundle.putString("college_id", releaseCollegeResponse.getCollege_id());
                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
                finish();
                break;
            // Reuses the response variable declared in the MODULE_BRAND case, since all cases of
            // the switch share one scope.
            case "BRAND_FILTER":
                response = (ComponentModuleBrandResponse) baseResponse.getData();
                brandList = response.getBrand_list();
                componentSelectDialog.setBrands(brandList);
                break;
            // A fresh search replaces the dialog's products and total count.
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) baseResponse.getData();
                // Set to 2, because page 1 has just arrived.
                currentPage = 2;
                // The dialog is updated only while it is showing, so results that arrive after it
                // closes are dropped.
                if (null != componentSelectDialog && componentSelectDialog.isShowing()) {
                    componentSelectDialog.setProducts(fuzzyQueryResponse.getProduct_list());
                    componentSelectDialog.setPageNumber(currentPage);
                    componentSelectDialog.setTotalCount(fuzzyQueryResponse.getTotal_size());
                }
                break;
            // Appends the next page and advances currentPage. The total count from the first page
            // is kept.
            case "FUZZY_QUERY_LOAD_MORE":
                fuzzyQueryResponse = (ComponentFuzzyQueryResponse) baseResponse.getData();
                currentPage++;
                if (null != componentSelectDialog && componentSelectDialog.isShowing()) {
                    componentSelectDialog.appendProducts(fuzzyQueryResponse.getProduct_list());
                    componentSelectDialog.setPageNumber(currentPage);
                }
                break;
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;

    @BindView(R.id.title_right)
    TextView title_right;

    //学院栏目标签选择弹窗
    private CommonPopupWindow labelPopupWindow;

    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    @BindView(R.id.et_download_address)
    EditText et_download_address;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;

    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;

    /**
     * Tracks the next page the component dialog expects, as described in queryComponents.
     */
    int currentPage;
    /**
     * The OSS object key of the most recent upload. It is also placed, with a leading "/", in the
     * OSS callback variables.
     */
    String uploadedVideoKey;
    @OnClick({R.id.commit, R.id.btn_select_video, R.id.tv_merchant, R.id.tv_person, R.id.iv_video_placeholder, R.id.rl_title_right,
            R.id.rl_expand, R.id.rl_editor, R.id.ll_editor, R.id.ll_add_component, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                openVideoPicker();
                break;
            case R.id.commit:
                // Only the first video in the selection is uploaded.
                File video = null;
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                        video = new File(selectedMedia.get(i).getPath());
                        break;
                    }
                }
                // No video at all submits with an empty URL. A selected video whose file is
                // missing shows an error tip, and nothing is sent.
                if (video != null) {
                    if (FileUtils.fileExists(video)) {
                        progressDialog.show();

                        Date date = new Date();
                        // The stamp is the date plus hours, minutes, seconds and milliseconds.
                        // A key reads prefix + "college_" + stamp + "." + extension.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        // The key is made unique by the millisecond stamp, and the extension comes
                        // from the local file.
                        uploadedVideoKey = AppConfig.remotePathPrefix
                                + "college_" + format.format(date) + "." + FileUtils.getFileExtension(video);
                        // The upload puts the local file at video.getPath() into the named bucket
                        // under this key.
                        PutObjectRequest put = new PutObjectRequest("mv2025-project-video", uploadedVideoKey, video.getPath());
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                progressDialog.setMax(100);
                                // The percentage is computed in floating point and then truncated.
                                // For example, 512 of 2048 bytes gives 25.
                                progressDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                            }
                        });
                        // These are OSS upload-callback parameters. After storing the object, OSS
                        // sends the server a JSON body, filling ${mimeType} and ${size} itself and
                        // ${x:var1} and ${x:var2} from the callback vars below.
                        put.setCallbackParam(new HashMap<String, String>() {
                            {
                                put("callbackUrl", "https://www.app-server.example/index/General/ossCallBack");
                                put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                put("callbackBodyType", "application/json");
                                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                            }
                        });
                        // var1 carries the user token and var2 carries "/" plus the key, which is
                        // the same string that submitCollege later sends as video_url.
                        put.setCallbackVars(new HashMap<String, String>() {
                            {
                                put("x:var1", App.getInstance().getUserToken());
                                put("x:var2", "/" + uploadedVideoKey);
                            }
                        });

                        // The upload runs asynchronously, and both callbacks run off the UI
                        // thread.
                        App.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                progressDialog.dismiss();
                                // A success is passed to the main thread as message 3 carrying "/"
                                // plus the object key. The handler then calls submitCollege.
                                Message message = new Message();
                                message.what = 3;
                                message.obj = "/" + request.getObjectKey();
                                // The handler is read into a local first, because onDestroy may
                                // null the field at any time. A null handler means the screen is
                                // gone and no submit is made.
                                Handler handler = messageHandler;
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Either exception may be null, and each one that is present shows
                                // its own tip. The draft and selection are kept, so the user can
                                // press commit again. This runs off the UI thread, so the tips
                                // are handed to messageHandler, which is gone once the screen
                                // is destroyed.
                                progressDialog.dismiss();
                                Handler handler = messageHandler;
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 请求异常
                                        if (clientException != null) {
                                            // 本地异常如网络异常等
                                            clientException.printStackTrace();
                                            ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                        }
                                        if (serviceException != null) {
                                            // 服务异常
                                            String error = "视频上传失败，ErrorCode:" + serviceException.getErrorCode() + "\n" +
                                                    "RawMessage:" + serviceException.getRawMessage();
                                            ((CartPresenter) mPresenter).showErrorTip(error);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    }
                } else {
                    submitCollege("");
                }
                break;
            // Opens the region picker over a dimming overlay. Its choice comes back through
            // pickValue.
            case R.id.rl_title_right:
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                // The keyboard is hidden only when a view holds focus.
                if (getCurrentFocus() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Decides whether to leave straight away or offer to save a draft. The label and
            // region are not part of the emptiness test.
            case R.id.title_back:
                hideKeyboard();
                if (et_theme.getText().toString().trim().equals("")
                        && StringUtils.isEmpty(editor.getHtml())
                        && componentList.isEmpty()
                        && selectedMedia.isEmpty()
                        && et_download_address.getText().toString().trim().equals("")) {
                    finish();
                } else {
                    //询问此次编辑需要保存么
                    SaveConfirmDialog confirmDialog = new SaveConfirmDialog(this, new DialogCallback() {
                        // LEFT discards by clearing the stored draft. RIGHT stores the label,
                        // trimmed texts, body, media, components, shown address text and region as
                        // JSON, which onCreate reads back on the next visit. Both buttons finish
                        // the screen.
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
                                case LEFT:
                                    PreferenceHelper.putPreference(ReleaseCollegeActivity.this, "COLLEGE_SAVE_JSON", "");
                                    finish();
                                    break;
                                case RIGHT:
                                    String savedData = JsonUtils.toJson(new CollegeSaveJsonBean(labelId, et_theme.getText().toString().trim(),
                                            editor.getHtml(), selectedMedia, et_download_address.getText().toString().trim(),
                                            componentList, title_right.getText().toString(), province, city, district));
                                    PreferenceHelper.putPreference(ReleaseCollegeActivity.this, "COLLEGE_SAVE_JSON", savedData);
                                    finish();
                                    break;
                            }
                        }
                    });
                    confirmDialog.show();
                }
                break;
            // The label popup is built anew on each tap, and getChildView fills in its list. It
            // opens to the lower left of the arrow, and the overlay stays up until the popup is
            // dismissed.
            case R.id.rl_expand:
                if (labelList == null) {
                    break;
                }
                labelPopupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                labelPopupWindow.showAsDropDown(iv_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330), getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur.setVisibility(View.VISIBLE);
                labelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.rl_editor:
            case R.id.ll_editor:
                // Opens the full rich-text editor with the current HTML. The edited body returns
                // through the RichEditorEvent subscriber.
                Bundle bundle = new Bundle();
                bundle.putString("type", "college");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_person:
                // Tapping the role that is already selected returns from onClick with nothing
                // changed. Otherwise the role flips and the red and grey backgrounds swap.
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
            case R.id.ll_add_component:
                // Selection flags are cleared on the shared module and brand lists so each dialog
                // opens with nothing picked. Nothing opens before MODULE_BRAND has loaded
                // moduleList.
                if (moduleList == null) {
                    break;
                }
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }
                componentSelectDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String types) {
                        // Choosing module types in the dialog requests matching brands, which
                        // arrive under BRAND_FILTER.
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("token", App.getInstance().getUserToken());
                        paramsMap.put("module_type", types);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(paramsMap), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String moduleType, String moduleChinese, String brandChinese, String productId, String model) {
                        // A picked product becomes a new entry at the end of the component list,
                        // and the list header is refreshed by the usual empty/non-empty rule.
                        CaseComponentBean bean = new CaseComponentBean();
                        bean.setModule_type(moduleType);
                        bean.setModule_name(moduleChinese);
                        bean.setBrand_name(brandChinese);
                        bean.setProduct_id(productId);
                        bean.setModel(model);
                        componentList.add(bean);
                        componentAdapter.notifyDataSetChanged();
                        if (componentList.isEmpty()) {
                            tv_component_count.setText("(选填)");
                            rl_components.setVisibility(View.GONE);
                            rl_relate.setVisibility(View.GONE);
                        } else {
                            tv_component_count.setText("(共" + componentList.size() + "个产品)");
                            rl_components.setVisibility(View.VISIBLE);
                            rl_relate.setVisibility(View.VISIBLE);
                        }
                    }
                }, new OnSubmitListener() {
                    // The dialog's search and paging requests go through queryComponents.
                    @Override
                    public void onSubmit(String moduleType, String moduleName, String brandName, String model, int page) {
                        queryComponents(moduleType, moduleName, brandName, model, page);
                    }
                }, moduleList, brandList);
                // Touching outside does not close the dialog.
                componentSelectDialog.setCanceledOnTouchOutside(false);
                componentSelectDialog.show();
                break;
        }
    }

    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;

    /**
     * Stores the picked region for submission and drafts, then builds the label from two of its
     * parts.
     */
    @Override
    public void pickValue(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        // When the province and city names are the same, the label shows city plus district;
        // otherwise it shows province plus city. For example, "A", "A", "B" shows "AB", while "A",
        // "C", "D" shows "AC".
        if (province.equals(city)) {
            title_right.setText(city + district);
        } else {
            title_right.setText(province + city);
        }
    }

    /**
     * Fills the label popup with the shared labelList. Because it is the same list, check flags
     * set here persist between openings.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.follow_friend_white_layout) {
            RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayout.VERTICAL);
            recyclerView.setLayoutManager(manager);
            ArticleLabelAdapter adapter = new ArticleLabelAdapter(this, labelList);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
            // More than four labels turn on a scrollbar.
            if (labelList.size() > 4) {
                recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            } else {
                recyclerView.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The height fits at most four rows, with one pixel per gap between rows. With a row
            // height of 40 and 3 labels, it is 40 * 3 + 2 = 122; with 6 labels, it is capped at 40
            // * 4 + 3 = 163.
            if (labelList.size() > 4) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
            } else {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * labelList.size() + labelList.size() - 1;
            }
            recyclerView.setLayoutParams(layoutParams);
            adapter.setListener(new ArticleLabelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the label that is already checked does nothing and leaves the popup
                    // open.
                    if (labelList.get(position).isCheck()) {
                        return;
                    }
                    // Exactly one label stays checked. The tapped one also updates tv_label and
                    // labelId before the popup closes.
                    for (int i = 0; i < labelList.size(); i++) {
                        if (position == i) {
                            labelList.get(position).setCheck(true);
                            tv_label.setText(labelList.get(position).getType_content());
                            labelId = labelList.get(position).getType_id();
                        } else {
                            labelList.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    labelPopupWindow.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the video picker's result and a returned component list; any other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 视频选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is examined. Its name without the extension is run
                // through two FileUtils checks, and a match shows the name tip instead of loading
                // the video.
                String videoName = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                if (FileUtils.matchesRegex(videoName) || FileUtils.containsPattern(videoName)) {
                    TipsToast.makeText(ReleaseCollegeActivity.this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                } else {
                    iv_video_placeholder.setVisibility(View.GONE);
                    // An accepted video plays at once from its file URI, and the commit state is
                    // re-checked.
                    player.setUp(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();
                    refreshCommitState();
                }
            }
        } else if (resultCode == 1080) {
            // This result code and request code carry a JSON component list in the
            // "component_list" extra. It replaces the current entries in place, so the adapter
            // keeps the same list.
            switch (requestCode) {
                case 1001:
                    componentList.clear();
                    String componentJson = data.getStringExtra("component_list");
                    List<CaseComponentBean> list = JsonUtils.parseList(componentJson, CaseComponentBean.class);
                    componentList.addAll(list);
                    componentAdapter.notifyDataSetChanged();
                    if (componentList.isEmpty()) {
                        tv_component_count.setText("(选填)");
                        rl_components.setVisibility(View.GONE);
                        rl_relate.setVisibility(View.GONE);
                    } else {
                        tv_component_count.setText("(共" + componentList.size() + "个产品)");
                        rl_components.setVisibility(View.VISIBLE);
                        rl_relate.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @BindView(R.id.editor)
    RichEditor editor;

    @BindView(R.id.commit)
    TextView commit;

    /**
     * Sent as type_id when publishing. It is set by the default label, by a restored draft or by a
     * popup tap.
     */
    private String labelId;

    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    private CityPickerPopWindow cityPicker;
    private String province, city, district;

    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;

    /**
     * The index of the label checked by default when no draft exists.
     */
    private int selectedLabelIndex = 0;

    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    @BindView(R.id.et_theme)
    EditText et_theme;

    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;

    @BindView(R.id.btn_select_video)
    Button btn_select_video;

    private int pictureStyle;
    /**
     * Kept true between onPause and onResume, so rotations reported while paused are not forwarded
     * to the player.
     */
    private boolean isPaused;

    /**
     * Runs the same leave-or-save logic as the title back button, but ends with the system back
     * behaviour instead of finish.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        // The screen returns to portrait first. If the player was in window fullscreen, leaving it
        // uses up this back press.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (et_theme.getText().toString().trim().equals("")
                && StringUtils.isEmpty(editor.getHtml())
                && selectedMedia.isEmpty()
                && componentList.isEmpty()
                && et_download_address.getText().toString().trim().equals("")) {
            super.onBackPressed();
        } else {
            // Both buttons end with the superclass back handling. RIGHT first stores the same JSON
            // draft that the title back button writes.
            new SaveConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton dialogButton) {
                    switch (dialogButton) {
                        case LEFT:
                            PreferenceHelper.putPreference(ReleaseCollegeActivity.this, "COLLEGE_SAVE_JSON", "");
                            ReleaseCollegeActivity.super.onBackPressed();
                            break;
                        case RIGHT:
                            String savedData = JsonUtils.toJson(new CollegeSaveJsonBean(labelId, et_theme.getText().toString().trim(),
                                    editor.getHtml(), selectedMedia, et_download_address.getText().toString().trim(),
                                    componentList, title_right.getText().toString(), province, city, district));
                            PreferenceHelper.putPreference(ReleaseCollegeActivity.this, "COLLEGE_SAVE_JSON", savedData);
                            ReleaseCollegeActivity.super.onBackPressed();
                            break;
                    }
                }
            }).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotations reach the player only after a video has been prepared and while the screen is
        // not paused.
        if (isVideoFullscreen) {
            if (!isPaused) {
                player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_college);
        // Binding has to come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        pictureStyle = R.style.picture_white_style;
        // The draft must be in place before loadModuleBrands, because the resulting LABEL_LIST
        // branch calls equals on it.
        savedCollegeJson = (String) PreferenceHelper.getPreference(this, "COLLEGE_SAVE_JSON", "");

        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadModuleBrands();
        initDialogs();
        // Asks for storage write permission. When granted, the picker's cache directory is
        // deleted; when denied, a toast explains it.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw-typed, so the granted flag is cast to Boolean
                        // here.
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ReleaseCollegeActivity.this);
                        } else {
                            Toast.makeText(ReleaseCollegeActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDataFailed(String tag, String message, int state) {
        super.onDataFailed(tag, message, state);
        // Apart from the base class handling, no tag gets extra work; RELEASE_COLLEGE is matched
        // but does nothing.
        switch (tag) {
            case "RELEASE_COLLEGE":
                break;
        }
    }

    /**
     * Casts the raw result to BaseResponse so the tag switch can read its data.
     */
    @Override
    public void onDataSuccess(String tag, Object o) {
        dispatchDataSuccess(tag, (BaseResponse<Object>) o);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a video has been prepared.
        if (isVideoFullscreen) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Pending messages are removed and the field is nulled, so an upload that finishes after
        // destruction finds no handler and does not submit.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Playback is paused, and isPaused is set so onConfigurationChanged ignores rotations until
     * onResume.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    /**
     * Playback resumes and isPaused is cleared, so rotations reach the player again.
     */
    @Override
    public void onResume() {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }
}
