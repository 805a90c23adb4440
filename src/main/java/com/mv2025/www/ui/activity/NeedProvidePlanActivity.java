/*
 * Collects and sends a plan in reply to the demand named by the "need_id" extra. A plan has
 * rich-text content, a contact phone, at most one video from the picker and a list of components.
 * The fields are filled by hand, or prefilled from a published case picked in
 * SelectMineCaseActivity, which sets caseDetail and projectId. Startup requests IS_RELEASE, and
 * its response requests MODULE_BRAND, which fills moduleList for the component dialog. On commit,
 * a local video is first put to OSS; the upload callback messages messageHandler, which calls
 * submitPlanUpdate or submitPlanCreate on the main thread, and the PROVIDE_PLAN response posts
 * refresh events and finishes.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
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
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IsReleaseCaseReponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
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
 * Every network call goes through the CartPresenter held in mPresenter and is tagged with a
 * string. Results come back through onDataSuccess or onDataFailed and are dispatched on that tag,
 * so a new request needs a matching case in handleResponse.
 */
public class NeedProvidePlanActivity extends BaseActivity {
    /**
     * Read from the "need_id" extra in onCreate. It is sent as application_id in every
     * PROVIDE_PLAN request and carried in the NeedProvidePlanEvent posted on success.
     */
    private String applicationId;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.et_phone)
    XEditText et_phone;
    @BindView(R.id.player)
    SampleCoverVideo player;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.ll_select_case)
    LinearLayout ll_select_case;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    /**
     * Set in onCreate before any click can open the picker; openPictureSelector passes it as the
     * picker theme.
     */
    private int pictureTheme;
    /**
     * Built in initEditor and not cancelable. It is shown while a video is put to OSS and
     * dismissed in both upload callbacks; progress is kept on a 0 to 100 scale.
     */
    private ProgressDialog uploadProgressDialog;
    /**
     * Created disabled in initView and enabled only once the player reports onPrepared, so the
     * screen does not follow device rotation before a video is playing.
     */
    private OrientationUtils orientationUtils;

    /**
     * Next fuzzy-query page to ask for. searchComponents sets it to the requested page, the
     * first-page response resets it to 2, and each load-more response adds one. For example, a
     * load-more request for page 2 sets it to 2, and the response raises it to 3, which is handed
     * back to the dialog.
     */
    int page;
    /**
     * Configured once in initView and applied to player through build(player).
     */
    private GSYVideoOptionBuilder videoOptionBuilder;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    /**
     * 已选择的媒体文件列表
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * 最大文件选择数量
     */
    private int maxSelectNum = 1;
    /**
     * 媒体类型：图片或视频
     */
    private int mediaType = PictureMimeType.ofVideo();
    /**
     * 组件列表
     */
    private List<CaseComponentBean> componentList = new ArrayList<>();
    /**
     * Built over the same componentList instance, so code that changes componentList must call
     * notifyDataSetChanged. Loading a case clears and refills the list rather than replacing it
     * for this reason.
     */
    private ComponentAdapter componentAdapter;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    /**
     * Non-null only from picking a case in onActivityResult until ll_del clears it. Its presence
     * chooses which confirm dialog commit shows, and it is the baseline that isPlanChanged
     * compares against.
     */
    private CaseDetailResponse caseDetail;
    @BindView(R.id.case_name)
    TextView case_name;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    /**
     * 视频是否开始播放
     */
    private boolean isVideoStarted;
    /**
     * 组件类型列表
     */
    private List<ModuleBean> moduleList;
    /**
     * 品牌列表
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Rebuilt on each add-component click. FUZZY_QUERY responses check isShowing first, so results
     * arriving after the dialog closes are dropped.
     */
    private AddComponentDialog componentDialog;
    @BindView(R.id.hint)
    TextView hint;
    /**
     * Stays -1 unless the caller passes a "position" extra. Only then does a successful submit
     * post NeedProvidePlanEvent with this position.
     */
    private int position = -1;
    /**
     * Empty until a case is picked, then that case's application_id, and reset to empty by ll_del.
     * It is sent as project_id by the "relate" and "relate_update" requests only.
     */
    private String projectId = "";
    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged skips the player's rotation
     * handling while it is true.
     */
    private boolean isPaused;


    /**
     * Receives the HTML written in the rich editor screen opened from ll_editor or rl_editor.
     * Delivery runs on the main thread, so the editor and button views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        // The commit button state depends on the editor HTML, so it is refreshed from the new
        // content.
        updateCommitButton();
    }


    /**
     * Stores the presenter in the inherited mPresenter field as well as returning it. Every
     * request in this class casts mPresenter back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * The base handler runs first, then the tag picks the branch. IS_RELEASE and MODULE_BRAND form
     * a chain: the first branch sends the second request.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            // have_project decides whether the "pick from published cases" row is clickable. Both
            // branches set the same label and differ only in colours and enabled state.
            case "IS_RELEASE":
                IsReleaseCaseReponse isReleaseCaseReponse = (IsReleaseCaseReponse) response.getData();
                if (isReleaseCaseReponse.isHave_project()) {
                    ll_select_case.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    case_name.setText("从已发布的案例中选取");
                    case_name.setTextColor(getResources().getColor(R.color.white_color));
                    ll_select_case.setFocusable(true);
                    ll_select_case.setEnabled(true);
                    ll_select_case.setClickable(true);
                } else {
                    ll_select_case.setBackgroundColor(getResources().getColor(R.color.line_color));
                    case_name.setText("从已发布的案例中选取");
                    case_name.setTextColor(getResources().getColor(R.color.text_hint_color));
                    ll_select_case.setFocusable(false);
                    ll_select_case.setEnabled(false);
                    ll_select_case.setClickable(false);
                }
                // The module list is requested whether or not a case exists, so moduleList is
                // filled in either outcome once both responses arrive.
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(params), "MODULE_BRAND");
                break;
            case "MODULE_BRAND":
                // Only the module list is kept here; brands are loaded per module type through
                // BRAND_FILTER once the user picks a type in the dialog.
                ComponentModuleBrandResponse componentModuleBrandResponse = (ComponentModuleBrandResponse) response.getData();
                moduleList = componentModuleBrandResponse.getModule_list();
                break;
            // First page of a component search: products replace what the dialog shows. page
            // becomes 2 as the next one to ask for, and the total size is passed only on this
            // first page.
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse componentFuzzyQueryResponse = (ComponentFuzzyQueryResponse) response.getData();
                page = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(componentFuzzyQueryResponse.getProduct_list());
                    componentDialog.setPageNumber(page);
                    componentDialog.setTotalCount(componentFuzzyQueryResponse.getTotal_size());
                }
                break;
            // Later page: products are appended and the dialog is told the next page number. page
            // was already set to the requested page in searchComponents, so the increment here
            // yields the one after it.
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse moreResponse = (ComponentFuzzyQueryResponse) response.getData();
                page++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(moreResponse.getProduct_list());
                    componentDialog.setPageNumber(page);
                }
                break;
            // Shared by all three request types ("relate", "relate_update" and "create"), so
            // success handling is the same whichever path sent it. CaseNeedReloadEvent is posted
            // before finish so listeners can reload.
            case "PROVIDE_PLAN":
                ((CartPresenter) mPresenter).showSuccessTip("方案发布成功");
                EventBus.getDefault().post(new CaseNeedReloadEvent());
                // -1 means no list position came in the intent, so no per-item event is posted.
                if (position != -1) {
                    EventBus.getDefault().post(new NeedProvidePlanEvent(position, true, applicationId));
                }
                finish();
                break;
            // Replaces the brandList reference, so the next dialog built on add-component gets
            // these brands. This tag is sent only from the dialog's module-type listener, so
            // componentDialog has been built by the time it returns.
            case "BRAND_FILTER":
                ComponentModuleBrandResponse brandFilterResponse = (ComponentModuleBrandResponse) response.getData();
                brandList = brandFilterResponse.getBrand_list();
                componentDialog.setBrands(brandList);
                break;
        }
    }

    /**
     * Hook the base activity uses to obtain its presenter; it delegates to newPresenter so
     * mPresenter is set as well.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A failed PROVIDE_PLAN does nothing beyond the base handling. The form and selected media
     * stay in place, so the user can press commit again.
     */
    @Override
    public void onDataFailed(String tag, String message, int code) {
        super.onDataFailed(tag, message, code);
        switch (tag) {
            case "PROVIDE_PLAN":
                break;
            case "FUZZY_QUERY_LOAD_MORE":
                // A failed page ends the dialog's load-more spinner; the same page is asked again.
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Every tag handled here carries a BaseResponse whose data field is cast per tag in
     * handleResponse. The cast is unchecked.
     */
    @Override
    public void onDataSuccess(String tag, Object response) {
        handleResponse(tag, (BaseResponse<Object>) response);
    }

    /**
     * Opens the gallery for videos only (mediaType), one item in single mode, with camera capture
     * and a 60 second limit. The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(mediaType)
                .theme(pictureTheme)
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
    }

    /**
     * 更新提交按钮状态
     */
    private void updateCommitButton() {
        // The button is disabled when the editor HTML is empty or the trimmed phone is empty.
        // Focus, enabled and clickable are switched together with the colours so the disabled look
        // and behaviour match.
        if (StringUtils.isEmpty(editor.getHtml()) || et_phone.getText().toString().trim().equals("")
                || et_phone.getText().toString().trim().equals("")) {
            // setBackgroundResource receives a colour resource, which is applied as a plain colour
            // drawable.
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
     * 判断方案是否有改变
     */
    private boolean isPlanChanged() {
        // 判断图片是否改变
        boolean isImageChanged = true;
        // Media counts as unchanged only when the sizes match and every item's path equals the
        // case item's original_url at the same index. Right after a case is loaded each path is
        // that original_url, so this starts false; picking a new local video replaces
        // selectedMedia with a local path and makes it true.
        if (selectedMedia.size() == caseDetail.getImage_list().size()) {
            isImageChanged = false;
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (selectedMedia.get(i).getPath().equals(caseDetail.getImage_list().get(i).getOriginal_url())) {

                } else {
                    isImageChanged = true;
                    break;
                }
            }
        }

        // 判断组件是否改变
        boolean isComponentChanged = true;
        // Components are compared by position on module type, module name, brand name and model;
        // product_id is not compared. Removing one component makes the sizes differ, so the plan
        // counts as changed even if the rest match.
        if (componentList.size() == caseDetail.getComponent_list().size()) {
            isComponentChanged = false;
            for (int i = 0; i < componentList.size(); i++) {
                if (componentList.get(i).getModule_type().equals(caseDetail.getComponent_list().get(i).getModule_type())
                        && componentList.get(i).getModule_name().equals(caseDetail.getComponent_list().get(i).getModule_name())
                        && componentList.get(i).getBrand_name().equals(caseDetail.getComponent_list().get(i).getBrand_name())
                        && componentList.get(i).getModel().equals(caseDetail.getComponent_list().get(i).getModel())) {

                } else {
                    isComponentChanged = true;
                    break;
                }
            }
        }

        // The result is false whenever the content or phone is empty.
        return !StringUtils.isEmpty(editor.getHtml()) && !et_phone.getText().toString().trim().equals("") ? !editor.getHtml().equals(caseDetail.getPlan_content())
                || !et_phone.getText().toString().trim().equals(caseDetail.getApplication_phone())
                || isImageChanged
                || isComponentChanged : false;
    }

    /**
     * Views are bound before initView so the adapter and player exist. checkCaseRelease starts the
     * IS_RELEASE to MODULE_BRAND chain, and initEditor then wires the text listeners and the
     * upload dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_provide_plan);
        ButterKnife.bind(this);

        // Chosen before any click handler can open the picker.
        pictureTheme = R.style.picture_white_style;

        applicationId = getIntent().getStringExtra("need_id");
        // -1 is the default when the caller sends no position; see the PROVIDE_PLAN branch.
        position = getIntent().getIntExtra("position", -1);

        // The isRegistered check keeps register from being called twice on the same instance;
        // onDestroy unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        checkCaseRelease();
        initEditor();

        // Asks for storage write access. When granted, the picker's cache directory is cleared;
        // when refused, only a toast is shown and the screen stays usable.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(NeedProvidePlanActivity.this);
                        } else {
                            Toast.makeText(NeedProvidePlanActivity.this,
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

    /**
     * Sets the title and back behaviour, builds the component list over componentList, and
     * prepares the video player and its rotation handling.
     */
    private void initView() {
        setTitle("提供方案");
        setSwipeBackEnable(false);
        BackButtonListener();
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        // After a removal, the count label and both component rows follow the new size: an empty
        // list shows the optional label and hides the rows. The same block is repeated wherever
        // componentList changes.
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
        // Tapping a component opens its product page only when it has a non-empty product_id;
        // otherwise nothing happens.
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // 点击跳转到关联的产品
                if (componentList.get(position).getProduct_id() != null && !componentList.get(position).getProduct_id().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", componentList.get(position).getModule_type());
                    bundle.putString("product_id", componentList.get(position).getProduct_id());
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });

        // The player sits inline in the form, so its own title and back button are hidden.
        player.getTitleTextView().setVisibility(View.GONE); // 隐藏标题
        player.getBackButton().setVisibility(View.GONE); // 隐藏返回键
        // Rotation stays disabled here and is turned on in onPrepared, once a video has actually
        // started.
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false); // 设置禁止横竖旋转
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // Touch controls are on and automatic rotation is off; the player is not cached while
        // playing, and the title is left empty.
        videoOptionBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true); // 设置开启跟随系统,横竖屏切换
                        isVideoStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();//返回竖屏
                        }
                    }
                }).setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock); // 配置下自动旋转
                }
            }
        }).build(player);
        // The full-screen button sets the orientation first, then opens the player full screen
        // with action bar and status bar hidden.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(NeedProvidePlanActivity.this, true, true);
            }
        });
    }

    /**
     * 提交方案更新
     */
    private void submitPlanUpdate(String videoUrl) {
        // Builds a "relate_update" request, which carries the selected case as project_id together
        // with the edited content, phone, media and components.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("application_id", applicationId);
        params.put("plan_content", editor.getHtml());
        params.put("user_phone", et_phone.getText().toString().trim());
        params.put("project_id", projectId);
        List<String> imageLists = new ArrayList<>();

        String videoUrlRemote = "";
        // Items whose path starts with "http" came from the selected case: images contribute their
        // thumbnail path, and a video its own path. Local items matter only if they are videos,
        // whose remote address is the videoUrl argument. For example, an unchanged case video
        // yields its remote path, and a newly picked video yields the uploaded key.
        for (int i = 0; i < selectedMedia.size(); i++) {
            // 网络资源判断
            if (selectedMedia.get(i).getPath().startsWith("http")) {
                if (!PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    imageLists.add(selectedMedia.get(i).getThumbnailPath());
                } else {
                    videoUrlRemote = selectedMedia.get(i).getPath();
                }
                // 本地原创资源判断
            } else {
                if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    File file = new File(selectedMedia.get(i).getPath());
                    // A local video that disappeared from disk stops the submission with a tip,
                    // and nothing is sent.
                    if (!FileUtils.fileExists(file)) {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return;
                    }
                    // Duration is sent as a string and only for a local video; a remote video
                    // sends no duration.
                    params.put("duration", selectedMedia.get(i).getDuration() + "");
                    videoUrlRemote = videoUrl;
                }
            }
        }

        // The image list and the component list are both sent as JSON strings here.
        params.put("image_list", JsonUtils.toJson(imageLists));
        params.put("video_url", videoUrlRemote);
        params.put("component_list", JsonUtils.toJson(componentList));
        // "relate_update" sends the full edited plan together with the case's project_id, while
        // confirmSubmit's "relate" sends only the id.
        params.put("type", "relate_update");
        ((CartPresenter) mPresenter).requestData(ApplicationApi.provideDemandPlan(params), "PROVIDE_PLAN");
    }

    /**
     * 提交方案创建
     */
    private void submitPlanCreate(String videoUrl) {
        // Builds a "create" request. It has the same content, phone, media and components as an
        // update but no project_id, so a new case is made.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("application_id", applicationId);
        params.put("plan_content", editor.getHtml());
        params.put("user_phone", et_phone.getText().toString().trim());
        List<String> imageLists = new ArrayList<>();

        String videoUrlRemote = "";
        // Same media walk as submitPlanUpdate: remote items from a case give image thumbnails or a
        // video path, and a local video gives the uploaded key passed in.
        for (int i = 0; i < selectedMedia.size(); i++) {
            // 网络资源判断
            if (selectedMedia.get(i).getPath().startsWith("http")) {
                if (!PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    imageLists.add(selectedMedia.get(i).getThumbnailPath());
                } else {
                    videoUrlRemote = selectedMedia.get(i).getPath();
                }
                // 本地原创资源判断
            } else {
                if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    File file = new File(selectedMedia.get(i).getPath());
                    if (!FileUtils.fileExists(file)) {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return;
                    }

                    params.put("duration", selectedMedia.get(i).getDuration() + "");
                    videoUrlRemote = videoUrl;
                }
            }
        }

        // image_list is put as the List itself here, while the component list is serialized with
        // JsonUtils.
        params.put("image_list", imageLists);
        params.put("video_url", videoUrlRemote);
        params.put("component_list", JsonUtils.toJson(componentList));
        params.put("type", "create");
        ((CartPresenter) mPresenter).requestData(ApplicationApi.provideDemandPlan(params), "PROVIDE_PLAN");
    }

    /**
     * First request of the screen; its IS_RELEASE response also starts the MODULE_BRAND request.
     */
    private void checkCaseRelease() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.havePublishFind(params), "IS_RELEASE");
    }

    /**
     * Used when a case is selected and nothing was edited. Only the confirm button sends anything:
     * a "relate" request that links the existing case by project_id, without content, phone or
     * media.
     */
    private void confirmSubmit(String hint) {
        ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                switch (button) {
                    case RIGHT:
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("application_id", applicationId);
                        params.put("project_id", projectId);
                        params.put("type", "relate");
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.provideDemandPlan(params), "PROVIDE_PLAN");
                        break;
                }
            }
        });
        // The dialog cannot be dismissed by back or an outside tap, so the user must press cancel
        // or confirm.
        dialog.setConfirmTitle("确认提交此案例吗？");
        dialog.setCancelable(false);
        dialog.setCancelText("取消");
        dialog.setSureText("确认");
        dialog.show();
    }

    /**
     * 初始化编辑器及键盘处理
     */
    private void initEditor() {
        // Not cancelable, so the user cannot dismiss it while the asynchronous put is running;
        // only the upload callbacks dismiss it.
        uploadProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadProgressDialog.setMessage("视频上传...");
        uploadProgressDialog.setIndeterminate(false);
        uploadProgressDialog.setCancelable(false);

        // The commit bar is hidden while the soft keyboard is up and shown again when it goes
        // away.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int i2) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int i2) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        // This runs before any listener is attached. The phone is then set before the TextWatcher
        // is added, so that first setText does not refresh the button; the editor is still empty,
        // so the button starts disabled.
        updateCommitButton();

        et_phone.setHasNoSeparator(true);
        et_phone.setText(App.getInstance().getSessionManager().getUserPhone());
        // Puts the cursor after the prefilled phone number.
        et_phone.setSelection(App.getInstance().getSessionManager().getUserPhone().length());


        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请编辑内容");
        // The editor only displays content. Editing happens in the rich editor screen reached
        // through ll_editor or rl_editor, and the result arrives as a RichEditorEvent.
        editor.setInputEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Each content change recomputes the commit button state.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                updateCommitButton();
            }
        });

        // Only afterTextChanged is used, so the button tracks every phone edit once the initial
        // text is in place.
        et_phone.addTextChangedListener(new TextWatcher() {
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
     * One handler for all clickable areas, switched on view id.
     */
    @OnClick({R.id.ll_editor, R.id.rl_editor, R.id.iv_video_placeholder, R.id.ll_add_component, R.id.commit, R.id.ll_select_case, R.id.ll_del, R.id.btn_select_video})
    public void onClick(View view) {
        switch (view.getId()) {
            // The placeholder image and the select button both open the video picker.
            case R.id.iv_video_placeholder:
            case R.id.btn_select_video:
                openPictureSelector();
                break;
            case R.id.ll_editor:
            case R.id.rl_editor:
                // The current HTML goes to the editor screen under "html" with type "project"; the
                // edited result comes back as a RichEditorEvent.
                Bundle bundle = new Bundle();
                bundle.putString("type", "project");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_add_component:
                // Adding stops at five components. A case loaded with more is kept as is, but
                // nothing more can be added.
                if (componentList.size() == 5) {
                    TipsToast.makeText(this, "每个案例最多只能上传5个组件", Toast.LENGTH_SHORT).show();
                    return;
                }

                // moduleList is filled only by the MODULE_BRAND response, which comes after
                // IS_RELEASE. Until that response arrives, nothing is opened.
                if (moduleList == null) {
                    return;
                }
                // Selection flags live on the shared module and brand beans, so they are cleared
                // before each new dialog to start it with nothing selected.
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }

                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }

                // The dialog gets three listeners: module type picked (loads brands), component
                // chosen (adds a row) and search submitted (runs a fuzzy query). It also gets the
                // current module and brand lists.
                componentDialog = new AddComponentDialog(this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String module_type) {
                        // Picking a module type asks for that type's brands under BRAND_FILTER;
                        // the response replaces brandList and is pushed into this dialog.
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("module_type", module_type);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(params), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String module_type, String module_name, String brand_name, String product_id, String model) {
                        // Each chosen component is appended as a new bean; no check for duplicates
                        // is made.
                        CaseComponentBean componentBean = new CaseComponentBean();
                        componentBean.setModule_type(module_type);
                        componentBean.setModule_name(module_name);
                        componentBean.setBrand_name(brand_name);
                        componentBean.setProduct_id(product_id);
                        componentBean.setModel(model);
                        componentList.add(componentBean);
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
                    public void onSubmit(String module_type, String moduleName, String brandName, String keyword, int pageNumber) {
                        searchComponents(module_type, moduleName, brandName, keyword, pageNumber);
                    }
                }, moduleList, brandList);
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            // Clears the selected case, caseDetail and the form.
            case R.id.ll_del:
                ll_select_case.setBackgroundColor(getResources().getColor(R.color.theme_color));
                case_name.setText("从已发布的案例中选取");
                case_name.setTextColor(getResources().getColor(R.color.white_color));
                ll_select_case.setFocusable(true);
                ll_select_case.setEnabled(true);
                ll_select_case.setClickable(true);
                ll_del.setVisibility(View.GONE);
                hint.setText("您也可以按步骤填写以下信息");
                // Both the content and the phone are emptied, so updateCommitButton below leaves
                // commit disabled until they are filled again.
                editor.setHtml("");
                et_phone.setText("");
                // Releasing the player and clearing the media drops the case's video. The
                // placeholder is shown again so a new one can be picked.
                player.release();

                selectedMedia.clear();
                iv_video_placeholder.setVisibility(View.VISIBLE);
                componentList.clear();
                componentAdapter.notifyDataSetChanged();
                updateCommitButton();
                // Resetting projectId and caseDetail sends the next commit down the "no case
                // selected" path.
                projectId = "";
                caseDetail = null;
                break;
            case R.id.ll_select_case:
                // SelectMineCaseActivity answers with result code 1002 and a "json" extra, handled
                // under request code 1001 in onActivityResult.
                startActivityForResult(new Intent(this, SelectMineCaseActivity.class), 1001);
                break;
            // Commit has three routes: with a case and no edits, a "relate" confirm; with a case
            // and edits, a choice to overwrite (update) or create; with no case, a create confirm.
            case R.id.commit:
                ConfirmDialog dialog;
                if (caseDetail != null) {
                    if (!isPlanChanged()) {
                        confirmSubmit("");
                    } else {
                        // LEFT is the overwrite button and ends in submitPlanUpdate (arg1 0);
                        // RIGHT is the create button and ends in submitPlanCreate (arg1 1). This
                        // dialog is cancelable, and dismissing it sends nothing.
                        dialog = new ConfirmDialog(this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                Map<String, Object> params = new HashMap<>();
                                switch (button) {
                                    case LEFT:
                                        // Only the first local (non-"http") video is uploaded. A
                                        // remote video from the selected case leaves videoFile
                                        // null and is passed through as a URL by the submit
                                        // methods.
                                        videoFile = null;
                                        for (int i = 0; i < selectedMedia.size(); i++) {
                                            if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                                                if (!selectedMedia.get(i).getPath().startsWith("http")) {
                                                    videoFile = new File(selectedMedia.get(i).getPath());
                                                    break;
                                                }
                                            }
                                        }

                                        // videoFile is reset before the search above, so only a
                                        // local video still in selectedMedia is uploaded.
                                        if (videoFile != null) {
                                            if (FileUtils.fileExists(videoFile)) {
                                                uploadProgressDialog.show();
                                                // The object key is remotePathPrefix + "project_" +
                                                // a timestamp + the file extension. The pattern
                                                // "yyyyMMddHHmmssSSS" runs from the date down to the
                                                // millisecond.
                                                videoObjectKey = AppConfig.remotePathPrefix + "project_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                                        + "." + FileUtils.getFileExtension(videoFile);
                                                // The put goes to the fixed bucket with the
                                                // generated key and reads the file from its local
                                                // path.
                                                PutObjectRequest put = new PutObjectRequest("mv2025-project-video", videoObjectKey, videoFile.getPath());

                                                //异步上传时可以设置进度回调
                                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                    @Override
                                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                        // The percentage is computed in floating point
                                                        // before the cast, so large byte counts do not
                                                        // overflow. For example, 2,500,000 of 10,000,000
                                                        // bytes gives 25.0, shown as 25.
                                                        uploadProgressDialog.setMax(100);
                                                        uploadProgressDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                                                    }
                                                });

                                                // OSS calls the given server after the upload and
                                                // fills the ${...} placeholders in the body:
                                                // mimeType and size from the object, and x:var1 and
                                                // x:var2 from the callback vars set next.
                                                put.setCallbackParam(new HashMap<String, String>() {{
                                                    put("callbackUrl", "https://www.app.example/index/General/ossCallBack");
                                                    put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                                    put("callbackBodyType", "application/json");
                                                    put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                                }});

                                                // The token and "/" + key are sent so the server
                                                // receives the same video path that the app then
                                                // submits.
                                                put.setCallbackVars(new HashMap<String, String>() {{
                                                    put("x:var1", App.getInstance().getUserToken());
                                                    put("x:var2", "/" + videoObjectKey);
                                                }});

                                                OSS oss = App.getInstance().ossClient;
                                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                    @Override
                                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                        uploadProgressDialog.dismiss();
                                                        // what = 3 marks a finished upload and arg1 = 0
                                                        // selects submitPlanUpdate. obj is "/" + object key,
                                                        // which becomes video_url. The Handler runs it on
                                                        // the main thread, since this callback comes from
                                                        // the OSS client.
                                                        Message message = new Message();
                                                        message.what = 3;
                                                        message.obj = "/" + request.getObjectKey();
                                                        message.arg1 = 0;
                                                        messageHandler.sendMessage(message);
                                                    }

                                                    // A failure only shows a tip; the plan is not
                                                    // submitted, and the user has to press commit again.
                                                    // The tip goes through messageHandler, as this runs
                                                    // off the main thread.
                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                        // 请求异常
                                                        Log.e("TAG", "onFailure: ");
                                                        uploadProgressDialog.dismiss();
                                                        messageHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (clientExcepion != null) {
                                                                    // 本地异常如网络异常等
                                                                    clientExcepion.printStackTrace();
                                                                    ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                                }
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
                                            // No local video to upload, so the update is sent at
                                            // once; a remote video from the case is still sent by
                                            // its path.
                                            submitPlanUpdate("");
                                        }
                                        break;
                                    case RIGHT:
                                        // Same upload flow as the overwrite branch, but success
                                        // sends arg1 = 1 so messageHandler calls submitPlanCreate.
                                        videoFile = null;
                                        for (int i = 0; i < selectedMedia.size(); i++) {
                                            if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                                                if (!selectedMedia.get(i).getPath().startsWith("http")) {
                                                    videoFile = new File(selectedMedia.get(i).getPath());
                                                    break;
                                                }
                                            }
                                        }

                                        if (videoFile != null) {
                                            if (FileUtils.fileExists(videoFile)) {
                                                uploadProgressDialog.show();
                                                videoObjectKey = AppConfig.remotePathPrefix + "project_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                                        + "." + FileUtils.getFileExtension(videoFile);
                                                PutObjectRequest put = new PutObjectRequest("mv2025-project-video", videoObjectKey, videoFile.getPath());

                                                //异步上传时可以设置进度回调
                                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                    @Override
                                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                        uploadProgressDialog.setMax(100);
                                                        uploadProgressDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                                                    }
                                                });

                                                put.setCallbackParam(new HashMap<String, String>() {{
                                                    put("callbackUrl", "https://www.app.example/index/General/ossCallBack");
                                                    put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                                    put("callbackBodyType", "application/json");
                                                    put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                                }});

                                                put.setCallbackVars(new HashMap<String, String>() {{
                                                    put("x:var1", App.getInstance().getUserToken());
                                                    put("x:var2", "/" + videoObjectKey);
                                                }});

                                                OSS oss = App.getInstance().ossClient;
                                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                    @Override
                                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                        uploadProgressDialog.dismiss();
                                                        Message message = new Message();
                                                        message.what = 3;
                                                        message.obj = "/" + request.getObjectKey();
                                                        message.arg1 = 1;
                                                        messageHandler.sendMessage(message);
                                                    }

                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                        // 请求异常
                                                        Log.e("TAG", "onFailure: ");
                                                        uploadProgressDialog.dismiss();
                                                        messageHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (clientExcepion != null) {
                                                                    // 本地异常如网络异常等
                                                                    clientExcepion.printStackTrace();
                                                                    ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                                }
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
                                            // No local video, so a new case is created at once
                                            // with whatever remote media the selected case had.
                                            submitPlanCreate("");
                                        }
                                        break;
                                }
                            }
                        });
                        dialog.setConfirmTitle("覆盖已选案例还是创建一个新案例？");
                        dialog.setCancelable(true);
                        dialog.setCancelText("覆盖");
                        dialog.setSureText("新建");
                        dialog.show();
                    }
                } else {
                    // With no case selected, selectedMedia is either empty or holds the picker's
                    // result, so the first video found is treated as a local file with no "http"
                    // check. Only the confirm button submits.
                    dialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    videoFile = null;
                                    for (int i = 0; i < selectedMedia.size(); i++) {
                                        if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                                            videoFile = new File(selectedMedia.get(i).getPath());
                                            break;
                                        }
                                    }

                                    if (videoFile != null) {
                                        if (FileUtils.fileExists(videoFile)) {
                                            uploadProgressDialog.show();
                                            videoObjectKey = AppConfig.remotePathPrefix + "project_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                                    + "." + FileUtils.getFileExtension(videoFile);
                                            PutObjectRequest put = new PutObjectRequest("mv2025-project-video", videoObjectKey, videoFile.getPath());

                                            //异步上传时可以设置进度回调
                                            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                @Override
                                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                    uploadProgressDialog.setMax(100);
                                                    uploadProgressDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                                                }
                                            });

                                            put.setCallbackParam(new HashMap<String, String>() {{
                                                put("callbackUrl", "https://www.app.example/index/General/ossCallBack");
                                                put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                                put("callbackBodyType", "application/json");
                                                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                            }});

                                            put.setCallbackVars(new HashMap<String, String>() {{
                                                put("x:var1", App.getInstance().getUserToken());
                                                put("x:var2", "/" + videoObjectKey);
                                            }});

                                            OSS oss = App.getInstance().ossClient;
                                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                @Override
                                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                    uploadProgressDialog.dismiss();
                                                    Message message = new Message();
                                                    message.what = 3;
                                                    message.obj = "/" + request.getObjectKey();
                                                    // arg1 = 1 routes the finished upload to
                                                    // submitPlanCreate.
                                                    message.arg1 = 1;
                                                    messageHandler.sendMessage(message);
                                                }

                                                @Override
                                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                    // 请求异常
                                                    Log.e("TAG", "onFailure: ");
                                                    uploadProgressDialog.dismiss();
                                                    messageHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (clientExcepion != null) {
                                                                // 本地异常如网络异常等
                                                                clientExcepion.printStackTrace();
                                                                ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                            }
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
                                        // No video chosen, so the plan is created without media.
                                        submitPlanCreate("");
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.setConfirmTitle("确认提交此方案吗？");
                    dialog.setCancelable(false);
                    dialog.setCancelText("取消");
                    dialog.setSureText("确认");
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first. Then, if the player is full screen, back only leaves full
        // screen and the activity stays open.
        hideKeyboard();

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isVideoStarted && !isPaused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    @Override
    public void onPause() {
        // Playback pauses with the activity, and isPaused is set so rotation is ignored meanwhile.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        // Playback resumes with the activity; false is passed to onVideoResume, and rotation
        // handling is allowed again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        // The player is released only if a video was prepared. The orientation listener and the
        // EventBus registration are released too.
        super.onDestroy();
        if (isVideoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // This request is the media picker started by openPictureSelector; the result
                    // replaces selectedMedia outright, so any media loaded from a selected case is
                    // dropped here.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is checked and played, which fits maxSelectNum = 1 and
                    // selectionMode(PictureConfig.SINGLE); if more items were allowed, the rest would be neither
                    // checked nor previewed.
                    String fileName = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                    // A file name with Chinese or special characters is rejected with a tip before
                    // the placeholder is hidden or the player is set up.
                    if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iv_video_placeholder.setVisibility(View.GONE);
                    // A local file is played through a file URI and started at once.
                    player.setUp(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();
                    break;
                default:
                    return;
            }
        } else if (resultCode == 1002) { // 来自于我的案例
            switch (requestCode) {
                case 1001:
                    // The selected case arrives as JSON and becomes caseDetail; its application_id
                    // becomes projectId for the relate requests.
                    String json = data.getStringExtra("json");
                    caseDetail = JsonUtils.parseObject(json, CaseDetailResponse.class);
                    projectId = caseDetail.getApplication_id();
                    // The row stays clickable, so another case can be picked to replace this one.
                    ll_select_case.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    case_name.setText("已选择：" + caseDetail.getTheme());
                    case_name.setTextColor(getResources().getColor(R.color.text_black_color));
                    ll_select_case.setFocusable(true);
                    ll_select_case.setEnabled(true);
                    ll_select_case.setClickable(true);

                    ll_del.setVisibility(View.VISIBLE);
                    hint.setText("您也可以修改以下信息");
                    editor.setHtml(caseDetail.getPlan_content());
                    // An empty phone on the case falls back to the session user's phone, and the
                    // cursor goes to the end of whichever number is used.
                    if (caseDetail.getApplication_phone().equals("")) {
                        et_phone.setText(App.getInstance().getSessionManager().getUserPhone());
                        et_phone.setSelection(App.getInstance().getSessionManager().getUserPhone().length());
                    } else {
                        et_phone.setText(caseDetail.getApplication_phone());
                        et_phone.setSelection(caseDetail.getApplication_phone().length());
                    }

                    // The list is cleared and refilled in place because componentAdapter holds
                    // this same instance.
                    componentList.clear();
                    componentList.addAll(caseDetail.getComponent_list());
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

                    // The previous video is released and the media list rebuilt from the case, one
                    // LocalMedia per image_list entry.
                    player.release();
                    selectedMedia.clear();
                    for (int i = 0; i < caseDetail.getImage_list().size(); i++) {
                        // Each entry's original_url becomes the path, which isPlanChanged later
                        // compares against. The duration is formatted as mm:ss. Any type other
                        // than "image" is given 1 and "video/mp4", while "image" is given 0 and
                        // "image/jpeg".
                        LocalMedia localMedia = new LocalMedia(caseDetail.getImage_list().get(i).getOriginal_url(),
                                TimeUtils.formatDuration(caseDetail.getImage_list().get(i).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault())),
                                !caseDetail.getImage_list().get(i).getType().equals("image") ? 1 : 0,
                                caseDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                        // The thumbnail path set here is what the submit methods send for a remote
                        // image.
                        localMedia.setCompressPath(caseDetail.getImage_list().get(i).getCompress_url());
                        localMedia.setThumbnailPath(caseDetail.getImage_list().get(i).getThumbnail_url());
                        selectedMedia.add(localMedia);
                    }

                    // The first item is set up from its remote path with a cover image and is not
                    // started, unlike a picked local video.
                    if (!selectedMedia.isEmpty()) {
                        iv_video_placeholder.setVisibility(View.GONE);
                        player.setUp(selectedMedia.get(0).getPath(), false, "");
                        player.loadCoverImage(selectedMedia.get(0).getPath(), R.drawable.video_placeholder_bg);
                    }
                    break;
                default:
                    return;
            }
        } else {
            return;
        }
        // Both handled results change the form, so the commit button is refreshed for its new
        // content.
        updateCommitButton();
    }

    /**
     * 视频路径
     */
    File videoFile = null;
    /**
     * 视频标识
     */
    private String videoObjectKey;
    /**
     * 消息处理
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // Runs on the main thread. what 3 is a finished upload; arg1 0 sends an update and 1 sends
        // a create, with obj as the uploaded video path.
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 3: { // 视频上传成功
                    switch (message.arg1) {
                        case 0:
                            submitPlanUpdate((String) message.obj);
                            break;
                        case 1:
                            submitPlanCreate((String) message.obj);
                            break;
                    }
                    break;
                }
            }
        }
    };

    /**
     * 查询组件
     */
    private void searchComponents(String module_type, String moduleName, String brandName, String keyword, int pageNumber) {
        // page keeps the requested page so the response can compute the next one. Page numbers
        // above 1 are tagged as a load-more; anything else is sent as page "1" under the
        // first-page tag, which resets the dialog's list.
        page = pageNumber;
        if (pageNumber > 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", module_type);
            params.put("module_name", moduleName);
            params.put("brand_name", brandName);
            params.put("model", keyword);
            params.put("page", pageNumber + "");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", module_type);
            params.put("module_name", moduleName);
            params.put("brand_name", brandName);
            params.put("model", keyword);
            params.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY", "");
        }
    }
}
