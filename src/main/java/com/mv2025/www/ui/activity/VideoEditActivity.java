/*
 * Edits an existing short video. The user can change its theme, category label, video file, cover
 * image, person or merchant role, location and linked products, and then resubmit it. Loading runs
 * as a chain inside handleResponse: MODULE_BRAND requests INDUSTRY_LIST, and INDUSTRY_LIST
 * requests DETAIL. The detail field therefore stays null until that last response fills the form.
 * refreshCommitButton and hasUnsavedChanges both compare the shared edit state (videoMedia,
 * coverMedia, componentList, typeId, role and the location text) against that detail. On commit, a
 * newly picked local video is uploaded asynchronously to OSS, and its object path comes back
 * through messageHandler on the main thread into submitEdit. Without a new local video, submitEdit
 * runs directly with an empty path.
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
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ArticleLabelBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CaseNeedPhotoBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.VideoDetailResponse;
import com.mv2025.www.model.VideoRefreshEvent;
import com.mv2025.www.model.VideoReloadEvent;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.DividerItemDecoration;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import com.mv2025.www.view.TipsToast;
import android.widget.Toast;

/**
 * Implements CityPickListener so the city picker delivers its choice to pickValue. Implements
 * ViewInterface so the label popup built in onClick is filled by getChildView.
 */
