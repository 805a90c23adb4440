/*
 * Lets the user choose an advertising slot, fill in what it shows and where it links, pick a paid
 * duration, and submit the application. The activity reads the starting banner type from the
 * "from" extra and fetches the option lists through the CartPresenter. Server answers come back
 * through onDataSuccess into onRequestSuccess, keyed by request tag. Every choice is an isSelect
 * flag on beans held in shared lists, which the RecyclerViews and popups render. Content picked on
 * other screens returns as AdvertLinkEvent posts. refreshCommitButton must run after every change,
 * because it alone decides whether the commit button is enabled.
 */
package com.mv2025.www.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.R;
import com.mv2025.www.adapter.AdvertDurationAdapter;
import com.mv2025.www.adapter.AdvertLinkSelectAdapter;
import com.mv2025.www.adapter.AdvertTypeSelectAdapter;
import com.mv2025.www.adapter.ArticleAdapter2;
import com.mv2025.www.adapter.CaseNeedAdapter;
import com.mv2025.www.adapter.CollegeAdapter;
import com.mv2025.www.adapter.ConsultListAdapter;
import com.mv2025.www.adapter.MerchantAdapter;
import com.mv2025.www.adapter.ModuleAdapter3;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.adapter.RecruitmentAdapter;
import com.mv2025.www.adapter.VideoAdapter;
import com.mv2025.www.api.BannerApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AdvertDurationBean;
import com.mv2025.www.model.AdvertLinkBean;
import com.mv2025.www.model.AdvertLinkEvent;
import com.mv2025.www.model.AdvertSelectInfoResponse;
import com.mv2025.www.model.AdvertTypeBean;
import com.mv2025.www.model.ArticleBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedBean;
import com.mv2025.www.model.CollegeBean;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.MerchantBean;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.RecruitmentBean;
import com.mv2025.www.model.VideoBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.GridSpacingItemDecoration;
import com.mv2025.www.view.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface so the three dropdown popups opened in onClick call
 * back into getChildView with their inflated layout. That callback is where each popup's list and
 * click handling get built. The activity registers with EventBus in onCreate so Event can receive
 * content chosen on other screens, and it unregisters in onDestroy.
 */
