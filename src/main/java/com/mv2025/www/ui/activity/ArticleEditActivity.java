/*
 * Screen for editing an article that has already been published. It loads three things in a chain:
 * the module and brand list, then the article type labels, then the article detail. It fills the
 * form from the detail and keeps the submit button's state and label in step with each edit
 * through refreshCommitButton. On submit, a newly picked local video is first uploaded with the
 * OSS client while a progress dialog shows, and its object key reaches commitArticle through the
 * main-thread handler; with no local video, commitArticle runs at once with an empty key. Both
 * back paths compare the form with the loaded detail and ask before discarding changes, and every
 * network reply is routed by its request tag in handleResponse.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.mv2025.www.api.ArticleApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.DateTimePicker;
import com.mv2025.www.model.ArticleDetailResponse;
import com.mv2025.www.model.ArticleLabelNewBean;
import com.mv2025.www.model.ArticleRefreshEvent;
import com.mv2025.www.model.ArticleReloadEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ReleaseArticleResponse;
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
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.SwitchButton;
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
import com.mv2025.www.view.TipsToast;

/**
 * Implements the city picker's listener, so pickValue receives the chosen location once
 * showPopupWindow has been called and this activity has been set as the listener.
 */
public class ArticleEditActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener {

    /**
     * Shows the chosen location. commitArticle and the change checks read this text, not the
     * province/city/district fields, so it also acts as the location state; the text "暂无" makes
     * commitArticle send empty location fields.
     */
    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    /**
     * Dimming overlay, shown when the city picker opens and hidden again by the picker's dismiss
     * listener set in initViews.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.et_theme)
    EditText et_theme;
    /**
     * Holds the article body as HTML. It can also be edited on the separate rich editor screen,
     * whose result comes back through the RichEditorEvent subscriber.
     */
    @BindView(R.id.editor)
    RichEditor editor;

    /**
     * Row holding the person/merchant role switch; initViews shows it only when the user's
     * business_status is 2 or 4.
     */
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;

    @BindView(R.id.ll_college_view)
    LinearLayout ll_college_view;

