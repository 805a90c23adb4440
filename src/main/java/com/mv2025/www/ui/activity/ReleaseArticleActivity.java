/*
 * Lets the user compose and publish an article: pick a two-level type label, enter a title, attach
 * a rich-text body, a region, optional products and one video. onCreate reads the intent extras
 * and calls loadModuleBrands. Its MODULE_BRAND reply triggers LABEL_LIST, which sets the starting
 * type (the default or one derived from a product), builds the picker data and runs the first
 * validation. Most edits funnel into updateCommitButton, which enables the commit button according
 * to type-specific rules. On commit, a chosen video is uploaded to OSS and its object key is
 * passed through the handler to submitArticle; without a video, submitArticle runs at once, and a
 * RELEASE_ARTICLE reply posts refresh events and finishes the screen.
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
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.DateTimePicker;
import com.mv2025.www.model.ArticleLabelNewBean;
import com.mv2025.www.model.ArticleProvideCountChangeEvent;
import com.mv2025.www.model.ArticleProvidePlanEvent;
import com.mv2025.www.model.ArticleRefreshEvent;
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
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CityPickerPopWindow;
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
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.mv2025.www.view.TipsToast;

/**
 * 发布文章
 */

public class ReleaseArticleActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener {
    /**
     * Shows the body as HTML only. Typing is disabled in initViews, so content arrives only
     * through RichEditorEvent, and getHtml() feeds both the commit validation and the content
     * parameter.
     */
    @BindView(R.id.editor)
    RichEditor editor;
    /**
     * Dimming layer shown while the city picker is open; the picker's dismiss listener hides it
     * again, so both paths must stay paired.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    private CityPickerPopWindow cityPicker;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Displays the chosen region. submitArticle compares this text with 暂无 and, on a match, sends
     * empty province, city and district instead of the stored fields.
     */
    @BindView(R.id.title_right)
    TextView title_right;
    /**
     * Holds the commit button; the keyboard listener set in initUploadDialog hides it while the
     * soft keyboard is up and shows it again when the keyboard closes.
     */
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Title input; a blank value after trimming keeps the commit button disabled whatever the
     * article type.
     */
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rl_components)
    RelativeLayout rl_components;
    @BindView(R.id.rl_relate)
    RelativeLayout rl_relate;
    /**
     * Shows "(选填)" when componentList is empty, otherwise the product count; every place that
     * changes componentList rewrites it the same way.
     */
    @BindView(R.id.tv_component_count)
    TextView tv_component_count;
    @BindView(R.id.tv_add_component)
    TextView tv_add_component;
    @BindView(R.id.rc_component)
    RecyclerView recyclerView_component;
    @BindView(R.id.ll_editor)
    LinearLayout ll_editor;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_person)
    TextView tv_person;
    /**
     * Role selector row, made visible in initViews only for users whose business status is 2 or 4.
     */
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    /**
     * Contact switch used by type "1": when on, et_phone must hold 8 to 11 digits and is sent with
     * is_contact "1"; when off, phone is sent empty.
     */
    @BindView(R.id.cb_open)
    SwitchButton cb_open;
    /**
     * Contact phone for type "1"; read with getNonSeparatorText so separators do not count toward
     * the 8–11 digit rule.
     */
    @BindView(R.id.et_phone)
    XEditText et_phone;
    @BindView(R.id.et_download_address)
    EditText et_download_address;
    /**
     * Type "1" field panel; updateTypeViews makes it the only visible panel for that type.
     */
    @BindView(R.id.ll_case_view)
    LinearLayout ll_case_view;
    @BindView(R.id.et_money)
    EditText et_money;
    /**
     * Phone for type "2"; the same 8–11 digit length rule applies, and the value is sent as phone.
     */
    @BindView(R.id.et_need_phone)
    XEditText et_need_phone;
    /**
     * Holds the chosen date (date part only) for type "2"; empty text means none has been chosen
     * yet and keeps commit disabled.
     */
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.ll_need_view)
    LinearLayout ll_need_view;
    @BindView(R.id.ll_college_view)
    LinearLayout ll_college_view;
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;
    /**
     * Sent as the role parameter; either "person" or "merchant". initViews switches it to merchant
     * for business status 2 or 4, and the two role buttons toggle it.
     */
    private String role = "person";
    /**
     * Replaced wholesale by each picker result and passed back to the picker as preselection;
     * commit and submitArticle both scan it for the first video entry.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Together with mediaType, this restricts the picker to a single video.
     */
    private int maxSelectNum = 1;
    private int mediaType = PictureMimeType.ofVideo();
    private int pictureTheme;
    /**
     * Null until the MODULE_BRAND reply arrives; it is handed to AddComponentDialog, and its
     * select flags are cleared before each dialog opens.
     */
    private List<ModuleBean> moduleList;
    /**
     * Replaced by the list in each BRAND_FILTER reply, which is then pushed into the open dialog
     * with setBrands; its flags are also cleared before each dialog opens.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Two-level type tree from LABEL_LIST; selectedTypeIndex and selectedChildIndex index into it,
     * and buildLabelData turns it into picker rows.
     */
    private List<ArticleLabelNewBean> labelList = new ArrayList<>();
    // 组件模糊查询的当前页码
    int currentPage;
    // 组件
    private List<CaseComponentBean> componentList = new ArrayList<>();
    /**
     * Shares componentList with this activity, so every list change here must be followed by
     * notifyDataSetChanged.
     */
    private ComponentAdapter componentAdapter;
    private AddComponentDialog componentDialog;
    // 上传到oss的视频对象key
    private String videoObjectKey;
    /**
     * Horizontal progress dialog for the video upload. It cannot be cancelled and is dismissed
     * only by the upload's success or failure callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Created on the main thread, so its messages run on the UI thread. Message code 3 carries the
     * uploaded object key into submitArticle. onDestroy nulls this field, which is why the upload
     * callbacks copy it and check for null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 3 is acted on; any other message is ignored.
            if (msg.what == 3) {
                submitArticle((String) msg.obj);
            }
        }
    };
    /**
     * Chosen top-level type id; it stays null until LABEL_LIST or the label picker sets it. It
     * selects the visible panels, the validation rules, the upload folder and the extra parameters
     * sent.
     */
    private String articleTypeId;
    /**
     * Sub-type id sent as type_detail_id; it is always set together with articleTypeId from the
     * same label entry.
     */
    private String typeDetailId;
    private IndustryListResponse industryListResponse;
    /**
     * Position passed by the caller, defaulting to -1 when the extra is absent; RELEASE_ARTICLE
     * posts the count-change event only when it is not -1.
     */
    private int relatePosition;
    /**
     * When this and relateArticleId's type id are both non-empty, they are sent as related_find_id
     * and related_article_type_id, and the success path posts events instead of opening the new
     * article.
     */
    private String relateArticleId;
    private String relateArticleTypeId;
    /**
     * If this and productModuleName are both present, LABEL_LIST preselects the matching type and
     * adds the product as the first component.
     */
    private String productArticleTypeId;
    private String productModuleType;
    private String productModuleName;
    private String productBrandName;
    private String productProductId;
    private String productModel;
    /**
     * Index pair remembered across label picker openings so the picker reopens on the last choice;
     * LABEL_LIST seeds them.
     */
    private int selectedTypeIndex;
    private int selectedChildIndex;
    /**
     * Set once the player reports onPrepared; configuration changes are forwarded to the player,
     * and it is released in onDestroy, only after this.
     */
    private boolean videoStarted;
    /**
     * Tracked by onPause and onResume so configuration changes are not forwarded to a paused
     * player.
     */
    private boolean paused;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    private OptionsPickerView labelPickerView;
    /**
     * Date-only picker built in initTimePicker; the tv_over_time click opens it.
     */
    private DateTimePicker overTimePicker;
    /**
     * province, city and district start from the user's session in LABEL_LIST and are replaced by
     * pickValue; they are sent only when the region text is not 暂无.
     */
    private String province;
    private String city;
    private String district;
    private int componentPageIndex = 0;

    /**
     * Shows at most one of the three extra panels for a type id: "1" the case panel, "2" the need
     * panel, "4" the college panel, while "3" and "5" hide all three. Any other id leaves
     * visibility unchanged.
     */
    private void updateTypeViews(String articleTypeId) {
        switch (articleTypeId) {
            case "1":
                // 项目
                ll_case_view.setVisibility(View.VISIBLE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.GONE);
                break;
            case "2":
                // 需求
                ll_need_view.setVisibility(View.VISIBLE);
                ll_case_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.GONE);
                break;
            case "3":
                // 咨询
                ll_case_view.setVisibility(View.GONE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.GONE);
                break;
            case "4":
                // 学院
                ll_case_view.setVisibility(View.GONE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.VISIBLE);
                break;
            case "5":
                // 微文
                ll_case_view.setVisibility(View.GONE);
                ll_need_view.setVisibility(View.GONE);
                ll_college_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs the component fuzzy search for AddComponentDialog. Pages above 1 use the
     * FUZZY_QUERY_LOAD_MORE tag and append in onDataSuccess. Any page of 1 or below is sent as
     * page "1" under FUZZY_QUERY, so page 0 and page 1 both fetch the first page and reset the
     * list.
     */
    private void searchComponents(String moduleType, String moduleName, String brandName, String model, int page) {
        // Records the requested page so a load-more success can increment from it, e.g. a request
        // for page 2 becomes 3 after success.
        currentPage = page;
        if (page > 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", moduleType);
            params.put("module_name", moduleName);
            params.put("brand_name", brandName);
            params.put("model", model);
            // The page is sent as a string, e.g. 3 becomes "3".
            params.put("page", page + "");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY_LOAD_MORE", "");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            params.put("module_type", moduleType);
            params.put("module_name", moduleName);
            params.put("brand_name", brandName);
            params.put("model", model);
            params.put("page", "1");
            ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(params), "FUZZY_QUERY", "");
        }
    }

    /**
     * Wires the views once after ButterKnife binding. It sets up the city picker, the component
     * list, the read-only editor, change listeners that re-run validation, role visibility and
     * video player behaviour; onCreate calls it before any request is made.
     */
    private void initViews() {
        setTitle("发布微文");
        setSwipeBackEnable(false);
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        // The activity itself is registered as the pick listener each time the picker opens, so
        // pickValue receives the chosen region.
        cityPicker = new CityPickerPopWindow(this);
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        componentAdapter = new ComponentAdapter(this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        recyclerView_component.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_component.setNestedScrollingEnabled(false);
        componentAdapter = new ComponentAdapter(ReleaseArticleActivity.this, componentList);
        recyclerView_component.setAdapter(componentAdapter);
        // Removing a component refreshes the count text; once the list is empty, the component and
        // relate rows are hidden.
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
        // Tapping a component opens the product detail screen, but only for components that carry
        // a product id.
        componentAdapter.setClickListener(new ComponentAdapter.ComponentClickListener() {
            @Override
            public void onItemClick(int position) {
                // Components without a product id (null or empty) do nothing on tap.
                if (componentList.get(position).getProduct_id() == null ||
                        componentList.get(position).getProduct_id().equals("")) {
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", componentList.get(position).getModule_type());
                    bundle.putString("product_id", componentList.get(position).getProduct_id());
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });

        // 编辑器
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请编辑微文内容");
        // With input disabled, the body can only be changed on the rich editor screen opened from
        // ll_editor or rl_editor.
        editor.setInputEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));


        // The editor's text changes re-run validation, since an empty body disables commit.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                updateCommitButton();
            }
        });

        // The title, both phone fields, the money field and the contact switch re-run validation
        // on every change so the button state always matches the current input.
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        et_need_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCommitButton();
            }
        });

        // Only business status 2 or 4 gets the role selector, and such users start as merchant;
        // everyone else stays "person" with the selector hidden.
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2 || App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE);
            role = "merchant";
        } else {
            ll_type.setVisibility(View.GONE);
        }

        // The player shows no title or back button; the rest of its behaviour comes from the
        // option builder below.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, player);
        // Orientation tracking stays off until the video is prepared, which keeps the screen from
        // rotating before any video has loaded.
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // Configures the player: touch gestures on, no automatic rotation or landscape lock, no
        // full-screen animation, a lock button, and no caching while playing. build(player)
        // applies the settings.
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
                        // From here on, rotation follows the device, and videoStarted lets
                        // configuration changes reach the player.
                        orientationUtils.setEnable(true);
                        videoStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving full screen returns the orientation helper to portrait.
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
        // The full-screen button first rotates through the orientation helper and then opens the
        // window full screen, hiding both the action bar and the status bar.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(ReleaseArticleActivity.this, true, true);
            }
        });
    }

    /**
     * Builds the publish request from the current form and sends it under RELEASE_ARTICLE.
     * videoUrl is the OSS object key after an upload, or "" when there is no video; it is used
     * only if selectedMedia holds a video. Type-specific keys: "1" adds is_contact and phone, "2"
     * adds phone, price and over_time, "4" adds download_url.
     */
    private void submitArticle(String videoUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // The region text is compared literally, so a picked region always overrides this empty
        // default.
        if (title_right.getText().toString().equals("暂无")) {
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
        } else {
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
        }
        params.put("article_type_id", articleTypeId);
        params.put("type_detail_id", typeDetailId);
        params.put("theme", et_theme.getText().toString().trim());
        // Sends the HTML as returned by the editor.
        params.put("content", editor.getHtml());
        params.put("role", role);
        // Components are sent as one JSON string, not as separate fields.
        params.put("component_list", JsonUtils.toJson(componentList));
        if (articleTypeId.equals("1")) {
            if (cb_open.isChecked()) {
                params.put("is_contact", "1");
                params.put("phone", et_phone.getNonSeparatorText());
            } else {
                params.put("is_contact", "0");
                params.put("phone", "");
            }
        } else if (articleTypeId.equals("2")) {
            // Separators are stripped from the phone number so the server gets digits only,
            // matching the length rule in updateCommitButton.
            params.put("phone", et_need_phone.getNonSeparatorText());
            params.put("price", et_money.getText().toString().trim());
            params.put("over_time", tv_over_time.getText().toString());
        } else if (articleTypeId.equals("4")) {
            params.put("download_url", et_download_address.getText().toString().trim());
        }
        // Related article ids are sent only as a pair; if either one is empty, neither is sent.
        if (!StringUtils.isEmpty(relateArticleId) && !StringUtils.isEmpty(relateArticleTypeId)) {
            params.put("related_find_id", relateArticleId);
            params.put("related_article_type_id", relateArticleTypeId);
        }
        // Each video entry is checked again on disk. A missing file shows an error tip and returns
        // before the request is sent, even after an upload has already finished.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                if (!FileUtils.fileExists(new File(selectedMedia.get(i).getPath()))) {
                    ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    return;
                }
                params.put("video_url", videoUrl);
                // The duration is formatted with an mm:ss pattern in the default locale.
                params.put("duration", TimeUtils.formatDuration(selectedMedia.get(i).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault())));
            }
        }
        ((CartPresenter) mPresenter).requestData(ArticleApi.publishArticle(params), "RELEASE_ARTICLE");
    }

    /**
     * Builds the date picker with the current time as the start and 2030-01-01 00:00 as the end.
     * Time columns are hidden and scrolling does not loop.
     */
    private void initTimePicker() {
        // 获取当前系统时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String time = simpleDateFormat.format(new Date());
        overTimePicker = new DateTimePicker(ReleaseArticleActivity.this, new DateTimePicker.OnDateTimeSelectListener() {
            @Override
            public void onDateTimeSelected(String dateTime) {
                // Only the text before the first space is kept, so a "date time" value shows just
                // its date; validation re-runs because type "2" needs this field.
                tv_over_time.setText(dateTime.split(" ")[0]);
                updateCommitButton();
            }
        }, time, "2030-01-01 00:00");
        overTimePicker.setShowTime(false);
        overTimePicker.setLoop(false);
    }

    /**
     * Starts the load chain: the MODULE_BRAND reply fills moduleList and then requests LABEL_LIST.
     */
    private void loadModuleBrands() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(params), "MODULE_BRAND");
    }

    /**
     * Besides the upload dialog, this switches both phone fields to no-separator mode and hides
     * the commit row while the keyboard is shown.
     */
    private void initUploadDialog() {
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        et_phone.setHasNoSeparator(true);
        et_need_phone.setHasNoSeparator(true);
        // Hiding rl_commit while typing keeps it from sitting on top of the keyboard; it reappears
        // when the keyboard closes.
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
     * Opens the media picker for one video, with recording and listing both capped at 60 seconds,
     * and the current selection passed in as preselected. The result comes back to
     * onActivityResult under CHOOSE_REQUEST. The crop and image options have no effect on the
     * video-only list.
     */
    private void openVideoPicker() {
        PictureSelector.create(ReleaseArticleActivity.this)
                .openGallery(mediaType)
                .theme(pictureTheme)
                .maxSelectNum(maxSelectNum)             // 最大图片选择数量
                .minSelectNum(1)                       // 最小选择数量
                .imageSpanCount(4)                      // 每行显示个数
                .selectionMode(1)                       // 单选
                .previewImage(false)                     // 是否可预览图片
                .previewVideo(true)                     // 是否可预览视频
                .enablePreviewAudio(true)               // 是否可播放音频
                .isCamera(true)                         // 是否显示拍照按钮
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .enableCrop(false)                      // 是否裁剪
                .compress(true)                         // 是否压缩
                .synOrAsy(true)                        // 同步true或异步false 压缩
                .glideOverride(160, 160)                // glide 加载宽高
                .withAspectRatio(1, 1)                  // 裁剪比例
                .hideBottomControls(false)              // 是否显示uCrop工具栏
                .isGif(false)                            // 是否显示gif图片
                .freeStyleCropEnabled(true)             // 裁剪框是否可拖拽
                .circleDimmedLayer(false)               // 是否圆形裁剪
                .showCropFrame(true)                   // 是否显示裁剪矩形边框
                .showCropGrid(true)                    // 是否显示裁剪矩形网格
                .openClickSound(false)                  // 是否开启点击声音
                .selectionMedia(selectedMedia)          // 是否传入已选图片
                .videoMaxSecond(60)                    //显示多少秒以内的视频
                .minimumCompressSize(100)                // 小于100kb的图片不压缩
                .recordVideoSecond(60)                  // 录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);                       //结果回调onActivityResult code
    }

    /**
     * Enables commit only when the trimmed title and the body HTML are both non-empty and the type
     * rules pass. Type "1" with the switch on needs 8–11 phone digits: 7 digits disables, 11
     * enables. Type "2" needs a money value, a chosen date and 8–11 phone digits. Any other type
     * needs only title and body.
     */
    private void updateCommitButton() {
        // This check runs before articleTypeId is read, so a blank title or body disables commit
        // whatever the type.
        if (et_theme.getText().toString().trim().equals("") ||
                StringUtils.isEmpty(editor.getHtml())) {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        } else {
            if (articleTypeId.equals("1")) {
                if (cb_open.isChecked()) {
                    // Length is measured on the digits without separators; the bounds are
                    // inclusive, so 8 and 11 both pass.
                    if (et_phone.getNonSeparatorText().length() < 8 || et_phone.getNonSeparatorText().length() > 11) {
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
                } else {
                    commit.setBackgroundResource(R.color.theme_color);
                    commit.setTextColor(getResources().getColor(R.color.white_color));
                    commit.setFocusable(true);
                    commit.setEnabled(true);
                    commit.setClickable(true);
                }
            } else if (articleTypeId.equals("2")) {
                // The money text is checked without trimming, so a value of spaces alone still
                // counts as filled.
                if (et_money.getText().toString().equals("") ||
                        tv_over_time.getText().toString().equals("") ||
                        et_need_phone.getNonSeparatorText().length() < 8 ||
                        et_need_phone.getNonSeparatorText().length() > 11) {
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
            } else {
                commit.setBackgroundResource(R.color.theme_color);
                commit.setTextColor(getResources().getColor(R.color.white_color));
                commit.setFocusable(true);
                commit.setEnabled(true);
                commit.setClickable(true);
            }
        }
    }

    /**
     * Receives the body from the rich editor screen on the main thread, puts it in the read-only
     * editor and re-runs validation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        updateCommitButton();
    }

    /**
     * Stores the presenter in mPresenter as well as returning it; the rest of the class casts
     * mPresenter to CartPresenter.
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
     * Handles two kinds of result. RESULT_OK with CHOOSE_REQUEST loads the picked video into the
     * player. Result code 1080 with request code 1001 replaces componentList with the JSON passed
     * in the component_list extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, since the picker allows a single
                    // video.
                    String fileName = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                    // File names that fail either FileUtils check are rejected with a tip, and the
                    // video is not loaded into the player.
                    if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iv_video_placeholder.setVisibility(View.GONE);
                    // Plays the local file through a file URI, without caching, so the user can
                    // preview it.
                    player.setUp(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString(), false, "视频");
                    player.startPlayLogic();
                    updateCommitButton();
                    break;
            }
        } else {
            if (resultCode == 1080) {
                // 组件添加
                if (requestCode == 1001) {
                    // The returned list replaces the current one entirely rather than merging,
                    // then the count and row visibility are refreshed.
                    componentList.clear();
                    String json = data.getStringExtra("component_list");
                    componentList.addAll(JsonUtils.parseList(json, CaseComponentBean.class));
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
            }
        }
    }

    /**
     * Back first hides the keyboard and resets orientation to portrait. If the player was in
     * window full screen, back only leaves full screen and the activity stays open.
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
        super.onBackPressed();
    }

    /**
     * Handles every clickable control on the form; the commit case runs the upload and then
     * publishes.
     */
    @OnClick({R.id.commit, R.id.rl_title_right, R.id.title_back, R.id.rl_expand, R.id.ll_editor, R.id.rl_editor,
            R.id.ll_add_component, R.id.tv_merchant, R.id.tv_person, R.id.btn_select_video, R.id.iv_video_placeholder,
            R.id.tv_over_time})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                openVideoPicker();
                break;
            case R.id.tv_over_time:
                // With no date chosen yet, the picker opens on today's date taken from the current
                // time; otherwise it opens on the shown date.
                if (tv_over_time.getText().toString().equals("")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = simpleDateFormat.format(new Date());
                    overTimePicker.show(time.split(" ")[0]);
                } else {
                    overTimePicker.show(tv_over_time.getText().toString());
                }
                break;
            case R.id.ll_editor:
            case R.id.rl_editor:
                // Opens the rich editor screen with the current HTML; the edited body returns
                // through RichEditorEvent.
                bundle = new Bundle();
                bundle.putString("type", "micro_article");
                bundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_merchant:
                // Tapping the already-selected role returns early, so the backgrounds are not
                // reapplied.
                if (role.equals("merchant")) {
                    return;
                }
                role = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.tv_person:
                if (role.equals("person")) {
                    return;
                }
                role = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.rl_title_right:
                // Shows the dimming layer before the popup. Hiding the keyboard through the
                // focused view's window token keeps it from covering the picker.
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.title_back:
                hideKeyboard();
                finish();
                break;
            case R.id.ll_add_component:
                // Before MODULE_BRAND has replied, moduleList is null and the tap does nothing.
                if (moduleList == null) {
                    break;
                }
                // Clears the select flags on every module and brand so a new dialog starts with
                // nothing chosen.
                for (int i = 0; i < moduleList.size(); i++) {
                    moduleList.get(i).setSelect(false);
                }
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setSelect(false);
                }
                // The dialog reports back through three listeners: a chosen module type requests
                // its brands (BRAND_FILTER), a chosen product is appended to componentList, and a
                // search submit runs searchComponents. Replies reach the dialog in onDataSuccess
                // only while it is showing.
                componentDialog = new AddComponentDialog(ReleaseArticleActivity.this, new ModuleTypeListener() {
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
                        CaseComponentBean component = new CaseComponentBean();
                        component.setModule_type(moduleType);
                        component.setModule_name(moduleName);
                        component.setBrand_name(brandName);
                        component.setProduct_id(productId);
                        component.setModel(model);
                        componentList.add(component);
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
                    @Override
                    public void onSubmit(String moduleType, String moduleName, String brandName, String model, int page) {
                        searchComponents(moduleType, moduleName, brandName, model, page);
                    }
                }, moduleList, brandList);
                componentDialog.setCanceledOnTouchOutside(false);
                componentDialog.show();
                break;
            case R.id.rl_expand:
                // A new picker is built on each open. It reopens on the last chosen indexes and
                // takes its rows from buildLabelData, so it needs LABEL_LIST to have arrived
                // first.
                hideKeyboard();
                labelPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_label.setText(labelList.get(options1).getArticle_type_name() + "-"
                                + labelList.get(options1).getType_detail_list().get(options2).getType_name());
                        selectedTypeIndex = options1;
                        selectedChildIndex = options2;
                        articleTypeId = labelList.get(options1).getArticle_type_id();
                        typeDetailId = labelList.get(options1).getType_detail_list().get(options2).getType_detail_id();
                        updateTypeViews(articleTypeId);
                        updateCommitButton();
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                labelPickerView.setSelectOptions(selectedTypeIndex, selectedChildIndex);
                labelPickerView.setPicker(pickerOptions, pickerSubOptions);
                labelPickerView.show();
                break;
            case R.id.commit:
                // Finds the first video among the selected media; without one, the article is
                // submitted directly with an empty video URL.
                File videoFile = null;
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                        videoFile = new File(selectedMedia.get(i).getPath());
                        break;
                    }
                }
                if (videoFile != null) {
                    if (!FileUtils.fileExists(videoFile)) {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return;
                    }
                    // Shown before the upload starts and dismissed by either completion callback.
                    progressDialog.show();
                    // Builds the object key as the remote prefix plus a folder per type plus a
                    // millisecond timestamp plus the file's extension. For example, type "1" with
                    // an mp4 file gives prefix + "project/project_" + 17 timestamp digits +
                    // ".mp4"; the other types use their own folder with no underscore.
                    if (articleTypeId.equals("1")) {
                        videoObjectKey = AppConfig.remotePathPrefix + "project/project_"
                                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                + "." + FileUtils.getFileExtension(videoFile);
                    } else if (articleTypeId.equals("2")) {
                        videoObjectKey = AppConfig.remotePathPrefix + "demand/demand"
                                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                + "." + FileUtils.getFileExtension(videoFile);
                    } else if (articleTypeId.equals("3")) {
                        videoObjectKey = AppConfig.remotePathPrefix + "consult/consult"
                                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                + "." + FileUtils.getFileExtension(videoFile);
                    } else if (articleTypeId.equals("4")) {
                        videoObjectKey = AppConfig.remotePathPrefix + "college/college"
                                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                + "." + FileUtils.getFileExtension(videoFile);
                    } else if (articleTypeId.equals("5")) {
                        videoObjectKey = AppConfig.remotePathPrefix + "micro_article/micro_article"
                                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                                + "." + FileUtils.getFileExtension(videoFile);
                    }
                    PutObjectRequest put = new PutObjectRequest("YOUR_OSS_BUCKET", videoObjectKey, videoFile.getPath());
                    // Converts the byte counts to a percentage on a 0–100 scale, e.g. 5,000,000 of
                    // 20,000,000 bytes gives 25.
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                            progressDialog.setMax(100);
                            progressDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                        }
                    });
                    // Asks OSS to POST a JSON body to the server after the upload. ${mimeType} and
                    // ${size} are filled in by OSS, and ${x:var1} and ${x:var2} come from the
                    // callback vars below.
                    put.setCallbackParam(new HashMap<String, String>() {{
                        put("callbackUrl", "https://www.app.example/index/General/ossCallBack"); //用于OSS真正的POST callback.
                        put("callbackHost", "oss-cn-beijing.aliyuncs.com"); //POST callback中的Host字段。
                        put("callbackBodyType", "application/json"); //Content-Type字段，指定了该请求的Content-Type.
                        put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                    }});
                    // The custom vars carry the user token and the object key into the server
                    // callback body.
                    put.setCallbackVars(new HashMap<String, String>() {
                        {
                            put("x:var1", App.getInstance().getUserToken());
                            put("x:var2", videoObjectKey);
                        }
                    });
                    // The completion callbacks may arrive off the main thread, which is why
                    // success goes through the handler and not straight into submitArticle, and
                    // the failure tips go through it too.
                    App.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            progressDialog.dismiss();
                            Message message = new Message();
                            message.what = 3;
                            // The object key of the finished request becomes the video_url value
                            // that submitArticle sends.
                            message.obj = request.getObjectKey();
                            // A local copy is read once, because onDestroy may null the field at
                            // any time; after destruction the message is dropped.
                            Handler uiHandler = handler;
                            if (uiHandler != null) {
                                uiHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            progressDialog.dismiss();
                            Handler uiHandler = handler;
                            if (uiHandler == null) {
                                return;
                            }
                            // Both errors can be present at once, in which case the network tip
                            // and the service-error tip are both shown.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 请求异常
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
                    // No video selected, so submitArticle sends no video_url or duration.
                    submitArticle("");
                }
                break;
        }
    }

    /**
     * Only load-more failures need handling here; other tags rely on the base class.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "FUZZY_QUERY_LOAD_MORE":
                // A failed page ends the dialog's load-more spinner; the same page is asked again.
                if (componentDialog != null && componentDialog.isShowing()) {
                    // An empty append lets the dialog stop waiting for more results without
                    // changing its list or page number.
                    componentDialog.appendProducts(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Routes each reply by the tag given when the request was made. The MODULE_BRAND → LABEL_LIST
     * chain sets up the form, the two fuzzy-query tags feed the component dialog, BRAND_FILTER
     * feeds its brand list, and RELEASE_ARTICLE finishes publishing.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        BaseResponse<Object> baseResponse = (BaseResponse<Object>) data;
        super.onDataSuccess(tag, data);
        switch (tag) {
            case "MODULE_BRAND":
                // moduleList stays null until this succeeds; the add-component click does
                // nothing before then.
                moduleList = ((ComponentModuleBrandResponse) baseResponse.getData()).getModule_list();
                // The label list is requested only after modules arrive, so the two replies always
                // come in this order.
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(MainApi.articleTypeList(params), "LABEL_LIST");
                break;
            case "LABEL_LIST":
                industryListResponse = ((IndustryListResponse) baseResponse.getData());
                labelList.clear();
                labelList.addAll(industryListResponse.getType_list());
                // The region starts from the user's saved address and location fields until the
                // city picker replaces them.
                setTitleRight(App.getInstance().getSessionManager().getUser().getAddress());
                province = App.getInstance().getSessionManager().getUser().getProvince();
                city = App.getInstance().getSessionManager().getUser().getCity();
                district = App.getInstance().getSessionManager().getUser().getDistrict();
                // 处理从商品详情跳转过来的逻辑
                if (!StringUtils.isEmpty(productArticleTypeId) && !StringUtils.isEmpty(productModuleName)) {
                    for (int i = 0; i < labelList.size(); i++) {
                        if (productArticleTypeId.equals(labelList.get(i).getArticle_type_id())) {
                            selectedTypeIndex = i;
                            break;
                        }
                    }
                    for (int i = 0; i < labelList.get(selectedTypeIndex).getType_detail_list().size(); i++) {
                        if (productModuleName.equals(labelList.get(selectedTypeIndex).getType_detail_list().get(i).getType_name())) {
                            selectedChildIndex = i;
                            break;
                        }
                    }
                    tv_label.setText(labelList.get(selectedTypeIndex).getArticle_type_name() + "-" + labelList.get(selectedTypeIndex).getType_detail_list().get(selectedChildIndex).getType_name());
                    articleTypeId = labelList.get(selectedTypeIndex).getArticle_type_id();
                    typeDetailId = labelList.get(selectedTypeIndex).getType_detail_list().get(selectedChildIndex).getType_detail_id();
                    updateTypeViews(articleTypeId);
                    // The product becomes the first component, and the component rows are shown
                    // straight away.
                    CaseComponentBean component = new CaseComponentBean();
                    component.setModule_type(productModuleType);
                    component.setModule_name(productModuleName);
                    component.setBrand_name(productBrandName);
                    component.setProduct_id(productProductId);
                    component.setModel(productModel);
                    componentList.add(component);
                    componentAdapter.notifyDataSetChanged();
                    tv_component_count.setText("(共" + componentList.size() + "个产品)");
                    rl_components.setVisibility(View.VISIBLE);
                    rl_relate.setVisibility(View.VISIBLE);
                } else {
                    // Default choice is the first type and its first sub-type; this branch does
                    // not call updateTypeViews, so the panel visibility stays as set in the
                    // layout.
                    tv_label.setText(labelList.get(0).getArticle_type_name() + "-" + labelList.get(0).getType_detail_list().get(0).getType_name());
                    selectedTypeIndex = 0;
                    selectedChildIndex = 0;
                    articleTypeId = labelList.get(0).getArticle_type_id();
                    typeDetailId = labelList.get(0).getType_detail_list().get(0).getType_detail_id();
                }
                // The picker data is built before validation so the label picker can open on the
                // chosen indexes.
                buildLabelData();
                updateCommitButton();
                break;
            case "FUZZY_QUERY":
                ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) baseResponse.getData();
                // After the first page the next page to ask for is 2, and that is what the dialog
                // is given as its page number.
                currentPage = 2;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.setProducts(fuzzyQueryResponse.getProduct_list());
                    componentDialog.setPageNumber(currentPage);
                    componentDialog.setTotalCount(fuzzyQueryResponse.getTotal_size());
                }
                break;
            case "FUZZY_QUERY_LOAD_MORE":
                ComponentFuzzyQueryResponse fuzzyQueryMoreResponse = (ComponentFuzzyQueryResponse) baseResponse.getData();
                // currentPage already holds the requested page from searchComponents; adding one
                // gives the next page, e.g. requesting 2 gives 3 on success.
                currentPage++;
                if (componentDialog != null && componentDialog.isShowing()) {
                    componentDialog.appendProducts(fuzzyQueryMoreResponse.getProduct_list());
                    componentDialog.setPageNumber(currentPage);
                }
                break;
            case "RELEASE_ARTICLE":
                ReleaseArticleResponse response = (ReleaseArticleResponse) baseResponse.getData();
                ((CartPresenter) mPresenter).showSuccessTip("微文发布成功");
                // Every successful publish posts a refresh event. A related article then also gets
                // a plan event, plus a count-change event when a position was given; otherwise the
                // new article's detail screen opens. The form always finishes.
                EventBus.getDefault().post(new ArticleRefreshEvent());
                if (!StringUtils.isEmpty(relateArticleId) && !StringUtils.isEmpty(relateArticleTypeId)) {
                    EventBus.getDefault().post(new ArticleProvidePlanEvent());
                    if (relatePosition != -1) {
                        EventBus.getDefault().post(new ArticleProvideCountChangeEvent(relatePosition, relateArticleId, relateArticleTypeId));
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("article_id", response.getFind_id());
                    bundle.putString("article_type_id", response.getType());
                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                }
                finish();
                break;
            case "BRAND_FILTER":
                // The brand list is replaced, not merged, before being pushed to the dialog.
                brandList = ((ComponentModuleBrandResponse) baseResponse.getData()).getBrand_list();
                componentDialog.setBrands(brandList);
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is forwarded to the player only once a video is prepared and the activity is
        // not paused, hiding both the action bar and the status bar.
        super.onConfigurationChanged(newConfig);
        if (videoStarted && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局内容
        setContentView(R.layout.activity_release_article);
        //绑定Butterknife
        ButterKnife.bind(this);
        // -1 marks a missing position, and RELEASE_ARTICLE skips the count-change event in that
        // case.
        relatePosition = getIntent().getIntExtra("relate_position", -1);
        relateArticleId = getIntent().getStringExtra("relate_article_id");
        relateArticleTypeId = getIntent().getStringExtra("relate_article_type_id");
        productArticleTypeId = getIntent().getStringExtra("product_article_type_id");
        productModuleType = getIntent().getStringExtra("product_module_type");
        productModuleName = getIntent().getStringExtra("product_module_name");
        productBrandName = getIntent().getStringExtra("product_brand_name");
        productProductId = getIntent().getStringExtra("product_product_id");
        productModel = getIntent().getStringExtra("product_product_model");

        pictureTheme = R.style.picture_white_style;
        // Registration is guarded so a second call cannot register twice; it is needed for
        // RichEditorEvent delivery.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadModuleBrands();
        initUploadDialog();
        initTimePicker();

        // Requests storage permission. When it is granted, the picker's cache directory is
        // cleared; when it is denied, a toast explains that the permission is needed.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ReleaseArticleActivity.this);
                        } else {
                            Toast.makeText(ReleaseArticleActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        super.onDestroy();
        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Pauses playback and marks the screen paused so onConfigurationChanged leaves the player
     * alone.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes playback without seeking and clears the paused flag.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    public void pickValue(String p, String c, String d) {
        province = p;
        city = c;
        district = d;
        if (p.equals(c)) {
            title_right.setText(c + d);
        } else {
            title_right.setText(p + c);
        }
    }

    /**
     * Top-level picker rows, one per type, rebuilt by buildLabelData.
     */
    private List<JsonBean> pickerOptions = new ArrayList<>();
    /**
     * Second-level picker rows: one list of sub-type names per type, in the same order as
     * pickerOptions.
     */
    private ArrayList<ArrayList<String>> pickerSubOptions = new ArrayList<>();

    /**
     * Converts labelList into picker rows. Each type becomes a JsonBean named after the type,
     * holding its sub-types as CityBeans with empty areas, and each type's sub-type names are
     * appended to pickerSubOptions. The picker indexes therefore line up with labelList indexes.
     */
    private void buildLabelData() {
        ArrayList<JsonBean> typeList = new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++) {
            JsonBean bean = new JsonBean();
            bean.setName(labelList.get(i).getArticle_type_name());
            List<JsonBean.CityBean> cityBeans = new ArrayList<>();
            for (int j = 0; j < labelList.get(i).getType_detail_list().size(); j++) {
                JsonBean.CityBean cityBean = new JsonBean.CityBean();
                cityBean.setName(labelList.get(i).getType_detail_list().get(j).getType_name());
                cityBean.setArea(new ArrayList<>());
                cityBeans.add(cityBean);
            }
            bean.setCityList(cityBeans);
            typeList.add(bean);
        }
        pickerOptions = typeList;
        for (int i = 0; i < typeList.size(); i++) {
            ArrayList<String> childBeans = new ArrayList<>();
            ArrayList<ArrayList<String>> cityChildBeans = new ArrayList<>();
            for (int j = 0; j < typeList.get(i).getCityList().size(); j++) {
                childBeans.add(typeList.get(i).getCityList().get(j).getName());
                ArrayList<String> cityTypeChildBeans = new ArrayList<>();
                cityTypeChildBeans.addAll(typeList.get(i).getCityList().get(j).getArea());
                cityChildBeans.add(cityTypeChildBeans);
            }
            pickerSubOptions.add(childBeans);
        }
        // Logs the top-level rows as JSON under the TAG tag.
        Log.e("TAG", "initJsonData: " + JsonUtils.toJson(pickerOptions));
    }
}