public class AdvertSelectActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {
    /**
     * The views below are injected by ButterKnife.bind in onCreate. They stay null until that
     * call, so nothing that touches them may run before it.
     */
    @BindView(R.id.iv_advert_type_arrow)
    ImageView iv_advert_type_arrow;
    @BindView(R.id.tv_advert_type)
    TextView tv_advert_type;
    @BindView(R.id.ll_home_banner)
    LinearLayout ll_home_banner;
    @BindView(R.id.ll_tool_banner)
    LinearLayout ll_tool_banner;
    @BindView(R.id.ll_product_banner)
    LinearLayout ll_product_banner;
    @BindView(R.id.iv_home_banner)
    RoundedImageView iv_home_banner;
    @BindView(R.id.iv_tool_banner)
    RoundedImageView iv_tool_banner;
    @BindView(R.id.iv_product_banner)
    RoundedImageView iv_product_banner;
    @BindView(R.id.tv_product_module)
    TextView tv_product_module;
    /**
     * Overlay shown while any of the three popups is open. Every popup sets a dismiss listener
     * that hides it again, so closing by outside touch or by dismiss() both clear it.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.iv_link_type_arrow)
    ImageView iv_link_type_arrow;
    @BindView(R.id.tv_link_type)
    TextView tv_link_type;
    @BindView(R.id.iv_product_module_arrow)
    ImageView iv_product_module_arrow;
    /**
     * Row that opens the link-type popup. For the two recommend banner types it is painted with
     * the line colour and made unclickable, both in initViews and when the type popup switches to
     * recommend_merchant.
     */
    @BindView(R.id.rl_expand_link_type)
    RelativeLayout rl_expand_link_type;
    /**
     * Each of these lists shows the content currently chosen for the link type. Event and the
     * link-type popup switch their visibility so that the list matching the current choice is the
     * one on screen.
     */
    @BindView(R.id.rv_merchant)
    RecyclerView rv_merchant;
    @BindView(R.id.rv_case_need)
    RecyclerView rv_case_need;
    @BindView(R.id.rv_want_buy_consult)
    RecyclerView rv_want_buy_consult;
    @BindView(R.id.rv_article)
    RecyclerView rv_article;
    @BindView(R.id.rv_college)
    RecyclerView rv_college;
    @BindView(R.id.rv_recruitment)
    RecyclerView rv_recruitment;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    /**
     * Price and duration options in a three-column grid. The click handler in initViews keeps it
     * single-choice, with either zero or one entry selected.
     */
    @BindView(R.id.rv_duration)
    RecyclerView rv_duration;
    /**
     * Its look, focusability and enabled state are set only by refreshCommitButton, which
     * re-derives them from the current choices every time it runs.
     */
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    /**
     * Container for the web address field. Only the "web" link type in the link-type popup makes
     * it visible, and only the "web" check in refreshCommitButton reads the field.
     */
    @BindView(R.id.ll_website)
    LinearLayout ll_website;
    @BindView(R.id.et_website)
    EditText et_website;
    /**
     * Shown only for recommend_product. It opens the product list of the first merchant, and the
     * picked product comes back as a "product" Event.
     */
    @BindView(R.id.btn_select_product)
    Button btn_select_product;
    @BindView(R.id.tv_unselected_product)
    TextView tv_unselected_product;
    @BindView(R.id.ll_link_type)
    LinearLayout ll_link_type;
    /**
     * A new popup is built each time its row is tapped. The field keeps the latest one so that the
     * click listeners made in getChildView can dismiss the popup that is on screen.
     */
    private CommonPopupWindow typePopup;
    private CommonPopupWindow linkTypePopup;
    private CommonPopupWindow moduleTypePopup;
    /**
     * Option lists filled from the server in onRequestSuccess. The selection lives in each bean's
     * isSelect flag rather than in an index. So every handler that selects one row must also clear
     * the others itself, or two rows end up selected.
     */
    private List<AdvertTypeBean> advertTypes = new ArrayList<>();
    private List<AdvertLinkBean> linkTypes = new ArrayList<>();
    private List<AdvertDurationBean> durations = new ArrayList<>();
    private List<ModuleBean> modules = new ArrayList<>();
    /**
     * merchants is filled from the server, and every route and commit branch uses its entry at
     * index 0 as the user's merchant. The lists after it are each cleared and given exactly one
     * parsed item by Event when content is picked elsewhere.
     */
    private List<MerchantBean> merchants = new ArrayList<>();
    private List<CaseNeedBean> caseNeeds = new ArrayList<>();
    private List<ConsultWantBuyNewBean> consultWantBuys = new ArrayList<>();
    private List<ArticleBean> articles = new ArrayList<>();
    private List<CollegeBean> colleges = new ArrayList<>();
    private List<RecruitmentBean> recruitments = new ArrayList<>();
    private List<VideoBean> videos = new ArrayList<>();
    private List<ProductBean> products = new ArrayList<>();
    /**
     * Each adapter is built on the same list instance held in the field above it. Changing a list
     * in place and calling notifyDataSetChanged is therefore enough to refresh it, while assigning
     * a new list to the field would not reach the adapter.
     */
    private MerchantAdapter merchantAdapter;
    private AdvertDurationAdapter durationAdapter;
    private CaseNeedAdapter caseNeedAdapter;
    private ConsultListAdapter consultAdapter;
    private ArticleAdapter2 articleAdapter;
    private CollegeAdapter collegeAdapter;
    private RecruitmentAdapter recruitmentAdapter;
    private VideoAdapter videoAdapter;
    private ProductAdapter productAdapter;
    /**
     * Created in onCreate for this activity, so the gallery result is delivered to this activity's
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private PictureSelector pictureSelector;
    private int themeStyle;
    /**
     * Cleared before each gallery opens and passed in as the starting selection, so the picker
     * starts empty. onActivityResult then replaces it with the picker's result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Image-only media type passed to openGallery for all three banner pickers.
     */
    private int mediaType = PictureMimeType.ofImage();
    /**
     * Set from the "from" extra and changed by the advert-type popup. It drives which sections are
     * shown, which rule refreshCommitButton applies, and which fields the commit request carries.
     */
    private String bannerType;//广告位类型
    /**
     * Cropped image paths, one per image banner type. Each stays null until its picker returns,
     * and refreshCommitButton treats a blank path as not ready.
     */
    private String homeBannerPath;//主页模块标题
    private String toolBannerPath;//悬浮球工具
    private String moduleBannerPath;//商品大版块
    /**
     * Response of the first ADVERT_SELECT_INFO request. Its is_have flag decides whether the
     * notice dialog appears.
     */
    private AdvertSelectInfoResponse selectInfo;
    /**
     * Index of the last link type that was actually applied. The "empty" Event uses it to restore
     * the selection after the link popup has cleared every row.
     */
    private int selectedLinkIndex = 0;//记录选择链接类型
    /**
     * The order of steps matters. Views are bound before anything uses them, and EventBus
     * registers before any picker screen can post back. bannerType is read before initViews
     * switches on it. The info request goes last, because its response writes into adapters that
     * initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_select);
        ButterKnife.bind(this);
        // Registration is needed for Event to receive AdvertLinkEvent posts. It is undone in
        // onDestroy behind an isRegistered check.
        EventBus.getDefault().register(this);
        themeStyle = R.style.picture_white_style;
        pictureSelector = PictureSelector.create(this);
        bannerType = getIntent().getStringExtra("from");
        initViews();
        requestSelectInfo();
    }
    /**
     * Sets up every list with its layout manager and adapter, wires the item clicks to detail
     * screens, and shows the sections that fit the starting bannerType. It also hooks the web
     * field and keyboard visibility into the commit bar.
     */
    private void initViews() {
        setTitle("选择广告位");
        BackButtonListener();
        // Each content list is vertical with nested scrolling turned off. The lists only ever hold
        // the merchant entries or a single picked item.
        rv_merchant.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_merchant.setNestedScrollingEnabled(false);
        rv_case_need.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_case_need.setNestedScrollingEnabled(false);
        rv_want_buy_consult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_want_buy_consult.setNestedScrollingEnabled(false);
        rv_article.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_article.setNestedScrollingEnabled(false);
        rv_college.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_college.setNestedScrollingEnabled(false);
        rv_recruitment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_recruitment.setNestedScrollingEnabled(false);
        rv_video.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_video.setNestedScrollingEnabled(false);
        rv_product.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_product.setNestedScrollingEnabled(false);
        // Three columns with x22 spacing, matching the span count of 3 given to the layout
        // manager.
        rv_duration.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv_duration.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.x22), false));
        rv_duration.setNestedScrollingEnabled(false);
        merchantAdapter = new MerchantAdapter(this, merchants);
        rv_merchant.setAdapter(merchantAdapter);
        // Tapping a merchant opens the company_detail route for that row's merchant_id.
        merchantAdapter.setOnItemClickListener(new MerchantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", merchants.get(position).getMerchant_id());
                Router.build("mv2025://company_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });
        caseNeedAdapter = new CaseNeedAdapter(this, caseNeeds);
        rv_case_need.setAdapter(caseNeedAdapter);
        // Case and need entries share one list. The bean's type picks the route: "project" opens
        // case_detail with case_id, and any other type opens need_detail with need_id. Both use
        // the same application id.
        caseNeedAdapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle;
                if (caseNeeds.get(position).getType().equals("project")) {
                    bundle = new Bundle();
                    bundle.putString("case_id", caseNeeds.get(position).getApplication_id());
                    Router.build("mv2025://case_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                } else {
                    bundle = new Bundle();
                    bundle.putString("need_id", caseNeeds.get(position).getApplication_id());
                    Router.build("mv2025://need_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
            }
        });
        consultAdapter = new ConsultListAdapter(this, consultWantBuys);
        rv_want_buy_consult.setAdapter(consultAdapter);
        // Consult and want-buy entries share one list. The type "consult" opens
        // ConsultDetailActivity and anything else opens WantBuyDetailActivity. Both get the
        // question id, the row position and the type "multi".
        consultAdapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent;
                if (consultWantBuys.get(position).getType().equals("consult")) {
                    intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                } else {
                    intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                }
                intent.putExtra("question_id", consultWantBuys.get(position).getQuestion_id());
                intent.putExtra("position", position);
                intent.putExtra("type", "multi");
                startActivity(intent);
            }
        });
        articleAdapter = new ArticleAdapter2(this, articles);
        rv_article.setAdapter(articleAdapter);
        // Article rows open article_detail with both the find id and the article type id.
        articleAdapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("article_id", articles.get(position).getFind_id());
                bundle.putString("article_type_id", articles.get(position).getArticle_type_id());
                Router.build("mv2025://article_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });
        collegeAdapter = new CollegeAdapter(this, colleges);
        rv_college.setAdapter(collegeAdapter);
        // College rows open college_detail with college_id.
        collegeAdapter.setOnItemClickListener(new CollegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("college_id", colleges.get(position).getCollege_id());
                Router.build("mv2025://college_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });
        recruitmentAdapter = new RecruitmentAdapter(this, recruitments);
        rv_recruitment.setAdapter(recruitmentAdapter);
        // Recruitment rows open recruitment_detail with recruitment_id.
        recruitmentAdapter.setListener(new RecruitmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("recruitment_id", recruitments.get(position).getRecruitment_id());
                Router.build("mv2025://recruitment_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });
        // The video list gets an adapter but no item click listener.
        videoAdapter = new VideoAdapter(this, videos);
        rv_video.setAdapter(videoAdapter);
        productAdapter = new ProductAdapter(this, products);
        rv_product.setAdapter(productAdapter);
        // The product route gets the whole bean as JSON, plus its module type and product id as
        // separate extras.
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("Product", JsonUtils.toJson(products.get(position)));
                bundle.putString("product_type", products.get(position).getModule_type());
                bundle.putString("product_id", products.get(position).getProduct_id());
                Router.build("mv2025://product_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });
        durationAdapter = new AdvertDurationAdapter(this, durations);
        rv_duration.setAdapter(durationAdapter);
        // Tapping a duration toggles it and clears all the others, so at most one stays selected.
        // For example, with B selected, tapping B leaves none selected, and tapping C leaves only
        // C. The commit button is re-evaluated after each tap.
        durationAdapter.setListener(new AdvertDurationAdapter.OnDurationClickListener() {
            @Override
            public void onDurationClick(int position) {
                for (int i = 0; i < durations.size(); i++) {
                    if (i == position) {
                        durations.get(i).setSelect(!durations.get(i).isSelect());
                    } else {
                        durations.get(i).setSelect(false);
                    }
                }
                durationAdapter.notifyDataSetChanged();
                refreshCommitButton();
            }
        });
        // Maps the banner type string to a mode number for the second switch. A type not listed
        // leaves mode at -1, so no case runs and the layout keeps its inflated visibility.
        int mode = -1;
        switch (bannerType) {
            case "home_title":
                mode = 0;
                break;
            case "tool_title":
                mode = 1;
                break;
            case "module_title":
                mode = 2;
                break;
            case "recommend_merchant":
                mode = 3;
                break;
            case "recommend_product":
                mode = 4;
                break;
        }
        // Modes 0 to 2 are the image banners and only swap which image picker section is shown.
        // Modes 3 and 4 also hide the content lists and lock the link-type row.
        switch (mode) {
            case 0:
                ll_home_banner.setVisibility(View.VISIBLE);
                ll_tool_banner.setVisibility(View.GONE);
                ll_product_banner.setVisibility(View.GONE);
                break;
            case 1:
                ll_home_banner.setVisibility(View.GONE);
                ll_tool_banner.setVisibility(View.VISIBLE);
                ll_product_banner.setVisibility(View.GONE);
                break;
            case 2:
                ll_home_banner.setVisibility(View.GONE);
                ll_tool_banner.setVisibility(View.GONE);
                ll_product_banner.setVisibility(View.VISIBLE);
                break;
            // recommend_merchant shows the merchant list and the link-type row, but the row is
            // greyed and cannot be tapped.
            case 3:
                ll_home_banner.setVisibility(View.GONE);
                ll_tool_banner.setVisibility(View.GONE);
                rv_case_need.setVisibility(View.GONE);
                rv_want_buy_consult.setVisibility(View.GONE);
                rv_article.setVisibility(View.GONE);
                rv_college.setVisibility(View.GONE);
                rv_recruitment.setVisibility(View.GONE);
                rv_product.setVisibility(View.GONE);
                ll_product_banner.setVisibility(View.GONE);
                ll_website.setVisibility(View.GONE);
                btn_select_product.setVisibility(View.GONE);
                tv_unselected_product.setVisibility(View.GONE);
                ll_link_type.setVisibility(View.VISIBLE);
                rv_merchant.setVisibility(View.VISIBLE);
                rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.line_color));
                rl_expand_link_type.setClickable(false);
                break;
            // recommend_product hides the link-type row and the merchant list. It shows the
            // product picker button and the hint that no product is picked yet.
            case 4:
                ll_home_banner.setVisibility(View.GONE);
                ll_tool_banner.setVisibility(View.GONE);
                rv_case_need.setVisibility(View.GONE);
                rv_want_buy_consult.setVisibility(View.GONE);
                rv_article.setVisibility(View.GONE);
                rv_college.setVisibility(View.GONE);
                rv_recruitment.setVisibility(View.GONE);
                rv_merchant.setVisibility(View.GONE);
                rv_product.setVisibility(View.GONE);
                ll_product_banner.setVisibility(View.GONE);
                ll_link_type.setVisibility(View.GONE);
                btn_select_product.setVisibility(View.VISIBLE);
                ll_website.setVisibility(View.GONE);
                tv_unselected_product.setVisibility(View.VISIBLE);
                rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.line_color));
                rl_expand_link_type.setClickable(false);
                break;
        }
        // Only afterTextChanged does anything. Each edit of the web address re-runs
        // refreshCommitButton, so clearing the field disables commit again when the link type is
        // "web".
        et_website.addTextChangedListener(new TextWatcher() {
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
        // Hides the commit bar while the soft keyboard is up and shows it again when the keyboard
        // goes away.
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
     * Sends the token and the current banner type. The tag ADVERT_SELECT_INFO routes the answer to
     * the first case of onRequestSuccess, which fills every option list.
     */
    private void requestSelectInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("banner_type", bannerType);
        ((CartPresenter) mPresenter).requestData(BannerApi.getBuyBannerMessage(map), "ADVERT_SELECT_INFO");
    }
    /**
     * Calls the same endpoint with the same fields, but tags it UPDATE_DURATION. onRequestSuccess
     * then only replaces the duration list, leaving the other lists as they were after a banner
     * type change.
     */
    private void requestUpdateDuration() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("banner_type", bannerType);
        ((CartPresenter) mPresenter).requestDataQuietly(BannerApi.getBuyBannerMessage(map), "UPDATE_DURATION", "");
    }
    /**
     * Counts selected durations and finds the banner_url_type of the selected link row, then
     * applies the rule for the current banner type. For an image banner, commit is disabled if the
     * image path is blank, or no duration is chosen, or the link is "web" and the trimmed address
     * is blank. Example: home_title with an image, one duration and "web" with an empty field is
     * disabled, and typing one character enables it.
     */
    private void refreshCommitButton() {
        int i, selectDuration = 0;
        for (i = 0; i < durations.size(); i++) {
            if (durations.get(i).isSelect()) {
                selectDuration = selectDuration + 1;
            }
        }
        // Stays empty when no link row is selected, for example while a picker screen is open. The
        // "web" test then fails, and only the image and duration checks count. If several rows
        // were selected, the last one in the list would win.
        String bannerUrlType = "";
        for (int i1 = 0; i1 < linkTypes.size(); i1++) {
            if (linkTypes.get(i1).isSelect()) {
                bannerUrlType = linkTypes.get(i1).getBanner_url_type();
            }
        }
        // In the three image-banner conditions, && binds tighter than ||. The web address is
        // therefore only checked when the link type is "web".
        if (bannerType.equals("home_title")) {
            if (StringUtils.isBlank(homeBannerPath) || selectDuration <= 0
                    || bannerUrlType.equals("web") && StringUtils.isBlank(et_website.getText().toString().trim())) {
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
        } else if (bannerType.equals("tool_title")) {
            if (StringUtils.isBlank(toolBannerPath) || selectDuration <= 0
                    || bannerUrlType.equals("web") && StringUtils.isBlank(et_website.getText().toString().trim())) {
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
        } else if (bannerType.equals("module_title")) {
            if (StringUtils.isBlank(moduleBannerPath) || selectDuration <= 0
                    || bannerUrlType.equals("web") && StringUtils.isBlank(et_website.getText().toString().trim())) {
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
        } else if (bannerType.equals("recommend_merchant")) {
            if (selectDuration <= 0) {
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
        } else if (bannerType.equals("recommend_product")) {
            if (selectDuration <= 0 || products.size() <= 0) {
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
    }
    /**
     * Runs on the main thread when a picker screen posts its choice. For each known type it marks
     * the matching link row selected and records its index. It then replaces the list for that
     * type with the single parsed item and makes that list the visible one. The commit button is
     * re-evaluated at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AdvertLinkEvent event) {
        int i;
        // "project" and "demand" both land in caseNeeds. The case-need row click later tells them
        // apart by the bean's own type.
        if (event.getType().equals("project")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            caseNeeds.clear();
            CaseNeedBean caseNeedBean = JsonUtils.parseObject(event.getJson(), CaseNeedBean.class);
            caseNeeds.add(caseNeedBean);
            caseNeedAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.VISIBLE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("demand")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            caseNeeds.clear();
            CaseNeedBean caseNeedBean = JsonUtils.parseObject(event.getJson(), CaseNeedBean.class);
            caseNeeds.add(caseNeedBean);
            caseNeedAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.VISIBLE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("want_buy")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            consultWantBuys.clear();
            ConsultWantBuyNewBean consultWantBuyNewBean = JsonUtils.parseObject(event.getJson(), ConsultWantBuyNewBean.class);
            consultWantBuys.add(consultWantBuyNewBean);
            consultAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.VISIBLE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("consult")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            consultWantBuys.clear();
            ConsultWantBuyNewBean consultWantBuyNewBean = JsonUtils.parseObject(event.getJson(), ConsultWantBuyNewBean.class);
            consultWantBuys.add(consultWantBuyNewBean);
            consultAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.VISIBLE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("new_micro_article")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            articles.clear();
            ArticleBean articleBean = JsonUtils.parseObject(event.getJson(), ArticleBean.class);
            articles.add(articleBean);
            articleAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.VISIBLE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("college")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            colleges.clear();
            CollegeBean collegeBean = JsonUtils.parseObject(event.getJson(), CollegeBean.class);
            colleges.add(collegeBean);
            collegeAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.VISIBLE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("recruitment")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            recruitments.clear();
            RecruitmentBean recruitmentBean = JsonUtils.parseObject(event.getJson(), RecruitmentBean.class);
            recruitments.add(recruitmentBean);
            recruitmentAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.VISIBLE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("short_video")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            videos.clear();
            VideoBean videoBean = JsonUtils.parseObject(event.getJson(), VideoBean.class);
            videos.add(videoBean);
            videoAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.VISIBLE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);
        } else if (event.getType().equals("product")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
            products.clear();
            ProductBean productBean = JsonUtils.parseObject(event.getJson(), ProductBean.class);
            products.add(productBean);
            productAdapter.notifyDataSetChanged();
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.GONE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.VISIBLE);
            ll_website.setVisibility(View.GONE);
            tv_unselected_product.setVisibility(View.GONE);
        } else if (event.getType().equals("empty")) {
            for (i = 0; i < linkTypes.size(); i++) {
                if (i == selectedLinkIndex) {
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
        }
        // Runs for every event, including types not handled above, so the button always reflects
        // the link selection as it stands now.
        refreshCommitButton();
    }
    /**
     * Creates the CartPresenter and stores it in mPresenter. Every request and tip call in this
     * class casts mPresenter back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }
    /**
     * Lets the base class handle the response first, then maps the request tag to a mode. Tags
     * other than the three listed leave mode at -1 and are ignored here.
     */
    public void onRequestSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        int mode = -1;
        switch (tag) {
            case "ADVERT_SELECT_INFO":
                mode = 0;
                break;
            case "UPDATE_DURATION":
                mode = 1;
                break;
            case "COMMIT":
                mode = 2;
                break;
        }
        switch (mode) {
            case 0:
                // When the server reports that a slot was already taken for free, a one-button
                // notice is shown that cannot be cancelled, and the commit label changes. The
                // dialog's callback handles no button, so closing it has no other effect.
                selectInfo = (AdvertSelectInfoResponse) response.getData();
                if (selectInfo.isIs_have()) {
                    ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                            }
                        }
                    });
                    dialog.setConfirmTitle("您已免费领取过广告位，仍可继续申请优惠广告位");
                    dialog.setSureText("好的");
                    dialog.setCancelVisibility(View.GONE);
                    dialog.setCancelable(false);
                    dialog.show();
                    commit.setText("提交申请");
                }
                // The banner type list is appended, not replaced. The row whose type equals
                // bannerType is marked selected and its name is shown. If that row is sold out, an
                // error tip appears, but the row stays selected.
                advertTypes.addAll(selectInfo.getBanner_type_list());
                for (int i = 0; i < advertTypes.size(); i++) {
                    if (advertTypes.get(i).getBanner_type().equals(bannerType)) {
                        advertTypes.get(i).setSelect(true);
                        tv_advert_type.setText(advertTypes.get(i).getBanner_position());
                        if (advertTypes.get(i).isIs_sold_out()) {
                            ((CartPresenter) mPresenter).showErrorTip(advertTypes.get(i).getBanner_position() + "已售罄，快去看看别的广告位吧~");
                        }
                    } else {
                        advertTypes.get(i).setSelect(false);
                    }
                }
                // The first link type is selected by default, which agrees with selectedLinkIndex
                // starting at 0.
                linkTypes.addAll(selectInfo.getBanner_url_list());
                for (int i = 0; i < linkTypes.size(); i++) {
                    if (i == 0) {
                        linkTypes.get(i).setSelect(true);
                        tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                    } else {
                        linkTypes.get(i).setSelect(false);
                    }
                }
                // selectIndex counts the sold-out modules at the front of the list and stops at
                // the first available one. For example, [sold, sold, open] gives 2, so the third
                // module is preselected and its name shown.
                modules.addAll(selectInfo.getModule_list());
                int selectIndex = 0;
                for (int i = 0; i < modules.size(); i++) {
                    if (modules.get(i).isIs_sold_out()) {
                        selectIndex = selectIndex + 1;
                    } else {
                        break;
                    }
                }
                // every module sold out: fall back to the first one
                if (selectIndex >= modules.size()) {
                    selectIndex = 0;
                }
                for (int i = 0; i < modules.size(); i++) {
                    if (i == selectIndex) {
                        modules.get(i).setSelect(true);
                        tv_product_module.setText(modules.get(i).getModule_name());
                    } else {
                        modules.get(i).setSelect(false);
                    }
                }
                // Merchants and durations are appended and their adapters refreshed. The commit
                // button is then evaluated once, now that the lists it reads are filled.
                merchants.addAll(selectInfo.getMerchant_list());
                merchantAdapter.notifyDataSetChanged();
                durations.addAll(selectInfo.getBanner_price_list());
                durationAdapter.notifyDataSetChanged();
                refreshCommitButton();
                break;
            // After a banner type change, the duration list is cleared and refilled from the new
            // response. Any duration picked before is gone unless the server marks one as
            // selected.
            case 1:
                AdvertSelectInfoResponse infoResponse = (AdvertSelectInfoResponse) response.getData();
                durations.clear();
                durations.addAll(infoResponse.getBanner_price_list());
                durationAdapter.notifyDataSetChanged();
                refreshCommitButton();
                break;
            // A successful commit shows the success tip and closes the screen.
            case 2:
                ((CartPresenter) mPresenter).showSuccessTip("提交成功，请耐心等待审核");
                finish();
                break;
        }
    }
    /**
     * The base class obtains its presenter here, which is how mPresenter gets the CartPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
    /**
     * Handles only successful results from the banner image pickers. The cropped path is stored in
     * the field for the current bannerType and loaded into that banner's image view, then the
     * commit button is re-evaluated. The pickers allow one image, so the loop sees one entry. If
     * bannerType changed while the picker was open, the image goes to the new type's section.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // CHOOSE_REQUEST matches the request code passed to forResult for all three banner image pickers.
        if ((resultCode == RESULT_OK) && (requestCode == PictureConfig.CHOOSE_REQUEST)) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                if (bannerType.equals("home_title")) {
                    homeBannerPath = media.getCutPath();
                    iv_home_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(iv_home_banner).load(homeBannerPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    refreshCommitButton();
                } else if (bannerType.equals("tool_title")) {
                    toolBannerPath = media.getCutPath();
                    iv_tool_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(iv_tool_banner).load(toolBannerPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    refreshCommitButton();
                } else if (bannerType.equals("module_title")) {
                    moduleBannerPath = media.getCutPath();
                    iv_product_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(iv_product_banner).load(moduleBannerPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    refreshCommitButton();
                }
            }
        }
    }
    /**
     * A back press first goes to GSYVideoManager, which can leave full-screen video playback. Only
     * when it does not take the press does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * Unregisters from EventBus only if registered, so a second unregister call cannot happen. All
     * video players are also released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }
    /**
     * Pauses any playing video along with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Called by CommonPopupWindow with the inflated view and its layout id, and builds the list
     * for whichever popup is opening. Each list shows at most four rows before scrolling. If y80
     * were 80 px, three items would give 80×3+2 = 242 px, one pixel per gap. Six items would give
     * 80×4+3 = 323 px, with a visible scroll bar.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.advert_type_layout:
                RecyclerView advert_type_recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                advert_type_recycle_view.setLayoutManager(linearLayoutManager);
                AdvertTypeSelectAdapter typeSelectAdapter = new AdvertTypeSelectAdapter(this, advertTypes);
                advert_type_recycle_view.setAdapter(typeSelectAdapter);
                advert_type_recycle_view.addItemDecoration(new DividerItemDecoration(this, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
                if (advertTypes.size() > 4) {
                    advert_type_recycle_view.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    advert_type_recycle_view.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams advert_type_layoutParams = advert_type_recycle_view.getLayoutParams();
                advert_type_layoutParams.height = advertTypes.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * advertTypes.size() + advertTypes.size() - 1;
                advert_type_recycle_view.setLayoutParams(advert_type_layoutParams);
                // Taps on a sold-out type or on the already selected type are ignored, and the
                // popup stays open. Otherwise the tapped type becomes selected, and bannerType and
                // its label change. The sections are switched to suit the new type, new durations
                // are requested, and the popup closes.
                typeSelectAdapter.setOnItemClickListener(new AdvertTypeSelectAdapter.OnTypeClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (advertTypes.get(position).isIs_sold_out()) {
                            return;
                        }
                        if (advertTypes.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < advertTypes.size(); i++) {
                            if (i == position) {
                                advertTypes.get(i).setSelect(true);
                                bannerType = advertTypes.get(i).getBanner_type();
                                tv_advert_type.setText(advertTypes.get(i).getBanner_position());
                            } else {
                                advertTypes.get(i).setSelect(false);
                            }
                        }
                        typeSelectAdapter.notifyDataSetChanged();
                        int mode = -1;
                        switch (bannerType) {
                            case "home_title":
                                mode = 0;
                                break;
                            case "tool_title":
                                mode = 1;
                                break;
                            case "module_title":
                                mode = 2;
                                break;
                            case "recommend_merchant":
                                mode = 3;
                                break;
                            case "recommend_product":
                                mode = 4;
                                break;
                        }
                        switch (mode) {
                            // For the three image banners, the link row is unlocked and painted
                            // with the theme colour, and its selection is reset to merchant_home.
                            // The merchant list is shown, while the other content lists and the
                            // web field are hidden. selectedLinkIndex is left unchanged.
                            case 0:
                                ll_home_banner.setVisibility(View.VISIBLE);
                                ll_tool_banner.setVisibility(View.GONE);
                                ll_product_banner.setVisibility(View.GONE);
                                rv_case_need.setVisibility(View.GONE);
                                rv_want_buy_consult.setVisibility(View.GONE);
                                rv_article.setVisibility(View.GONE);
                                rv_college.setVisibility(View.GONE);
                                rv_recruitment.setVisibility(View.GONE);
                                rv_product.setVisibility(View.GONE);
                                ll_website.setVisibility(View.GONE);
                                rv_merchant.setVisibility(View.VISIBLE);
                                btn_select_product.setVisibility(View.GONE);
                                tv_unselected_product.setVisibility(View.GONE);
                                ll_link_type.setVisibility(View.VISIBLE);
                                rl_expand_link_type.setClickable(true);
                                rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.theme_color));
                                for (int i = 0; i < linkTypes.size(); i++) {
                                    if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                        linkTypes.get(i).setSelect(true);
                                        tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    } else {
                                        linkTypes.get(i).setSelect(false);
                                    }
                                }
                                break;
                            case 1:
                                ll_home_banner.setVisibility(View.GONE);
                                ll_tool_banner.setVisibility(View.VISIBLE);
                                ll_product_banner.setVisibility(View.GONE);
                                rv_case_need.setVisibility(View.GONE);
                                rv_want_buy_consult.setVisibility(View.GONE);
                                rv_article.setVisibility(View.GONE);
                                rv_college.setVisibility(View.GONE);
                                rv_recruitment.setVisibility(View.GONE);
                                rv_product.setVisibility(View.GONE);
                                ll_website.setVisibility(View.GONE);
                                rv_merchant.setVisibility(View.VISIBLE);
                                btn_select_product.setVisibility(View.GONE);
                                tv_unselected_product.setVisibility(View.GONE);
                                ll_link_type.setVisibility(View.VISIBLE);
                                rl_expand_link_type.setClickable(true);
                                rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.theme_color));
                                for (int i = 0; i < linkTypes.size(); i++) {
                                    if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                        linkTypes.get(i).setSelect(true);
                                        tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    } else {
                                        linkTypes.get(i).setSelect(false);
                                    }
                                }
                                break;
                            case 2:
                                ll_home_banner.setVisibility(View.GONE);
                                ll_tool_banner.setVisibility(View.GONE);
                                ll_product_banner.setVisibility(View.VISIBLE);
                                rv_case_need.setVisibility(View.GONE);
                                rv_want_buy_consult.setVisibility(View.GONE);
                                rv_article.setVisibility(View.GONE);
                                rv_college.setVisibility(View.GONE);
                                rv_recruitment.setVisibility(View.GONE);
                                rv_product.setVisibility(View.GONE);
                                ll_website.setVisibility(View.GONE);
                                rv_merchant.setVisibility(View.VISIBLE);
                                btn_select_product.setVisibility(View.GONE);
                                tv_unselected_product.setVisibility(View.GONE);
                                ll_link_type.setVisibility(View.VISIBLE);
                                rl_expand_link_type.setClickable(true);
                                rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.theme_color));
                                for (int i = 0; i < linkTypes.size(); i++) {
                                    if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                        linkTypes.get(i).setSelect(true);
                                        tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    } else {
                                        linkTypes.get(i).setSelect(false);
                                    }
                                }
                                break;
                            // recommend_merchant resets the link to merchant_home the same way,
                            // but locks the row, as initViews does for this type.
                            case 3:
                                ll_home_banner.setVisibility(View.GONE);
                                ll_tool_banner.setVisibility(View.GONE);
                                ll_product_banner.setVisibility(View.GONE);
                                rv_case_need.setVisibility(View.GONE);
                                rv_want_buy_consult.setVisibility(View.GONE);
                                rv_article.setVisibility(View.GONE);
                                rv_college.setVisibility(View.GONE);
                                rv_recruitment.setVisibility(View.GONE);
                                rv_product.setVisibility(View.GONE);
                                ll_website.setVisibility(View.GONE);
                                rv_merchant.setVisibility(View.VISIBLE);
                                btn_select_product.setVisibility(View.GONE);
                                tv_unselected_product.setVisibility(View.GONE);
                                ll_link_type.setVisibility(View.VISIBLE);
                                rl_expand_link_type.setClickable(false);
                                rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.line_color));
                                for (int i = 0; i < linkTypes.size(); i++) {
                                    if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                        linkTypes.get(i).setSelect(true);
                                        tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    } else {
                                        linkTypes.get(i).setSelect(false);
                                    }
                                }
                                break;
                            // recommend_product shows the product list only if a product was
                            // already picked. Otherwise it shows the no-product hint, which
                            // matches the products.size() test in refreshCommitButton.
                            case 4:
                                ll_home_banner.setVisibility(View.GONE);
                                ll_tool_banner.setVisibility(View.GONE);
                                ll_product_banner.setVisibility(View.GONE);
                                rv_case_need.setVisibility(View.GONE);
                                rv_want_buy_consult.setVisibility(View.GONE);
                                rv_article.setVisibility(View.GONE);
                                rv_college.setVisibility(View.GONE);
                                rv_recruitment.setVisibility(View.GONE);
                                rv_merchant.setVisibility(View.GONE);
                                rv_product.setVisibility(View.GONE);
                                ll_website.setVisibility(View.GONE);
                                btn_select_product.setVisibility(View.VISIBLE);
                                ll_link_type.setVisibility(View.GONE);
                                if (products.isEmpty()) {
                                    rv_product.setVisibility(View.GONE);
                                    tv_unselected_product.setVisibility(View.VISIBLE);
                                } else {
                                    rv_product.setVisibility(View.VISIBLE);
                                    tv_unselected_product.setVisibility(View.GONE);
                                }
                                break;
                        }
                        // The new durations arrive through UPDATE_DURATION, and their handler runs
                        // refreshCommitButton. So the button is re-evaluated once the prices for
                        // the new type are in, not here.
                        requestUpdateDuration();
                        typePopup.dismiss();
                    }
                });
                break;
            // Only merchant_home and web are applied on the spot. Every other link type opens a
            // picker screen for the first merchant, with "advert" as the source, and leaves every
            // row unselected. The choice comes back as an AdvertLinkEvent, or as "empty", which
            // restores selectedLinkIndex.
            case R.layout.advert_link_type_layout:
                RecyclerView link_type_recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
                link_type_recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                AdvertLinkSelectAdapter linkSelectAdapter = new AdvertLinkSelectAdapter(this, linkTypes);
                link_type_recycle_view.setAdapter(linkSelectAdapter);
                link_type_recycle_view.addItemDecoration(new DividerItemDecoration(this, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
                if (linkTypes.size() > 4) {
                    link_type_recycle_view.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    link_type_recycle_view.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams link_type_layoutParams = link_type_recycle_view.getLayoutParams();
                link_type_layoutParams.height = linkTypes.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * linkTypes.size() + linkTypes.size() - 1;
                link_type_recycle_view.setLayoutParams(link_type_layoutParams);
                linkSelectAdapter.setOnItemClickListener(new AdvertLinkSelectAdapter.OnLinkClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        for (int i = 0; i < linkTypes.size(); i++) {
                            if (position == i) {
                                Bundle bundle = new Bundle();
                                // Choosing merchant_home records the index and shows the merchant
                                // list again. Commit then sends the first merchant's id for this
                                // link.
                                if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                    selectedLinkIndex = i;
                                    linkTypes.get(i).setSelect(true);
                                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    rv_merchant.setVisibility(View.VISIBLE);
                                    rv_case_need.setVisibility(View.GONE);
                                    rv_want_buy_consult.setVisibility(View.GONE);
                                    rv_article.setVisibility(View.GONE);
                                    rv_college.setVisibility(View.GONE);
                                    rv_recruitment.setVisibility(View.GONE);
                                    rv_product.setVisibility(View.GONE);
                                    ll_website.setVisibility(View.GONE);
                                } else if (linkTypes.get(i).getBanner_url_type().equals("project")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "project");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "demand");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "want_buy");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "consult");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "micro_article_new");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "college");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "recruitment");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "short_video");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://topic_any_all")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                    bundle.putString("company_id", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                    Router.build("mv2025://company_product")
                                            .with(bundle)
                                            .navigate(App.getInstance());
                                } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                    selectedLinkIndex = i;
                                    linkTypes.get(i).setSelect(true);
                                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    rv_merchant.setVisibility(View.GONE);
                                    rv_case_need.setVisibility(View.GONE);
                                    rv_want_buy_consult.setVisibility(View.GONE);
                                    rv_article.setVisibility(View.GONE);
                                    rv_college.setVisibility(View.GONE);
                                    rv_recruitment.setVisibility(View.GONE);
                                    rv_product.setVisibility(View.GONE);
                                    ll_website.setVisibility(View.VISIBLE);
                                }
                            } else {
                                linkTypes.get(i).setSelect(false);
                            }
                        }
                        // Runs after every other row is cleared, so the button matches the new
                        // link type before the popup closes.
                        refreshCommitButton();
                        // The adapter is refreshed after the flags change so that the popup rows
                        // show the new selection before it closes.
                        linkSelectAdapter.notifyDataSetChanged();
                        linkTypePopup.dismiss();
                    }
                });
                break;
            // The module popup reuses the follow_friend_white_layout layout and fills its
            // recycle_view with the module list. It uses the same four-row height rule as the
            // other popups.
            case R.layout.follow_friend_white_layout:
                RecyclerView module_type_recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
                module_type_recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                ModuleAdapter3 moduleAdapter = new ModuleAdapter3(this, modules);
                module_type_recycle_view.setAdapter(moduleAdapter);
                module_type_recycle_view.addItemDecoration(new DividerItemDecoration(this, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
                if (modules.size() > 4) {
                    module_type_recycle_view.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    module_type_recycle_view.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = module_type_recycle_view.getLayoutParams();
                layoutParams.height = modules.size() > 4 ?
                        getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * modules.size() + modules.size() - 1;
                module_type_recycle_view.setLayoutParams(layoutParams);
                moduleAdapter.setListener(new ModuleAdapter3.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the current module or a sold-out one does nothing, and the popup
                        // stays open. The sold-out check happens before the loop, so no row is
                        // cleared.
                        if (modules.get(position).isSelect() || modules.get(position).isIs_sold_out()) {
                            return;
                        }
                        for (int i = 0; i < modules.size(); i++) {
                            if (position == i) {
                                if (modules.get(i).isIs_sold_out()) {
                                    return;
                                } else {
                                    modules.get(position).setSelect(true);
                                    tv_product_module.setText(modules.get(position).getModule_name());
                                }
                            } else {
                                modules.get(i).setSelect(false);
                            }
                        }
                        // Choosing a module does not re-run refreshCommitButton, because none of
                        // its rules read the module. The selected module is read only at commit,
                        // for module_title.
                        moduleAdapter.notifyDataSetChanged();
                        moduleTypePopup.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Single ButterKnife click handler for the three popup rows, the three banner images, commit
     * and the product button. It is bound in onCreate.
     */
    @OnClick({R.id.rl_expand_advert_type, R.id.iv_home_banner, R.id.iv_tool_banner, R.id.iv_product_banner, R.id.rl_expand_link_type,
            R.id.rl_expand_product_module, R.id.commit, R.id.btn_select_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_expand_advert_type:
                // Each popup opens below its arrow, shifted left by x330 and down by y32, with the
                // dismiss listener set after showing. The blur overlay is made visible last and
                // hidden again by that listener.
                typePopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.advert_type_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                typePopup.showAsDropDown(iv_advert_type_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330),
                        getResources().getDimensionPixelOffset(R.dimen.y32));
                typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                rl_blur.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_expand_link_type:
                linkTypePopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.advert_link_type_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                linkTypePopup.showAsDropDown(iv_link_type_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330),
                        getResources().getDimensionPixelOffset(R.dimen.y32));
                linkTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                rl_blur.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_expand_product_module:
                moduleTypePopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                moduleTypePopup.showAsDropDown(iv_product_module_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330),
                        getResources().getDimensionPixelOffset(R.dimen.y32));
                moduleTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                rl_blur.setVisibility(View.VISIBLE);
                break;
            // The home banner picker takes one image, which is cropped at a 2:1 ratio and
            // compressed. The result comes back to onActivityResult under CHOOSE_REQUEST.
            case R.id.iv_home_banner:
                selectedMedia.clear();
                pictureSelector.openGallery(mediaType)
                        .theme(themeStyle)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(2, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectedMedia)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // The tool and module banners share one picker setup. It differs from the home banner
            // only in its 5:1 crop ratio, so both images come out in the same shape.
            case R.id.iv_tool_banner:
            case R.id.iv_product_banner:
                selectedMedia.clear();
                pictureSelector.openGallery(mediaType)
                        .theme(themeStyle)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(5, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectedMedia)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Opens the product list of the first merchant. A "product" Event then fills the
            // product list and clears the no-product hint.
            case R.id.btn_select_product:
                Bundle bundle = new Bundle();
                bundle.putString("company_id", merchants.get(0).getMerchant_id());
                bundle.putString("from", "advert");
                Router.build("mv2025://company_product")
                        .with(bundle)
                        .navigate(App.getInstance());
                break;
            // Commit asks for confirmation first, and only the RIGHT button sends the request. All
            // fields are wrapped as multipart text bodies. The request is tagged COMMIT so that
            // its success ends in the case that shows the tip and finishes.
            case R.id.commit:
                ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                // Takes the selected duration for banner_price_id. The
                                // single-choice duration handler leaves at most one selected, and
                                // refreshCommitButton enables commit only when one is.
                                AdvertDurationBean bean = null;
                                for (int i = 0; i < durations.size(); i++) {
                                    if (durations.get(i).isSelect()) {
                                        bean = durations.get(i);
                                    }
                                }
                                HashMap map = new HashMap<>();
                                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                map.put("banner_type", ApiClient.buildTextBody(bannerType));
                                // For an image banner, the selected link row decides the id key
                                // sent with banner_url_type, read from the one-item list that its
                                // Event filled. Articles also send find_id and products also send
                                // module_type. The price id follows, and the image file is checked
                                // last.
                                if (bannerType.equals("home_title")) {
                                    for (int i = 0; i < linkTypes.size(); i++) {
                                        if (linkTypes.get(i).isSelect()) {
                                            map.put("banner_url_type", ApiClient.buildTextBody(linkTypes.get(i).getBanner_url_type()));
                                            String key = "", value = "";
                                            if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                                key = "merchant_id";
                                                value = merchants.get(0).getMerchant_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("project")
                                                    || linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                                key = "application_id";
                                                value = caseNeeds.get(0).getApplication_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")
                                                    || linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                                key = "question_id";
                                                value = consultWantBuys.get(0).getQuestion_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                                map.put("find_id", ApiClient.buildTextBody(articles.get(0).getFind_id()));
                                                key = "article_type_id";
                                                value = articles.get(0).getArticle_type_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                                key = "college_id";
                                                value = colleges.get(0).getCollege_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                                key = "recruitment_id";
                                                value = recruitments.get(0).getRecruitment_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                                key = "short_video_id";
                                                value = videos.get(0).getShort_video_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                                map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                                key = "product_id";
                                                value = products.get(0).getProduct_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                                key = "html_url";
                                                value = et_website.getText().toString().trim();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            }
                                            map.put("banner_price_id", ApiClient.buildTextBody(bean.getBanner_price_id()));
                                            // Builds the file from the cropped path picked for
                                            // home_title. If the file is not on disk, an error tip
                                            // is shown and the callback returns before any request
                                            // goes out.
                                            File file = new File(homeBannerPath);
                                            if (!FileUtils.fileExists(file)) {
                                                ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                                                return;
                                            }
                                            // The timestamp and extension are built into the part
                                            // key, so the multipart header carries a file name.
                                            // For example, timestamp 12345 and extension jpg give
                                            // the key image"; filename="12345.jpg.
                                            String key2 = "image\"; filename=\"" + TimeUtils.getTimestamp() + "." + FileUtils.getFileExtension(file);
                                            map.put(key2, ApiClient.buildImageBody(file));
                                        }
                                    }
                                } else if (bannerType.equals("tool_title")) {
                                    for (int i = 0; i < linkTypes.size(); i++) {
                                        if (linkTypes.get(i).isSelect()) {
                                            map.put("banner_url_type", ApiClient.buildTextBody(linkTypes.get(i).getBanner_url_type()));
                                            String key = "", value = "";
                                            if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                                key = "merchant_id";
                                                value = merchants.get(0).getMerchant_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("project")
                                                    || linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                                key = "application_id";
                                                value = caseNeeds.get(0).getApplication_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")
                                                    || linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                                key = "question_id";
                                                value = consultWantBuys.get(0).getQuestion_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                                map.put("find_id", ApiClient.buildTextBody(articles.get(0).getFind_id()));
                                                key = "article_type_id";
                                                value = articles.get(0).getArticle_type_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                                key = "college_id";
                                                value = colleges.get(0).getCollege_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                                key = "recruitment_id";
                                                value = recruitments.get(0).getRecruitment_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                                key = "short_video_id";
                                                value = videos.get(0).getShort_video_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                                map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                                key = "product_id";
                                                value = products.get(0).getProduct_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                                key = "html_url";
                                                value = et_website.getText().toString().trim();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            }
                                            map.put("banner_price_id", ApiClient.buildTextBody(bean.getBanner_price_id()));
                                            File file = new File(toolBannerPath);
                                            if (!FileUtils.fileExists(file)) {
                                                ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                                                return;
                                            }
                                            String key2 = "image\"; filename=\"" + TimeUtils.getTimestamp() + "." + FileUtils.getFileExtension(file);
                                            map.put(key2, ApiClient.buildImageBody(file));
                                        }
                                    }
                                } else if (bannerType.equals("module_title")) {
                                    // module_title first sends the type of the selected module as
                                    // banner_module_type. The link and image fields then follow
                                    // the same pattern as the other image banners.
                                    for (int i = 0; i < modules.size(); i++) {
                                        if (modules.get(i).isSelect()) {
                                            map.put("banner_module_type", ApiClient.buildTextBody(modules.get(i).getModule_type()));
                                        }
                                    }
                                    for (int i = 0; i < linkTypes.size(); i++) {
                                        if (linkTypes.get(i).isSelect()) {
                                            map.put("banner_url_type", ApiClient.buildTextBody(linkTypes.get(i).getBanner_url_type()));
                                            String key = "", value = "";
                                            if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                                key = "merchant_id";
                                                value = merchants.get(0).getMerchant_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("project")
                                                    || linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                                key = "application_id";
                                                value = caseNeeds.get(0).getApplication_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")
                                                    || linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                                key = "question_id";
                                                value = consultWantBuys.get(0).getQuestion_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                                map.put("find_id", ApiClient.buildTextBody(articles.get(0).getFind_id()));
                                                key = "article_type_id";
                                                value = articles.get(0).getArticle_type_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                                key = "college_id";
                                                value = colleges.get(0).getCollege_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                                key = "recruitment_id";
                                                value = recruitments.get(0).getRecruitment_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                                key = "short_video_id";
                                                value = videos.get(0).getShort_video_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                                map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                                key = "product_id";
                                                value = products.get(0).getProduct_id();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                                key = "html_url";
                                                value = et_website.getText().toString().trim();
                                                map.put(key, ApiClient.buildTextBody(value));
                                            }
                                            map.put("banner_price_id", ApiClient.buildTextBody(bean.getBanner_price_id()));
                                            // Uses the module banner's cropped path, with the same
                                            // missing-file tip and early return.
                                            File file = new File(moduleBannerPath);
                                            if (!FileUtils.fileExists(file)) {
                                                ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                                                return;
                                            }
                                            String key2 = "image\"; filename=\"" + TimeUtils.getTimestamp() + "." + FileUtils.getFileExtension(file);
                                            map.put(key2, ApiClient.buildImageBody(file));
                                        }
                                    }
                                } else if (bannerType.equals("recommend_merchant")) {
                                    String key = "", value = "";
                                    key = "merchant_id";
                                    value = merchants.get(0).getMerchant_id();
                                    map.put(key, ApiClient.buildTextBody(value));
                                    map.put("banner_price_id", ApiClient.buildTextBody(bean.getBanner_price_id()));
                                } else if (bannerType.equals("recommend_product")) {
                                    map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                    String key = "", value = "";
                                    key = "product_id";
                                    value = products.get(0).getProduct_id();
                                    map.put(key, ApiClient.buildTextBody(value));
                                    map.put("banner_price_id", ApiClient.buildTextBody(bean.getBanner_price_id()));
                                }
                                ((CartPresenter) mPresenter).requestData(BannerApi.buyBanner(map), "COMMIT");
                                break;
                        }
                    }
                });
                // Made non-cancelable, so the dialog can only close through one of its buttons.
                dialog.setConfirmTitle("确认领取广告位吗？");
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }
    /**
     * Presenter results arrive here. They are cast to BaseResponse and passed to onRequestSuccess,
     * which runs the base class's onDataSuccess before its own tag handling.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        onRequestSuccess(tag, (BaseResponse<Object>) data);
    }
}