    @BindView(R.id.ll_need_view)
    LinearLayout ll_need_view;
    /**
     * For type "1" articles this switch decides whether a contact phone is sent: checked sends
     * is_contact "1" with the phone, unchecked sends "0" with an empty phone.
     */
    @BindView(R.id.cb_open)
    SwitchButton cb_open;
    /**
     * Contact phone for type "1". Checks read getNonSeparatorText and require at least 8
     * characters while cb_open is checked.
     */
    @BindView(R.id.et_phone)
    XEditText et_phone;
    @BindView(R.id.et_need_phone)
    XEditText et_need_phone;
    @BindView(R.id.et_money)
    EditText et_money;
    /**
     * Holds only the date part of the deadline, because the picker callback and the DETAIL handler
     * both cut off everything after the first space.
     */
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.ll_case_view)
    LinearLayout ll_case_view;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;

    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;

    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;

    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.player)
    SampleCoverVideo player;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.et_download_address)
    EditText et_download_address;

    /**
     * Location pin drawn to the left of title_right, with its padding set in initViews.
     */
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;



    private String articleId;
    private String initialTypeId; // 进入页面时的 article_type_id，用于加载详情
    /**
     * Null until the DETAIL reply matches one of the loaded labels. After that it is one of the
     * type id strings, and every branch compares it with "1" to "5".
     */
    private String articleTypeId; // 当前选择的 article_type_id
    /**
     * Object key of the video being uploaded. It is set in the commit confirm callback and read
     * again by the callback vars and the progress of the same upload.
     */
    private String videoObjectKey;
    /**
     * Detail id of the chosen label, set together with articleTypeId both from the DETAIL match
     * and from the label picker.
     */
    private String typeDetailId;

    private CityPickerPopWindow cityPicker;
    /**
     * Next page number for the component fuzzy query: loadComponentsPage stores the requested page
     * here, and the replies move it forward.
     */
    int page;

    private ProgressDialog progressDialog;

    /**
     * videoStarted becomes true once the player has prepared a source, and paused tracks the
     * activity lifecycle; together they decide whether onConfigurationChanged forwards rotation to
     * the player and whether onDestroy releases it.
     */
    private boolean videoStarted, paused;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    private DateTimePicker timePicker;
    /**
     * Module list from the MODULE_BRAND reply. It stays null until that reply arrives, and the
     * add-component click does nothing while it is null.
     */
    private List<ModuleBean> moduleList;

    /**
     * Picker data built by buildCityData: jsonBeanList holds the first level (label types), and
     * cityAreaList holds the detail names for each type at the same index.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityAreaList = new ArrayList<>();
    private OptionsPickerView pickerView;

    /**
     * Either "person" or "merchant"; it is sent as role and compared with the detail's is_merchant
     * flag to detect a change.
     */
    private String role = "person";

    /**
     * Media attached to the article. Items whose path starts with "http" came from the loaded
     * detail; any other path is a local file picked in this session and still needs uploading.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Picker settings: a single item, video only, as passed to PictureSelector in openVideoPicker.
     */
    private int maxSelectNum = 1;
    private int mediaType = PictureMimeType.ofVideo();
    private int pictureTheme;
    private List<BrandBean> brandList = new ArrayList<>();

    /**
     * Label types from the LABEL_LIST reply; indices into it match the first picker level, and
     * indices into each type_detail_list match the second level.
     */
    private List<ArticleLabelNewBean> labelList;
    private String province, city, district;
    /**
     * Current picker position, used to preselect the label picker when it opens again.
     */
    private int labelIndex, labelDetailIndex;
    private int unusedCount = 0;

    private String typeId;

    /**
     * The same list instance is handed to ComponentAdapter, so every add or remove here must be
     * followed by notifyDataSetChanged for the list on screen to match.
     */
    private List<CaseComponentBean> componentList = new ArrayList<>();
    private ComponentAdapter componentAdapter;
    private AddComponentDialog componentDialog;
    /**
     * Detail as loaded from the server. It is null until the DETAIL reply, and refreshCommitButton
     * and hasUnsavedChanges treat null as "nothing to compare", which disables the button and
     * skips the discard prompt.
     */
    private ArticleDetailResponse articleDetail;

    /**
     * Created on the main thread while the activity is built, so messages sent from the OSS upload
     * callback run commitArticle on the UI thread. What 3 carries the uploaded object key as a
     * String; onDestroy sets this field to null, and the upload callbacks check for that.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 3:
                    commitArticle((String) message.obj);
                    break;
            }
        }
    };

    /**
     * Builds the edit request from the current form and sends it under the tag "EDIT_ARTICLE". The
     * video argument is the uploaded object key, or "" when there was nothing to upload. It reads
     * articleDetail without a null check, so it expects the DETAIL reply to have arrived.
     */
    private void commitArticle(String video) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("find_id", articleId);
        params.put("article_type_id", articleTypeId);
        params.put("type_detail_id", typeDetailId);
        // Sends the article's type as loaded, next to the possibly changed article_type_id, so the
        // server receives both the old and the new type.
        params.put("old_article_type_id", articleDetail.getArticle_type_id());
        // The location is decided by the visible text rather than the stored fields: "暂无" sends
        // three empty strings, and any other text sends the province, city and district last set
        // by the DETAIL reply or by pickValue.
        if (title_right.getText().toString().equals("暂无")) {
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
        } else {
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
        }
        params.put("type_id", typeId);
        params.put("theme", et_theme.getText().toString().trim());
        params.put("content", editor.getHtml());
        params.put("role", role);
        // Only the fields of the current type are added. Type "1" sends the contact switch and
        // phone, "2" sends the phone, price and deadline date, "4" sends the download URL, and "3"
        // and "5" send none of these.
        if (articleTypeId.equals("1")) {
            if (cb_open.isChecked()) {
                params.put("is_contact", "1");
                params.put("phone", et_phone.getNonSeparatorText());
            } else {
                params.put("is_contact", "0");
                params.put("phone", "");
            }
        } else if (articleTypeId.equals("2")) {
            params.put("phone", et_need_phone.getNonSeparatorText());
            params.put("price", et_money.getText().toString().trim());
            params.put("over_time", tv_over_time.getText().toString());
        } else if (articleTypeId.equals("4")) {
            params.put("download_url", et_download_address.getText().toString().trim());
        }

        List<String> imageList = new ArrayList<>();
        String videoUrl = "";
        // Sorts the media by origin. Remote images add their thumbnail path to image_list and a
        // remote video keeps its own URL. A local video is checked on disk, adds a duration and
        // takes the uploaded key instead. Local non-video items add nothing, and if several videos
        // are present the last one sets video_url.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getPath().startsWith("http")) {
                if (!PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                    imageList.add(mediaList.get(i).getThumbnailPath());
                } else {
                    videoUrl = mediaList.get(i).getPath();
                }
            } else {
                if (PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                    // The file can disappear between picking and submitting; in that case an error
                    // tip is shown and nothing is sent.
                    if (!FileUtils.fileExists(new File(mediaList.get(i).getPath()))) {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return;
                    }
                    params.put("duration", TimeUtils.formatDuration(mediaList.get(i).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault())));
                    videoUrl = video;
                }
            }
        }
        // Lists are serialized to JSON strings, so image_list and component_list go as single
        // string parameters, like the rest of the map.
        params.put("image_list", JsonUtils.toJson(imageList));
        params.put("video_url", videoUrl);
        params.put("component_list", JsonUtils.toJson(componentList));

        ((CartPresenter) mPresenter).requestData(ArticleApi.alterArticle(params), "EDIT_ARTICLE");
    }

    /**
     * Prepares the deadline picker from the current minute up to the fixed end string. The
     * callback keeps only the date: a value shaped "yyyy-MM-dd HH:mm" splits at the space and
     * shows "yyyy-MM-dd".
     */
    private void initTimePicker() {
        String current = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        timePicker = new DateTimePicker(this, new DateTimePicker.OnDateTimeSelectListener() {
            @Override
            public void onDateTimeSelected(String dateTime) {
                tv_over_time.setText(dateTime.split(" ")[0]);
                // The deadline is a required type "2" field and part of its change check, so the
                // button is refreshed after each pick.
                refreshCommitButton();
            }
        }, current, "2030-01-01 00:00");
        timePicker.setLoop(false);
    }

    /**
     * First step of the loading chain started in onCreate; its MODULE_BRAND reply triggers the
     * label request, which in turn triggers the detail request.
     */
    private void loadModuleBrands() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(params), "MODULE_BRAND");
    }

    /**
     * Runs the component fuzzy query without a loading indicator. Page 1 or lower always asks for
     * page "1" under "FUZZY_QUERY", which replaces the dialog's list. A higher page is sent as
     * given under "FUZZY_QUERY_LOAD_MORE", which appends to it.
     */
    private void loadComponentsPage(String moduleType, String moduleName, String brandName, String inputText, int page) {
        this.page = page;
        if (page > 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", moduleType);
            params.put("module_name", moduleName);
            params.put("brand_name", brandName);
            params.put("model", inputText);
            params.put("page", "" + page);

            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", moduleType);
            params.put("module_name", moduleName);
            params.put("brand_name", brandName);
            params.put("model", inputText);
            params.put("page", "1");

            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY", "");
        }
    }

    /**
     * One-time setup of the views, called from onCreate after ButterKnife has bound the fields. It
     * wires every input to refreshCommitButton, sets up the component list and builds the video
     * player options.
     */
    private void initViews() {
        setTitle("修改微文");
        setSwipeBackEnable(false);
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));

        cityPicker = new CityPickerPopWindow(this);
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        componentAdapter.setRemoveListener(new ComponentAdapter.ComponentRemoveListener() {
            @Override
            public void onRemove(int position) {
                // Removes by adapter position, then brings the count text, the visibility of the
                // component rows and the button state in line with the new size. An empty list
                // falls back to the "(选填)" text and hides both rows.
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
                refreshCommitButton();
            }
        });
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only components that carry a non-empty product id open a product detail page;
                // components without one ignore taps.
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
        editor.setPlaceholder("请编辑微文内容");
        editor.setInputEnabled(true);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Each edit to the content, theme, phone, price, contact switch or download address
        // re-runs refreshCommitButton, so the button always reflects the latest form.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                refreshCommitButton();
            }
        });
        et_theme.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshCommitButton();
            }

            public void afterTextChanged(Editable editable) {

            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshCommitButton();
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        et_need_phone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshCommitButton();
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshCommitButton();
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshCommitButton();
            }
        });
        et_download_address.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshCommitButton();
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        // The role row is offered only for business_status 2 or 4; otherwise the role loaded from
        // the detail stays unchanged.
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2 || App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Orientation handling starts disabled and is enabled in onPrepared, so rotating the phone
        // does nothing until a video has actually been prepared.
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
                    // Marks playback as ready. videoStarted gates onConfigurationChanged and the
                    // player release in onDestroy.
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
            // Locking the player stops orientation following, and unlocking restores it.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player);

        // The fullscreen button first lets OrientationUtils switch orientation by click, then
        // opens the player in window fullscreen; onBackPressed reverses both steps.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(ArticleEditActivity.this, true, true);
            }
        });
    }


    /**
     * Opens the gallery with the video-only type and single selection, capping recording and
     * selection at 60 seconds. The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void openVideoPicker() {
        PictureSelector.create(ArticleEditActivity.this)
                .openGallery(mediaType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(pictureTheme)//主题样式
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .videoMaxSecond(60)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Besides the keyboard listener, this prepares the horizontal, non-cancelable upload progress
     * dialog and turns off the phone fields' separators, so getNonSeparatorText reads plain
     * digits.
     */
    private void initKeyboardListener() {
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        et_phone.setHasNoSeparator(true);
        et_need_phone.setHasNoSeparator(true);

        // The submit bar is hidden while the soft keyboard is up and shown again when it closes.
        KeyboardUtils.setKeyboardListener(ArticleEditActivity.this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {

                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {

                rl_commit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets both the enabled state and the label of the submit button. With no detail loaded, a
     * blank theme or empty HTML, the bottom block disables it. If the type differs from the loaded
     * one, only the new type's required fields decide, and the label is "重新发布". With the same
     * type, the type's fields decide, and the label becomes "重新发布" when anything differs from the
     * detail and "刷新置顶" when nothing does.
     */
    private void refreshCommitButton() {
        if (articleDetail != null && !et_theme.getText().toString().trim().equals("") &&
                !StringUtils.isEmpty(editor.getHtml())) {
            // Components are compared by position on module type, name, brand and model. Example:
            // loaded [A, B] against current [B, A] has equal sizes, but index 0 differs, so the
            // list counts as changed. Product ids are not compared.
            boolean componentChanged = componentList.size()!=articleDetail.getComponent_list().size();
            if (!componentChanged) {
                for (int i = 0; i < componentList.size(); i++) {
                    if (!componentList.get(i).getModule_type().equals(articleDetail.getComponent_list().get(i).getModule_type())||
                            !componentList.get(i).getModule_name().equals(articleDetail.getComponent_list().get(i).getModule_name())||
                            !componentList.get(i).getBrand_name().equals(articleDetail.getComponent_list().get(i).getBrand_name())||
                            !componentList.get(i).getModel().equals(articleDetail.getComponent_list().get(i).getModel())) {
                        componentChanged=true;
                        break;
                    }
                }
            }

            // The type has changed against the loaded detail. Each known type checks its own
            // required fields and disables the button on the first gap; an unknown type only
            // changes the label.
            if (!articleTypeId.equals(articleDetail.getArticle_type_id())) {
                if (articleTypeId.equals("1")) {
                    if (cb_open.isChecked()) {
                        // With the contact switch on, the phone must have at least 8 characters
                        // without separators; a 7-digit entry keeps the button disabled.
                        if (et_theme.getText().toString().trim().equals("") ||
                                editor.getHtml().equals("") ||
                                et_phone.getNonSeparatorText().length()<8) {
                            this.commit.setBackgroundResource(R.color.line_color);
                            this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            this.commit.setFocusable(false);
                            this.commit.setEnabled(false);
                            this.commit.setClickable(false);
                            return;
                        }
                    } else {
                        if (et_theme.getText().toString().trim().equals("") ||
                                editor.getHtml().equals("")) {
                            this.commit.setBackgroundResource(R.color.line_color);
                            this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            this.commit.setFocusable(false);
                            this.commit.setEnabled(false);
                            this.commit.setClickable(false);
                            return;
                        }
                    }
                } else if (articleTypeId.equals("2")) {
                    // Type "2" needs a theme, content, a phone of at least 8 characters, a
                    // non-blank price and a chosen deadline.
                    if (et_theme.getText().toString().trim().equals("") ||
                            editor.getHtml().equals("") ||
                            et_need_phone.getNonSeparatorText().length()<8 ||
                            et_money.getText().toString().trim().equals("") ||
                            tv_over_time.getText().toString().equals("")
                    ) {
                        this.commit.setBackgroundResource(R.color.line_color);
                        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        this.commit.setFocusable(false);
                        this.commit.setEnabled(false);
                        this.commit.setClickable(false);
                        return;
                    }
                } else if (articleTypeId.equals("3")) {
                    if (et_theme.getText().toString().trim().equals("") ||
                            editor.getHtml().equals("")) {
                        this.commit.setBackgroundResource(R.color.line_color);
                        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        this.commit.setFocusable(false);
                        this.commit.setEnabled(false);
                        this.commit.setClickable(false);
                        return;
                    }
                } else if (articleTypeId.equals("4")) {
                    if (et_theme.getText().toString().trim().equals("") ||
                            editor.getHtml().equals("")) {
                        this.commit.setBackgroundResource(R.color.line_color);
                        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        this.commit.setFocusable(false);
                        this.commit.setEnabled(false);
                        this.commit.setClickable(false);
                        return;
                    }
                }  else if (articleTypeId.equals("5")) {
                    if (et_theme.getText().toString().trim().equals("") ||
                            editor.getHtml().equals("")) {
                        this.commit.setBackgroundResource(R.color.line_color);
                        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        this.commit.setFocusable(false);
                        this.commit.setEnabled(false);
                        this.commit.setClickable(false);
                        return;
                    }
                } else {
                    // unknown type: only the label changes, the button state stays as it is
                    this.commit.setText("重新发布");
                    return;
                }

                // All required fields for the new type are present, so the button is enabled. The
                // label is always "重新发布" here, because a type change is always a change.
                this.commit.setBackgroundResource(R.color.theme_color);
                this.commit.setTextColor(getResources().getColor(R.color.white_color));
                this.commit.setFocusable(true);
                this.commit.setEnabled(true);
                this.commit.setClickable(true);
                this.commit.setText("重新发布");
                return;
            }
            // Same type as loaded. Type "1" only checks the phone here when the contact switch is
            // on, then falls through to the shared block further down; the other known types
            // decide and return inside their own branch.
            if (articleTypeId.equals("1")) {
                if (cb_open.isChecked()) {
                    if (et_phone.getNonSeparatorText().length()<8) {
                        this.commit.setBackgroundResource(R.color.line_color);
                        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        this.commit.setFocusable(false);
                        this.commit.setEnabled(false);
                        this.commit.setClickable(false);
                        return;
                    }
                }
            } else if (articleTypeId.equals("2")) {
                // Unlike the type-change path, this check only requires the need phone to be
                // non-empty, with no 8-character minimum.
                if (et_theme.getText().toString().trim().equals("") ||
                        editor.getHtml().equals("") ||
                        et_money.getText().toString().trim().equals("") ||
                        tv_over_time.getText().toString().equals("") ||
                        et_need_phone.getNonSeparatorText().equals("")
                ) {
                    this.commit.setBackgroundResource(R.color.line_color);
                    this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    this.commit.setFocusable(false);
                    this.commit.setEnabled(false);
                    this.commit.setClickable(false);
                    return;
                }

                this.commit.setBackgroundResource(R.color.theme_color);
                this.commit.setTextColor(getResources().getColor(R.color.white_color));
                this.commit.setFocusable(true);
                this.commit.setEnabled(true);
                this.commit.setClickable(true);

                // Any one of these differences selects "重新发布". Theme and content count only when
                // they are non-empty and differ from the loaded values; the role is compared as a
                // boolean, and media counts only when its first item is a local path. Type "2"
                // also compares the price, deadline and need phone.
                if (!et_theme.getText().toString().trim().equals("") && !et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                        ||!StringUtils.isEmpty(editor.getHtml())&&!editor.getHtml().equals(articleDetail.getContent())
                        ||!articleTypeId.equals(articleDetail.getArticle_type_id())
                        ||role.equals("merchant") != articleDetail.isIs_merchant()
                        ||componentChanged
                        ||!title_right.getText().toString().equals(articleDetail.getAddress())
                        ||(!mediaList.isEmpty()&&!mediaList.get(0).getPath().startsWith("http"))
                        ||!et_money.getText().toString().trim().equals(articleDetail.getPrice())
                        ||!tv_over_time.getText().toString().equals(articleDetail.getOver_time())
                        ||!et_need_phone.getNonSeparatorText().equals(articleDetail.getPhone())
                ) {
                    this.commit.setText("重新发布");
                } else {
                    this.commit.setText("刷新置顶");
                }
                return;
            } else if (articleTypeId.equals("3")) {
                if (et_theme.getText().toString().trim().equals("") ||
                        editor.getHtml().equals("")
                ) {
                    this.commit.setBackgroundResource(R.color.line_color);
                    this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    this.commit.setFocusable(false);
                    this.commit.setEnabled(false);
                    this.commit.setClickable(false);
                    return;
                }

                this.commit.setBackgroundResource(R.color.theme_color);
                this.commit.setTextColor(getResources().getColor(R.color.white_color));
                this.commit.setFocusable(true);
                this.commit.setEnabled(true);
                this.commit.setClickable(true);

                // Type "3" uses the shared set of differences with no type-specific fields.
                if (!et_theme.getText().toString().trim().equals("")&&!et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                        ||!StringUtils.isEmpty(editor.getHtml())&&!editor.getHtml().equals(articleDetail.getContent())
                        ||!articleTypeId.equals(articleDetail.getArticle_type_id())
                        ||role.equals("merchant") != articleDetail.isIs_merchant()
                        ||componentChanged
                        ||!title_right.getText().toString().equals(articleDetail.getAddress())
                        ||(!mediaList.isEmpty()&&!mediaList.get(0).getPath().startsWith("http"))
                ) {
                    this.commit.setText("重新发布");
                } else {
                    this.commit.setText("刷新置顶");
                }
                return;
            } else if (articleTypeId.equals("4")) {
                if (et_theme.getText().toString().trim().equals("") ||
                        editor.getHtml().equals("")
                ) {
                    this.commit.setBackgroundResource(R.color.line_color);
                    this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    this.commit.setFocusable(false);
                    this.commit.setEnabled(false);
                    this.commit.setClickable(false);
                    return;
                }

                this.commit.setBackgroundResource(R.color.theme_color);
                this.commit.setTextColor(getResources().getColor(R.color.white_color));
                this.commit.setFocusable(true);
                this.commit.setEnabled(true);
                this.commit.setClickable(true);

                // Type "4" adds the download address, compared untrimmed, so an added trailing
                // space alone counts as a change.
                if (!et_theme.getText().toString().trim().equals("")&&!et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                        ||!StringUtils.isEmpty(editor.getHtml())&&!editor.getHtml().equals(articleDetail.getContent())
                        ||!articleTypeId.equals(articleDetail.getArticle_type_id())
                        ||role.equals("merchant") != articleDetail.isIs_merchant()
                        ||componentChanged
                        ||!title_right.getText().toString().equals(articleDetail.getAddress())
                        ||(!mediaList.isEmpty()&&!mediaList.get(0).getPath().startsWith("http"))
                        ||!et_download_address.getText().toString().equals(articleDetail.getDownload_address())
                ) {
                    this.commit.setText("重新发布");
                } else {
                    this.commit.setText("刷新置顶");
                }
                return;
            }  else if (articleTypeId.equals("5")) {
                if (et_theme.getText().toString().trim().equals("") ||
                        editor.getHtml().equals("")
                ) {
                    this.commit.setBackgroundResource(R.color.line_color);
                    this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    this.commit.setFocusable(false);
                    this.commit.setEnabled(false);
                    this.commit.setClickable(false);
                    return;
                }

                this.commit.setBackgroundResource(R.color.theme_color);
                this.commit.setTextColor(getResources().getColor(R.color.white_color));
                this.commit.setFocusable(true);
                this.commit.setEnabled(true);
                this.commit.setClickable(true);

                // Type "5" uses the same shared set as type "3".
                if (!et_theme.getText().toString().trim().equals("")&&!et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                        ||!StringUtils.isEmpty(editor.getHtml())&&!editor.getHtml().equals(articleDetail.getContent())
                        ||!articleTypeId.equals(articleDetail.getArticle_type_id())
                        ||role.equals("merchant") != articleDetail.isIs_merchant()
                        ||componentChanged
                        ||!title_right.getText().toString().equals(articleDetail.getAddress())
                        ||(!mediaList.isEmpty()&&!mediaList.get(0).getPath().startsWith("http"))
                ) {
                    this.commit.setText("重新发布");
                } else {
                    this.commit.setText("刷新置顶");
                }
                return;
            } else {
                // Unknown types return without touching the button, so it keeps whatever state it
                // had before this call.
                return;
            }

            // Only type "1" reaches here, either with the contact switch off or with a phone of at
            // least 8 characters, so the button is enabled before the label is chosen.
            this.commit.setBackgroundResource(R.color.theme_color);
            this.commit.setTextColor(getResources().getColor(R.color.white_color));
            this.commit.setFocusable(true);
            this.commit.setEnabled(true);
            this.commit.setClickable(true);

            if (cb_open.isChecked()) {
                // With the switch on, a phone that differs from the loaded one counts as a change.
                // Example: loaded "12345678", current "12345679" gives "重新发布".
                if (!et_theme.getText().toString().trim().equals("") && !et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                        ||!StringUtils.isEmpty(editor.getHtml())&&!editor.getHtml().equals(articleDetail.getContent())
                        ||!articleTypeId.equals(articleDetail.getArticle_type_id())
                        ||role.equals("merchant") != articleDetail.isIs_merchant()
                        ||componentChanged
                        ||!title_right.getText().toString().equals(articleDetail.getAddress())
                        ||(!mediaList.isEmpty()&&!mediaList.get(0).getPath().startsWith("http"))
                        ||!et_phone.getNonSeparatorText().equals(articleDetail.getPhone())
                ) {
                    this.commit.setText("重新发布");
                } else {
                    this.commit.setText("刷新置顶");
                }
                return;
            } else {
                // With the switch off, any text left in the phone field counts as a change, even
                // though commitArticle sends an empty phone in this state.
                if (!et_theme.getText().toString().trim().equals("") && !et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                        ||!StringUtils.isEmpty(editor.getHtml())&&!editor.getHtml().equals(articleDetail.getContent())
                        ||!articleTypeId.equals(articleDetail.getArticle_type_id())
                        ||role.equals("merchant") != articleDetail.isIs_merchant()
                        ||componentChanged
                        ||!title_right.getText().toString().equals(articleDetail.getAddress())
                        ||(!mediaList.isEmpty()&&!mediaList.get(0).getPath().startsWith("http"))
                        ||!et_phone.getNonSeparatorText().equals("")
                ) {
                    this.commit.setText("重新发布");
                } else {
                    this.commit.setText("刷新置顶");
                }

                return;
            }
        }
        // Reached before the detail has loaded, or when the theme is blank or the editor HTML is
        // empty, and the button is disabled whatever the type.
        this.commit.setBackgroundResource(R.color.line_color);
        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
        this.commit.setFocusable(false);
        this.commit.setEnabled(false);
        this.commit.setClickable(false);
    }

    /**
     * Decides whether leaving needs a confirmation. It returns false until the detail has loaded.
     * It compares only the theme, content, type, role, components and location text; edits to
     * media, phone, price, deadline or download address alone do not trigger the prompt.
     */
    private boolean hasUnsavedChanges() {
        if (articleDetail == null) {
            return false;
        }
        boolean componentChanged = componentList.size()!=articleDetail.getComponent_list().size();
        if (!componentChanged) {
            for (int i = 0; i < componentList.size(); i++) {
                if (!componentList.get(i).getModule_type().equals(articleDetail.getComponent_list().get(i).getModule_type())||
                        !componentList.get(i).getModule_name().equals(articleDetail.getComponent_list().get(i).getModule_name())||
                        !componentList.get(i).getBrand_name().equals(articleDetail.getComponent_list().get(i).getBrand_name())||
                        !componentList.get(i).getModel().equals(articleDetail.getComponent_list().get(i).getModel())) {
                    componentChanged=true;
                    break;
                }
            }
        }

        // Same rules as in refreshCommitButton: a theme cleared to blank or empty editor HTML does
        // not count as a change by itself.
        if (!et_theme.getText().toString().trim().equals("") && !et_theme.getText().toString().trim().equals(articleDetail.getTheme())
                || !StringUtils.isEmpty(editor.getHtml()) && !editor.getHtml().equals(articleDetail.getContent())
                || !articleTypeId.equals(articleDetail.getArticle_type_id())
                || role.equals("merchant") != articleDetail.isIs_merchant()
                || componentChanged
                || !title_right.getText().toString().equals(articleDetail.getAddress())
                ) {
            return true;
        }
        return false;
    }


    // Builds the two-level picker data (label type -> detail type) from the label list
    private void buildCityData() {
        // First level: one entry per label type, named after it. Second level: its detail type
        // names, each given an empty area list because the picker only uses two levels. Entry i
        // matches labelList index i and detail j matches type_detail_list index j, which the
        // picker callback depends on.
        List<JsonBean> options1Items = new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++) {
            JsonBean bean = new JsonBean();
            bean.setName(labelList.get(i).getArticle_type_name());
            List<JsonBean.CityBean> options2Items = new ArrayList<>();

            for (int j = 0; j < labelList.get(i).getType_detail_list().size(); j++) {
                JsonBean.CityBean item = new JsonBean.CityBean();
                item.setName(labelList.get(i).getType_detail_list().get(j).getType_name());
                item.setArea(new ArrayList<String>());

                options2Items.add(item);
            }
            bean.setCityList(options2Items);

            options1Items.add(bean);
        }

        jsonBeanList = options1Items;

        // Converts the second level into plain name lists for the picker. cityAreaList is appended
        // to rather than replaced, so the method expects to run once per activity.
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {
                String cityName = options1Items.get(i).getCityList().get(c).getName();
                cityList.add(cityName);
                ArrayList<String> city_AreaList = new ArrayList<>();
                city_AreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);
            }
            cityAreaList.add(cityList);
        }
        Log.e("TAG", "initJsonData: " + JsonUtils.toJson(jsonBeanList));
    }

    /**
     * Receives HTML edited on the rich editor screen opened from the editor rows; delivered on the
     * main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        refreshCommitButton();
    }

    /**
     * Every later cast of mPresenter to CartPresenter relies on the presenter created here.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Routes each successful reply by the tag passed with its request. Base class handling runs
     * first, then the tag decides which response model data.getData() is cast to, so each tag must
     * match the API used for it.
     */
    public void handleResponse(String tag, BaseResponse<Object> data) {
        super.onDataSuccess(tag, data);
        switch (tag) {
            // After modules arrive, the label list is requested. This keeps the order modules,
            // then labels, then detail, so labelList is set before the DETAIL case loops over it.
            case "MODULE_BRAND":
                ComponentModuleBrandResponse brandResponse = (ComponentModuleBrandResponse) data.getData();
                moduleList = brandResponse.getModule_list();

                Map<String, Object> params_label = new HashMap<>();
                params_label.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(MainApi.articleTypeList(params_label), "LABEL_LIST");
                break;
            // Labels arrive: the picker data is built and the detail is requested with the type id
            // passed in the intent, not a type picked later.
            case "LABEL_LIST":
                IndustryListResponse response = (IndustryListResponse) data.getData();
                labelList = response.getType_list();
                buildCityData();

                params_label = new HashMap<>();
                params_label.put("token", App.getInstance().getUserToken());
                params_label.put("find_id", articleId);
                params_label.put("type", initialTypeId);
                ((CartPresenter) mPresenter).requestData(ArticleApi.loadArticleDetail(params_label), "DETAIL");
                break;
            // Fills the whole form from the detail. The location fields and title come first, then
            // the role highlight, then the label match, theme, content, media, components and
            // type-specific fields, ending with a refresh of the button.
            case "DETAIL":
                articleDetail = (ArticleDetailResponse) data.getData();
                province = articleDetail.getProvince();
                city = articleDetail.getCity();
                district = articleDetail.getDistrict();
                setTitleRight(articleDetail.getAddress());

                if (articleDetail.isIs_merchant()) {
                    role = "merchant";
                    tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                } else {
                    role = "person";
                    tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                }

                for (int i = 0; i < labelList.size(); i++) {
                    // Type ids are compared as integers, so a label id of "01" matches a detail id
                    // of "1". The detail id is then matched as a string, and the last match found
                    // sets the indices and ids.
                    if (Integer.parseInt(labelList.get(i).getArticle_type_id()) == Integer.parseInt(articleDetail.getArticle_type_id())) {
                        for (int j = 0; j < labelList.get(i).getType_detail_list().size(); j++) {
                            if (labelList.get(i).getType_detail_list().get(j).getType_detail_id().equals(articleDetail.getType_detail_id())) {
                                tv_label.setText(labelList.get(i).getArticle_type_name() + "-" + labelList.get(i).getType_detail_list().get(j).getType_name());
                                labelIndex = i;
                                labelDetailIndex = j;
                                articleTypeId = labelList.get(i).getArticle_type_id();
                                typeDetailId = labelList.get(i).getType_detail_list().get(j).getType_detail_id();
                            }
                        }
                    }
                }

                et_theme.setText(articleDetail.getTheme());
                // Puts the cursor after the loaded theme before focusing it.
                et_theme.setSelection(articleDetail.getTheme().length());
                editor.setHtml(articleDetail.getContent());
                et_theme.requestFocus();
                // The loaded media become LocalMedia entries that keep their server URLs as paths.
                // This "http" prefix is what commitArticle and the change checks use to tell them
                // from newly picked files. The third argument is 0 for "image" and 1 for any other
                // type.
                mediaList.clear();
                for (int i = 0; i < articleDetail.getImage_list().size(); i++) {
                    LocalMedia media = new LocalMedia(articleDetail.getImage_list().get(i).getOriginal_url(),
                            TimeUtils.formatDuration(articleDetail.getImage_list().get(i).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault())),
                            articleDetail.getImage_list().get(i).getType().equals("image") ? 0 : 1,
                            articleDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    media.setCompressPath(articleDetail.getImage_list().get(i).getCompress_url());
                    media.setThumbnailPath(articleDetail.getImage_list().get(i).getThumbnail_url());
                    mediaList.add(media);
                }
                // Only the first media item is loaded into the player; with no media, the
                // placeholder stays visible so it can be tapped to pick a video.
                if (!mediaList.isEmpty()) {
                    iv_video_placeholder.setVisibility(View.GONE);
                    player.setUp(mediaList.get(0).getPath(), false, "");
                    player.loadCoverImage(mediaList.get(0).getPath(), R.drawable.video_placeholder_bg);
                } else {
                    iv_video_placeholder.setVisibility(View.VISIBLE);
                }

                // Appends to componentList instead of replacing it, so it expects the detail to be
                // handled once per screen.
                componentList.addAll(articleDetail.getComponent_list());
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

                // The layout switches to the loaded type before its fields are filled, so the
                // type's section is visible when the text is set.
                updateLayoutForType(articleTypeId);
                if (Integer.parseInt(articleTypeId) == 1) {
                    et_phone.setText(articleDetail.getPhone());
                    et_phone.setSelection(articleDetail.getPhone().length());
                    cb_open.setChecked(!StringUtils.isEmpty(articleDetail.getPhone()));
                } else if (Integer.parseInt(articleTypeId) == 2) {
                    // A price that is not a whole number shows as 0. Example: "300" shows "300",
                    // while "12.5" or an empty string throws NumberFormatException and leaves 0.
                    long money = 0;
                    try {
                        money = Long.parseLong(articleDetail.getPrice());
                    } catch (NumberFormatException e) {
                    }
                    et_money.setText("" + money);
                    et_money.setSelection(String.valueOf(money).length());
                    // A deadline is shown only if the article is not both closed and auto-closed;
                    // in that case the field stays empty and type "2" cannot be submitted until a
                    // new date is picked.
                    tv_over_time.setText(articleDetail.isIs_close() && articleDetail.isIs_auto_close() ? "" : articleDetail.getOver_time().split(" ")[0]);
                    et_need_phone.setText(articleDetail.getPhone());
                    et_need_phone.setSelection(articleDetail.getPhone().length());
                } else if (Integer.parseInt(articleTypeId) == 4) {
                    et_download_address.setText(articleDetail.getDownload_address());
                    et_download_address.setSelection(articleDetail.getDownload_address().length());
                }

                refreshCommitButton();
                break;
            // A first-page reply replaces the dialog's products and total count. page becomes 2,
            // the next page the dialog will ask for. The results are dropped if the dialog was
            // closed.
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse componentQueryResponse = (ComponentFuzzyQueryResponse) data.getData();
                page = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(componentQueryResponse.getProduct_list());
                    componentDialog.setPageNumber(page);
                    componentDialog.setTotalCount(componentQueryResponse.getTotal_size());
                }
                break;
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse componentFuzzyQueryResponse = (ComponentFuzzyQueryResponse) data.getData();
                // Each extra page moves the counter on by one. Example: after the first query page
                // is 2; the dialog requests 2, loadComponentsPage stores 2, and this reply raises
                // it to 3.
                page++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(componentFuzzyQueryResponse.getProduct_list());
                    componentDialog.setPageNumber(page);
                }
                break;
            // On success, two events let other screens refresh: one general, and one carrying the
            // new find id, the old article id and the type. Then the screen closes.
            case "EDIT_ARTICLE":
                ReleaseArticleResponse releaseArticleResponse = (ReleaseArticleResponse) data.getData();
                ((CartPresenter) mPresenter).showSuccessTip("微文修改成功");
                EventBus.getDefault().post(new ArticleRefreshEvent());
                EventBus.getDefault().post(new ArticleReloadEvent(releaseArticleResponse.getFind_id(), articleId, releaseArticleResponse.getType()));
                finish();
                break;
            case "BRAND_FILTER":
                // Brands for the chosen module type. They are kept in brandList, which is shared
                // with later dialogs, and given to the open dialog.
                ComponentModuleBrandResponse brandResponse2 = (ComponentModuleBrandResponse) data.getData();
                brandList = brandResponse2.getBrand_list();
                componentDialog.setBrands(brandList);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // BaseActivity hands replies over as Object; they are treated as BaseResponse here before
        // tag routing.
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the whole media list with the picker result, so a video loaded from the
            // server is dropped from the submission once a new one is picked.
            mediaList = PictureSelector.obtainMultipleResult(data);
            String fileName = FileUtils.getFileNameWithoutExtension(mediaList.get(0).getPath());
            // File names are checked with FileUtils' two pattern tests before the video is used; a
            // rejected name shows a tip and does not update the player.
            if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                return;
            }
            iv_video_placeholder.setVisibility(View.GONE);
            // The local path is turned into a file URI for the player, and playback starts at
            // once, which sets videoStarted through onPrepared.
            String url = Uri.fromFile(new File(mediaList.get(0).getPath())).toString();
            player.setUp(url, false, "视频");
            player.startPlayLogic();
            refreshCommitButton();
        }
    }

    /**
     * The order matters: the keyboard is hidden and portrait restored first. If the player was in
     * window fullscreen, back only leaves fullscreen. Only after that does the discard check run.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        // With unsaved changes, only the dialog's right button completes the normal back action;
        // the other button leaves the screen open.
        if (hasUnsavedChanges()) {
            final ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    switch (button) {
                        case RIGHT:
                            ArticleEditActivity.super.onBackPressed();
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.setConfirmTitle("确认放弃此次修改吗？");
            dialog.setCancelable(false);
            dialog.setCancelText("取消");
            dialog.setSureText("确认");
            dialog.show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Click handling for the title bar, the pickers, the role switch, the component and video
     * entries, the editor rows and submit.
     */
    @OnClick({R.id.title_back, R.id.rl_title_right,
            R.id.tv_person, R.id.tv_merchant, R.id.rl_expand, R.id.ll_add_component,
            R.id.commit, R.id.tv_over_time, R.id.btn_select_video, R.id.iv_video_placeholder, R.id.ll_editor, R.id.rl_editor})
    public void onClick(View v) {
        switch (v.getId()) {
            // Same discard rule as onBackPressed, but confirming calls finish directly instead of
            // the system back action.
            case R.id.title_back:
                hideKeyboard();

                if (hasUnsavedChanges()) {
                    final ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    ArticleEditActivity.this.finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    dialog.setConfirmTitle("确认放弃此次修改吗？");
                    dialog.setCancelable(false);
                    dialog.setCancelText("取消");
                    dialog.setSureText("确认");
                    dialog.show();
                } else {
                    finish();
                }
                break;
            // Shows the overlay, opens the city picker and registers this activity to receive
            // pickValue, then closes the keyboard if a view has focus.
            case R.id.rl_title_right:
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.rl_expand:
                // The label picker cannot open until LABEL_LIST has built its data.
                if (jsonBeanList == null || jsonBeanList.isEmpty() || cityAreaList == null || cityAreaList.isEmpty()) {
                    return;
                }
                hideKeyboard();

                // A selection updates the label text, the stored indices and both ids, then
                // switches the layout and refreshes the button, which now takes the type-change
                // branch if the type differs from the loaded one.
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_label.setText(labelList.get(options1).getArticle_type_name() + "-" + labelList.get(options1).getType_detail_list().get(options2).getType_name());
                        labelIndex = options1;
                        labelDetailIndex = options2;
                        articleTypeId = labelList.get(options1).getArticle_type_id();
                        typeDetailId = labelList.get(options1).getType_detail_list().get(options2).getType_detail_id();

                        updateLayoutForType(articleTypeId);

                        refreshCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                // The picker is preselected at the last known indices, which start at 0 and come
                // from the DETAIL match or an earlier pick.
                pickerView.setSelectOptions(labelIndex, labelDetailIndex);
                pickerView.setPicker(jsonBeanList, cityAreaList);
                // show the label picker
                pickerView.show();
                break;
            case R.id.commit:
                // Submission is always confirmed first; the upload or commit starts only from the
                // dialog's right button.
                final ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                File file = null;
                                // Picks the first video whose path is not an http URL, meaning a
                                // video chosen in this session; remote media never get uploaded
                                // again.
                                for (int i = 0; i < mediaList.size(); i++) {
                                    if (PictureMimeType.isVideo(mediaList.get(i).getPictureType())&&
                                            !mediaList.get(i).getPath().startsWith("http")) {
                                        file = new File(mediaList.get(i).getPath());
                                        break;
                                    }
                                }
                                // Without a local video the article is committed at once with an
                                // empty key; with one, the file is checked on disk before the
                                // progress dialog opens.
                                if (file != null) {
                                    if (!FileUtils.fileExists(file)) {
                                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                                        return;
                                    } else {
                                        progressDialog.show();
                                    }

                                    if (articleTypeId.equals("1")) {
                                        // The key is rootDir, a folder chosen by article type, a
                                        // timestamp of day plus hours, minutes, seconds and
                                        // milliseconds, then the file's own extension. Types other
                                        // than 1–5 assign no new key here.
                                        videoObjectKey = AppConfig.rootDir + "project/project_" + (new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())) + "." + FileUtils.getFileExtension(file);
                                    } else if (articleTypeId.equals("2")) {
                                        videoObjectKey = AppConfig.rootDir + "demand/demand" + (new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())) + "." + FileUtils.getFileExtension(file);
                                    } else if (articleTypeId.equals("3")) {
                                        videoObjectKey = AppConfig.rootDir + "consult/consult" + (new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())) + "." + FileUtils.getFileExtension(file);
                                    } else if (articleTypeId.equals("4")) {
                                        videoObjectKey = AppConfig.rootDir + "college/college" + (new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())) + "." + FileUtils.getFileExtension(file);
                                    } else if (articleTypeId.equals("5")) {
                                        videoObjectKey = AppConfig.rootDir + "micro_article/micro_article" + (new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())) + "." + FileUtils.getFileExtension(file);
                                    }

                                    // Uploads the file under the computed key. The same key,
                                    // prefixed with "/", is also put into the upload callback vars
                                    // and later passed to commitArticle.
                                    PutObjectRequest put = new PutObjectRequest("example-project-video", videoObjectKey, file.getPath());
                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                            // totalSize is multiplied by 1d so the division runs
                                            // in double. Example: 512 of 2048 bytes gives 25.0,
                                            // and the bar shows 25 out of 100.
                                            progressDialog.setMax(100);
                                            double progress = (double) currentSize * 100 / (totalSize * 1d);
                                            progressDialog.setProgress((int) progress);
                                        }
                                    });
                                    // Server callback settings for the upload. The ${...}
                                    // placeholders in the body are filled from the callback vars
                                    // below, which carry the user token and the slash-prefixed
                                    // key.
                                    put.setCallbackParam(new HashMap<String, String>() {
                                        {
                                            put("callbackUrl", "https://api.app.example/index/General/ossCallBack");
                                            put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                            put("callbackBodyType", "application/json");
                                            put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                        }
                                    });
                                    put.setCallbackVars(new HashMap<String, String>() {
                                        {
                                            put("x:var1", App.getInstance().getUserToken());
                                            put("x:var2", "/" + videoObjectKey);
                                        }
                                    });
                                    App.getInstance().ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            progressDialog.dismiss();
                                            // Client and service errors are checked separately.
                                            // Either one, or both, may be present, and each shows
                                            // its own tip. This runs off the main thread, so the
                                            // tips are handed to the handler.
                                            Handler uiHandler = handler;
                                            if (uiHandler == null) {
                                                return;
                                            }
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (clientException != null) {
                                                        // 本地异常如网络异常等
                                                        clientException.printStackTrace();
                                                        ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                    }
                                                    if (serviceException != null) {
                                                        // 服务异常
                                                        ((CartPresenter) mPresenter).showErrorTip("视频上传失败，ErrorCode:" + serviceException.getErrorCode() + "\n" +
                                                                "RawMessage:" + serviceException.getRawMessage());
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult PutObjectResult) {
                                            // Runs off the main thread, so the key is passed as a
                                            // what-3 message to the handler, which calls
                                            // commitArticle on the UI thread. If the activity has
                                            // already been destroyed, the handler is null and
                                            // nothing is committed.
                                            progressDialog.dismiss();
                                            Message message = new Message();
                                            message.what = 3;
                                            message.obj = "/" + request.getObjectKey();
                                            Handler uiHandler = handler;
                                            if (uiHandler != null) {
                                                uiHandler.sendMessage(message);
                                            }
                                        }
                                    });
                                } else {
                                    commitArticle("");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认提交此次修改吗？");
                dialog.setCancelable(false);
                dialog.setCancelText("取消");
                dialog.setSureText("确认");
                dialog.show();
                break;
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                openVideoPicker();
                break;
            // The picker opens at today's date when no deadline is set, and otherwise at the date
            // already shown.
            case R.id.tv_over_time:
                if (tv_over_time.getText().toString().equals("")) {
                    String current = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                    timePicker.show(current.split(" ")[0]);
                } else {
                    timePicker.show(tv_over_time.getText().toString());
                }
                break;
            case R.id.ll_add_component:
                // moduleList comes from the MODULE_BRAND response; nothing opens before it is
                // loaded. Selection flags are cleared so the new dialog opens with nothing selected.
                if (moduleList == null) {
                    break;
                }
                // The module and brand lists are reused across dialogs, so their flags must be
                // reset here.
                for (int i=0;i<moduleList.size();i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i=0;i<brandList.size();i++) {
                    brandList.get(i).setSelect(false);
                }
                // The dialog reports three things. Choosing a module type requests its brands
                // under "BRAND_FILTER", and a search goes through loadComponentsPage. Choosing a
                // product appends a new component to componentList and refreshes the count, the
                // rows and the button.
                componentDialog = new AddComponentDialog(ArticleEditActivity.this, new ModuleTypeListener() {
                    @Override
                    public void onModuleTypeSelected(String moduleType) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("module_type", moduleType);
                        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(params), "BRAND_FILTER");
                    }
                }, new ComponentSelectListener() {
                    @Override
                    public void onComponentSelected(String moduleType, String moduleName, String brandName, String productId, String model) {
                        CaseComponentBean bean = new CaseComponentBean();
                        bean.setModule_type(moduleType);
                        bean.setModule_name(moduleName);
                        bean.setBrand_name(brandName);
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
                        refreshCommitButton();
                    }
                }, new OnSubmitListener() {
                    // The page number comes from the dialog, which received it from the
                    // FUZZY_QUERY and LOAD_MORE replies through setPageNumber.
                    @Override
                    public void onSubmit(String moduleType, String moduleName, String brandName, String inputText, int page) {
                        loadComponentsPage(moduleType, moduleName, brandName, inputText, page);
                    }
                }, moduleList, brandList);
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            // Both editor rows open the full rich editor with the current HTML. The edited HTML
            // comes back through the RichEditorEvent subscriber.
            case R.id.rl_editor:
            case R.id.ll_editor:
                Bundle bundle = new Bundle();
                bundle.putString("type", "micro_article");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            // Tapping the role that is already active returns early; otherwise the role flips, the
            // highlights swap and the button is refreshed, since the role is part of the change
            // check.
            case R.id.tv_person:
                if (role.equals("person")) {
                    return;
                }
                role = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                refreshCommitButton();
                break;
            case R.id.tv_merchant:
                if (role.equals("merchant")) {
                    return;
                }
                role = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                refreshCommitButton();
                break;
        }
    }

    /**
     * Shows the section matching the type: "1" shows the case section, "2" the need section, "4"
     * the college section, and "3" and "5" hide all three. Any other value leaves the sections as
     * they were.
     */
    private void updateLayoutForType(String type) {
        switch (type) {
            case "1":
                ll_case_view.setVisibility(View.VISIBLE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.GONE);
                break;
            case "2":
                ll_case_view.setVisibility(View.GONE);
                ll_need_view.setVisibility(View.VISIBLE);
                ll_college_view.setVisibility(View.GONE);
                break;
            case "3":
            case "5":
                ll_case_view.setVisibility(View.GONE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.GONE);
                break;
            case "4":
                ll_case_view.setVisibility(View.GONE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rotation is passed to the player only while a video has been prepared and the activity is
     * not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (videoStarted && !paused) {
            player.onConfigurationChanged(this, config, orientationUtils, true, true);
        }
    }

    /**
     * The order matters: views are bound before initViews uses them, the intent extras are read
     * before the loading chain needs articleId and initialTypeId, and the EventBus registration is
     * guarded against registering twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_edit);
        ButterKnife.bind(this);

        pictureTheme = R.style.picture_white_style;

        articleId = getIntent().getStringExtra("article_id");
        initialTypeId = getIntent().getStringExtra("article_type_id");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadModuleBrands();
        initKeyboardListener();
        initTimePicker();

        // Asks for storage permission. If it is granted, the picture selector's cache directory is
        // cleared; if not, a toast explains why.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ArticleEditActivity.this);
                        } else {
                            Toast.makeText(ArticleEditActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending commit messages are dropped and the handler is set to null, so an upload
        // finishing after this point neither commits nor shows tips.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player is released only if a video was ever prepared.
        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        // Pauses the current player before the lifecycle call, and the paused flag then stops
        // rotation handling until onResume.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes without seeking, and clears paused so rotation is handled again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Stores the picked location and builds the title text from it, then refreshes the button,
     * since the location text is part of the change check.
     */
    @Override
    public void pickValue(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        // When province and city are the same, city plus district is shown, and otherwise province
        // plus city. Example: P, P, D shows "PD", while P1, C, D shows "P1C".
        if (province.equals(city)) {
            title_right.setText(city + district);
        } else {
            title_right.setText(province + city);
        }
        refreshCommitButton();
    }
}
