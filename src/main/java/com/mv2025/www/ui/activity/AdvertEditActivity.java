/*
 * Screen for editing an existing advertising slot. It loads the slot's current settings from the
 * server and lets the user change the banner image, the link target, the product module or the
 * listing duration, then submits the changes as a multipart request. onCreate binds the views,
 * registers with EventBus, builds every list and adapter in initView and then asks for the slot
 * detail. The DETAIL reply in onDataSuccess fills the shared lists and fields that every later
 * step reads. Link targets picked in other screens come back as AdvertLinkEvent messages, and new
 * banner images come back through onActivityResult. Each edit ends in updateCommitButton, which
 * compares the current choices with the loaded detail to enable or grey out the submit button; the
 * COMMIT reply then shows a last dialog that closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.annotation.SuppressLint;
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
import com.mv2025.www.model.AdvertDetailResponse;
import com.mv2025.www.model.AdvertDurationBean;
import com.mv2025.www.model.AdvertLinkBean;
import com.mv2025.www.model.AdvertLinkEvent;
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
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.GridSpacingItemDecoration;
import com.mv2025.www.view.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告位修改
 */
public class AdvertEditActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Bottom bar that holds the submit button. The keyboard listener set up in initView hides it
     * while the soft keyboard is shown and brings it back when the keyboard closes.
     */
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;

    /**
     * Shows the banner_position of the first entry in the detail's type list. That same entry's
     * banner_type becomes bannerType, and every other handler in this class dispatches on it.
     */
    @BindView(R.id.tv_advert_type)
    TextView tv_advert_type;
    @BindView(R.id.iv_advert_type_arrow)
    ImageView iv_advert_type_arrow;

    /**
     * Label of the current link target. It is rewritten when merchant_home or web is picked in the
     * popup, when an AdvertLinkEvent confirms a picked item, and when an empty event restores the
     * entry at selectedLinkIndex.
     */
    @BindView(R.id.tv_link_type)
    TextView tv_link_type;
    /**
     * Anchor for the link-type popup. The dropdown is placed relative to this arrow, not to the
     * whole row.
     */
    @BindView(R.id.iv_link_type_arrow)
    ImageView iv_link_type_arrow;
    /**
     * Row that holds the link-type chooser. The DETAIL handler makes it visible for every slot
     * except recommend_product, whose target is always a product picked through
     * btn_select_product.
     */
    @BindView(R.id.ll_link_type)
    LinearLayout ll_link_type;
    /**
     * Tap area that opens the link-type popup. For the three title slots the DETAIL handler makes
     * it clickable with the theme colour; for recommend_merchant it turns clickability off and
     * paints it in the line colour.
     */
    @BindView(R.id.rl_expand_link_type)
    RelativeLayout rl_expand_link_type;
    /**
     * Dim overlay shown behind whichever popup is open. Each popup's dismiss listener hides it
     * again, whatever closes the popup.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    @BindView(R.id.ll_link)
    LinearLayout ll_link;

    /**
     * Home banner container. The DETAIL handler shows only the one of the three banner containers
     * that matches bannerType.
     */
    @BindView(R.id.ll_home_banner)
    LinearLayout ll_home_banner;
    /**
     * Tapping this image opens the picker with a 2:1 crop. The cropped result is drawn here and
     * its local path kept in homeBannerImage.
     */
    @BindView(R.id.iv_home_banner)
    RoundedImageView iv_home_banner;

    /**
     * Tool banner container, visible only for the tool_title slot.
     */
    @BindView(R.id.ll_tool_banner)
    LinearLayout ll_tool_banner;
    /**
     * Tapping this image opens the picker with a 5:1 crop. The result is stored in toolBannerImage
     * only when bannerType is tool_title.
     */
    @BindView(R.id.iv_tool_banner)
    RoundedImageView iv_tool_banner;

    /**
     * Product module banner container, visible only for module_title. It also holds the product
     * module chooser.
     */
    @BindView(R.id.ll_product_banner)
    LinearLayout ll_product_banner;
    /**
     * Shares its click case with the tool banner, so it also uses the 5:1 crop.
     */
    @BindView(R.id.iv_product_banner)
    RoundedImageView iv_product_banner;

    /**
     * Shows the module_name of the entry in modules whose select flag is set.
     */
    @BindView(R.id.tv_product_module)
    TextView tv_product_module;
    /**
     * Anchor for the product module popup.
     */
    @BindView(R.id.iv_product_module_arrow)
    ImageView iv_product_module_arrow;

    /**
     * Shown only for recommend_product. It opens the company's product list, and the chosen
     * product comes back as an AdvertLinkEvent of type product.
     */
    @BindView(R.id.btn_select_product)
    Button btn_select_product;
    /**
     * Hint for the case where no product has been chosen. Both the DETAIL handler and the product
     * branch of the event handler hide it.
     */
    @BindView(R.id.tv_unselected_product)
    TextView tv_unselected_product;

    /**
     * Merchant list from the detail. It is visible for merchant_home links and for the
     * recommend_merchant slot, and a tap opens that merchant's detail screen.
     */
    @BindView(R.id.rv_merchant)
    RecyclerView rv_merchant;
    /**
     * Like every adapter below, this one is built over the activity's own list object. Handlers
     * therefore update rows by clearing and refilling that same list and then calling
     * notifyDataSetChanged. Assigning a new list to the field would leave the adapter drawing the
     * old one.
     */
    private MerchantAdapter merchantAdapter;

    /**
     * Shared by project and demand targets. The type of each item decides which detail screen a
     * tap opens.
     */
    @BindView(R.id.rv_case_need)
    RecyclerView rv_case_need;
    private CaseNeedAdapter caseNeedAdapter;

    /**
     * Shared by want_buy and consult targets. The item's type decides which detail activity opens.
     */
    @BindView(R.id.rv_want_buy_consult)
    RecyclerView rv_want_buy_consult;
    private ConsultListAdapter consultAdapter;

    /**
     * Shows the linked micro article for new_micro_article targets.
     */
    @BindView(R.id.rv_article)
    RecyclerView rv_article;
    private ArticleAdapter2 articleAdapter;

    /**
     * Shows the linked short video. Its adapter gets no item click listener in initView.
     */
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    private VideoAdapter videoAdapter;

    /**
     * Shows the linked college entry.
     */
    @BindView(R.id.rv_college)
    RecyclerView rv_college;
    private CollegeAdapter collegeAdapter;

    /**
     * Shows the linked recruitment entry.
     */
    @BindView(R.id.rv_recruitment)
    RecyclerView rv_recruitment;
    private RecruitmentAdapter recruitmentAdapter;

    /**
     * Shows the linked product, both for product link targets and for the recommend_product slot.
     */
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    private ProductAdapter productAdapter;

    /**
     * Input row for web links. It is visible only while the link type is web.
     */
    @BindView(R.id.ll_website)
    LinearLayout ll_website;
    /**
     * Every text change re-runs updateCommitButton. On submit the trimmed text is sent as
     * html_url.
     */
    @BindView(R.id.et_website)
    EditText et_website;

    /**
     * Three-column grid of price and duration options for the slot.
     */
    @BindView(R.id.rv_duration)
    RecyclerView rv_duration;
    /**
     * Tracks which option is chosen only through the select flag on each bean in durations.
     */
    private AdvertDurationAdapter durationAdapter;

    /**
     * Server snapshot of the slot, never edited after loading. updateCommitButton compares the
     * current link type, website text, module and image against it to decide whether anything was
     * really changed.
     */
    private AdvertDetailResponse advertDetail;

    /**
     * Submit button. Its text follows the duration selection, and its colours and enabled state
     * are set only by updateCommitButton.
     */
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Both popups are built again each time they open, and each is dismissed by its own item click
     * handler in getChildView.
     */
    private CommonPopupWindow linkTypePopup, modulePopup;

    /**
     * Filled from the detail's type list. Every entry is flagged selected, but only the first one
     * is ever read.
     */
    private List<AdvertTypeBean> advertTypes = new ArrayList<>();

    /**
     * Link targets offered for this slot. The select flag marks the current one, and the submit
     * handler reads that flag rather than linkType to choose banner_url_type, so the two have to
     * stay in step.
     */
    private List<AdvertLinkBean> linkTypes = new ArrayList<>();

    /**
     * Price and duration options. The click handler keeps at most one selected. A selection means
     * the slot is applying for a new term, which changes both the button text and the dialog
     * title.
     */
    private List<AdvertDurationBean> durations = new ArrayList<>();

    /**
     * Product modules for the module_title slot. The selected entry supplies moduleType and is
     * sent as banner_module_type on submit.
     */
    private List<ModuleBean> modules = new ArrayList<>();

    /**
     * Style resource handed to the image picker. It is set in onCreate before any picker can open.
     */
    private int themeStyle;
    /**
     * Created for this activity in onCreate, so picker results arrive in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private PictureSelector pictureSelector;

    /**
     * Merchant entries from the detail. The first entry's id is the publisher id for every picker
     * route and the merchant_id sent on submit, so those paths need this list to hold at least one
     * entry.
     */
    private List<MerchantBean> merchants = new ArrayList<>();

    /**
     * Each target list from here down holds the item currently linked. The DETAIL handler loads
     * the server's list for the loaded link type, each AdvertLinkEvent replaces the list with
     * exactly one picked item, and submit reads only index 0.
     */
    private List<CaseNeedBean> caseNeeds = new ArrayList<>();

    private List<ConsultWantBuyNewBean> consultWantBuys = new ArrayList<>();

    private List<ArticleBean> articles = new ArrayList<>();

    private List<CollegeBean> colleges = new ArrayList<>();

    private List<RecruitmentBean> recruitments = new ArrayList<>();

    private List<VideoBean> videos = new ArrayList<>();

    private List<ProductBean> products = new ArrayList<>();

    /**
     * Slot id taken from the launching intent's banner_id extra. It is sent with both the detail
     * request and the submit request.
     */
    private String bannerId;
    /**
     * Null until the DETAIL reply sets it from the first advert type. updateCommitButton,
     * onActivityResult and the submit handler all call equals on it, so they depend on the detail
     * being loaded.
     */
    private String bannerType;//广告类型
    /**
     * Starts as the detail's banner_url_type. It changes when merchant_home or web is picked in
     * the popup, or when any AdvertLinkEvent other than empty arrives.
     */
    private String linkType;//跳转类型
    /**
     * Holds the server URL after loading and the local cropped path after a new pick. A value
     * without http counts as a replaced image, which can enable submit on its own and makes the
     * submit handler upload the file.
     */
    private String homeBannerImage;//首页Banner图
    /**
     * Same http rule as the home image, for the tool_title slot.
     */
    private String toolBannerImage;//工具Banner图
    /**
     * Same http rule, for the module_title slot.
     */
    private String productBannerImage;//产品模块Banner图
    /**
     * Compared with the detail's module_type; any difference counts as an edit for module_title.
     */
    private String moduleType;//所选模块
    /**
     * Set only by AdvertLinkEvent handlers: true when the picked item's id differs from the item
     * shown just before, false when it is the same. Picking merchant_home or web in the popup
     * leaves it unchanged.
     */
    private boolean linkChanged;//是否更换广告跳转

    /**
     * Media returned by the picker. It is cleared before each open, so the picker starts with
     * nothing preselected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Limits the gallery to images.
     */
    private int mimeType = PictureMimeType.ofImage();

    /**
     * Index in linkTypes of the last link type that was actually applied. An empty event uses it
     * to put the highlight back after a picker screen returns nothing.
     */
    private int selectedLinkIndex = 0;

    /**
     * Sets up every list, adapter, click route and input listener. It must run before
     * loadAdvertDetail, because the DETAIL reply refills the adapters' lists and calls
     * notifyDataSetChanged on them.
     */
    private void initView() {
        setTitle("编辑广告位");
        BackButtonListener();

        // Each content list lays out vertically with nested scrolling turned off, so the list does
        // not handle scrolling on its own inside the page.
        rv_merchant.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_merchant.setNestedScrollingEnabled(false);

        rv_case_need.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_case_need.setNestedScrollingEnabled(false);

        rv_want_buy_consult.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_want_buy_consult.setNestedScrollingEnabled(false);

        rv_article.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_article.setNestedScrollingEnabled(false);

        rv_college.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_college.setNestedScrollingEnabled(false);

        rv_recruitment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_recruitment.setNestedScrollingEnabled(false);

        rv_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_video.setNestedScrollingEnabled(false);

        rv_product.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_product.setNestedScrollingEnabled(false);

        // Durations use a three-column grid with spacing taken from the x22 dimension.
        rv_duration.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rv_duration.addItemDecoration(new GridSpacingItemDecoration(3, getResources()
                .getDimensionPixelOffset(R.dimen.x22), false));
        rv_duration.setNestedScrollingEnabled(false);

        // A merchant tap routes to the company detail screen with that merchant's id.
        merchantAdapter = new MerchantAdapter(AdvertEditActivity.this, merchants);
        rv_merchant.setAdapter(merchantAdapter);
        merchantAdapter.setOnItemClickListener(new MerchantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", merchants.get(position).getMerchant_id());
                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
            }
        });

        // Case and need rows pick their detail route from the item's type.
        caseNeedAdapter = new CaseNeedAdapter(AdvertEditActivity.this, caseNeeds);
        rv_case_need.setAdapter(caseNeedAdapter);
        caseNeedAdapter.setListener(new CaseNeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle;
                String header;
                // Items of type project open the case detail with case_id. Any other type, such as
                // demand, opens the need detail with need_id. Both carry the item's application
                // id.
                if (caseNeeds.get(position).getType().equals("project")) {
                    bundle = new Bundle();
                    bundle.putString("case_id", caseNeeds.get(position).getApplication_id());
                    header = "mv2025://case_detail";
                } else {
                    bundle = new Bundle();
                    bundle.putString("need_id", caseNeeds.get(position).getApplication_id());
                    header = "mv2025://need_detail";
                }
                Router.build(header).with(bundle).navigate(App.getInstance());
            }
        });

        // Consult and want-buy rows start a detail activity directly instead of using the router.
        consultAdapter = new ConsultListAdapter(AdvertEditActivity.this, consultWantBuys);
        rv_want_buy_consult.setAdapter(consultAdapter);
        consultAdapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent;
                // consult items open the consult detail activity and any other type opens the
                // want-buy detail. Both receive the question id, the row position and a type extra
                // of multi.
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

        // An article tap sends the find_id as article_id together with its article_type_id.
        articleAdapter = new ArticleAdapter2(AdvertEditActivity.this, articles);
        rv_article.setAdapter(articleAdapter);
        articleAdapter.setItemClickListener(new ArticleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("article_id", articles.get(position).getFind_id());
                bundle.putString("article_type_id", articles.get(position).getArticle_type_id());
                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
            }
        });

        // A college tap routes to the college detail with the college id.
        collegeAdapter = new CollegeAdapter(AdvertEditActivity.this, colleges);
        rv_college.setAdapter(collegeAdapter);
        collegeAdapter.setOnItemClickListener(new CollegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("college_id", colleges.get(position).getCollege_id());
                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
            }
        });

        // A recruitment tap routes to the recruitment detail with its id.
        recruitmentAdapter = new RecruitmentAdapter(AdvertEditActivity.this, recruitments);
        rv_recruitment.setAdapter(recruitmentAdapter);
        recruitmentAdapter.setListener(new RecruitmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("recruitment_id", recruitments.get(position).getRecruitment_id());
                Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
            }
        });

        // Video rows are given no click handler here.
        videoAdapter = new VideoAdapter(AdvertEditActivity.this, videos);
        rv_video.setAdapter(videoAdapter);

        // A product tap passes the whole product as JSON, plus its module type and product id, to
        // the product detail route.
        productAdapter = new ProductAdapter(AdvertEditActivity.this, products);
        rv_product.setAdapter(productAdapter);
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("Product", JsonUtils.toJson(products.get(position)));
                bundle.putString("product_type", products.get(position).getModule_type());
                bundle.putString("product_id", products.get(position).getProduct_id());
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });

        // Duration taps control both the button text and whether updateCommitButton takes the
        // listing path.
        durationAdapter = new AdvertDurationAdapter(AdvertEditActivity.this, durations);
        rv_duration.setAdapter(durationAdapter);
        durationAdapter.setListener(new AdvertDurationAdapter.OnDurationClickListener() {
            @Override
            public void onDurationClick(int position) {
                // Toggles the tapped option and clears all the others, so at most one option is
                // ever selected, and tapping the selected option again leaves none. Example:
                // options A, B and C with B selected; tapping C leaves only C selected, and
                // tapping C again leaves none.
                for (int i = 0; i < durations.size(); i++) {
                    if (i == position) {
                        durations.get(i).setSelect(!durations.get(i).isSelect());
                        // With an option selected the button reads as a submit application label;
                        // otherwise it reads as a plain submit label. This matches the two dialog
                        // titles chosen in onClick.
                        if (durations.get(i).isSelect()) {
                            commit.setText("提交申请");
                        } else {
                            commit.setText("提交");
                        }
                    } else {
                        durations.get(i).setSelect(false);
                    }
                }
                // The whole grid is redrawn because up to two rows change state on one tap.
                durationAdapter.notifyDataSetChanged();

                // Re-checked after the flags change, since a chosen duration moves
                // updateCommitButton onto its listing branch for the title slots.
                updateCommitButton();
            }
        });

        // Only afterTextChanged does any work; the other two callbacks are empty.
        et_website.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, which is what lets a typed or changed website enable the
                // button for web links.
                updateCommitButton();
            }
        });

        // Registers for soft keyboard show and hide events and toggles the submit bar with them.
        // The keyboard height passed to both callbacks is not used.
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
    }

    /**
     * Sends the user token and bannerId. The reply returns to onDataSuccess under the DETAIL flag,
     * which fills the whole screen.
     */
    private void loadAdvertDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("banner_id", bannerId);
        ((CartPresenter) mPresenter).requestData(BannerApi.getBannerMessage(map), "DETAIL");
    }

    /**
     * Decides whether submit is active and styles it to match. An active button gets the theme
     * background and white text and is focusable, enabled and clickable; an inactive one gets the
     * line colour and hint text colour with all three turned off. It reads bannerType, linkType,
     * advertDetail, the duration flags, the website text and the slot's image field. A bannerType
     * other than the five handled leaves the button as it was.
     */
    private void updateCommitButton() {
        // Counts the selected durations; the duration click handler keeps this count at 0 or 1.
        int selectedCount = 0;
        for (int i = 0; i < durations.size(); i++) {
            if (durations.get(i).isSelect()) {
                selectedCount++;
            }
        }
        // home_title covers two cases: listing with a chosen duration, or editing the current term
        // without one. The tool and module branches follow the same shape with their own image
        // field.
        if (bannerType.equals("home_title")) {
            // With a duration chosen, any link type is accepted except web with a blank website
            // field.
            if (selectedCount > 0) {//上架
                if (linkType.equals("web")) {
                    // Whitespace-only input counts as blank because of trim.
                    if (et_website.getText().toString().trim().equals("")) {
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
            } else {//原状态
                // Without a duration the button only activates on a real edit. This outer test is
                // true when the image was replaced (the field no longer holds an http URL), the
                // link type differs from the loaded one, or a different item was picked.
                if (!homeBannerImage.contains("http") || !linkType.equals(advertDetail.getBanner_url_type()) || linkChanged) {
                    // Inside the outer test, every edit is accepted except one case: switching to
                    // web while keeping the original image and item. Then the website must be
                    // filled in and differ from the stored html_url. Example: loaded as product
                    // with the image unchanged, then switched to web in the popup; the button
                    // stays inactive until a URL is typed.
                    if (!linkType.equals("web") || !homeBannerImage.contains("http") || linkChanged) {
                        commit.setBackgroundResource(R.color.theme_color);
                        commit.setTextColor(getResources().getColor(R.color.white_color));
                        commit.setFocusable(true);
                        commit.setEnabled(true);
                        commit.setClickable(true);
                    } else {
                        if (!et_website.getText().toString().trim().equals("")
                                && !et_website.getText().toString().trim().equals(advertDetail.getHtml_url())) {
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
                } else {//图未替换
                    if (linkType.equals("web")) {//跳转网址
                        if (advertDetail.getBanner_url_type().equals("web")) {//之前是网址类型
                            // Here the image, the link type and the picked item all match the
                            // loaded state, so only a new website can count as an edit. Example:
                            // loaded as web with html_url X; the field holding X or blank keeps
                            // the button inactive, while Y makes it active.
                            if (!et_website.getText().toString().trim().equals("")
                                    && !et_website.getText().toString().trim().equals(advertDetail.getHtml_url())) {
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
                        } else {//之前非网址类型
                            commit.setBackgroundResource(R.color.line_color);
                            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            commit.setFocusable(false);
                            commit.setEnabled(false);
                            commit.setClickable(false);
                        }
                    } else {
                        commit.setBackgroundResource(R.color.line_color);
                        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        commit.setFocusable(false);
                        commit.setEnabled(false);
                        commit.setClickable(false);
                    }
                }
            }
        } else if (bannerType.equals("tool_title")) {
            // Listing path: as for the home banner, only a web link with a blank field blocks
            // submit.
            if (selectedCount > 0) {//上架
                if (linkType.equals("web")) {
                    if (et_website.getText().toString().trim().equals("")) {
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
            } else {//原状态
                // Edit path: a replaced tool image, a changed link type or a newly picked item
                // opens the way to submit.
                if (!toolBannerImage.contains("http") || !linkType.equals(advertDetail.getBanner_url_type()) || linkChanged) {
                    if (!linkType.equals("web") || !toolBannerImage.contains("http") || linkChanged) {
                        commit.setBackgroundResource(R.color.theme_color);
                        commit.setTextColor(getResources().getColor(R.color.white_color));
                        commit.setFocusable(true);
                        commit.setEnabled(true);
                        commit.setClickable(true);
                    } else {
                        if (!et_website.getText().toString().trim().equals("")
                                && !et_website.getText().toString().trim().equals(advertDetail.getHtml_url())) {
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
                } else {//图未替换
                    if (linkType.equals("web")) {//跳转网址
                        if (advertDetail.getBanner_url_type().equals("web")) {//之前是网址类型
                            if (!et_website.getText().toString().trim().equals("")
                                    && !et_website.getText().toString().trim().equals(advertDetail.getHtml_url())) {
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
                        } else {//之前非网址类型
                            commit.setBackgroundResource(R.color.line_color);
                            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            commit.setFocusable(false);
                            commit.setEnabled(false);
                            commit.setClickable(false);
                        }
                    } else {
                        commit.setBackgroundResource(R.color.line_color);
                        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        commit.setFocusable(false);
                        commit.setEnabled(false);
                        commit.setClickable(false);
                    }
                }
            }
        } else if (bannerType.equals("module_title")) {
            if (selectedCount > 0) {//上架
                if (linkType.equals("web")) {
                    if (et_website.getText().toString().trim().equals("")) {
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
            } else {//原状态
                // A moduleType that differs from the detail's module_type enables submit by
                // itself, even when the link stays web with the same website. Example: only the
                // module is switched in the popup, with no duration; the button becomes active.
                if (!productBannerImage.contains("http") || !linkType.equals(advertDetail.getBanner_url_type())
                        || !moduleType.equals(advertDetail.getModule_type()) || linkChanged) {
                    if (!linkType.equals("web") || !productBannerImage.contains("http")
                            || !moduleType.equals(advertDetail.getModule_type()) || linkChanged) {
                        commit.setBackgroundResource(R.color.theme_color);
                        commit.setTextColor(getResources().getColor(R.color.white_color));
                        commit.setFocusable(true);
                        commit.setEnabled(true);
                        commit.setClickable(true);
                    } else {
                        if (!et_website.getText().toString().trim().equals("")
                                && !et_website.getText().toString().trim().equals(advertDetail.getHtml_url())) {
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
                } else {//图未替换
                    if (linkType.equals("web")) {//跳转网址
                        // With image, link, item and module all unchanged, only a different
                        // non-blank website counts as an edit.
                        if (advertDetail.getBanner_url_type().equals("web")) {//之前是网址类型
                            if (!et_website.getText().toString().trim().equals("")
                                    && !et_website.getText().toString().trim().equals(advertDetail.getHtml_url())) {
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
                        } else {//之前非网址类型
                            commit.setBackgroundResource(R.color.line_color);
                            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            commit.setFocusable(false);
                            commit.setEnabled(false);
                            commit.setClickable(false);
                        }
                    } else {
                        commit.setBackgroundResource(R.color.line_color);
                        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        commit.setFocusable(false);
                        commit.setEnabled(false);
                        commit.setClickable(false);
                    }
                }
            }
        } else if (bannerType.equals("recommend_merchant")) {
            // recommend_merchant has no other field to edit here, so only a chosen duration
            // enables submit.
            if (selectedCount <= 0) {//未选择时长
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
            // recommend_product becomes active when a duration is chosen or a different product
            // was picked. Example: no duration, and the same product is picked again, which sets
            // linkChanged false; the button stays inactive.
            if (selectedCount <= 0 && !linkChanged) {//未选择时长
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
     * EventBus handler, run on the main thread, for link targets picked in other screens. For a
     * recognised type it highlights the matching linkTypes entry, parses the event's JSON into
     * that type's bean and sets linkChanged by comparing ids with the item shown before. It then
     * replaces the target list with that one item, shows only that list and re-checks the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AdvertLinkEvent event) {
        // This is assigned before the type is checked; an "empty" event keeps the current linkType.
        if (!event.getType().equals("empty")) {
            linkType = event.getType();
        }

        // project and demand share the case and need list; they differ only in which linkTypes
        // entry is highlighted.
        if (event.getType().equals("project")) {
            // Highlights the entry whose banner_url_type equals the event type, records its index
            // and clears every other entry. If no entry matches, nothing stays highlighted and
            // selectedLinkIndex keeps its old value.
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            // The comparison is with the item shown just before this event, not with the one
            // loaded from the server. Example: the server item is X, the user picks Y (true), then
            // picks Y again (false).
            CaseNeedBean caseNeedBean = JsonUtils.parseObject(event.getJson(), CaseNeedBean.class);
            if (caseNeeds.isEmpty() || !caseNeeds.get(0).getApplication_id().equals(caseNeedBean.getApplication_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            // The list is emptied and refilled in place so that the adapter built over it sees the
            // change.
            caseNeeds.clear();
            caseNeeds.add(caseNeedBean);
            caseNeedAdapter.notifyDataSetChanged();

            // Only the case and need list stays visible; the website row is hidden as well.
            rv_merchant.setVisibility(View.GONE);
            rv_case_need.setVisibility(View.VISIBLE);
            rv_want_buy_consult.setVisibility(View.GONE);
            rv_article.setVisibility(View.GONE);
            rv_college.setVisibility(View.GONE);
            rv_recruitment.setVisibility(View.GONE);
            rv_video.setVisibility(View.GONE);
            rv_product.setVisibility(View.GONE);
            ll_website.setVisibility(View.GONE);

            updateCommitButton();
        } else if (event.getType().equals("demand")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            CaseNeedBean caseNeedBean = JsonUtils.parseObject(event.getJson(), CaseNeedBean.class);
            if (caseNeeds.isEmpty() || !caseNeeds.get(0).getApplication_id().equals(caseNeedBean.getApplication_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            caseNeeds.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("want_buy")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            ConsultWantBuyNewBean consultWantBuyNewBean = JsonUtils.parseObject(event.getJson(), ConsultWantBuyNewBean.class);
            if (consultWantBuys.isEmpty() || !consultWantBuys.get(0).getQuestion_id().equals(consultWantBuyNewBean.getQuestion_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            consultWantBuys.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("consult")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            ConsultWantBuyNewBean consultWantBuyNewBean = JsonUtils.parseObject(event.getJson(), ConsultWantBuyNewBean.class);
            if (consultWantBuys.isEmpty() || !consultWantBuys.get(0).getQuestion_id().equals(consultWantBuyNewBean.getQuestion_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            consultWantBuys.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("new_micro_article")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            ArticleBean articleBean = JsonUtils.parseObject(event.getJson(), ArticleBean.class);
            if (articles.isEmpty() || !articles.get(0).getFind_id().equals(articleBean.getFind_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            articles.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("college")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            CollegeBean collegeBean = JsonUtils.parseObject(event.getJson(), CollegeBean.class);
            if (colleges.isEmpty() || !colleges.get(0).getCollege_id().equals(collegeBean.getCollege_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            colleges.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("recruitment")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            RecruitmentBean recruitmentBean = JsonUtils.parseObject(event.getJson(), RecruitmentBean.class);
            if (recruitments.isEmpty() || !recruitments.get(0).getRecruitment_id().equals(recruitmentBean.getRecruitment_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            recruitments.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("short_video")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            VideoBean videoBean = JsonUtils.parseObject(event.getJson(), VideoBean.class);
            if (videos.isEmpty() || !videos.get(0).getShort_video_id().equals(videoBean.getShort_video_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            videos.clear();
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

            updateCommitButton();
        } else if (event.getType().equals("product")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (linkTypes.get(i).getBanner_url_type().equals(event.getType())) {
                    selectedLinkIndex = i;
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }

            ProductBean productBean = JsonUtils.parseObject(event.getJson(), ProductBean.class);
            if (products.isEmpty() || !products.get(0).getModule_type().equals(productBean.getModule_type())
                    || !products.get(0).getProduct_id().equals(productBean.getProduct_id())) {
                linkChanged = true;
            } else {
                linkChanged = false;
            }
            products.clear();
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

            // A product is now chosen, so the unselected hint is hidden.
            tv_unselected_product.setVisibility(View.GONE);

            updateCommitButton();
        } else if (event.getType().equals("empty")) {
            for (int i = 0; i < linkTypes.size(); i++) {
                if (i == selectedLinkIndex) {
                    linkTypes.get(i).setSelect(true);
                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                } else {
                    linkTypes.get(i).setSelect(false);
                }
            }
        } else {
            // Any other type string has already been copied into linkType above. No list or
            // highlight changes; only the button is re-evaluated against the new linkType.
            updateCommitButton();
        }
    }

    /**
     * Uses a CartPresenter; the request and error-tip calls in this class cast mPresenter to that
     * type.
     */
    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    /**
     * Handles replies by flag. DETAIL fills the screen from the loaded slot and COMMIT confirms a
     * submission; any other flag is only passed to the superclass.
     */
    public void onDataSuccess(String flag, BaseResponse<Object> response) {
        super.onDataSuccess(flag, response);
        switch (flag) {
            case "DETAIL"://详情
                // The data is cast directly, so the DETAIL request has to yield an
                // AdvertDetailResponse.
                advertDetail = (AdvertDetailResponse) response.getData();

                advertTypes.clear();
                advertTypes.addAll(advertDetail.getBanner_type_list());
                // Every type is flagged selected, but only the first entry is shown and used, so
                // the list needs at least one entry.
                for (int i = 0; i < advertTypes.size(); i++) {
                    advertTypes.get(i).setSelect(true);
                }
                tv_advert_type.setText(advertTypes.get(0).getBanner_position());
                bannerType = advertTypes.get(0).getBanner_type();

                linkTypes.clear();
                linkTypes.addAll(advertDetail.getBanner_url_list());
                // linkType starts as the server's value, and the matching entry is highlighted and
                // remembered in selectedLinkIndex. If no entry matches, none is highlighted and
                // the label keeps whatever it showed before.
                linkType = advertDetail.getBanner_url_type();
                for (int i = 0; i < linkTypes.size(); i++) {
                    if (linkTypes.get(i).getBanner_url_type().equals(linkType)) {
                        selectedLinkIndex = i;
                        linkTypes.get(i).setSelect(true);
                        tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                    } else {
                        linkTypes.get(i).setSelect(false);
                    }
                }

                // Merchants are loaded for every slot type, because picker routes and submit read
                // the first merchant's id.
                merchants.clear();
                merchants.addAll(advertDetail.getMerchant_list());
                merchantAdapter.notifyDataSetChanged();

                // The three title slots have a banner image and a link target that can be changed.
                if (bannerType.equals("home_title") || bannerType.equals("tool_title") || bannerType.equals("module_title")) {
                    if (bannerType.equals("home_title")) {//首页Banner
                        ll_home_banner.setVisibility(View.VISIBLE);
                        ll_tool_banner.setVisibility(View.GONE);
                        ll_product_banner.setVisibility(View.GONE);
                        // Stores the server URL. Because it contains http, updateCommitButton and
                        // submit treat the image as unchanged until a new one is picked.
                        homeBannerImage = advertDetail.getBanner_image();
                        ImageLoader2.with(iv_home_banner)
                                .load(homeBannerImage, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    } else if (bannerType.equals("tool_title")) {//工具Banner
                        ll_home_banner.setVisibility(View.GONE);
                        ll_tool_banner.setVisibility(View.VISIBLE);
                        ll_product_banner.setVisibility(View.GONE);
                        // Tool slot: the server URL goes into toolBannerImage under the same http
                        // rule.
                        toolBannerImage = advertDetail.getBanner_image();
                        ImageLoader2.with(iv_tool_banner)
                                .load(toolBannerImage, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    } else if (bannerType.equals("module_title")) {//产品模块
                        ll_home_banner.setVisibility(View.GONE);
                        ll_tool_banner.setVisibility(View.GONE);
                        ll_product_banner.setVisibility(View.VISIBLE);
                        // Module slot: the server URL goes into productBannerImage under the same
                        // http rule.
                        productBannerImage = advertDetail.getBanner_image();
                        ImageLoader2.with(iv_product_banner)
                                .load(productBannerImage, App.getInstance().getImageOptions().getLinePlaceholderOptions());

                        // Only module_title loads modules. The entry matching the detail's
                        // module_type is highlighted and its name shown, and moduleType starts
                        // equal to the detail so nothing counts as changed yet.
                        modules.clear();
                        modules.addAll(advertDetail.getModule_list());
                        moduleType = advertDetail.getModule_type();
                        for (int i = 0; i < modules.size(); i++) {
                            if (modules.get(i).getModule_type().equals(moduleType)) {
                                modules.get(i).setSelect(true);
                                tv_product_module.setText(modules.get(i).getModule_name());
                            } else {
                                modules.get(i).setSelect(false);
                            }
                        }
                    }

                    // Shows only the list for the loaded link type and fills it from the matching
                    // detail list. merchant_home reuses the merchants loaded above.
                    if (advertDetail.getBanner_url_type().equals("merchant_home")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.VISIBLE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);
                    } else if (advertDetail.getBanner_url_type().equals("project")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.VISIBLE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // project fills the shared case and need list from the detail's project
                        // list.
                        caseNeeds.clear();
                        caseNeeds.addAll(advertDetail.getProject_list());
                        caseNeedAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("demand")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.VISIBLE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // demand fills the same shared list from the demand list.
                        caseNeeds.clear();
                        caseNeeds.addAll(advertDetail.getDemand_list());
                        caseNeedAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("want_buy")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.VISIBLE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // want_buy fills the consult list from the want-buy list.
                        consultWantBuys.clear();
                        consultWantBuys.addAll(advertDetail.getWant_buy_list());
                        consultAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("consult")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.VISIBLE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // consult fills the same consult list from the consult list.
                        consultWantBuys.clear();
                        consultWantBuys.addAll(advertDetail.getConsult_list());
                        consultAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("new_micro_article")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.VISIBLE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // Micro article targets come from the micro article list.
                        articles.clear();
                        articles.addAll(advertDetail.getMicro_article_list());
                        articleAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("college")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.VISIBLE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // College targets come from the college list.
                        colleges.clear();
                        colleges.addAll(advertDetail.getCollege_list());
                        collegeAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("recruitment")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.VISIBLE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // Recruitment targets come from the recruitment list.
                        recruitments.clear();
                        recruitments.addAll(advertDetail.getRecruitment_list());
                        recruitmentAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("short_video")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.VISIBLE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.GONE);

                        // Short video targets come from the short video list.
                        videos.clear();
                        videos.addAll(advertDetail.getShort_video_list());
                        videoAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("product")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.VISIBLE);
                        ll_website.setVisibility(View.GONE);

                        // Product targets come from the product list.
                        products.clear();
                        products.addAll(advertDetail.getProduct_list());
                        productAdapter.notifyDataSetChanged();
                    } else if (advertDetail.getBanner_url_type().equals("web")) {
                        btn_select_product.setVisibility(View.GONE);
                        tv_unselected_product.setVisibility(View.GONE);
                        ll_link_type.setVisibility(View.VISIBLE);
                        rv_merchant.setVisibility(View.GONE);
                        rv_case_need.setVisibility(View.GONE);
                        rv_want_buy_consult.setVisibility(View.GONE);
                        rv_article.setVisibility(View.GONE);
                        rv_college.setVisibility(View.GONE);
                        rv_recruitment.setVisibility(View.GONE);
                        rv_video.setVisibility(View.GONE);
                        rv_product.setVisibility(View.GONE);
                        ll_website.setVisibility(View.VISIBLE);

                        // setText fires the text watcher, so updateCommitButton runs once here
                        // before durations are loaded. The call at the end of this case runs it
                        // again with everything in place.
                        et_website.setText(advertDetail.getHtml_url());
                    }

                    // The dropdown is enabled with the theme colour because title slots may change
                    // their link target.
                    rl_expand_link_type.setClickable(true);
                    rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else if (bannerType.equals("recommend_merchant")) {
                    ll_home_banner.setVisibility(View.GONE);
                    ll_tool_banner.setVisibility(View.GONE);
                    ll_product_banner.setVisibility(View.GONE);
                    btn_select_product.setVisibility(View.GONE);
                    tv_unselected_product.setVisibility(View.GONE);
                    ll_link_type.setVisibility(View.VISIBLE);
                    rv_merchant.setVisibility(View.VISIBLE);
                    rv_case_need.setVisibility(View.GONE);
                    rv_want_buy_consult.setVisibility(View.GONE);
                    rv_article.setVisibility(View.GONE);
                    rv_college.setVisibility(View.GONE);
                    rv_recruitment.setVisibility(View.GONE);
                    rv_video.setVisibility(View.GONE);
                    rv_product.setVisibility(View.GONE);
                    ll_website.setVisibility(View.GONE);

                    rl_expand_link_type.setClickable(false);
                    rl_expand_link_type.setBackgroundColor(getResources().getColor(R.color.line_color));

                    // This refills the list with the same merchants already loaded above.
                    merchants.clear();
                    merchants.addAll(advertDetail.getMerchant_list());
                    merchantAdapter.notifyDataSetChanged();
                } else if (bannerType.equals("recommend_product")) {
                    ll_home_banner.setVisibility(View.GONE);
                    ll_tool_banner.setVisibility(View.GONE);
                    ll_product_banner.setVisibility(View.GONE);
                    btn_select_product.setVisibility(View.VISIBLE);
                    tv_unselected_product.setVisibility(View.GONE);
                    ll_link_type.setVisibility(View.GONE);
                    rv_merchant.setVisibility(View.GONE);
                    rv_case_need.setVisibility(View.GONE);
                    rv_want_buy_consult.setVisibility(View.GONE);
                    rv_article.setVisibility(View.GONE);
                    rv_college.setVisibility(View.GONE);
                    rv_recruitment.setVisibility(View.GONE);
                    rv_video.setVisibility(View.GONE);
                    rv_product.setVisibility(View.VISIBLE);

                    ll_website.setVisibility(View.GONE);
                    products.clear();
                    products.addAll(advertDetail.getProduct_list());
                    productAdapter.notifyDataSetChanged();
                }

                // Durations are loaded last, and the button check follows because it reads every
                // field set in this case.
                durations.clear();
                durations.addAll(advertDetail.getBanner_price_list());
                durationAdapter.notifyDataSetChanged();

                updateCommitButton();
                break;
            // A successful submit shows a dialog with only the right-hand button. Pressing it
            // finishes the screen, and because the dialog is not cancelable, back cannot dismiss
            // it.
            case "COMMIT"://提交
                ConfirmDialog confirmDialog = new ConfirmDialog(AdvertEditActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                finish();
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("您已成功提交申请，请耐心等待审核");
                confirmDialog.setSureText("好的");
                confirmDialog.setCancelVisibility(View.GONE);
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
        }
    }

    /**
     * Called by CommonPopupWindow with the inflated content view; layoutId tells which popup is
     * being built. Each case builds a list over the activity's own data, sizes it and attaches the
     * item handler.
     */
    @Override
    public void getChildView(View view, int layoutId) {
        switch (layoutId) {
            case R.layout.advert_link_type_layout:
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(AdvertEditActivity.this,
                        RecyclerView.VERTICAL, false));
                // The adapter works on linkTypes itself, so selection flags set here are the ones
                // submit later reads.
                AdvertLinkSelectAdapter linkSelectAdapter = new AdvertLinkSelectAdapter(AdvertEditActivity.this, linkTypes);
                recyclerView.setAdapter(linkSelectAdapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(AdvertEditActivity.this,
                        0, getResources().getDimensionPixelOffset(R.dimen.y1),
                        getResources().getColor(R.color.line_color)));
                // A scrollbar is shown only when there are more than four rows.
                if (linkTypes.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams linkParams = recyclerView.getLayoutParams();
                // The height fits up to four rows: rows times y80, plus one pixel for each gap
                // between rows. Example: 3 types give 3·y80 + 2; 7 types give 4·y80 + 3, and the
                // rest scroll.
                if (linkTypes.size() > 4) {
                    linkParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                } else {
                    linkParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * linkTypes.size() + linkTypes.size() - 1;
                }
                recyclerView.setLayoutParams(linkParams);

                linkSelectAdapter.setOnItemClickListener(new AdvertLinkSelectAdapter.OnLinkClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // merchant_home and web are applied at once. Every other known type opens
                        // a picker screen and is applied only when that screen posts an
                        // AdvertLinkEvent. The rows that were not tapped are cleared in every
                        // case.
                        for (int i = 0; i < linkTypes.size(); i++) {
                            if (position == i) {
                                String path = "";
                                Bundle bundle = new Bundle();
                                // merchant_home needs no pick, since the loaded merchant is the
                                // target. linkChanged is not touched, so updateCommitButton sees
                                // only the type change. rv_video's visibility is not changed here.
                                if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                    selectedLinkIndex = i;
                                    linkTypes.get(i).setSelect(true);
                                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    linkType = linkTypes.get(i).getBanner_url_type();
                                    rv_merchant.setVisibility(View.VISIBLE);
                                    rv_case_need.setVisibility(View.GONE);
                                    rv_want_buy_consult.setVisibility(View.GONE);
                                    rv_article.setVisibility(View.GONE);
                                    rv_college.setVisibility(View.GONE);
                                    rv_recruitment.setVisibility(View.GONE);
                                    rv_product.setVisibility(View.GONE);
                                    ll_website.setVisibility(View.GONE);
                                    // continue skips the navigation call that follows the branch
                                    // chain.
                                    continue;
                                } else if (linkTypes.get(i).getBanner_url_type().equals("project")) {
                                    // Routed types open the topic list filtered to the first
                                    // merchant's content, with from set to advert. The tapped row
                                    // is not selected here, so no row is highlighted until an
                                    // event arrives.
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "project");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "demand");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "want_buy");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "consult");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    // For new_micro_article the topic type sent is
                                    // micro_article_new, not the link type name.
                                    bundle.putString("topicType", "micro_article_new");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "college");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "recruitment");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                    path = "mv2025://topic_any_all";
                                    bundle.putString("type", "merchant");
                                    bundle.putString("topicType", "short_video");
                                    bundle.putString("publishID", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                    // Products use the company product route, keyed by company_id
                                    // instead of publishID.
                                    path = "mv2025://company_product";
                                    bundle.putString("company_id", merchants.get(0).getMerchant_id());
                                    bundle.putString("from", "advert");
                                } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                    // web is also applied at once and shows the website row. The
                                    // field keeps whatever text it already had.
                                    selectedLinkIndex = i;
                                    linkTypes.get(i).setSelect(true);
                                    tv_link_type.setText(linkTypes.get(i).getBanner_url_name());
                                    linkType = linkTypes.get(i).getBanner_url_type();
                                    rv_merchant.setVisibility(View.GONE);
                                    rv_case_need.setVisibility(View.GONE);
                                    rv_want_buy_consult.setVisibility(View.GONE);
                                    rv_article.setVisibility(View.GONE);
                                    rv_college.setVisibility(View.GONE);
                                    rv_recruitment.setVisibility(View.GONE);
                                    rv_product.setVisibility(View.GONE);
                                    ll_website.setVisibility(View.VISIBLE);
                                    continue;
                                } else {
                                    // An unrecognised type neither navigates nor selects the
                                    // tapped row.
                                    continue;
                                }
                                Router.build(path).with(bundle).navigate(App.getInstance());
                            } else {
                                linkTypes.get(i).setSelect(false);
                            }
                        }
                        // After the loop the list is redrawn, the popup closed and the button
                        // re-checked, whether or not a picker screen was opened.
                        linkSelectAdapter.notifyDataSetChanged();
                        linkTypePopup.dismiss();

                        updateCommitButton();
                    }
                });
                break;
            case R.layout.follow_friend_white_layout:
                // Module popup content: a list over modules with the same scrollbar and height
                // rules as the link popup.
                RecyclerView rvModule = (RecyclerView) view.findViewById(R.id.recycle_view);
                rvModule.setLayoutManager(new LinearLayoutManager(AdvertEditActivity.this,
                        RecyclerView.VERTICAL, false));
                // Built over modules itself, so the flags set here are the ones submit reads for
                // banner_module_type.
                ModuleAdapter3 moduleAdapter = new ModuleAdapter3(AdvertEditActivity.this, modules);
                rvModule.setAdapter(moduleAdapter);
                rvModule.addItemDecoration(new DividerItemDecoration(AdvertEditActivity.this,
                        0, getResources().getDimensionPixelOffset(R.dimen.y1),
                        getResources().getColor(R.color.line_color)));
                if (modules.size() > 4) {
                    rvModule.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    rvModule.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams moduleParams = rvModule.getLayoutParams();
                if (modules.size() > 4) {
                    moduleParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                } else {
                    moduleParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * modules.size() + modules.size() - 1;
                }
                rvModule.setLayoutParams(moduleParams);
                moduleAdapter.setListener(new ModuleAdapter3.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the module that is already selected, or a sold-out module, does
                        // nothing and leaves the popup open.
                        if (modules.get(position).isSelect() || modules.get(position).isIs_sold_out()) {
                            return;
                        }

                        // Selects the tapped module, clears the others, and copies its name and
                        // module_type into the label and moduleType.
                        for (int i = 0; i < modules.size(); i++) {
                            if (position == i) {
                                if (modules.get(i).isIs_sold_out()) {
                                    return;
                                }

                                modules.get(position).setSelect(true);
                                tv_product_module.setText(modules.get(position).getModule_name());
                                moduleType = modules.get(position).getModule_type();
                            } else {
                                modules.get(i).setSelect(false);
                            }
                        }
                        // Redraws, closes the popup and re-checks, since a changed moduleType can
                        // enable submit by itself.
                        moduleAdapter.notifyDataSetChanged();
                        modulePopup.dismiss();

                        updateCommitButton();
                    }
                });
                break;
        }
    }

    /**
     * Receives the cropped image from the picker. Any result other than RESULT_OK is ignored,
     * leaving the old image and field in place.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {//PictureSelector
            // With maxSelectNum(1) the list normally holds one entry. The image goes to the field
            // that matches bannerType, not to the view that was tapped.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectedMedia) {
                if (bannerType.equals("home_title")) {//首页Banner
                    // getCutPath is the cropped file's local path. It has no http, so the image
                    // now counts as replaced and will be uploaded.
                    homeBannerImage = localMedia.getCutPath();
                    // CENTER_CROP fills the banner view with the new image.
                    iv_home_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(iv_home_banner)
                            .load(homeBannerImage, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                } else if (bannerType.equals("tool_title")) {//工具Banner
                    toolBannerImage = localMedia.getCutPath();
                    iv_tool_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(iv_tool_banner)
                            .load(toolBannerImage, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                } else if (bannerType.equals("module_title")) {//产品模块
                    productBannerImage = localMedia.getCutPath();
                    iv_product_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.with(iv_product_banner)
                            .load(productBannerImage, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                } else {
                    // Slots without a banner image ignore the pick and skip the button check.
                    continue;
                }

                updateCommitButton();
            }
        }
    }

    /**
     * Generic overload: casts the reply to BaseResponse and forwards it to the typed handler,
     * which dispatches on flag.
     */
    @Override
    public void onDataSuccess(String flag, Object response) {
        onDataSuccess(flag, (BaseResponse<Object>) response);
    }

    /**
     * One ButterKnife handler covers submit, both dropdowns, the three banner images and the
     * product picker button; the view id chooses the action.
     */
    @OnClick({R.id.commit, R.id.rl_expand_link_type, R.id.iv_home_banner, R.id.iv_tool_banner,
            R.id.iv_product_banner, R.id.rl_expand_product_module, R.id.btn_select_product})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // The count only chooses the dialog title: an application when a duration is
                // chosen, a modification otherwise.
                int selectedCount = 0;
                for (int i = 0; i < durations.size(); i++) {
                    if (durations.get(i).isSelect()) {
                        selectedCount++;
                    }
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(AdvertEditActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            // Only the right-hand button builds and sends the request; other
                            // buttons send nothing.
                            case RIGHT:
                                // Takes the selected duration. Since at most one is selected, this
                                // is that option, or null when there is none.
                                AdvertDurationBean duration = null;
                                for (int i = 0; i < durations.size(); i++) {
                                    if (durations.get(i).isSelect()) {
                                        duration = durations.get(i);
                                    }
                                }

                                // Multipart text fields built with ApiClient. token and banner_id
                                // go with every slot type.
                                Map<String, RequestBody> map = new HashMap<>();
                                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                map.put("banner_id", ApiClient.buildTextBody(bannerId));
                                if (bannerType.equals("home_title")) {
                                    // Only the selected linkTypes entry adds fields:
                                    // banner_url_type plus the id from index 0 of the matching
                                    // target list, or the trimmed website for web.
                                    for (int i = 0; i < linkTypes.size(); i++) {
                                        if (linkTypes.get(i).isSelect()) {
                                            map.put("banner_url_type",
                                                    ApiClient.buildTextBody(linkTypes.get(i).getBanner_url_type()));
                                            if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                                // merchant_home sends the first merchant's id.
                                                map.put("merchant_id", ApiClient.buildTextBody(merchants.get(0).getMerchant_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("project")
                                                    || linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                                // project and demand both send application_id from
                                                // the shared list.
                                                map.put("application_id", ApiClient.buildTextBody(caseNeeds.get(0).getApplication_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")
                                                    || linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                                // want_buy and consult both send question_id.
                                                map.put("question_id", ApiClient.buildTextBody(consultWantBuys.get(0).getQuestion_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                                // Articles need both find_id and article_type_id.
                                                map.put("find_id", ApiClient.buildTextBody(articles.get(0).getFind_id()));
                                                map.put("article_type_id", ApiClient.buildTextBody(articles.get(0).getArticle_type_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                                map.put("college_id", ApiClient.buildTextBody(colleges.get(0).getCollege_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                                map.put("recruitment_id", ApiClient.buildTextBody(recruitments.get(0).getRecruitment_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                                map.put("short_video_id", ApiClient.buildTextBody(videos.get(0).getShort_video_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                                // product sends both module_type and product_id.
                                                map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                                map.put("product_id", ApiClient.buildTextBody(products.get(0).getProduct_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                                map.put("html_url", ApiClient.buildTextBody(et_website.getText().toString().trim()));
                                            }

                                            // banner_price_id is sent only when a duration is
                                            // chosen; without it the request carries only the
                                            // edits.
                                            if (duration != null) {
                                                map.put("banner_price_id", ApiClient.buildTextBody(duration.getBanner_price_id()));
                                            }

                                            // Only a replaced image, one whose field has no http,
                                            // is uploaded. An unchanged server URL sends no image
                                            // part.
                                            if (!homeBannerImage.contains("http")) {//首页banner图
                                                File image = new File(homeBannerImage);
                                                if (FileUtils.fileExists(image)) {
                                                    // The key closes the part name and adds a filename
                                                    // made of the current timestamp, a dot and the
                                                    // file's extension. This is the shape used inside a
                                                    // form-data Content-Disposition header, so the image
                                                    // is sent as a file part.
                                                    map.put("image\"; filename=\"" + TimeUtils.getTimestamp()
                                                                    + "." + FileUtils.getFileExtension(image),
                                                            ApiClient.buildImageBody(image));
                                                } else {
                                                    ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                                                    // If the file is missing, an error tip is shown and
                                                    // the method returns before requestData, so nothing
                                                    // is sent.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                } else if (bannerType.equals("tool_title")) {
                                    // tool_title builds the same link fields as home_title and
                                    // uploads toolBannerImage when it was replaced.
                                    for (int i = 0; i < linkTypes.size(); i++) {
                                        if (linkTypes.get(i).isSelect()) {
                                            map.put("banner_url_type",
                                                    ApiClient.buildTextBody(linkTypes.get(i).getBanner_url_type()));
                                            if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                                map.put("merchant_id", ApiClient.buildTextBody(merchants.get(0).getMerchant_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("project")
                                                    || linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                                map.put("application_id", ApiClient.buildTextBody(caseNeeds.get(0).getApplication_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")
                                                    || linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                                map.put("question_id", ApiClient.buildTextBody(consultWantBuys.get(0).getQuestion_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                                map.put("find_id", ApiClient.buildTextBody(articles.get(0).getFind_id()));
                                                // The article type id is sent under the same
                                                // "article_type_id" key as the home and module branches.
                                                map.put("article_type_id", ApiClient.buildTextBody(articles.get(0).getArticle_type_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                                map.put("college_id", ApiClient.buildTextBody(colleges.get(0).getCollege_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                                map.put("recruitment_id", ApiClient.buildTextBody(recruitments.get(0).getRecruitment_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                                map.put("short_video_id", ApiClient.buildTextBody(videos.get(0).getShort_video_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                                map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                                map.put("product_id", ApiClient.buildTextBody(products.get(0).getProduct_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                                map.put("html_url", ApiClient.buildTextBody(et_website.getText().toString().trim()));
                                            }

                                            if (duration != null) {
                                                map.put("banner_price_id", ApiClient.buildTextBody(duration.getBanner_price_id()));
                                            }

                                            if (!toolBannerImage.contains("http")) {//工具banner图
                                                File image = new File(toolBannerImage);
                                                if (FileUtils.fileExists(image)) {
                                                    map.put("image\"; filename=\"" + TimeUtils.getTimestamp()
                                                                    + "." + FileUtils.getFileExtension(image),
                                                            ApiClient.buildImageBody(image));
                                                } else {
                                                    ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                } else if (bannerType.equals("module_title")) {
                                    // module_title first sends the selected module as
                                    // banner_module_type, then the same link fields.
                                    for (int i = 0; i < modules.size(); i++) {
                                        if (modules.get(i).isSelect()) {
                                            map.put("banner_module_type", ApiClient.buildTextBody(modules.get(i).getModule_type()));
                                        }
                                    }
                                    for (int i = 0; i < linkTypes.size(); i++) {
                                        if (linkTypes.get(i).isSelect()) {
                                            map.put("banner_url_type",
                                                    ApiClient.buildTextBody(linkTypes.get(i).getBanner_url_type()));
                                            if (linkTypes.get(i).getBanner_url_type().equals("merchant_home")) {
                                                map.put("merchant_id", ApiClient.buildTextBody(merchants.get(0).getMerchant_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("project")
                                                    || linkTypes.get(i).getBanner_url_type().equals("demand")) {
                                                map.put("application_id", ApiClient.buildTextBody(caseNeeds.get(0).getApplication_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("want_buy")
                                                    || linkTypes.get(i).getBanner_url_type().equals("consult")) {
                                                map.put("question_id", ApiClient.buildTextBody(consultWantBuys.get(0).getQuestion_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("new_micro_article")) {
                                                map.put("find_id", ApiClient.buildTextBody(articles.get(0).getFind_id()));
                                                map.put("article_type_id", ApiClient.buildTextBody(articles.get(0).getArticle_type_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("college")) {
                                                map.put("college_id", ApiClient.buildTextBody(colleges.get(0).getCollege_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("recruitment")) {
                                                map.put("recruitment_id", ApiClient.buildTextBody(recruitments.get(0).getRecruitment_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("short_video")) {
                                                map.put("short_video_id", ApiClient.buildTextBody(videos.get(0).getShort_video_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("product")) {
                                                map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                                map.put("product_id", ApiClient.buildTextBody(products.get(0).getProduct_id()));
                                            } else if (linkTypes.get(i).getBanner_url_type().equals("web")) {
                                                map.put("html_url", ApiClient.buildTextBody(et_website.getText().toString().trim()));
                                            }

                                            if (duration != null) {
                                                map.put("banner_price_id", ApiClient.buildTextBody(duration.getBanner_price_id()));
                                            }

                                            // Uploads the product module banner under the same
                                            // http rule.
                                            if (!productBannerImage.contains("http")) {//产品模块banner图
                                                File image = new File(productBannerImage);
                                                if (FileUtils.fileExists(image)) {
                                                    map.put("image\"; filename=\"" + TimeUtils.getTimestamp()
                                                                    + "." + FileUtils.getFileExtension(image),
                                                            ApiClient.buildImageBody(image));
                                                } else {
                                                    ((CartPresenter) mPresenter).showErrorTip("图片文件不存在");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                } else if (bannerType.equals("recommend_merchant")) {
                                    // recommend_merchant sends the first merchant's id and, when
                                    // one is chosen, the price option.
                                    map.put("merchant_id", ApiClient.buildTextBody(merchants.get(0).getMerchant_id()));

                                    if (duration != null) {
                                        map.put("banner_price_id", ApiClient.buildTextBody(duration.getBanner_price_id()));
                                    }
                                } else if (bannerType.equals("recommend_product")) {
                                    // recommend_product sends the first product's module type and
                                    // id, which an event of type product may have replaced.
                                    map.put("module_type", ApiClient.buildTextBody(products.get(0).getModule_type()));
                                    map.put("product_id", ApiClient.buildTextBody(products.get(0).getProduct_id()));

                                    if (duration != null) {
                                        map.put("banner_price_id", ApiClient.buildTextBody(duration.getBanner_price_id()));
                                    }
                                }
                                ((CartPresenter) mPresenter).requestData(BannerApi.alterBanner(map), "COMMIT");
                                break;
                        }
                    }
                });
                // The title reflects whether the submit is an application or a modification.
                confirmDialog.setConfirmTitle(selectedCount > 0 ? "确认提交此次申请吗？" : "确认提交此次修改吗？");
                // Not cancelable, so back does not close the dialog.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            // Builds a new popup on each tap. create() leads to getChildView with this layout,
            // where the list and its click handler are set up.
            case R.id.rl_expand_link_type:
                linkTypePopup = new CommonPopupWindow.Builder(AdvertEditActivity.this)
                        .setView(R.layout.advert_link_type_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                // Drops below the link arrow, shifted left by the x330 dimension and down by y32.
                linkTypePopup.showAsDropDown(iv_link_type_arrow,
                        -getResources().getDimensionPixelOffset(R.dimen.x330),
                        getResources().getDimensionPixelOffset(R.dimen.y32));
                // The overlay is shown after the popup opens and hidden by this listener however
                // the popup closes, including touches outside it.
                linkTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                rl_blur.setVisibility(View.VISIBLE);
                break;
            // Home banner: a single image, with the camera allowed and GIFs excluded, cropped at a
            // 2:1 ratio and compressed. The result arrives in onActivityResult.
            case R.id.iv_home_banner:
                selectedMedia.clear();
                pictureSelector.openGallery(mimeType)
                        .theme(themeStyle)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectedMedia)
                        .minimumCompressSize(100)
                        .compress(true)
                        .synOrAsy(true)
                        .rotateEnabled(false)
                        .glideOverride(160, 160)
                        .withAspectRatio(2, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Tool and product banners share one picker set-up with a 5:1 crop; the result is
            // stored by bannerType.
            case R.id.iv_tool_banner:
            case R.id.iv_product_banner:
                selectedMedia.clear();
                pictureSelector.openGallery(mimeType)
                        .theme(themeStyle)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectedMedia)
                        .minimumCompressSize(100)
                        .compress(true)
                        .synOrAsy(true)
                        .rotateEnabled(false)
                        .glideOverride(160, 160)
                        .withAspectRatio(5, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Module popup, built and placed like the link popup. Its content comes from the
            // follow_friend_white_layout case in getChildView.
            case R.id.rl_expand_product_module:
                modulePopup = new CommonPopupWindow.Builder(AdvertEditActivity.this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                modulePopup.showAsDropDown(iv_product_module_arrow,
                        -getResources().getDimensionPixelOffset(R.dimen.x330),
                        getResources().getDimensionPixelOffset(R.dimen.y32));
                modulePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                rl_blur.setVisibility(View.VISIBLE);
                break;
            // Opens the company product list for the first merchant with from set to advert. The
            // chosen product returns as an AdvertLinkEvent of type product.
            case R.id.btn_select_product:
                Bundle bundle = new Bundle();
                bundle.putString("company_id", merchants.get(0).getMerchant_id());
                bundle.putString("from", "advert");
                Router.build("mv2025://company_product").with(bundle).navigate(App.getInstance());
                break;
        }
    }

    /**
     * Order matters here: views are bound before initView uses them, EventBus is registered before
     * any picker screen can post back, and bannerId is read before loadAdvertDetail sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_edit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        themeStyle = R.style.picture_white_style;
        // The selector is created for this activity, so its results return to onActivityResult.
        pictureSelector = PictureSelector.create(AdvertEditActivity.this);
        bannerId = getIntent().getStringExtra("banner_id");
        initView();
        loadAdvertDetail();
    }

    /**
     * Stops event delivery, then releases every player tracked by the GSYVideoManager singleton.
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
     * Back first lets GSYVideoManager leave full-screen playback. Only when it does nothing does
     * the screen close.
     */
    @Override
    public void onBackPressed() {
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(AdvertEditActivity.this)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Pauses video playback through GSYVideoManager along with the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    /**
     * Only calls the superclass; playback paused in onPause is not resumed here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