public class VideoEditActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener,CommonPopupWindow.ViewInterface {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.player)
    SampleCoverVideo player;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.tv_video_cover)
    TextView tv_video_cover;
    @BindView(R.id.btn_select_cover)
    Button btn_select_cover;
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.iv_video_cover)
    ImageView iv_video_cover;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    /**
     * Icon drawn to the left of the location text in title_right, set up in initView.
     */
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;

    private OrientationUtils orientationUtils;
    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged ignores rotation while this
     * is true.
     */
    private boolean paused;
    /**
     * Becomes true only once the player reports onPrepared. It gates the release in onDestroy and
     * the handling in onConfigurationChanged.
     */
    private boolean playerStarted;
    private CityPickerPopWindow cityPicker;
    /**
     * Null until the DETAIL response arrives. refreshCommitButton and hasUnsavedChanges return
     * early while it is null, and submitEdit reads its cover URL.
     */
    private VideoDetailResponse detail;
    /**
     * Filled by the MODULE_BRAND response. The add-product row does nothing until it is set.
     */
    private List<ModuleBean> moduleList;
    /**
     * Starts empty so the selection reset in onClick works before any brand filter has run. Each
     * BRAND_FILTER response replaces it.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Category labels from the INDUSTRY_LIST response. DETAIL marks one as checked, and the label
     * popup lists them.
     */
    private List<ArticleLabelBean> labelList;
    private AddComponentDialog fuzzyQueryDialog;
    private GSYVideoOptionBuilder optionBuilder;
    private ProgressDialog progressDialog;
    /**
     * OSS object key for the current upload, built fresh on each commit that has a local video.
     */
    private String ossObjectKey;
    /**
     * Media of the post. After DETAIL, entries hold server URLs whose paths start with "http".
     * After a video pick, the list is replaced with local files. That prefix decides whether
     * commit uploads a file and what submitEdit sends as video_url.
     */
    private List<LocalMedia> videoMedia = new ArrayList<>();
    /**
     * Empty unless a new cover was picked and cropped. A non-empty list always counts as a change
     * and adds an image part in submitEdit.
     */
    private List<LocalMedia> coverMedia = new ArrayList<>();
    private int maxSelectNum = 1;
    /**
     * Both pickers use maxSelectNum, but the video picker opens this media type while the cover
     * picker asks for images explicitly.
     */
    private int mediaType = PictureMimeType.ofVideo();
    private int theme;
    private ComponentAdapter componentAdapter;
    /**
     * Products linked to the video. The list is never reassigned, only mutated in place and
     * followed by notifyDataSetChanged, and submitEdit sends it as JSON.
     */
    private List<CaseComponentBean> componentList = new ArrayList<>();
    private int componentTotal = 0;
    private CommonPopupWindow labelPopup;

    private int selectedIndex = 0;

    private String province;
    private String city;
    private String district;

    /**
     * Page number for the product search. fuzzyQuery sets it from the request, and the FUZZY_QUERY
     * responses move it to the next page to ask for.
     */
    int page;

    private String videoId;
    /**
     * Taken from DETAIL before any comparison reads it, and overwritten when a label is picked in
     * the popup.
     */
    private String typeId;//栏目ID
    private int selectedPosition = -1;

    /**
     * Either "person" or "merchant". It counts as changed when its merchant-ness differs from
     * detail.isIs_merchant(), and it is sent as the role field.
     */
    private String role = "person";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView touches any view. The video id from the "video_id"
        // extra feeds both the DETAIL request and submitEdit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        ButterKnife.bind(this);
        videoId = getIntent().getStringExtra("video_id");
        // The theme is set here because both pickers pass it to PictureSelector.
        theme = R.style.picture_white_style;
        // Views and listeners are wired before the first request of the loading chain is sent.
        initView();
        requestModuleBrand();
        initPlayer();
    }

    private void initView() {
        setTitle("修改视频");
        // Swipe-back is turned off so leaving always goes through the back arrow or onBackPressed,
        // both of which can ask about unsaved changes.
        setSwipeBackEnable(false);

        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        cityPicker = new CityPickerPopWindow(VideoEditActivity.this);
        // The blur overlay is shown when the location row is tapped. Hiding it here covers every
        // way the picker can close.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is disabled so the product list scrolls together with the page instead
        // of on its own.
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                // Removes by the adapter position, then refreshes the whole list. The count text
                // and both rows are recomputed below, so removing the last product hides the
                // section and shows the optional hint again.
                componentList.remove(position);
                componentAdapter.notifyDataSetChanged();
                if (componentList.isEmpty()) {
                    tv_component_count.setText("(选填)");
                    rl_components.setVisibility(View.GONE);
                    rl_relate.setVisibility(View.GONE);
                } else {
                    // For example, three products give the text "(共3个产品)".
                    tv_component_count.setText("(共" + componentList.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                }
                // Removing a product can change the comparison with the loaded components, so the
                // button state is recomputed.
                refreshCommitButton();
            }
        });

        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only products with a non-empty product id open their detail page. A product with
                // a null or empty id ignores the tap.
                if(componentList.get(position).getProduct_id() != null && !componentList.get(position).getProduct_id().equals("")){
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", componentList.get(position).getModule_type());
                    bundle.putString("product_id", componentList.get(position).getProduct_id());
                    // The router is given the application context instead of this activity.
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });
    }

    /**
     * Besides the player, this sets up the upload progress dialog, the keyboard listener, the
     * theme text watcher and the role row visibility.
     */
    private void initPlayer() {
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        // The dialog is horizontal and determinate, and the upload progress callback sets its
        // maximum to 100 and reports percentages. It cannot be cancelled, so it stays up until the
        // upload succeeds or fails.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                // The commit bar is hidden while the soft keyboard is up and shown again when it
                // closes.
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the theme recomputes the button, so clearing the text disables it.
                refreshCommitButton();
            }
        });

        // The person/merchant row is shown only for business_status 2 or 4. Otherwise it is
        // hidden, and role keeps whatever the default or DETAIL set.
        if(App.getInstance().getSessionManager().getUser().getBusiness_status() == 2 || App.getInstance().getSessionManager().getUser().getBusiness_status() == 4){
            ll_type.setVisibility(View.VISIBLE);
        }else{
            ll_type.setVisibility(View.GONE);
        }

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        orientationUtils = new OrientationUtils(this, player);
        // Rotation stays off until onPrepared enables it, so the screen does not turn before any
        // video is loaded.
        orientationUtils.setEnable(false);

        optionBuilder = new GSYVideoOptionBuilder();
        optionBuilder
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
                        // Once the video is prepared, auto-rotation is allowed and playerStarted
                        // is set for the lifecycle checks.
                        orientationUtils.setEnable(true);
                        playerStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the fullscreen view turns auto-rotation off, and unlocking turns it
                    // back on.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player);

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button rotates the screen first and then opens the window fullscreen player.
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(VideoEditActivity.this, true, true);
            }
        });
    }


    /**
     * Stores the presenter in mPresenter. Every request in this class casts that field back to
     * CartPresenter.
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
     * First step of the loading chain. Its MODULE_BRAND response requests the label list next.
     */
    private void requestModuleBrand(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(params), "MODULE_BRAND");
    }

    /**
     * Single-selection video picker with camera allowed. Both videoMaxSecond and recordVideoSecond
     * are 10*60 = 600 seconds. Cropping is off, so the crop options have no effect here, and the
     * result comes back under PictureConfig.CHOOSE_REQUEST.
     */
    private void openVideoPicker(){
        PictureSelector.create(this)
                .openGallery(mediaType)
                .theme(theme)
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
                .videoMaxSecond(10*60)
                .minimumCompressSize(100)
                .recordVideoSecond(10*60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single image picker with a fixed 360:203 crop (free-style cropping is off). onActivityResult
     * reads the cropped path. Its request code 189 is matched there.
     */
    private void openCoverPicker(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(360, 203)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .isDragFrame(true)
                .minimumCompressSize(100)
                .forResult(189);
    }

    /**
     * This recomputes the submit button state from the edits compared with the loaded detail.
     * Before the DETAIL response arrives there is nothing to compare, so it does nothing.
     */
    private void refreshCommitButton(){
        if (detail == null) {
            return;
        }
        // Both flags start as true, so media or component lists of different sizes count as
        // changed without any loop.
        boolean differentPhoto = true ;
        boolean differentComponent = true ;

        // Media are compared by position, using the path against original_url. A freshly picked
        // local file has a file path instead of the stored URL, so picking any video marks the
        // media as changed.
        if(videoMedia.size() == detail.getImage_list().size()){
            differentPhoto = false ;
            for(int i=0;i<videoMedia.size();i++){
                if(!videoMedia.get(i).getPath().equals(detail.getImage_list().get(i).getOriginal_url())){
                    differentPhoto = true ;
                    break;
                }
            }
        }

        // Components are compared by position on module type, module name, brand name and model;
        // product_id is ignored. With loaded [A, B], removing B leaves sizes 1 and 2, so the list
        // counts as different, and re-adding B in the same slot makes it equal again.
        if(componentList.size() == detail.getComponent_list().size()){
            differentComponent = false ;
            for(int i=0;i<componentList.size();i++){
                if(!(componentList.get(i).getModule_type().equals(detail.getComponent_list().get(i).getModule_type()) &&
                        componentList.get(i).getModule_name().equals(detail.getComponent_list().get(i).getModule_name()) &&
                        componentList.get(i).getBrand_name().equals(detail.getComponent_list().get(i).getBrand_name()) &&
                        componentList.get(i).getModel().equals(detail.getComponent_list().get(i).getModel()))){
                    differentComponent = true ;
                    break;
                }
            }
        }

        // The button is enabled only with a non-blank theme and at least one media entry. It then
        // reads "重新发布" when anything differs from the detail, and "刷新置顶" when nothing does. Both
        // states are clickable, and a picked cover always counts as a change.
        if(!et_theme.getText().toString().trim().equals("") && !videoMedia.isEmpty()){
            if(!et_theme.getText().toString().trim().equals(detail.getTheme()) || !typeId.equals(detail.getType_id()) || differentPhoto ||
                    differentComponent || !title_right.getText().toString().equals(detail.getAddress()) || role.equals("merchant") != detail.isIs_merchant()
            || !coverMedia.isEmpty()){
                commit.setBackgroundResource(R.color.theme_color);
                commit.setTextColor(getResources().getColor(R.color.white_color));
                commit.setFocusable(true);
                commit.setEnabled(true);
                commit.setClickable(true);
                commit.setText("重新发布");
            }else{
                commit.setBackgroundResource(R.color.theme_color);
                commit.setTextColor(getResources().getColor(R.color.white_color));
                commit.setFocusable(true);
                commit.setEnabled(true);
                commit.setClickable(true);
                commit.setText("刷新置顶");
            }
        }else{
            // In the disabled state the button text is left as it was last set.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    /**
     * Uses the same tests as refreshCommitButton and returns whether the republish state would
     * show. A blank theme or empty media gives false, so leaving with a cleared theme exits
     * without a prompt. Any change to one method's conditions has to be made in the other as well.
     */
    private boolean hasUnsavedChanges(){
        if (detail == null) {
            return false;
        }
        boolean differentPhoto = true ;
        boolean differentComponent = true ;

        if(videoMedia.size() == detail.getImage_list().size()){
            differentPhoto = false ;
            for(int i=0;i<videoMedia.size();i++){
                if(!videoMedia.get(i).getPath().equals(detail.getImage_list().get(i).getOriginal_url())){
                    differentPhoto = true ;
                    break;
                }
            }
        }

        if(componentList.size() == detail.getComponent_list().size()){
            differentComponent = false ;
            for(int i=0;i<componentList.size();i++){
                if(!(componentList.get(i).getModule_type().equals(detail.getComponent_list().get(i).getModule_type()) &&
                        componentList.get(i).getModule_name().equals(detail.getComponent_list().get(i).getModule_name()) &&
                        componentList.get(i).getBrand_name().equals(detail.getComponent_list().get(i).getBrand_name()) &&
                        componentList.get(i).getModel().equals(detail.getComponent_list().get(i).getModel()))){
                    differentComponent = true ;
                    break;
                }
            }
        }

        if(!et_theme.getText().toString().trim().equals("") && !videoMedia.isEmpty()){
            if(!et_theme.getText().toString().trim().equals(detail.getTheme()) || !typeId.equals(detail.getType_id()) || differentPhoto ||
                    differentComponent || !title_right.getText().toString().equals(detail.getAddress()) || role.equals("merchant") != detail.isIs_merchant()
                    || !coverMedia.isEmpty() ) {
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    @OnClick({R.id.title_back, R.id.commit, R.id.rl_video_cover, R.id.btn_select_video, R.id.rl_expand,R.id.tv_merchant, R.id.tv_person, R.id.ll_add_component, R.id.rl_title_right, R.id.btn_select_cover})
    public void onClick(View view) {
        // A single handler for all bound clicks, switching on the view id.
        int i = view.getId();
        if (i == R.id.ll_add_component) {
            // Tapping before the MODULE_BRAND response arrives does nothing.
            if (moduleList == null) {
                return;
            }
            // Clears earlier module and brand selections so each new dialog opens with nothing
            // selected.
            for(int j=0;j<moduleList.size();j++){
                moduleList.get(j).setSelect(false);
            }

            for(int j=0;j<brandList.size();j++){
                brandList.get(j).setSelect(false);
            }

            // The dialog gets three callbacks. Picking a module type requests brands, and the
            // BRAND_FILTER response hands them back through setBrands. Picking a product appends
            // it here. Submitting a search goes through fuzzyQuery.
            fuzzyQueryDialog = new AddComponentDialog(VideoEditActivity.this, new ModuleTypeListener() {
                @Override
                public void onModuleTypeSelected(String moduleType) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("module_type", moduleType);
                    ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(params), "BRAND_FILTER");
                }

            }, new ComponentSelectListener() {
                @Override
                public void onComponentSelected(String moduleType, String moduleName, String brandName, String product_id, String model) {
                    CaseComponentBean componentBean = new CaseComponentBean();
                    componentBean.setModule_type(moduleType);
                    componentBean.setModule_name(moduleName);
                    componentBean.setBrand_name(brandName);
                    componentBean.setProduct_id(product_id);
                    componentBean.setModel(model);
                    // The list has no duplicate check, so choosing the same product twice adds two
                    // entries.
                    componentList.add(componentBean);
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
                    refreshCommitButton();
                }
            }, new OnSubmitListener() {
                @Override
                public void onSubmit(String module_type, String module_name, String brand_name, String model, int pageNumber) {
                    fuzzyQuery(module_type, module_name, brand_name, model, pageNumber);
                }
            }, moduleList, brandList);
            fuzzyQueryDialog.setCanceledOnTouchOutside(false);
            fuzzyQueryDialog.show();
        } else if (i == R.id.commit) {
            // Only the RIGHT (confirm) button does anything; other buttons just close the dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton dialogButton) {
                    switch (dialogButton) {
                        case RIGHT:
                            File videoFile = null;
                            // Looks for the first video entry with a local path. Entries loaded
                            // from the server start with "http", so an unchanged video leaves
                            // videoFile null.
                            for(int i=0;i<videoMedia.size();i++){
                                if(PictureMimeType.isVideo(videoMedia.get(i).getPictureType()) && !videoMedia.get(i).getPath().startsWith("http")){
                                    videoFile = new File(videoMedia.get(i).getPath());
                                    break;
                                }
                            }

                            if (videoFile != null) {
                                // If the local file is gone, an error tip is shown and nothing is
                                // uploaded or submitted.
                                if (FileUtils.fileExists(videoFile)) {
                                    progressDialog.show();
                                    // The stamp is the date plus hours, minutes, seconds and
                                    // milliseconds.
                                    String dateString = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
                                    // The key is the remote prefix, then "short_video_", the
                                    // stamp, a dot and the file's extension. An .mp4 file gives
                                    // prefix + "short_video_<stamp>.mp4".
                                    ossObjectKey = AppConfig.remotePathPrefix + "short_video_" + dateString + "." + FileUtils.getFileExtension(videoFile);
                                    PutObjectRequest put = new PutObjectRequest("sample-project-video", ossObjectKey, videoFile.getPath());
                                    // Progress is reported as a whole percentage. For example,
                                    // 5,000,000 of 20,000,000 bytes gives (int)(25.0) = 25.
                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                            progressDialog.setMax(100);
                                            int progress=(int) (currentSize * 100.0 / (totalSize * 1.0));
                                            progressDialog.setProgress(progress);
                                        }
                                    });
                                    // OSS callback settings that ask the storage service to post a
                                    // JSON body to the app server after the upload. The ${x:var1}
                                    // and ${x:var2} placeholders are filled from the callback vars
                                    // set below.
                                    put.setCallbackParam(new HashMap<String, String>() {
                                        {
                                            put("callbackUrl", "https://www.app-server.example/index/General/ossCallBack");
                                            put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                            put("callbackBodyType", "application/json");
                                            put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                        }
                                    });

                                    put.setCallbackVars(new HashMap<String, String>() {
                                        {
                                            put("x:var1", App.getInstance().getUserToken());
                                            // The callback receives the same "/" + key string that
                                            // the success path passes to submitEdit.
                                            put("x:var2", "" + "/" + ossObjectKey);
                                        }
                                    });
                                    App.getInstance();
                                    // Starts the upload in the background. Its callbacks do not
                                    // run on the main thread, so UI work is handed off to
                                    // messageHandler.
                                    App.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            progressDialog.dismiss();
                                            // On success, the object path "/" + key is sent as
                                            // message 3 to messageHandler, which calls submitEdit
                                            // on the main thread. If the activity was destroyed,
                                            // the handler is null and the result is dropped.
                                            Message msg = new Message();
                                            msg.what = 3;
                                            msg.obj = "/" + request.getObjectKey();
                                            Handler handler = messageHandler;
                                            if (handler != null) {
                                                handler.sendMessage(msg);
                                            }
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                            progressDialog.dismiss();
                                            // This runs off the main thread, so the tips are
                                            // handed to messageHandler.
                                            Handler handler = messageHandler;
                                            // After onDestroy the handler is null, so a late
                                            // failure shows no tip.
                                            if (handler == null) {
                                                return;
                                            }
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The client and service exceptions are checked
                                                    // separately, so if both are present, both tips are
                                                    // shown.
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
                                // With no new local video there is nothing to upload. submitEdit
                                // then reuses the server URL already in videoMedia.
                                submitEdit("");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            confirmDialog.setConfirmTitle("确认提交此次修改吗？");
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setSureText("确认");
            confirmDialog.show();
        } else if (i == R.id.tv_person) {
            // Tapping the role that is already selected is ignored. Otherwise the two highlights
            // are swapped and the button is recomputed.
            if(role.equals("person")){
                return;
            }
            role = "person";
            tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
            tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
            refreshCommitButton();
        } else if (i == R.id.tv_merchant) {
            if(role.equals("merchant")){
                return;
            }
            role = "merchant";
            tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
            tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
            refreshCommitButton();
        } else if (i == R.id.rl_title_right) {
            // The blur overlay is shown under the city picker, which dismisses it again. The soft
            // keyboard is hidden if any view has focus.
            rl_blur.setVisibility(View.VISIBLE);
            cityPicker.showPopupWindow(container);
            cityPicker.setCityPickListener(this);
            if (getCurrentFocus() != null) {
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (i == R.id.btn_select_video) {
            openVideoPicker();
        } else if (i == R.id.btn_select_cover || i == R.id.rl_video_cover) {
            openCoverPicker();
        } else if (i == R.id.title_back) {
            // The back arrow asks for confirmation only when hasUnsavedChanges is true; otherwise
            // it finishes at once.
            hideKeyboard();
            if(hasUnsavedChanges()){
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认放弃此次修改吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.setCancelText("取消");
                confirmDialog.setSureText("确认");
                confirmDialog.show();
            }else{
                finish();
            }
        } else if (i == R.id.rl_expand) {
            // A new label popup is built on each tap. Passing this as the view listener makes
            // getChildView fill the inflated layout.
            labelPopup = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.follow_friend_white_layout)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            // The popup is anchored under the arrow and shifted left by x330 and down by y32.
            labelPopup.showAsDropDown(iv_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330), getResources().getDimensionPixelOffset(R.dimen.y32));
            rl_blur.setVisibility(View.VISIBLE);
            labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rl_blur.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the label layout is handled; other layouts are left as inflated.
        if (layoutResId == R.layout.follow_friend_white_layout) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            final ArticleLabelAdapter adapter = new ArticleLabelAdapter(VideoEditActivity.this, labelList);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
            // The scrollbar is shown only when more than four labels exist, which is exactly when
            // the height below is capped.
            if(labelList.size() > 4){
                recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            }else{
                recyclerView.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams lps = recyclerView.getLayoutParams();
            // The height fits at most four rows plus one pixel for each gap between rows. If y80
            // is 80 px, three labels give 80*3+2 = 242 px, and six labels give 80*4+3 = 323 px.
            if(labelList.size() > 4){
                lps.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
            }else{
                lps.height = getResources().getDimensionPixelOffset(R.dimen.y80) * labelList.size() + labelList.size() - 1;
            }
            recyclerView.setLayoutParams(lps);
            adapter.setListener(new ArticleLabelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the label that is already checked does nothing. Otherwise exactly
                    // one label ends up checked, and typeId and the label text follow it.
                    if(labelList.get(position).isCheck()){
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
                    adapter.notifyDataSetChanged();
                    // The popup closes after the choice, and the button is recomputed because
                    // typeId may now differ from the detail.
                    labelPopup.dismiss();
                    refreshCommitButton();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave everything as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    videoMedia = PictureSelector.obtainMultipleResult(data);

                    for(LocalMedia media : videoMedia){
                    }

                    String nameWithoutExtension = FileUtils.getFileNameWithoutExtension(videoMedia.get(0).getPath());
                    // Rejects file names that the FileUtils checks flag, showing a toast. This
                    // early return skips both the player setup and refreshCommitButton.
                    if(FileUtils.matchesRegex(nameWithoutExtension) || FileUtils.containsPattern(nameWithoutExtension)){
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    // Plays the local file through a file URI, replacing the server video shown
                    // before.
                    player.setUp(Uri.fromFile(new File(videoMedia.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();

                    break;
                case 189:
                    // Keeps the picked cover and shows its cropped version, hiding the placeholder
                    // text.
                    coverMedia = PictureSelector.obtainMultipleResult(data);
                    tv_video_cover.setVisibility(View.GONE);
                    ImageLoader2.with(iv_video_cover).load(coverMedia.get(0).getCutPath(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    break;
                default:
                    // Unknown request codes return before the button is recomputed.
                    return;
            }
            refreshCommitButton();
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // The order matters. Orientation goes back to portrait first, and if the player was in
        // window fullscreen, back only leaves fullscreen.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }
        // Same confirmation as the back arrow. The qualified super call performs the default back
        // action without re-entering this override.
        if(hasUnsavedChanges()){
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton dialogButton) {
                    switch (dialogButton) {
                        case RIGHT:
                            VideoEditActivity.super.onBackPressed();
                            break;
                        default:
                            break;
                    }
                }
            });
            confirmDialog.setConfirmTitle("确认放弃此次修改吗？");
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setSureText("确认");
            confirmDialog.show();
        }else{
            super.onBackPressed();
        }
    }

    private void fuzzyQuery(String module_type, String module_name, String brand_name, String model, int pageNumber) {
        // Records the requested page. Any page number of 1 or less is sent as page "1" under
        // FUZZY_QUERY. Higher pages go out under FUZZY_QUERY_LOAD_MORE, so the response handler
        // knows whether to replace or append results.
        page = pageNumber;
        if (pageNumber > 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", module_type);
            params.put("module_name", module_name);
            params.put("brand_name", brand_name);
            params.put("model", model);
            params.put("page", "" + pageNumber);
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", module_type);
            params.put("module_name", module_name);
            params.put("brand_name", brand_name);
            params.put("model", model);
            params.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it ever reached onPrepared.
        if (playerStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if (playerStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Pending messages are dropped and the field is nulled. OSS callbacks that finish later
        // see null and neither submit nor show tips.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }


    @Override
    public void onPause() {
        // Playback is paused before the superclass pause, and the paused flag then blocks rotation
        // handling.
        player.getCurrentPlayer().onVideoPause();

        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes playback without seeking (the false argument) when the screen returns.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only after it has started and while the screen is
        // not paused.
        if (playerStarted && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void pickValue(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        // The display text depends on whether province equals city. Province "A", city "A",
        // district "D" shows "AD", while province "P", city "C" shows "PC". All three parts are
        // stored either way and sent by submitEdit.
        if (province.equals(city)) {
            title_right.setText(city + district);
        } else {
            title_right.setText(province + city);
        }
    }

    @Override
    public void onDataSuccess(String requestTag, Object result) {
        // The result is cast unchecked to BaseResponse, and each request tag's data is cast to its
        // own response type below.
        handleResponse(requestTag, (BaseResponse<Object>) result);
    }

    public void handleResponse(String requestTag, BaseResponse<Object> result) {
        // The base class handling runs first, and each tag is then dispatched here.
        super.onDataSuccess(requestTag, result);
        switch (requestTag) {
            case "MODULE_BRAND":
                ComponentModuleBrandResponse componentTypeResponse = (ComponentModuleBrandResponse) result.getData();
                // Keeps the module list for the add-product dialog, then continues the chain with
                // the label list request.
                moduleList = componentTypeResponse.getModule_list();
                Map<String, Object> industryParams = new HashMap<>();
                industryParams.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(VideoApi.getIndustryList(industryParams), "INDUSTRY_LIST");
                break;
            case "EDIT_VIDEO":
                ((CartPresenter)mPresenter).showSuccessTip("视频修改成功");
                // After a successful edit, refresh and reload events are posted for other screens,
                // and this screen closes.
                EventBus.getDefault().post(new VideoRefreshEvent());
                EventBus.getDefault().post(new VideoReloadEvent());
                finish();
                break;
            case "INDUSTRY_LIST":
                IndustryListResponse listResponse = (IndustryListResponse) result.getData();
                // Labels must be loaded before DETAIL, because the DETAIL branch looks up the
                // saved type id among them.
                labelList = listResponse.getShort_video_type_list();
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("short_video_id", videoId);
                ((CartPresenter) mPresenter).requestData(VideoApi.videoDetail(params), "DETAIL");
                break;
            case "DETAIL":
                detail = (VideoDetailResponse) result.getData();
                // typeId and role are set from the server before the form comparisons can run.
                typeId = detail.getType_id();
                if(detail.isIs_merchant()){
                    role = "merchant";
                    tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                }else{
                    role = "person";
                    tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                }

                int index = -1;
                // Checks the label whose type id matches. If none matches, no label is checked and
                // the label text is left unchanged.
                for(int i=0;i<labelList.size();i++){
                    if(labelList.get(i).getType_id().equals(typeId)){
                        index = i;
                        break;
                    }
                }
                if(index != -1){
                    labelList.get(index).setCheck(true);
                    tv_label.setText(labelList.get(index).getType_content());
                }

                et_theme.setText(detail.getTheme());
                // The caret is placed at the end of the loaded theme and the field takes focus.
                et_theme.setSelection(detail.getTheme().length());
                et_theme.requestFocus();
                // Rebuilds the media from the server list. Each entry's path is its original URL,
                // so later code treats it as already uploaded. Non-image entries get "video/mp4",
                // which PictureMimeType.isVideo recognises.
                videoMedia.clear();
                for(int i=0;i<detail.getImage_list().size();i++){
                    CaseNeedPhotoBean photoBean = detail.getImage_list().get(i);
                    LocalMedia localMedia = new LocalMedia(photoBean.getOriginal_url()
                            , TimeUtils.formatDuration(photoBean.getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault()))
                            ,photoBean.getType().equals("image") ? 0 : 1
                            , photoBean.getType().equals("image") ? "image/jpeg" : "video/mp4"
                    ) ;
                    localMedia.setCompressPath(photoBean.getCompress_url());
                    localMedia.setThumbnailPath(photoBean.getThumbnail_url());
                    videoMedia.add(localMedia);
                }
                if(!videoMedia.isEmpty()){
                    // The player is set up with the first server URL, and that same URL is used to
                    // load its cover frame.
                    player.setUp(videoMedia.get(0).getPath(), false, "");
                    player.loadCoverImage(videoMedia.get(0).getPath(), R.drawable.video_placeholder_bg);
                }
                // Shows the stored cover when the server has one. Otherwise the placeholder text
                // stays visible.
                if(!StringUtils.isEmpty(detail.getVideo_cover_url())){
                    tv_video_cover.setVisibility(View.GONE);
                    ImageLoader2.with(iv_video_cover).load(detail.getVideo_cover_url(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                }else{
                    tv_video_cover.setVisibility(View.VISIBLE);
                }
                // Appends the saved products and updates the count text and sections the same way
                // the add and remove paths do.
                componentList.addAll(detail.getComponent_list());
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
                // The stored location and its address text become the baseline for the comparison
                // against title_right.
                province = detail.getProvince();
                city = detail.getCity();
                district = detail.getDistrict();
                setTitleRight(detail.getAddress());
                refreshCommitButton();
                break;
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) result.getData();
                // A first page was just shown, so the next page to load is 2. The dialog is
                // updated only if it is still open.
                page = 2;
                if (fuzzyQueryDialog != null && fuzzyQueryDialog.isShowing()) {
                    fuzzyQueryDialog.setProducts(fuzzyQueryResponse.getProduct_list());
                    fuzzyQueryDialog.setPageNumber(page);
                    fuzzyQueryDialog.setTotalCount(fuzzyQueryResponse.getTotal_size());
                }
                break;
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse loadMoreResponse = (ComponentFuzzyQueryResponse) result.getData();
                // Moves past the page just loaded. Asking for page 2 sets page to 2 in fuzzyQuery,
                // and this response makes it 3.
                page = page + 1;
                if (fuzzyQueryDialog != null && fuzzyQueryDialog.isShowing()) {
                    fuzzyQueryDialog.appendProducts(loadMoreResponse.getProduct_list());
                    fuzzyQueryDialog.setPageNumber(page);
                }
                break;
            case "BRAND_FILTER":
                ComponentModuleBrandResponse componentModuleBrandResponse = (ComponentModuleBrandResponse) result.getData();
                // Replaces the brand list for the chosen module and passes it to the open dialog.
                brandList = componentModuleBrandResponse.getBrand_list();
                fuzzyQueryDialog.setBrands(brandList);
                break;
            default:
                break;
        }
    }


    // 视频上传成功后（what == 3，obj 为视频路径）在主线程提交修改
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 3, an upload success carrying the object path, is handled. Other
            // message codes are ignored.
            switch (msg.what) {
                case 3:
                    String url = (String) msg.obj;
                    submitEdit(url);
                    break;
            }
        }
    };

    /**
     * Builds the multipart fields for the edit request. Returning early after a missing-file tip
     * sends nothing.
     */
    private void submitEdit(String video_url) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
        map.put("short_video_id", ApiClient.buildTextBody(videoId));
        String districtValue;
        // If the location text is the "暂无" placeholder, the province, city and district fields are
        // sent empty. Otherwise the values stored from DETAIL or the picker are sent.
        if(title_right.getText().toString().equals("暂无")){
            map.put("province", ApiClient.buildTextBody(""));
            map.put("city", ApiClient.buildTextBody(""));
            districtValue = "";
        }else{
            map.put("province", ApiClient.buildTextBody(province));
            map.put("city", ApiClient.buildTextBody(city));
            districtValue = district;
        }
        map.put("district", ApiClient.buildTextBody(districtValue));
        map.put("type_id", ApiClient.buildTextBody(typeId));
        map.put("theme", ApiClient.buildTextBody(et_theme.getText().toString().trim()));
        map.put("role", ApiClient.buildTextBody(role));
        // The old cover URL is sent only when no new cover was picked and the server had one. A
        // picked cover is sent as an image part below instead.
        if(coverMedia.isEmpty() && !StringUtils.isEmpty(detail.getVideo_cover_url())){
            map.put("video_cover_url", ApiClient.buildTextBody(detail.getVideo_cover_url()));
        }

        String video = "";
        List<String> image_list = new ArrayList<>();
        // Server entries keep their URL as video_url. A local video switches video_url to the
        // uploaded path that was passed in, after checking the file still exists. Its duration is
        // sent as mm:ss from the first media entry.
        for(int i=0;i<videoMedia.size();i++){
            if(videoMedia.get(i).getPath().startsWith("http")){
                if(!PictureMimeType.isVideo(videoMedia.get(i).getPictureType())){
                    image_list.add(videoMedia.get(i).getThumbnailPath());
                }else{
                    video = videoMedia.get(i).getPath();
                }
            }else{
                if(PictureMimeType.isVideo(videoMedia.get(i).getPictureType())){
                    File videoFile = new File(videoMedia.get(i).getPath());
                    if (!FileUtils.fileExists(videoFile)) {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return ;
                    }
                    map.put("duration", ApiClient.buildTextBody(TimeUtils.formatDuration(videoMedia.get(0).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault()))));
                    video = video_url ;
                }
            }
        }

        for(int i=0;i<coverMedia.size();i++){
            if(!PictureMimeType.isVideo(coverMedia.get(i).getPictureType())){
                // The cropped cover file is checked again, and if it is missing an error tip is
                // shown and the request is not sent.
                File videoCover = new File(coverMedia.get(i).getCutPath());
                if (!FileUtils.fileExists(videoCover)) {
                    ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                    return ;
                }
                // The key closes the part's name and adds a filename attribute, so the part header
                // carries a name such as "<timestamp>.jpg" next to the image body.
                map.put("image\"; filename=\"" + TimeUtils.getTimestamp() + "." + FileUtils.getFileExtension(videoCover), ApiClient.buildImageBody(videoCover));
            }
        }

        map.put("video_url", ApiClient.buildTextBody(video));
        // Products go out as one JSON text field, and the EDIT_VIDEO response closes the screen.
        map.put("component_list", ApiClient.buildTextBody(JsonUtils.toJson(componentList)));
        ((CartPresenter) mPresenter).requestData(VideoApi.alterVideo(map), "EDIT_VIDEO");
    }
}
