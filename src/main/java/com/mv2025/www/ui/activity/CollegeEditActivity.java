/*
 * Edits an existing college post. It loads module categories, then college type labels, then the
 * post detail, as a chain of requests, and fills the form from that detail. Every edit
 * re-evaluates the commit button's enabled state and label against the loaded detail. Submitting
 * asks for confirmation first. When a newly picked local video exists, it is uploaded to OSS, and
 * only that upload's success sends the edit request, through the handler. Form state lives in
 * shared fields (role, typeId, province/city/district, selectedMedia, componentList) that the
 * click handlers, result callbacks and response handler all read and write, and leaving with
 * unsaved differences asks for confirmation.
 */
package com.mv2025.www.ui.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleLabelBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CollegeDetailResponse;
import com.mv2025.www.model.CollegeRefreshEvent;
import com.mv2025.www.model.CollegeReloadEvent;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.SampleCoverVideo;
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

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.mv2025.www.view.TipsToast;

/**
 * Implements CityPickListener so pickValue receives the chosen region. It implements
 * CommonPopupWindow.ViewInterface so getChildView can fill the label popup's layout when the popup
 * is built.
 */
public class CollegeEditActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener, CommonPopupWindow.ViewInterface {
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.et_download_address)
    EditText et_download_address;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.player)
    SampleCoverVideo player;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    /**
     * One handler serves every bound view and switches on the view id. The shared bundle is only
     * filled by the two rich-editor cases; the others ignore it.
     */
    @OnClick({R.id.title_back, R.id.rl_title_right, R.id.tv_merchant, R.id.tv_person, R.id.rl_expand
            , R.id.ll_add_component, R.id.ll_editor, R.id.commit, R.id.btn_select_video, R.id.iv_video_placeholder, R.id.rl_editor})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Nothing is sent until the user confirms. Only the RIGHT button proceeds; any other
            // button leaves the form and media untouched.
            case R.id.commit:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:
                                File file = null;
                                // Only the first video whose path does not start with "http" is
                                // uploaded. Media loaded from the detail carry remote http paths,
                                // so they are skipped here and passed through as they are by
                                // submitCollege.
                                for (int i = 0; i < selectedMedia.size(); i++) {
                                    if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType()) && !selectedMedia.get(i).getPath().startsWith("http")) {
                                        file = new File(selectedMedia.get(i).getPath());
                                        break;
                                    }
                                }
                                // With no local video the edit is sent at once with an empty
                                // argument. submitCollege only copies its argument into video_url
                                // when it meets a local video, so on this path the argument is
                                // never used.
                                if (file == null) {
                                    submitCollege("");
                                } else if (FileUtils.fileExists(file)) {
                                    // The object key is built from AppConfig.remotePathPrefix,
                                    // "college_", a timestamp in yyyyMMddHHmmssSSS form and the
                                    // file's extension. It is stored in videoObjectKey because the
                                    // callback variables below read that field. The same key, with
                                    // a leading slash, is what finally reaches submitCollege.
                                    uploadDialog.show();
                                    // 填写 OSS 文件路径
                                    videoObjectKey = AppConfig.remotePathPrefix + "college_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "." + FileUtils.getFileExtension(file);
                                    // 构造上传请求
                                    PutObjectRequest put = new PutObjectRequest("mv2025-project-video", videoObjectKey, file.getPath());
                                    /** 设置上传进度回调 */
                                    put.setProgressCallback(new OSSProgressCallback() {
                                        @Override
                                        public void onProgress(Object request, long currentSize, long totalSize) {
                                            updateProgress((PutObjectRequest) request, currentSize, totalSize);
                                        }

                                        // Progress is scaled to a 0–100 range. For example, 512 of
                                        // 2048 bytes sent gives 512 * 100.0 / 2048 = 25, which the
                                        // int cast keeps as 25.
                                        private void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                            uploadDialog.setMax(100);
                                            uploadDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                                        }
                                    });

                                    /** 设置上传回调 */
                                    put.setCallbackParam(new HashMap<String, String>() {
                                        {
                                            // These parameters ask the storage service to call
                                            // back the app server after the upload with a JSON
                                            // body. The body holds the object's MIME type and size
                                            // plus two custom variables, which must carry the x:
                                            // prefix.
                                            put("callbackUrl", "https://www.app-host.example/index/General/ossCallBack");
                                            put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                            put("callbackBodyType", "application/json");
                                            // 设置上传回调的请求正文和请求中需要包含的变量，自定义参数必须以x:为前缀。
                                            put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                        }
                                    });
                                    // The custom variables fill the ${x:var1} and ${x:var2}
                                    // placeholders of the callback body. They are the current user
                                    // token and the object key with a leading slash, matching the
                                    // value later sent as video_url.
                                    put.setCallbackVars(new HashMap<String, String>() {
                                        {
                                            put("x:var1", App.getInstance().getUserToken());
                                            put("x:var2", "/" + videoObjectKey);
                                        }
                                    });
                                    // asyncPutObject returns at once, so the click handler ends
                                    // here. The edit request is only sent later, from the success
                                    // callback, by way of handler.
                                    App.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            handleUploadSuccess(request, result);
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            handleUploadFailure(request, clientException, serviceException);
                                        }

                                        // Sends the object key with a leading slash as message 3,
                                        // which the handler turns into submitCollege's argument.
                                        // Copying handler into a local first means that once
                                        // onDestroy has nulled the field, the message is simply
                                        // dropped.
                                        private void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                                            uploadDialog.dismiss();
                                            Message message = new Message();
                                            message.what = 3;
                                            message.obj = "/" + request.getObjectKey();
                                            Handler uiHandler = handler;
                                            if (uiHandler != null) {
                                                uiHandler.sendMessage(message);
                                            }
                                        }

                                        // The tips go through the handler too, since this runs
                                        // inside the upload callback.
                                        private void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            uploadDialog.dismiss();
                                            Handler uiHandler = handler;
                                            // After onDestroy the handler is null, so a failure
                                            // arriving late shows no tip.
                                            if (uiHandler == null) {
                                                return;
                                            }
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Either exception may be null or set. Each one that
                                                    // is set produces its own tip, so a single failure
                                                    // can show both the network tip and the service
                                                    // error code with its raw message.
                                                    if (clientException != null) {
                                                        clientException.printStackTrace();
                                                        ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                    }
                                                    if (serviceException != null) {
                                                        ((CartPresenter) mPresenter).showErrorTip("视频上传失败，ErrorCode:" + serviceException.getErrorCode() + "\n" + "RawMessage:" + serviceException.getRawMessage());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                                }
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认提交此次修改吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.setCancelText("取消");
                confirmDialog.setSureText("确认");
                confirmDialog.show();
                break;
            // Uses the same unsaved-changes check as onBackPressed but calls finish directly,
            // without the fullscreen-video step that onBackPressed takes first.
            case R.id.title_back:
                hideKeyboard();
                if (hasUnsavedChanges()) {
                    confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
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
            // Opens the full rich-editor screen with the current HTML and the type "college". The
            // edited HTML comes back through the RichEditorEvent subscriber, not through
            // onActivityResult.
            case R.id.rl_editor:
                bundle.putString("type", "college");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                // Opens the picker for a single video, since mediaType is video and maxSelectNum
                // is 1. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST,
                // and chosen or recorded clips are limited to 60 seconds.
                PictureSelector.create(CollegeEditActivity.this)
                        .openGallery(mediaType)
                        .theme(themeStyle)
                        .maxSelectNum(maxSelectNum)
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
                        .videoMaxSecond(60)
                        .minimumCompressSize(100)
                        .recordVideoSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Performs the same navigation as rl_editor, so either view opens the rich editor with
            // the current HTML.
            case R.id.ll_editor:
                bundle.putString("type", "college");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_add_component://添加组件
                // moduleList is filled by the MODULE_BRAND response, so the add-component dialog
                // cannot open before that response arrives.
                if (moduleList == null) {
                    break;
                }
                // The dialog is given these same list objects, so their selection flags are reset
                // before each opening.
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }
                productDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String moduleType) {
                        Map<String, Object> params = new HashMap<>();
                        // token
                        params.put("token", App.getInstance().getUserToken());
                        // 组件类型
                        params.put("module_type", moduleType);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(params), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String currentModuleType, String currentModuleName, String currentBrandName, String productId, String model) {
                        CaseComponentBean caseComponentBean = new CaseComponentBean();
                        caseComponentBean.setModule_type(currentModuleType);
                        caseComponentBean.setModule_name(currentModuleName);
                        caseComponentBean.setBrand_name(currentBrandName);
                        caseComponentBean.setProduct_id(productId);
                        caseComponentBean.setModel(model);
                        componentList.add(caseComponentBean);
                        // 通知适配器更新
                        componentAdapter.notifyDataSetChanged();

                        // The count label and both component sections are shown only while the
                        // list is non-empty. The same block follows every change to componentList.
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
                    public void onSubmit(String currentModuleType, String currentModuleName, String currentBrandName, String model, int page) {
                        queryComponents(currentModuleType, currentModuleName, currentBrandName, model, page);
                    }
                }, moduleList, brandList);
                productDialog.setCanceledOnTouchOutside(false);
                productDialog.show();
                break;
            // Shows the region picker over the dim overlay; the picker's dismiss listener from
            // initViews hides the overlay again. The chosen region arrives in pickValue. The
            // keyboard is closed only when some view holds focus, because getCurrentFocus can
            // return null.
            case R.id.rl_title_right:
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.rl_expand:
                // labelList is set by the LABEL_LIST response; before then the popup is not
                // opened.
                if (labelList == null) {
                    break;
                }
                // The builder receives this activity as its view listener, and getChildView fills
                // the follow_friend_white_layout list with the labels.
                labelPopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                // Anchored below the arrow, shifted left by the x330 dimension and down by y32.
                // The dim overlay shown next is hidden by the dismiss listener.
                labelPopup.showAsDropDown(iv_arrow
                        , -getResources().getDimensionPixelOffset(R.dimen.x330)
                        , getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur.setVisibility(View.VISIBLE);
                labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                break;
            // Returning when this role is already selected skips a redundant restyle and button
            // refresh. Otherwise role and both button backgrounds switch together, and the commit
            // label is re-evaluated because role is compared with the detail's is_merchant flag.
            case R.id.tv_merchant:
                if (role.equals("merchant")) {
                    return;
                }
                role = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                refreshCommitButton();
                break;
            case R.id.tv_person:
                if (role.equals("person")) {
                    return;
                }
                role = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                refreshCommitButton();
                break;
        }
    }

    /**
     * onPause方法用于暂停Activity时记录其状态，这里记录视频播放器的状态并暂停视频播放。
     */
    @Override
    public void onPause() {
        // Pauses the current player before the base call and records isPaused, which
        // onConfigurationChanged checks.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    /**
     * onResume方法用于Activity恢复时处理状态，这里恢复视频播放。
     */
    @Override
    public void onResume() {
        // Resumes the current player and clears isPaused, so configuration changes reach the
        // player again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }

    /**
     * onConfigurationChanged方法处理屏幕方向变化时的视频全屏，确保当前播放保持全屏状态。
     *
     * @param newConfig 新的配置信息
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only after a video has been prepared
        // (isVideoFullscreen) and while the activity is not paused.
        if (isVideoFullscreen && !isPaused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * onCreate方法中初始化界面、加载数据、创建上传对话框并申请存储权限。
     *
     * @param savedInstanceState 保存Activity状态的Bundle对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_edit);
        ButterKnife.bind(this);
        themeStyle = R.style.picture_white_style;// 动态自定义相册主题
        // college_id identifies the post. It is sent with the DETAIL request and again with the
        // edit request.
        collegeId = getIntent().getStringExtra("college_id");
        // The guard avoids registering twice, which EventBus rejects with an exception. The
        // subscription receives the HTML saved in the rich-editor screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews creates componentAdapter, the editor settings and the listeners that the
        // DETAIL response later relies on. loadModuleBrands then starts the MODULE_BRAND,
        // LABEL_LIST, DETAIL chain.
        initViews();
        loadModuleBrands();
        initUploadDialogs();
        // 有存储权限时清理相册缓存
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean granted) {
                // With storage permission the picker's cache directory is emptied. Without it only
                // a toast is shown and the screen stays usable.
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(CollegeEditActivity.this);
                } else {
                    Toast.makeText(CollegeEditActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 负责初始化页面视图的方法
     */
    private void initViews() {
        setTitle("修改学院");
        setSwipeBackEnable(false);
        // location is bound by @BindDrawable during ButterKnife.bind in onCreate, so it is
        // available here.
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        cityPicker = new CityPickerPopWindow(this);
        // The dim overlay shown when the picker opens is hidden on every dismiss, whether or not a
        // region was picked.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        // 初始化 RecyclerView
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);

        // A removal is followed by the same count and visibility update as an addition, then by a
        // commit button refresh, since the component comparison may now differ from the detail.
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                componentList.remove(position);
                // 通知适配器更新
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
                refreshCommitButton();
            }
        });
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // Components with a null or empty product id are not opened. The rest open the
                // product detail page, passing their module type as product_type and their product
                // id.
                if (componentList.get(position).getProduct_id() == null || componentList.get(position).getProduct_id().equals("")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_type", componentList.get(position).getModule_type());
                bundle.putString("product_id", componentList.get(position).getProduct_id());
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });

        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入正文");
        editor.setInputEnabled(true);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The editor and both text fields re-evaluate the commit button on every change, so its
        // enabled state and label follow the typing.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                refreshCommitButton();
            }
        });
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshCommitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_download_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshCommitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The role chooser is shown only when the user's business_status is 2 or 4. Otherwise it
        // stays hidden and role keeps the value set from the detail.
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2 || App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Orientation handling starts disabled, so rotating the device does nothing until
        // onPrepared enables it.
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder.setIsTouchWiget(true)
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
                        // Preparing a video also sets isVideoFullscreen, which gates rotation
                        // handling in onConfigurationChanged and the player release in onDestroy.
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
                    // Locking the player disables orientation changes, and unlocking enables them
                    // again.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(player);

        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation helper is updated first, then the player enters window
                // fullscreen; onBackPressed and onQuitFullscreen reverse this.
                orientationUtils.resolveByClick();// 根据点击切换屏幕方向
                player.startWindowFullscreen(CollegeEditActivity.this, true, true);
            }
        });
    }

    /**
     * First request of the load chain. Its MODULE_BRAND response stores moduleList and requests
     * the label list.
     */
    private void loadModuleBrands() {
        Map<String, Object> params = new HashMap<>();
        // token
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(params), "MODULE_BRAND");
    }

    // 视频上传完成后提交修改
    private Handler handler = new Handler() {
        // Handles only message 3, which carries the uploaded video's path, and starts the edit
        // request from the main thread. onDestroy clears its queue and sets it to null.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    submitCollege((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 创建并配置上传进度对话框
     */
    private void initUploadDialogs() {
        // 创建进度对话框
        publishDialog = new ProgressDialog(this, 3);
        publishDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置水平进度条，也可以选择圆形进度条（ProgressDialog.STYLE_SPINNER）
        publishDialog.setMessage("学院发布...");
        publishDialog.setIndeterminate(false);
        publishDialog.setCancelable(false);// 设置是否可以取消进度对话框

        // 使用 ProgressManager 监听上传进度
        ProgressManager.getInstance().addRequestListener(editUrl, createProgressListener()); // editUrl是修改学院请求的url

        // uploadDialog follows the OSS video upload through the put request's progress callback.
        // publishDialog follows the edit request through the ProgressManager listener registered
        // for editUrl.
        uploadDialog = new ProgressDialog(this, 3);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置水平进度条，也可以选择圆形进度条（ProgressDialog.STYLE_SPINNER）
        uploadDialog.setMessage("视频上传...");
        uploadDialog.setIndeterminate(false);
        uploadDialog.setCancelable(false);// 设置是否可以取消进度对话框
        // Hides the commit bar while the keyboard is showing and brings it back when the keyboard
        // closes.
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
    }

    /**
     * Every successful response is cast to BaseResponse and routed by tag to handleResponse, which
     * also runs the base success handling.
     */
    @Override
    public void onDataSuccess(String tag, Object objData) {
        BaseResponse response = (BaseResponse) objData;
        handleResponse(tag, response);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Base failure handling runs first. Only a failed edit needs more: the publish dialog
        // cannot be cancelled by the user, so it is closed here and the form becomes usable again.
        super.onDataFailed(tag, msg, code);
        // 使用switch语句处理不同的请求标记
        switch (tag) {
            case "EDIT_COLLEGE":
                publishDialog.dismiss();
                break;
        }
    }

    /**
     * The argument is the uploaded object path passed on from the handler, or an empty string. It
     * only becomes video_url when selectedMedia holds a local video whose file exists.
     */
    private void submitCollege(String moduleName) {
        Map<String, Object> params = new HashMap<>();
        // token
        params.put("token", App.getInstance().getUserToken());
        // 学院ID
        params.put("college_id", collegeId);
        // 省市区
        if (title_right.getText().toString().equals("暂无")) {
            // A location title of 暂无 sends all three region fields empty. Otherwise the values
            // last set by pickValue or by the DETAIL response are sent.
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
        } else {
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
        }
        // 帖子类型
        params.put("type_id", typeId);
        // 帖子标题
        params.put("theme", et_theme.getText().toString().trim());
        // 帖子内容
        params.put("content", editor.getHtml());
        // 下载地址
        params.put("download_url", et_download_address.getText().toString().trim());
        // 发布人类型
        params.put("role", role);

        // 外链图片
        List<String> url_list = new ArrayList<>();
        // Remote items, whose paths start with "http", are kept as they are: images add their
        // thumbnail path to image_list, and a video supplies its path as video_url. A local video
        // adds its duration and takes the uploaded path. If its file has vanished, a tip is shown
        // and nothing is sent. Local images add nothing.
        String video_url = "";
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getPath().startsWith("http")) {
                if (!PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    url_list.add(selectedMedia.get(i).getThumbnailPath());
                } else {
                    video_url = selectedMedia.get(i).getPath();
                }
            } else {
                if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    File file = new File(selectedMedia.get(i).getPath());
                    if (FileUtils.fileExists(file)) {
                        // 视频时长
                        params.put("duration", selectedMedia.get(i).getDuration());
                        video_url = moduleName;
                    } else {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return;
                    }
                }
            }
        }
        // 图文链接集合
        params.put("image_list", JsonUtils.toJson(url_list));
        // 视频
        params.put("video_url", video_url);

        // 组件列表
        params.put("component_list", JsonUtils.toJson(componentList));

        ((CartPresenter) mPresenter).requestData(CollegeApi.publishCollege(params), "EDIT_COLLEGE");
        // Shown after the request is handed to the presenter. It is closed when the progress
        // listener reports completion or an error, or when EDIT_COLLEGE fails.
        publishDialog.show();
    }

    /*
        视频选择回调
        */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    String nameWithoutExtension = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                    // A file name that matches either FileUtils check is rejected with a tip.
                    // selectedMedia already holds the new pick at this point, while the player and
                    // commit button are left as they were.
                    if (FileUtils.matchesRegex(nameWithoutExtension) || FileUtils.containsPattern(nameWithoutExtension)) {
                        TipsToast.makeText(CollegeEditActivity.this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iv_video_placeholder.setVisibility(View.GONE);
                    // The local file is played through a file URI and starts at once.
                    player.setUp(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();
                    break;
                default:
                    return;
            }
        } else {
            switch (requestCode) {
                // Any result other than RESULT_OK lands here. Request 1001 replaces componentList
                // from the JSON in the component_list extra, but only when the result code is
                // 1080.
                case 1001:
                    if (resultCode != 1080) {
                        return;
                    }
                    componentList.clear();
                    String componentListData = data.getStringExtra("component_list");
                    componentList.addAll(JsonUtils.parseList(componentListData, CaseComponentBean.class));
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
                    // Unmatched requests return before the commit button refresh at the end.
                    return;
            }
        }
        // Reached only by the two handled cases, after media or components have changed.
        refreshCommitButton();
    }

    /**
     * Creates the CartPresenter and stores it in mPresenter before returning it. createPresenter
     * delegates here, and every request in this class casts mPresenter back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    // 发布人类型
    private String role = "person";

    /**
     * Media shown in the form. Detail items carry remote http paths, and a picker result replaces
     * them with local paths. The commit flow, submitCollege and both change checks tell the two
     * apart by that http prefix.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    // 大于1的时候为多选
    private int maxSelectNum = 1;
    /**
     * Set in onCreate and passed to the picker as its theme.
     */
    private int themeStyle;

    /*
      类型选择
      */
    private int mediaType = PictureMimeType.ofVideo();

    /**
     * Starts empty so the reset loop in the add-component case can run before any BRAND_FILTER
     * response, which replaces it.
     */
    private List<BrandBean> brandList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editUrl = null;
        // Dropping queued messages and nulling the handler stops a late upload result from
        // submitting the edit or showing tips after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player is released only if a video was prepared during this screen's life.
        if (isVideoFullscreen) {
            player.getCurrentPlayer().release();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    //全屏辅助类 支持视频屏幕方向
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    private CommonPopupWindow labelPopup;
    private AddComponentDialog productDialog;
    /**
     * Last ProgressInfo accepted by the publish progress listener. Updates are compared with it by
     * id.
     */
    private ProgressInfo uploadProgress;
    private ProgressDialog publishDialog;
    private ProgressDialog uploadDialog;

    /**
     * 切换配置返回的UI视频需要
     */
    private boolean isVideoFullscreen;//是否可以全屏播放
    /**
     * True between onPause and onResume, so rotation is not passed to the player while the screen
     * is paused.
     */
    private boolean isPaused;//是否处于暂停状态

    private String collegeId;
    /**
     * Set by the DETAIL response and used as the baseline for both change checks. While it is null
     * the commit button stays disabled and no back prompt appears.
     */
    private CollegeDetailResponse collegeDetail;
    /**
     * Module categories from the MODULE_BRAND response. They are handed to the add-component
     * dialog.
     */
    private List<ModuleBean> moduleList;

    /**
     * 创建并配置ProgressListener对象，用于监听上传进度。
     */
    private ProgressListener createProgressListener() {
        // Keeps only the newest request's progress. The first update is always adopted. Then, with
        // id 5 tracked, an update with id 4 is dropped and one with id 6 replaces it.
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (uploadProgress == null) {
                    uploadProgress = progressInfo;
                }
                if (progressInfo.getId() < uploadProgress.getId()) {
                    //丢弃过期消息
                    return;
                } else if (progressInfo.getId() > uploadProgress.getId()) {
                    //当前帖子的新消息，更新数据
                    uploadProgress = progressInfo;
                }
                // The percent of the tracked request becomes the dialog's progress, including an
                // equal-id update that refreshes the same ProgressInfo.
                int currentProgress = uploadProgress.getPercent();
                publishDialog.setProgress(currentProgress);

                // Finishing the tracked request closes the dialog. Leaving the screen happens
                // separately, in the EDIT_COLLEGE response.
                boolean isComplete = uploadProgress.isFinish();// isComplete == true 代表已经上传完成
                if (isComplete) {
                    publishDialog.dismiss();
                }
            }

            @Override
            public void onError(long id, Exception exception) {
                // 当上传因为网络异常或者其他原因失败时会回调这个方法
                publishDialog.dismiss();
            }
        };
    }

    // 省市区
    private String province;
    private String city;
    private String district;

    private CityPickerPopWindow cityPicker;

    /**
     * The three values are stored for submitCollege. When province and city are equal, the title
     * shows city plus district, otherwise province plus city. For example, ("北京市","北京市","朝阳区")
     * shows 北京市朝阳区, while ("A省","B市","C区") shows A省B市.
     */
    @Override
    public void pickValue(String pickedProvince, String pickedCity, String pickedDistrict) {
        this.province = pickedProvince;
        this.city = pickedCity;
        this.district = pickedDistrict;
        if (pickedProvince.equals(pickedCity)) {
            title_right.setText(pickedCity + pickedDistrict);
        } else {
            title_right.setText(pickedProvince + pickedCity);
        }
        refreshCommitButton();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.follow_friend_white_layout:
                RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                ArticleLabelAdapter labelAdapter = new ArticleLabelAdapter(this, labelList);
                recyclerView.setAdapter(labelAdapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
                // A scroll bar is shown only when there are more labels than the four visible
                // rows.
                if (labelList.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4)); // 设置滚动条宽度
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                if (labelList.size() > 4) {
                    // At most four rows are visible. Each row is the y80 dimension tall, with one
                    // extra pixel per gap between rows, so four rows add 3 and n rows add n - 1.
                    // If y80 is 80 px, 3 labels give 80 * 3 + 2 = 242. With zero labels the
                    // formula gives -1, the value of MATCH_PARENT.
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                } else {
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * labelList.size() + labelList.size() - 1;
                }
                recyclerView.setLayoutParams(layoutParams);
                labelAdapter.setListener(new ArticleLabelAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the checked label does nothing. Otherwise the loop checks only
                        // the tapped label, copies its text into tv_label and its id into typeId,
                        // then the commit button is refreshed and the popup closes.
                        if (labelList.get(position).isCheck()) {
                            return;
                        }
                        for (int i = 0; i < labelList.size(); i++) {
                            if (position == i) {
                                labelList.get(position).setCheck(true);
                                tv_label.setText(labelList.get(position).getType_content());
                                typeId = labelList.get(position).getType_id();
                            } else {
                                labelList.get(i).setCheck(false);
                            }
                        }
                        // 更新数据列表，通知适配器数据发生改变
                        labelAdapter.notifyDataSetChanged();
                        refreshCommitButton();
                        labelPopup.dismiss();
                    }
                });
                break;

        }
    }

    private List<ArticleLabelBean> labelList;
    /**
     * Initialised from the DETAIL response, changed by label taps and sent as type_id.
     */
    private String typeId;
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;
    /**
     * Next page number for the dialog's fuzzy query. queryComponents sets it to the requested
     * page, and the FUZZY_QUERY responses advance it.
     */
    int pageIndex;
    /**
     * Shared with componentAdapter, so it is only changed in place and never reassigned. Each
     * change is followed by notifyDataSetChanged.
     */
    private List<CaseComponentBean> componentList = new ArrayList<>();
    private ComponentAdapter componentAdapter;

    /**
     * Compares the form against the loaded collegeDetail and reports no change before the DETAIL
     * response has arrived; typeId must be non-null. Components and media are compared by
     * position, so reordering the same items counts as a change.
     */
    private boolean hasUnsavedChanges() {
        if (collegeDetail == null) {
            return false;
        }
        int imageChange;
        int componentChange;
        // Components differ when the counts differ or when, at equal counts, any position has a
        // different module type, module name, brand or model. Product ids are not compared.
        if (componentList.size() != collegeDetail.getComponent_list().size()) {
            componentChange = 1;
        } else {
            componentChange = 0;
            for (int i = 0; i < componentList.size(); i++) {
                if (!componentList.get(i).getModule_type().equals(collegeDetail.getComponent_list().get(i).getModule_type())
                        || !componentList.get(i).getModule_name().equals(collegeDetail.getComponent_list().get(i).getModule_name())
                        || !componentList.get(i).getBrand_name().equals(collegeDetail.getComponent_list().get(i).getBrand_name())
                        || !componentList.get(i).getModel().equals(collegeDetail.getComponent_list().get(i).getModel())) {
                    componentChange = 1;
                    break;
                }
            }
        }

        // Media differ when the counts differ or any path differs from the detail's original_url
        // at the same index, so a freshly picked local file always counts as a change.
        if (selectedMedia.size() != collegeDetail.getImage_list().size()) {
            imageChange = 1;
        } else {
            imageChange = 0;
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (!selectedMedia.get(i).getPath().equals(collegeDetail.getImage_list().get(i).getOriginal_url())) {
                    imageChange = 1;
                    break;
                }
            }
        }

        // && binds tighter than ||, so each theme and content pair is tested as a unit. A theme or
        // content that is empty is not reported here. The region title is compared with the
        // detail's address, and the download address is trimmed before comparing.
        return !et_theme.getText().toString().trim().equals("") && !et_theme.getText().toString().trim().equals(collegeDetail.getTheme())
                || !StringUtils.isEmpty(editor.getHtml()) && !editor.getHtml().equals(collegeDetail.getContent())
                || !typeId.equals(collegeDetail.getType_id())
                || role.equals("merchant") != collegeDetail.isIs_merchant()
                || componentChange == 1
                || imageChange == 1
                || !title_right.getText().toString().equals(collegeDetail.getAddress())
                || !et_download_address.getText().toString().trim().equals(collegeDetail.getDownload_address());
    }

    /**
     * The button is enabled only once the detail has loaded and while both theme and content are
     * non-empty. Once enabled, any difference from the loaded detail, or a newly picked local
     * video, labels it "重新发布"; with no difference it reads "刷新置顶".
     */
    private void refreshCommitButton() {
        if (collegeDetail != null && !et_theme.getText().toString().trim().equals("") && !StringUtils.isEmpty(editor.getHtml())) {
            int imageChange;
            int componentChange;
            // These component and media comparisons are the same as in hasUnsavedChanges, so the
            // button label agrees with the back-navigation prompt.
            if (componentList.size() != collegeDetail.getComponent_list().size()) {
                componentChange = 1;
            } else {
                componentChange = 0;
                for (int i = 0; i < componentList.size(); i++) {
                    if (!componentList.get(i).getModule_type().equals(collegeDetail.getComponent_list().get(i).getModule_type())
                            || !componentList.get(i).getModule_name().equals(collegeDetail.getComponent_list().get(i).getModule_name())
                            || !componentList.get(i).getBrand_name().equals(collegeDetail.getComponent_list().get(i).getBrand_name())
                            || !componentList.get(i).getModel().equals(collegeDetail.getComponent_list().get(i).getModel())) {
                        componentChange = 1;
                        break;
                    }
                }
            }

            if (selectedMedia.size() != collegeDetail.getImage_list().size()) {
                imageChange = 1;
            } else {
                imageChange = 0;
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (!selectedMedia.get(i).getPath().equals(collegeDetail.getImage_list().get(i).getOriginal_url())) {
                        imageChange = 1;
                        break;
                    }
                }
            }

            // Enabled styling is applied before the label is chosen, so both labels appear on an
            // active button.
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
            // Besides the checks shared with hasUnsavedChanges, a first media item with a local
            // path also selects the re-publish label.
            if ((!et_theme.getText().toString().trim().equals("")
                    && !et_theme.getText().toString().trim().equals(collegeDetail.getTheme()))
                    || (!StringUtils.isEmpty(editor.getHtml())
                    && !editor.getHtml().equals(collegeDetail.getContent()))
                    || !typeId.equals(collegeDetail.getType_id())
                    || role.equals("merchant") != collegeDetail.isIs_merchant()
                    || componentChange == 1
                    || imageChange == 1
                    || !title_right.getText().toString().equals(collegeDetail.getAddress())
                    || !et_download_address.getText().toString().trim().equals(collegeDetail.getDownload_address())
                    || (!selectedMedia.isEmpty() && !selectedMedia.get(0).getPath().startsWith("http"))) {
                commit.setText("重新发布");
            } else {
                commit.setText("刷新置顶");
            }
        } else {
            // The disabled state uses the line and hint colours and also turns off focus and
            // clicks, so the confirmation dialog cannot open.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }

    }

    /**
     * Runs on the main thread, replacing the inline editor's HTML with the saved version and
     * re-evaluating the commit button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        refreshCommitButton();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (orientationUtils != null) {
            // The video is returned to portrait first. If the player was in window fullscreen,
            // backFromWindowFull leaves it and this press goes no further.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }
        // Otherwise, unsaved edits ask for confirmation, and only RIGHT performs the default back
        // action.
        if (hasUnsavedChanges()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton dialogButton) {
                    switch (dialogButton) {
                        case RIGHT:
                            CollegeEditActivity.super.onBackPressed();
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
     * pageIndex is set to the requested page before the request, and the response handlers then
     * move it on. Any page below 2 uses tag FUZZY_QUERY and always sends "1", so page 0 is sent as
     * 1. Higher pages use FUZZY_QUERY_LOAD_MORE, so their results are appended in the dialog.
     */
    private void queryComponents(String currentModuleType, String currentModuleName, String currentBrandName, String model, int page) {
        pageIndex = page;
        if (page > 1) {
            Map<String, Object> params = new HashMap<>();
            // token
            params.put("token", App.getInstance().getUserToken());
            // 组件类型
            params.put("module_type", currentModuleType);
            // 组件名称
            params.put("module_name", currentModuleName);
            // 品牌名称
            params.put("brand_name", currentBrandName);
            // 型号
            params.put("model", model);
            // 页码
            params.put("page", "" + page);
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> params = new HashMap<>();
            // token
            params.put("token", App.getInstance().getUserToken());
            // 组件类型
            params.put("module_type", currentModuleType);
            // 组件名称
            params.put("module_name", currentModuleName);
            // 品牌名称
            params.put("brand_name", currentBrandName);
            // 型号
            params.put("model", model);
            // 页码
            params.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY", "");
        }
    }

    /**
     * Object key of the current upload. It is written before the put request is built because the
     * callback variables read it.
     */
    String videoObjectKey;
    /**
     * The ProgressManager listener for publishDialog is registered for this URL in
     * initUploadDialogs. onDestroy sets the field to null.
     */
    private String editUrl = new String("https://www.app-host.example/index/College/alterCollege");

    /**
     * Runs the base success handling, then moves the screen's state forward according to the tag.
     */
    public void handleResponse(String tag, BaseResponse response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            // MODULE_BRAND stores moduleList and starts LABEL_LIST, which stores labelList and
            // starts DETAIL. Because of this order, DETAIL always finds labelList set.
            case "MODULE_BRAND":
                ComponentModuleBrandResponse componentModuleBrandResponse = (ComponentModuleBrandResponse) response.getData();
                moduleList = componentModuleBrandResponse.getModule_list();

                Map<String, Object> params = new HashMap<>();
                // token
                params.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(MainApi.collegeTypeList(params), "LABEL_LIST");
                break;
            case "LABEL_LIST":
                IndustryListResponse industryListResponse = (IndustryListResponse) response.getData();
                labelList = industryListResponse.getCollege_type_list();

                Map<String, Object> params2 = new HashMap<>();
                // token
                params2.put("token", App.getInstance().getUserToken());
                // 学院ID
                params2.put("college_id", collegeId);
                ((CartPresenter) mPresenter).requestData(CollegeApi.collegeDetail(params2), "DETAIL");
                break;
            // productDialog exists here because only its module-type listener sends this request.
            case "BRAND_FILTER":
                ComponentModuleBrandResponse moduleBrandResponse = (ComponentModuleBrandResponse) response.getData();
                brandList = moduleBrandResponse.getBrand_list();
                productDialog.setBrands(brandList);
                break;
            // Reports success, posts refresh and reload events on EventBus for any subscribers,
            // then closes the screen.
            case "EDIT_COLLEGE":
                ((CartPresenter) mPresenter).showSuccessTip("学院修改成功");
                EventBus.getDefault().post(new CollegeRefreshEvent());
                EventBus.getDefault().post(new CollegeReloadEvent());
                finish();
                break;
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse componentFuzzyQueryResponse = (ComponentFuzzyQueryResponse) response.getData();
                // After a first-page query the next page to ask for is 2. Results reach the dialog
                // only while it is still showing, and only the first page sets the total count.
                pageIndex = 2;
                if (productDialog != null) {
                    if (productDialog.isShowing()) {
                        productDialog.setProducts(componentFuzzyQueryResponse.getProduct_list());
                        productDialog.setPageNumber(pageIndex);
                        productDialog.setTotalCount(componentFuzzyQueryResponse.getTotal_size());
                    }
                }
                break;
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse componentFuzzyQueryResponse2 = (ComponentFuzzyQueryResponse) response.getData();
                // queryComponents already set pageIndex to the requested page, so loading page 2
                // leaves it at 3 here.
                pageIndex++;
                if (productDialog != null) {
                    if (productDialog.isShowing()) {
                        productDialog.appendProducts(componentFuzzyQueryResponse2.getProduct_list());
                        productDialog.setPageNumber(pageIndex);
                    }
                }
                break;
            case "DETAIL":
                // Fills the whole form from the detail. The final refreshCommitButton is the first
                // one that can enable the button.
                collegeDetail = (CollegeDetailResponse) response.getData();
                if (collegeDetail.isIs_merchant()) {
                    role = "merchant";
                    tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                } else {
                    role = "person";
                    tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                }
                typeId = collegeDetail.getType_id();
                // Checks the matching label, if any. When the detail's type_id is not in
                // labelList, the label text stays unchanged but typeId still holds the detail's
                // value.
                int positionOnTypeId = -1;
                for (int i = 0; i < labelList.size(); i++) {
                    if (labelList.get(i).getType_id().equals(typeId)) {
                        positionOnTypeId = i;
                        break;
                    }
                }
                if (positionOnTypeId != -1) {
                    labelList.get(positionOnTypeId).setCheck(true);
                    tv_label.setText(labelList.get(positionOnTypeId).getType_content());
                }
                et_theme.setText(collegeDetail.getTheme());
                et_theme.setSelection(collegeDetail.getTheme().length());
                editor.setHtml(collegeDetail.getContent());
                et_theme.requestFocus();
                selectedMedia.clear();
                // Each detail media item becomes a LocalMedia with the remote original_url as its
                // path, a duration formatted as mm:ss, and 1 for any type other than "image" or 0
                // for images. Its MIME type is image/jpeg or video/mp4. Compressed and thumbnail
                // URLs are kept too, and submitCollege sends the thumbnail path for images.
                for (int i = 0; i < collegeDetail.getImage_list().size(); i++) {
                    LocalMedia media = new LocalMedia(collegeDetail.getImage_list().get(i).getOriginal_url(),
                            TimeUtils.formatDuration(collegeDetail.getImage_list().get(i).getDuration()
                                    , new SimpleDateFormat("mm:ss", Locale.getDefault())),
                            !collegeDetail.getImage_list().get(i).getType().equals("image") ? 1 : 0,
                            collegeDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4"
                    );
                    media.setCompressPath(collegeDetail.getImage_list().get(i).getCompress_url());
                    media.setThumbnailPath(collegeDetail.getImage_list().get(i).getThumbnail_url());
                    selectedMedia.add(media);
                }
                // Only the first item is set up in the player, with its cover loaded from the same
                // URL. With no media the placeholder stays visible.
                if (!selectedMedia.isEmpty()) {
                    iv_video_placeholder.setVisibility(View.GONE);
                    player.setUp(selectedMedia.get(0).getPath(), false, "");
                    // 加载视频封面
                    player.loadCoverImage(selectedMedia.get(0).getPath(), R.drawable.video_placeholder_bg);
                } else {
                    iv_video_placeholder.setVisibility(View.VISIBLE);
                }

                // Components are appended to the shared list without clearing it first; the
                // adapter is then told the data changed.
                componentList.addAll(collegeDetail.getComponent_list());
                // 通知适配器更新
                componentAdapter.notifyDataSetChanged();
                // 通知组件状态
                if (componentList.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    tv_component_count.setText("(共" + componentList.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
                // Region values from the detail are what submitCollege sends unless pickValue
                // replaces them.
                province = collegeDetail.getProvince();
                city = collegeDetail.getCity();
                district = collegeDetail.getDistrict();
                et_download_address.setText(collegeDetail.getDownload_address());
                et_download_address.setSelection(collegeDetail.getDownload_address().length());
                // The title's text is later compared with the detail's address in both change
                // checks, so an unchanged region keeps the button on 刷新置顶.
                setTitleRight(collegeDetail.getAddress());
                refreshCommitButton();
                break;
        }
    }

    /**
     * The base activity gets its presenter through newPresenter, which also sets mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

}
