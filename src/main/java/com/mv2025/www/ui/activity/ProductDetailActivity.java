/*
 * Shows one product's detail page. On create it reads the product id, type and an optional preset
 * product from the launching intent, sets up views and listeners, and asks
 * ProductDetailPhotoPresenter for the detail. handleDataResponse turns each reply's action tag
 * into a numbered case and handles it there. The detail reply fills the image banner, counters,
 * parameter list, merchant and expert lists, tab strips and the quick-operation menu. Later taps
 * on collect, share, consult, want-buy and feedback send further tagged requests whose replies
 * come back to the same switch. EventBus brings merchant and expert counter changes in and carries
 * collect, share, contrast and question events out, while the pageType field decides which share
 * content the ShareSDK flows use.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ArrowPopupAdapter;
import com.mv2025.www.adapter.ParamListAdapter;
import com.mv2025.www.adapter.RecommendMerchantAdapter;
import com.mv2025.www.adapter.TechnicalExpertsAdapter;
import com.mv2025.www.api.CameraSelectorApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.ConsultListener;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.ArrowPopupWindowBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.CommitConsultResponse;
import com.mv2025.www.model.CommitWantBuyResponse;
import com.mv2025.www.model.ConsultCommitSuccessResponse;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.ContrastEvent;
import com.mv2025.www.model.MerchantCollectEvent;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantShareEvent;
import com.mv2025.www.model.MerchantSupportEvent;
import com.mv2025.www.model.MyBalanceResponse;
import com.mv2025.www.model.NewQuestionResponse;
import com.mv2025.www.model.ParamBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductDetailResponse;
import com.mv2025.www.model.ProductShareEvent;
import com.mv2025.www.model.QueryBalanceResponse;
import com.mv2025.www.model.QueryScoreResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.RecommendMerchantBean;
import com.mv2025.www.model.TechnicalExpertsBean;
import com.mv2025.www.model.WantBuySalesmanResponse;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.ProductDetailPhotoPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.ConsultDialog;
import com.mv2025.www.ui.dialog.CorrectionPopup;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.ui.dialog.WantBuyDialog2;
import com.mv2025.www.ui.fragment.GrayTestCardFragment;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
import com.mv2025.www.utils.ImageCompress;
import com.mv2025.www.utils.ImageCompressor;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.GrayLineItemDivider;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.GrayRectItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**详情页
 *
 */
public class ProductDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_buy)
    RelativeLayout buy;
    @BindView(R.id.rl_consult)
    RelativeLayout consult;
    /**
     * Shows the product's parameter rows through a ParamListAdapter built in the detail reply;
     * initListeners turns off its nested scrolling so the outer NestedScrollView scrolls the page.
     */
    @BindView(R.id.rc_param)
    RecyclerView rc_param;//参数
    @BindView(R.id.tv_module_name)
    TextView tv_module_name;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;//tab下的导航指示器
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * ll_merchant and ll_experts are shown one at a time; the page listener on viewpager swaps
     * them as the main tab changes.
     */
    @BindView(R.id.ll_merchant)
    LinearLayout ll_merchant;
    @BindView(R.id.ll_experts)
    LinearLayout ll_experts;
    @BindView(R.id.rc_company)
    RecyclerView rc_company;
    @BindView(R.id.rc_experts)
    RecyclerView rc_experts;
    //公司、专家 tab下更多跳转
    @BindView(R.id.rl_merchant_more)
    RelativeLayout rl_merchant_more;
    @BindView(R.id.rl_experts_more)
    RelativeLayout rl_experts_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    //公司tab
    @BindView(R.id.ll_merchant_new_release)
    LinearLayout ll_merchant_new_release;
    /**
     * The merchant section has a new list and a city list, switched by viewpager_merchant_release;
     * the expert section below repeats the same layout with its own pager.
     */
    @BindView(R.id.rc_merchant_new)
    RecyclerView rc_merchant_new;
    @BindView(R.id.rl_merchant_new_more)
    RelativeLayout rl_merchant_new_more;
    @BindView(R.id.ll_merchant_city_release)
    LinearLayout ll_merchant_city_release;
    @BindView(R.id.rc_merchant_city)
    RecyclerView rc_merchant_city;
    @BindView(R.id.rl_merchant_city_more)
    RelativeLayout rl_merchant_city_more;
    @BindView(R.id.magic_indicator_merchant_release)
    MagicIndicator magic_indicator_merchant_release;//公司tab下的导航指示器
    @BindView(R.id.viewpager_merchant_release)
    ViewPager viewpager_merchant_release;
    @BindView(R.id.merchant_go_forum)
    TextView merchant_go_forum;

    //专家tab
    @BindView(R.id.ll_experts_new_release)
    LinearLayout ll_experts_new_release;
    @BindView(R.id.rc_experts_new)
    RecyclerView rc_experts_new;
    @BindView(R.id.rl_experts_new_more)
    RelativeLayout rl_experts_new_more;
    @BindView(R.id.ll_experts_city_release)
    LinearLayout ll_experts_city_release;
    @BindView(R.id.rc_experts_city)
    RecyclerView rc_experts_city;
    @BindView(R.id.rl_experts_city_more)
    RelativeLayout rl_experts_city_more;//专家同城发布更多
    @BindView(R.id.magic_indicator_experts_release)
    MagicIndicator magic_indicator_experts_release;//专家tab下的导航指示器
    @BindView(R.id.viewpager_experts_release)
    ViewPager viewpager_experts_release;
    @BindView(R.id.experts_go_forum)
    TextView experts_go_forum;

    //底部浮窗
    @BindView(R.id.rl_contrast)
    RelativeLayout rl_contrast;
    /**
     * Its label and left icon always follow product.isContrast(): the cancel text with no icon
     * when set, the add text with contrastIcon when not.
     */
    @BindView(R.id.tv_contrast)
    TextView tv_contrast;
    /**
     * Dim overlay shown behind the share popups; every popup's dismiss listener hides it again,
     * and tapping the overlay hides it as well.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.title_right)
    TextView title_right;

    //用户引导
    @BindView(R.id.rl_guide)
    RelativeLayout rl_guide;
    @BindView(R.id.iv_guide)
    ImageView iv_guide;
    /**
     * Drawables come in pairs: the select variant marks a counter the user has already acted on,
     * the normal one the rest, and the detail, collect and share replies swap between them.
     */
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;

    /**
     * Pages of the main merchant/expert pager; initFragments rebuilds this list on every detail
     * reply.
     */
    private List<BaseFragment> fragments;
    private WhiteTestCardFragment infoFragment;
    private WhiteTestCardFragment secondInfoFragment;
    private ProductFragmentAdapter productFragmentAdapter;
    /**
     * shareWindow serves the share button for the product itself; checkShareWindow is opened by
     * the QUERY_SCORE reply when its is_pay flag is false.
     */
    private SharePopupWindow shareWindow;//底部分享
    private SharePopupWindow checkShareWindow;
    /**
     * Created only in the detail reply; the title-right click relies on it having been built, and
     * onDestroy checks it for null.
     */
    private CommonPopupWindow quickOperationPopup;//快捷操作
    private CorrectionPopup feedbackDialog;//纠错反馈


    /**
     * File the last camera capture was written to; onSaveInstanceState saves it and onCreate
     * restores it, so it survives the activity being recreated while the camera app is in front.
     */
    private String cameraPhotoPath;
    /**
     * Set from the detail reply; most click handlers and the product-mode share callbacks
     * dereference it, so they assume a detail load has already succeeded.
     */
    private ProductBean product;
    private String targetSize;
    private String resolution;
    private String pixelSize;
    private ParamListAdapter paramAdapter;
    /**
     * merchantList and expertsList come from the detail reply and are passed to their adapters;
     * the EventBus handlers change their items in place and then notify the matching adapter.
     */
    List<RecommendMerchantBean> merchantList;
    private RecommendMerchantAdapter merchantAdapter;
    List<TechnicalExpertsBean> expertsList;
    private TechnicalExpertsAdapter expertsAdapter;//专家

    /**
     * Each dialog field is replaced by the reply or click that opens it, so it always holds the
     * latest instance; onDestroy dismisses any that is still showing.
     */
    private WantBuyDialog consultDialog;
    private WantBuyDialog salesmanLeaveWordDialog;
    private WantBuyDialog2 wantBuyDialog;
    private WantBuyDialog wantBuyLeaveWordDialog;
    private ConsultDialog balanceDialog;

    private Timer timer;
    private TimerTask timerTask;

    private String productId;//产品id
    private String productType;
    private ProductBean presetProduct;//外部传来的product
    /**
     * Intent extras: position falls back to 0, module_position and brand_position to -1; position
     * is echoed in CollectEvent and ProductShareEvent, which are skipped when it is -1.
     */
    private int brandPosition = 0;
    private int position = 0;
    private int modulePosition = 0;
    /**
     * Sent as banner_id only on the first detail request after launch, and only when not empty.
     */
    private String bannerId;//拉详情数据需要传

    /**
     * Share payload for the want_buy flow, copied from the QUERY_SCORE reply; the share callbacks
     * read these only while pageType is want_buy.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    /**
     * Want-buy question lists; together with wantBuyNewIndex and wantBuyLocalIndex they pick the
     * question_id a leave-word dialog submits to.
     */
    private List<ConsultWantBuyNewBean> wantBuyLocalList;
    private List<ConsultWantBuyNewBean> wantBuyNewList;

    /**
     * Group and item indexes that pick a staff member out of merchantList or expertsList at the
     * moment a dialog submits; they must then point inside those lists and their staff lists.
     */
    private int salesmanGroupIndex;
    private int salesmanItemIndex;
    private int expertGroupIndex;
    private int expertItemIndex;

    private int wantBuyNewIndex;
    private int wantBuyLocalIndex;
    /**
     * pictures holds the raw paths the user picked or shot and goes back to the gallery picker as
     * its preselection; selectedImagePaths holds the compressed copies that the feedback popup
     * shows and uploads.
     */
    public ArrayList<String> pictures = new ArrayList<>();
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Banner entries in positive, reverse, side order, rebuilt by showBanner; BannerPagerAdapter
     * and the full-screen preview both index into it.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private int pictureStyle;
    /**
     * Bonus the user chose in the balance dialog; case 4 shows a paid-submission tip only when it
     * is not zero.
     */
    private int bonusScore;
    /**
     * Whether the consult button may show, taken from the last detail reply and reapplied on each
     * main page change.
     */
    private boolean consultEnabled;

    private String[] defaultTabTitles0 = {"", ""};
    private List<String> productTabTitles = new ArrayList<>();
    private String[] defaultTabTitles1 = {"", ""};
    /**
     * Both lists are fixed-size views over the same two-element array, so each always reports two
     * tabs and cannot be added to; productTabTitles is refilled on each detail reply instead.
     */
    private List<String> merchantTabTitles = Arrays.asList(defaultTabTitles1);
    private List<String> expertsTabTitles = Arrays.asList(defaultTabTitles1);

    /**
     * Quick-menu items; index 0 is always the back-home item, and getChildView tells items apart
     * by their label text.
     */
    private List<ArrowPopupWindowBean> arrowItems = new ArrayList<>();


    private CommonNavigator productNavigator;
    private CommonNavigator merchantNavigator;
    private CommonNavigator expertsNavigator;

    private CommonNavigatorAdapter productNavigatorAdapter;
    /**
     * Each badge field holds only the last title view its adapter created, because getTitleView
     * overwrites it for every index.
     */
    private BadgePagerTitleView productBadgeTitle;

    /**
     * 公司tab标题
     */
    private CommonNavigatorAdapter merchantNavigatorAdapter;
    private BadgePagerTitleView merchantBadgeTitle;

    /**
     * 专家tab标题
     */
    private CommonNavigatorAdapter expertsNavigatorAdapter;
    private ProductFragmentAdapter merchantFragmentAdapter;
    private ProductFragmentAdapter expertsFragmentAdapter;
    private BadgePagerTitleView expertsBadgeTitle;

    private int currentPage = 0;
    /**
     * True until the first detail reply arrives; loadProductDetail sends banner_id only while it
     * holds.
     */
    private boolean firstLoad = true;


    /**
     * Rebuilds localMediaList from the product's positive, reverse and side image URLs, skipping
     * null or empty ones, then attaches a new BannerPagerAdapter whose count uses the same test,
     * so page N shows entry N.
     */
    private void showBanner(ProductBean product) {
        localMediaList.clear();
        LocalMedia media;
        if (product.getPositive_image() != null && !product.getPositive_image().equals("")) {
            media = new LocalMedia(product.getPositive_image(), 0L, 0, "image/jpeg");
            // The compress and thumbnail paths are set to the same URL as the entry's main path.
            media.setCompressPath(product.getPositive_image());
            media.setThumbnailPath(product.getPositive_image());
            localMediaList.add(media);
        }
        if (product.getReverse_image() != null && !product.getReverse_image().equals("")) {
            media = new LocalMedia(product.getReverse_image(), 0L, 0, "image/jpeg");
            media.setCompressPath(product.getReverse_image());
            media.setThumbnailPath(product.getReverse_image());
            localMediaList.add(media);
        }
        if (product.getSide_image() != null && !product.getSide_image().equals("")) {
            media = new LocalMedia(product.getSide_image(), 0L, 0, "image/jpeg");
            media.setCompressPath(product.getSide_image());
            media.setThumbnailPath(product.getSide_image());
            localMediaList.add(media);
        }
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this,product);
        banner.setAdapter(bannerPagerAdapter);
        banner.setCurrentItem(0);
        // The label starts on page one and the banner listener in initListeners keeps it current;
        // with two images it first reads 1/2.
        tv_page.setText("1" + "/" + bannerPagerAdapter.getCount());
    }



    /**
     * 推送分享成功结果
     * @param share_type 分享平台
     */
    private void reportShare(String share_type){
        // Reports a product share; event_id is the preset product's id when the caller passed one,
        // otherwise productId, and the SHARE_SUCCESS reply (case 20) raises the share counter.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id",presetProduct != null ? presetProduct.getProduct_id() : productId);
        map.put("type","product");
        map.put("event_type",productType);
        map.put("share_type",share_type);
        ((ProductDetailPhotoPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }
    /**
     * 分享到平台
     * @param platformNames 为null时显示九宫格平台列表
     */
    private void shareToPlatform(String platformNames) {
        // Configures OnekeyShare for one platform, or its full grid when platformNames is null,
        // with a result callback and a per-platform content hook; both branch on pageType, which
        // must be set before this call.
        OnekeyShare oks = new OnekeyShare();
        if (platformNames != null) {
            oks.setPlatform(platformNames);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // pageType picks the follow-up: product shares are reported through reportShare,
                // want_buy shares through reportShareSuccess, whose reply opens the salesman
                // leave-word dialog.
                switch (pageType){
                    case "product":
                        TipsToast.makeText(ProductDetailActivity.this,"",Toast.LENGTH_SHORT).show();

                        if ("Wechat".equals(platform.getName())) {
                            reportShare("");
                        } else if ("WechatMoments".equals(platform.getName())) {
                            reportShare("");
                        } else if ("QZone".equals(platform.getName())) {
                            reportShare("");
                        } else if ("QQ".equals(platform.getName())) {
                            reportShare("");
                        } else if ("SinaWeibo".equals(platform.getName())) {
                            reportShare("");
                        }else if ("Dingding".equals(platform.getName())) {
                            reportShare("");
                        }

                        break;
                    case "want_buy":
                        TipsToast.makeText(ProductDetailActivity.this,"",Toast.LENGTH_SHORT).show();
                        reportShareSuccess();
                        break;
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(ProductDetailActivity.this,"",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(ProductDetailActivity.this,"",Toast.LENGTH_SHORT).show();
            }
        });

        // Fills the share parameters once a platform is chosen: product mode reads the product's
        // share fields and needs a loaded product, while want_buy mode reads the fields stored
        // from the QUERY_SCORE reply.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    // Wechat, WechatMoments and Dingding all get share type 4 with title, text,
                    // image URL and link.
                    paramsToShare.setShareType(4);
                    switch (pageType){
                        case "product":
                            paramsToShare.setTitle(product.getShare_title());
                            paramsToShare.setText(product.getShare_content());
                            paramsToShare.setImageUrl(product.getShare_image());
                            paramsToShare.setUrl(product.getShare_url());
                            break;
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            paramsToShare.setUrl(shareUrl);
                            break;
                    }
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    switch (pageType){
                        case "product":
                            paramsToShare.setTitle(product.getShare_title());
                            paramsToShare.setText(product.getShare_content());
                            paramsToShare.setImageUrl(product.getShare_image());
                            paramsToShare.setUrl(product.getShare_url());
                            break;
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            paramsToShare.setUrl(shareUrl);
                            break;
                    }
                }
                // QZone and QQ carry the link as the title URL instead of setUrl; QZone passes the
                // image through setImagePath, QQ through setImageUrl.
                if ("QZone".equals(platform.getName())) {
                    switch (pageType){
                        case "product":
                            paramsToShare.setTitle(product.getShare_title());
                            paramsToShare.setTitleUrl(product.getShare_url());
                            paramsToShare.setText(product.getShare_content());
                            paramsToShare.setImagePath(product.getShare_image());
                            paramsToShare.setSite("");
                            paramsToShare.setSiteUrl("");
                            break;
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setTitleUrl(shareUrl);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImagePath(shareImage);
                            paramsToShare.setSite("");
                            paramsToShare.setSiteUrl("");
                            break;
                    }
                }
                if ("QQ".equals(platform.getName())) {
                    switch (pageType){
                        case "product":
                            paramsToShare.setTitle(product.getShare_title());
                            paramsToShare.setTitleUrl(product.getShare_url());
                            paramsToShare.setText(product.getShare_content());
                            paramsToShare.setImageUrl(product.getShare_image());
                            break;
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setTitleUrl(shareUrl);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            break;
                    }
                }
                if ("SinaWeibo".equals(platform.getName())) {

                    // What SinaWeibo receives depends on isClientValid: without the client only
                    // the link is set; with it the link is appended to the text and an image URL
                    // is added.
                    switch (pageType){
                        case "product":
                            if (!platform.isClientValid()) {//判断是否安装微博客户端
                                //没有安装客户端的处理代码....
                                paramsToShare.setUrl(product.getShare_url());
                            } else {
                                //安装客户端的处理代码....
                                paramsToShare.setText(product.getShare_content() + product.getShare_url());
                                paramsToShare.setImageUrl(product.getShare_image());
                            }
                            break;
                        case "want_buy":
                            if (!platform.isClientValid()) {//判断是否安装微博客户端
                                //没有安装客户端的处理代码....
                                paramsToShare.setUrl(shareUrl);
                            } else {
                                //安装客户端的处理代码....
                                paramsToShare.setText(shareContent + shareUrl);
                                paramsToShare.setImageUrl(shareImage);
                            }
                            break;
                    }

                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    switch (pageType){
                        case "product":
                            paramsToShare.setTitle(product.getShare_title());
                            paramsToShare.setText(product.getShare_content());
                            paramsToShare.setImageUrl(product.getShare_image());
                            paramsToShare.setUrl(product.getShare_url());
                            break;
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            paramsToShare.setUrl(shareUrl);
                            break;
                    }
                }
            }
        });
        // Opens the share UI with this activity as context; the callbacks above run later, when
        // the user picks or finishes.
        oks.show(this);
    }


    /**
     * Builds everything that does not need the detail reply: title and contrast label from a
     * preset product, banner height, both share popups, the feedback popup with its photo and
     * submit hooks, and the first-use guide. productType must already be set from the intent,
     * because switching on a null String throws NullPointerException.
     */
    private void initViews() {
        BackButtonListener();
        // Until the detail arrives, the title and contrast label come from the product the caller
        // passed; case 0 later redraws both.
        if (presetProduct!=null){
            setTitle(presetProduct.getProduct_model() + "");
            if (presetProduct.isContrast()){
                tv_contrast.setText(getResources().getString(R.string.cancel_contrast));
                tv_contrast.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else {
                tv_contrast.setText(getResources().getString(R.string.contrast));
                tv_contrast.setCompoundDrawablesWithIntrinsicBounds(contrastIcon, null, null, null);
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                banner.getLayoutParams();
        double screenWidth = ScreenUtils2.getScreenWidth();
        // The banner height is fixed at 50/90 of the screen width: a 1080 px wide screen gives 600
        // px.
        params.height = (int) (screenWidth * (50.0 / 90.0));
        banner.setLayoutParams(params);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout infoView = (LinearLayout) inflater.inflate(R.layout.popwindow_card_share, null);

        // Each share popup hides the dim overlay when it closes, matching the places that show
        // rl_blur just before opening one.
        shareWindow = new SharePopupWindow(this, infoView);
        shareWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        LinearLayout checkShareView = (LinearLayout) inflater.inflate(R.layout.popwindow_check_share, null);
        checkShareWindow = new SharePopupWindow(this, checkShareView);
        checkShareWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        checkShareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        LinearLayout feedbackView = (LinearLayout) inflater.inflate(R.layout.product_feedback, null);
        feedbackDialog = new CorrectionPopup(this, feedbackView);
        feedbackDialog.setContentHint("");
        feedbackDialog.setSelectListener(new CorrectionPopup.PhotoSelectListener() {
            @Override
            public void select() {
                hideKeyboard();
                // No more photos can be added once five are selected; below that the permission
                // check leads to the camera/gallery popup.
                if (selectedImagePaths.size() < 5) {
                    checkStoragePermission();
                }


            }
        });
        feedbackDialog.setSubmitListener(new CorrectionPopup.CorrectionSubmitListener() {
            @Override
            public void onSubmit(String content, String contact) {//content期望的信息内容，contact联系方式
                // Builds a multipart body of text fields plus one image part per compressed photo
                // in selectedImagePaths; the FEEDBACK reply (case 3) closes and resets the popup.
                Map map = new HashMap<>();
                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                map.put("phone", ApiClient.buildTextBody(contact));
                map.put("content", ApiClient.buildTextBody(content));
                map.put("product_id", ApiClient.buildTextBody(productId));
                map.put("module_type", ApiClient.buildTextBody(productType));
                if (!selectedImagePaths.isEmpty()) {
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        File file = new File(selectedImagePaths.get(i));
                        // The part key carries the file name into the part header: photo 0 stored
                        // as a.jpg gives the key iamge0"; filename="a.jpg.
                        map.put("iamge" + i + "\"; filename=\"" + file.getName(), ApiClient.buildImageBody(file));
                    }
                }
                ((ProductDetailPhotoPresenter) mPresenter).requestData(ProductApi.productFeedback(map), "FEEDBACK");
            }
        });
        feedbackDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);

            }
        });

        // Deletion goes through a preview screen under request 1001; its result 1002 with
        // image_position removes that photo in onActivityResult.
        feedbackDialog.setPhotoDeleteListener(new CorrectionPopup.PhotoDeleteListener() {
            @Override
            public void onPhotoDelete(int position) {
                Intent intent = new Intent(ProductDetailActivity.this, PreviewPhotoDeleteActivity.class);
                intent.putStringArrayListExtra("images", selectedImagePaths);
                intent.putExtra("image_position", position);
                startActivityForResult(intent, 1001);
            }
        });


        // ace_camera, len and line_camera show the guide while PRODUCT_DETAIL_GUIDE1, read with
        // true as the fallback, is still true. The key is shared, so once an ace_camera or len
        // page stores false the guide is hidden on line_camera pages too.
        switch (productType){
            case "ace_camera":
            case "len":
            case "line_camera":
                iv_guide.setBackgroundResource(R.mipmap.product_guide1);
                boolean isGuide1 = (boolean) PreferenceHelper.getPreference(this,"PRODUCT_DETAIL_GUIDE1",true);
                if (isGuide1){
                    rl_guide.setVisibility(View.VISIBLE);
                }else {
                    rl_guide.setVisibility(View.GONE);
                }
                break;
            case "light":
                break;
        }
    }

    /**
     * Sets layout managers, dividers and page listeners for all lists and pagers; the adapters
     * arrive later with the detail reply, and the listeners read only fields that reply fills.
     */
    private void initListeners() {
        //产品参数
        rc_param.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_param.setNestedScrollingEnabled(false);//避免滑动粘滞

        // These lists sit inside the NestedScrollView, so each turns off its own nested scrolling
        // and scrolls with the page.
        rc_company.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_experts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_company.setNestedScrollingEnabled(false);
        rc_experts.setNestedScrollingEnabled(false);

        //公司
        rc_merchant_new.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_merchant_city.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //专家
        rc_experts_new.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_experts_city.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rc_merchant_new.setNestedScrollingEnabled(false);
        rc_merchant_city.setNestedScrollingEnabled(false);
        rc_experts_new.setNestedScrollingEnabled(false);
        rc_experts_city.setNestedScrollingEnabled(false);

        // One divider instance is shared by the four release lists.
        GrayRectItemDivider mDivider = new GrayRectItemDivider(this);//自定义分割线
        rc_merchant_new.addItemDecoration(mDivider);
        rc_merchant_city.addItemDecoration(mDivider);
        rc_experts_new.addItemDecoration(mDivider);
        rc_experts_city.addItemDecoration(mDivider);

        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages count from zero, so the second of three images reads 2/3.
                tv_page.setText((i + 1) + "/" + banner.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The main pager's page only picks the visible section: page 0 shows the merchant block,
        // any other page the expert block. Consult visibility follows consultEnabled on both.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (position == 0) {
                    if(consultEnabled){
                        consult.setVisibility(View.VISIBLE);
                    }else {
                        consult.setVisibility(View.GONE);
                    }
                    ll_merchant.setVisibility(View.VISIBLE);
                    ll_experts.setVisibility(View.GONE);
                } else {
                    if(consultEnabled){
                        consult.setVisibility(View.VISIBLE);
                    }else {
                        consult.setVisibility(View.GONE);
                    }
                    ll_merchant.setVisibility(View.GONE);
                    ll_experts.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //公司tab
        viewpager_merchant_release.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the merchant new list, any other page the city list.
                if (position == 0) {
                    ll_merchant_new_release.setVisibility(View.VISIBLE);
                    ll_merchant_city_release.setVisibility(View.GONE);
                } else {
                    ll_merchant_new_release.setVisibility(View.GONE);
                    ll_merchant_city_release.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //专家tab
        viewpager_experts_release.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Same rule for the expert section: page 0 shows the new list, any other page the
                // city list.
                if (position == 0) {
                    ll_experts_new_release.setVisibility(View.VISIBLE);
                    ll_experts_city_release.setVisibility(View.GONE);
                } else {
                    ll_experts_new_release.setVisibility(View.GONE);
                    ll_experts_city_release.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates two pages for each of the three pagers and gives each pager a fresh
     * ProductFragmentAdapter on the support FragmentManager; it runs on every detail reply and
     * replaces the earlier adapters.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        infoFragment = new WhiteTestCardFragment();
        secondInfoFragment = new WhiteTestCardFragment();
        fragments.add(infoFragment);
        fragments.add(secondInfoFragment);
        productFragmentAdapter = new ProductFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(productFragmentAdapter);


        List<BaseFragment> merchantFragments = new ArrayList<>();
        GrayTestCardFragment merchantNewFragment = new GrayTestCardFragment();
        GrayTestCardFragment merchantCityFragment = new GrayTestCardFragment();
        merchantFragments.add(merchantNewFragment);
        merchantFragments.add(merchantCityFragment);
        merchantFragmentAdapter = new ProductFragmentAdapter(getSupportFragmentManager(),merchantFragments);
        viewpager_merchant_release.setAdapter(merchantFragmentAdapter);


        List<BaseFragment> expertsFragments = new ArrayList<>();
        GrayTestCardFragment expertsNewFragment = new GrayTestCardFragment();
        GrayTestCardFragment expertsCityFragment = new GrayTestCardFragment();
        expertsFragments.add(expertsNewFragment);
        expertsFragments.add(expertsCityFragment);
        expertsFragmentAdapter = new ProductFragmentAdapter(getSupportFragmentManager(),expertsFragments);
        viewpager_experts_release.setAdapter(expertsFragmentAdapter);
    }



    /**
     * 获取产品详情
     */
    private void loadProductDetail() {
        // Requests the detail with token, product id and module type; the PRODUCT_DETAIL tag sends
        // the reply to case 0 of handleDataResponse and a failure to finish().
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("product_id",productId);
        params.put("module_type",productType);
        // banner_id goes out only on the first request after launch; case 0 clears firstLoad, so
        // reloads leave it out.
        if (!StringUtils.isEmpty(bannerId)&&firstLoad){
            params.put("banner_id",bannerId);
        }
        ((ProductDetailPhotoPresenter) mPresenter).requestData(ProductApi.productDetail(params), "PRODUCT_DETAIL");
    }
    /**
     * Collect and cancel differ only in endpoint and tag; cases 1 and 2 then update the flag,
     * count and icon locally instead of reloading.
     */
    private void collectProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("product_id",productId);
        params.put("module_type",productType);
        ((ProductDetailPhotoPresenter) mPresenter).requestData(ProductApi.collectProduct(params), "COLLECT");
    }
    private void cancelCollectProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("product_id",productId);
        params.put("module_type",productType);

        ((ProductDetailPhotoPresenter) mPresenter).requestData(CameraSelectorApi.cancelProduct(params), "CANCEL_COLLECT");
    }


    /**
     * Quiet refresh of expert question data, called after an answer is committed (case 8) and when
     * a detail screen returns result 1003.
     */
    private void requestConsult() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", productId);
        map.put("module_type",productType);

        ((ProductDetailPhotoPresenter) mPresenter).requestDataQuietly(MainApi.refreshExpertsQuestion(map), "NEW_LOCAL_CONSULT", "");

    }


    /**
     * Quiet refresh of want-buy data, called after a want-buy leave word succeeds (case 12).
     */
    private void requestWantBuy() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", productId);
        map.put("module_type",productType);
        ((ProductDetailPhotoPresenter) mPresenter).requestDataQuietly(MainApi.refreshSalesmanQuestion(map), "NEW_LOCAL_WANT_BUY", "");
    }

    /**
     * 推送分享成功结果(无分享平台字段)
     */
    private void reportShareSuccess(){
        // Share report for the want_buy flow, sent with only the token; its SHARE_SUCCESS02 reply
        // (case 21) opens the salesman leave-word dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((ProductDetailPhotoPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS02", "");
    }


    /**
     * Drops the current compressed photos: each file is only marked with deleteOnExit, which asks
     * for deletion when the virtual machine terminates rather than now, and the path list is
     * emptied.
     */
    private void clearSelectedImages() {
        //删除上次选择的
        for (String path : selectedImagePaths) {
            File file = new File(path);
            file.deleteOnExit();
        }
        selectedImagePaths.clear();
    }




    /**
     * Applies a collect change made on another screen: the first merchant and the first expert
     * entry with the event's merchant id take the new flag and move their count by one, so 7
     * becomes 8 on collect or 6 on uncollect. Both lists come from the detail reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantCollectEvent event) {
        for (int i = 0; i < merchantList.size(); i++) {
            if (merchantList.get(i).getMerchant_id().equals(event.getMerchant_id())) {
                merchantList.get(i).setCollect(event.isCollect());
                int collectCount = merchantList.get(i).getCollect_count();
                if (event.isCollect()){
                    collectCount++;
                }else {
                    collectCount--;
                }
                merchantList.get(i).setCollect_count(collectCount);
                merchantAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < expertsList.size(); i++) {
            if (expertsList.get(i).getMerchant_id().equals(event.getMerchant_id())) {
                expertsList.get(i).setCollect(event.isCollect());
                int collectCount = expertsList.get(i).getCollect_count();
                if (event.isCollect()){
                    collectCount++;
                }else {
                    collectCount--;
                }
                expertsList.get(i).setCollect_count(collectCount);
                expertsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the first matching merchant and expert entry as read and takes the count from the
     * event as given, rather than adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReadEvent event) {
        for (int i = 0; i < merchantList.size(); i++) {
            if (merchantList.get(i).getMerchant_id().equals(event.getMerchant_id())) {
                merchantList.get(i).setCheck(true);
                merchantList.get(i).setCheck_count(event.getCount());
                merchantAdapter.notifyDataSetChanged();
                break;
            }
        }

        for (int i = 0; i < expertsList.size(); i++) {
            if (expertsList.get(i).getMerchant_id().equals(event.getMerchant_id())) {
                expertsList.get(i).setCheck(true);
                expertsList.get(i).setCheck_count(event.getCount());
                expertsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the first matching entry in each list as shared and adds one to its share count: 3
     * becomes 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantShareEvent event) {
        for (int i = 0; i < merchantList.size(); i++) {
            if (merchantList.get(i).getMerchant_id().equals(event.getMerchantID())) {
                merchantList.get(i).setShare(true);

                int shareCount = merchantList.get(i).getShare_count();
                shareCount ++;
                merchantList.get(i).setShare_count(shareCount);
                merchantAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < expertsList.size(); i++) {
            if (expertsList.get(i).getMerchant_id().equals(event.getMerchantID())) {
                expertsList.get(i).setShare(true);

                int shareCount = expertsList.get(i).getShare_count();
                shareCount ++;
                expertsList.get(i).setShare_count(shareCount);
                expertsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Same pattern for support: the flag follows the event and the count moves by one, up when
     * supported and down when not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantSupportEvent event) {
        for (int i = 0; i < merchantList.size(); i++) {
            if (merchantList.get(i).getMerchant_id().equals(event.getMerchant_id())) {
                merchantList.get(i).setSupport(event.isSupport());
                int likeCount = merchantList.get(i).getSupport_count();
                if (event.isSupport()){
                    likeCount ++;
                }else {
                    likeCount --;
                }
                merchantList.get(i).setSupport_count(likeCount);
                merchantAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < expertsList.size(); i++) {
            if (expertsList.get(i).getMerchant_id().equals(event.getMerchant_id())) {
                expertsList.get(i).setSupport(event.isSupport());
                int likeCount = expertsList.get(i).getSupport_count();
                if (event.isSupport()){
                    likeCount ++;
                }else {
                    likeCount --;
                }
                expertsList.get(i).setSupport_count(likeCount);
                expertsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }



    /**
     * Stores the presenter in mPresenter as well as returning it; every request in this class
     * casts mPresenter back to ProductDetailPhotoPresenter.
     */
    protected ProductDetailPhotoPresenter newPresenter() {
        mPresenter = new ProductDetailPhotoPresenter(this);
        return (ProductDetailPhotoPresenter) mPresenter;
    }


    /**
     * Loaded in onCreate before initViews; used as the left icon whenever the product is not in
     * contrast.
     */
    Drawable contrastIcon;
    /**
     * Chooses product or want_buy content in shareToPlatform, its callbacks and copyLink; the
     * QUERY_SCORE reply sets want_buy and the share button sets product again.
     */
    private String pageType = "product";



    @Override
    public void onDataSuccess(String action, Object data) {
        // Every reply is taken to be a BaseResponse whose payload type depends on the action; the
        // cast is unchecked.
        @SuppressWarnings("unchecked")
        BaseResponse<Object> result = (BaseResponse<Object>) data;
        handleDataResponse(action, result);
    }


    /**
     * Turns a reply's action tag into a number, then acts on that number. The tags are the same
     * strings passed to requestData and requestDataQuietly in this class, so a new request needs
     * an entry in both switches.
     */
    public void handleDataResponse(String action, BaseResponse<Object> reponse) {

        // The base class handles each reply first, before this activity's own cases.
        super.onDataSuccess(action, reponse);
        // code stays -1 for any tag not listed, and the second switch has no -1 case, so such
        // replies get only the base class handling.
        int code = -1;
        switch (action) {
            case "PRODUCT_DETAIL":
                code = 0;
                break;
            case "COLLECT":
                code = 1;
                break;
            case "CANCEL_COLLECT":
                code = 2;
                break;
            case "FEEDBACK":
                code = 3;
                break;
            case "COMMIT_CONSULT":
                code = 4;
                break;
            case "COMMIT_WANT_BUY":
                code = 5;
                break;
            case "NEW_LOCAL_CONSULT":
                code = 6;
                break;
            case "NEW_LOCAL_WANT_BUY":
                code = 7;
                break;
            case "COMMIT_ANSWER":
                code = 8;
                break;
            case "ASK_EXPERT_QUESTION":
                code = 9;
                break;
            case "SALESMAN_LEAVE_WORD_COPY":
                // SALESMAN_LEAVE_WORD_COPY maps to 11 and SALESMAN_LEAVE_WORD to 10; the listing
                // is out of numeric order, so keep the numbers, not the order, in step with the
                // second switch.
                code = 11;
                break;
            case "SALESMAN_LEAVE_WORD":
                code = 10;
                break;
            case "WANT_BUT_LEAVE_WORD":
                code = 12;
                break;
            case "CAN_RELEASE_NEW_QUESTION":
                code = 13;
                break;
            case "SALESMAN_RELEASE_NEW_LEAVE_WORD":
                code = 14;
                break;
            case "NEW_WANT_BUY_RELEASE_NEW_LEAVE_WORD":
                code =15;
                break;
            case "LOCAL_WANT_BUY_RELEASE_NEW_LEAVE_WORD":
                code =16;
                break;
            case "QUERY_SCORE":
                code =17;
                break;
            case "QUERY_BALANCE":
                code =18;
                break;
            case "MY_BALANCE":
                code =19;
                break;
            case "SHARE_SUCCESS":
                code =20;
                break;
            case "SHARE_SUCCESS02":
                code =21;
                break;
        }
        Intent intent;
        switch (code){
            case 0:
                // Case 0 builds the page from the detail: product, counters, banner, parameters,
                // pager pages, merchant and expert lists, tab strips, consult button and quick
                // menu. It runs again on any reload and replaces the adapters and popup.
                ProductDetailResponse detail = (ProductDetailResponse) reponse.getData();
                // From here on loadProductDetail leaves out banner_id.
                firstLoad = false;
                //产品信息
                product = detail.getProduct();
                // Keeps the contrast state the caller passed rather than the server's.
                if(presetProduct!=null){
                    product.setContrast(presetProduct.isContrast());
                }
                setTitle(product.getProduct_model() + "");
                if (product.isContrast()){
                    tv_contrast.setText(getResources().getString(R.string.cancel_contrast));
                    tv_contrast.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else {
                    tv_contrast.setText(getResources().getString(R.string.contrast));
                    tv_contrast.setCompoundDrawablesWithIntrinsicBounds(contrastIcon, null, null, null);
                }



                // Counts above 9999 are shown in units of ten thousand: 12345 becomes 1.2345,
                // which NumberUtils.roundFloat(1, 4, ...) shortens before display; 9999 and below
                // are shown as is. The check and share counters below use the same rule.
                if (product.getCollect_count() > 9999) {
                    tv_collection.setText(NumberUtils.roundFloat(1, 4, (float) (product.getCollect_count() / 10000.0)) + "");
                } else {
                    tv_collection.setText(product.getCollect_count() + "");
                }
                // Collect, check and share each show the selected colour and icon only when the
                // product says the user has already done that action.
                if (product.isCollect()) {
                    tv_collection.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collection.setCompoundDrawablesWithIntrinsicBounds(collectSelect, null, null, null);
                } else {
                    tv_collection.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_collection.setCompoundDrawablesWithIntrinsicBounds(collectNormal, null, null, null);
                }


                if (product.getCheck_count() > 9999) {
                    tv_check.setText(NumberUtils.roundFloat(1, 4, (float) (product.getCheck_count() / 10000.0)) + "");
                } else {
                    tv_check.setText(product.getCheck_count() + "");
                }

                if (product.isCheck()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(checkSelect, null, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(checkNormal, null, null, null);
                }

                if (product.getShare_count() > 9999) {
                    tv_share.setText(NumberUtils.roundFloat(1, 4, (float) (product.getShare_count() / 10000.0)) + "");
                } else {
                    tv_share.setText(product.getShare_count() + "");
                }
                if (product.isShare()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(shareSelect, null, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(shareNormal, null, null, null);
                }

                // showBanner reads product, which was set above.
                showBanner(product);
                tv_name.setText(product.getProduct_model() + " - " + product.getProduct_provider());


                // Copying into a new list keeps the adapter's list separate from the one product
                // holds.
                List<ParamBean> topParams = new ArrayList<>();
                topParams.addAll(product.getParam());


                //展示参数
                paramAdapter = new ParamListAdapter(this, topParams);
                rc_param.setAdapter(paramAdapter);

                tv_module_name.setText(product.getModule_name());
                tv_intro.setText(product.getDescribe());


                // initFragments runs before initTabIndicators below, because the tab strips are
                // bound to the pagers it gives adapters to.
                initFragments();

                // The same list objects are passed to the adapters, so the changes made by the
                // EventBus handlers appear once they call notifyDataSetChanged.
                merchantList = detail.getMerchant_list();
                merchantAdapter = new RecommendMerchantAdapter(this, merchantList);
                rc_company.setAdapter(merchantAdapter);

                // Opening a user's page needs a token; without one the login route opens instead.
                // The expert list below follows the same rule.
                merchantAdapter.setUserClickListener(new RecommendMerchantAdapter.OnUserClickListener() {

                    @Override
                    public void onUserClick(String user_id) {
                        if (App.getInstance().hasUserToken()){
                            App.getInstance().openHisRoot(user_id);
                        }else{
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                    }
                });

                merchantAdapter.setSalesmanListener(new RecommendMerchantAdapter.OnSalesmanListener() {});
                // A row tap opens company_detail with the row's name, index and merchant id, again
                // only for logged-in users.
                merchantAdapter.setPositionClickListener(new RecommendMerchantAdapter.OnPositionClickListener() {

                    @Override
                    public void onPositionClick(int position) {
                        if (App.getInstance().hasUserToken()){
                            Bundle b = new Bundle();
                            b.putString("company_name", merchantList.get(position).getMerchant_name());
                            b.putInt("position",position);
                            b.putString("merchant_id",merchantList.get(position).getMerchant_id());
                            Router.build("mv2025://company_detail").with(b).navigate(App.getInstance());
                        }else{
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                    }
                });


                // A more link appears only when the server reports more than two entries: 3
                // experts show rl_experts_more, 2 hide it.
                if (detail.getExperts_size() > 2) {
                    rl_experts_more.setVisibility(View.VISIBLE);
                } else {
                    rl_experts_more.setVisibility(View.GONE);
                }


                expertsList = detail.getExperts_list();
                expertsAdapter = new TechnicalExpertsAdapter(this, expertsList);
                rc_experts.setAdapter(expertsAdapter);
                expertsAdapter.setUserClickListener(new TechnicalExpertsAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(String user_id) {
                        if (App.getInstance().hasUserToken()){
                            App.getInstance().openHisRoot(user_id);
                        }else{
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                    }
                });


                expertsAdapter.setSalesmanListener(new TechnicalExpertsAdapter.OnSalesmanClickListener() {});
                expertsAdapter.setPositionClickListener(new TechnicalExpertsAdapter.OnPositionClickListener() {
                    @Override
                    public void onPositionClick(int position) {
                        if (App.getInstance().hasUserToken()){
                            Bundle b = new Bundle();
                            b.putString("company_name", expertsList.get(position).getMerchant_name());
                            b.putInt("position",position);
                            b.putString("merchant_id",expertsList.get(position).getMerchant_id());
                            Router.build("mv2025://company_detail").with(b).navigate(App.getInstance());
                        }else{
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                    }
                });
                if (detail.getMerchant_size() > 2) {
                    rl_merchant_more.setVisibility(View.VISIBLE);
                } else {
                    rl_merchant_more.setVisibility(View.GONE);
                }

                // Tab titles are built from the two list sizes, so there are always two, matching
                // the two pages initFragments created; a merchant size of 5 gives the title 5).
                productTabTitles.clear();
                productTabTitles.add(detail.getMerchant_size() + ")");
                productTabTitles.add(detail.getExperts_size() + ")");

                initTabIndicators();

                // Kept for the main pager listener, which reapplies it on every page change.
                consultEnabled = detail.isConsult();
                if (detail.isConsult()){
                    consult.setVisibility(View.VISIBLE);
                }else {
                    consult.setVisibility(View.GONE);
                }

                // The quick menu is rebuilt from scratch: back-home first, then at most one
                // calculator item chosen by productType, then one item for each related-content
                // flag set in the detail.
                arrowItems.clear();

                ArrowPopupWindowBean backMainItem = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_back_home), "");
                arrowItems.add(backMainItem);

                switch (productType){
                    case "ace_camera":
                        ArrowPopupWindowBean item01 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_calculator), "\u9762\u9635\u955c\u5934\u8ba1\u7b97\u5668");
                        arrowItems.add(item01);
                        break;
                    case "len":
                        ArrowPopupWindowBean item02 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_calculator), "\u7ebf\u9635\u955c\u5934\u8ba1\u7b97\u5668");
                        arrowItems.add(item02);
                        break;
                    case "line_camera":
                        ArrowPopupWindowBean item03 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_calculator), "");
                        arrowItems.add(item03);
                        break;
                }

                if (detail.isRelated_project()){
                    ArrowPopupWindowBean item1 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_relate_case), "");
                    arrowItems.add(item1);
                }
                if (detail.isRelated_micro_article()){
                    ArrowPopupWindowBean item2 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_relate_article), "");
                    arrowItems.add(item2);
                }
                if (detail.isRelated_college()){
                    ArrowPopupWindowBean item4 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_relate_college), "");
                    arrowItems.add(item4);
                }
                if (detail.isRelated_short_video()){
                    ArrowPopupWindowBean item5 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_relate_video), "");
                    arrowItems.add(item5);
                }
                if (detail.isRelated_document()){
                    ArrowPopupWindowBean item6 = new ArrowPopupWindowBean(getResources().getDrawable(R.mipmap.icon_relate_pdf), "");
                    arrowItems.add(item6);
                }

                // With more than the back-home item the title button shows the more icon that
                // opens the quick-operation popup.
                if (arrowItems.size() > 1){
                    setTitleRightBackground(R.mipmap.icon_more);
                }else {
                    setTitleRight("");
                }

                // Rebuilt on each detail reply; this activity is passed as the ViewInterface, and
                // getChildView's quick_operation_super_layout case fills the menu from arrowItems.
                quickOperationPopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.quick_operation_super_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();

                break;
            // Collect succeeded: the local flag and counter change, 41 becoming 42, shown raw
            // without the ten-thousand formatting, and a CollectEvent with the caller's row
            // position is posted unless position is -1.
            case 1:
                product.setCollect(true);
                if (position!=-1){
                    EventBus.getDefault().post(new CollectEvent(position, true,productId));
                }
                int collectCount = product.getCollect_count();
                collectCount = collectCount + 1;
                product.setCollect_count(collectCount);
                tv_collection.setText(collectCount + "");
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(collectSelect, null, null, null);
                tv_collection.setTextColor(getResources().getColor(R.color.theme_text_color));
                break;
            // Uncollect mirrors case 1 with the count lowered by one.
            case 2:
                product.setCollect(false);
                EventBus.getDefault().post(new CollectEvent(position, false,productId));
                collectCount = product.getCollect_count();
                collectCount = collectCount - 1;
                product.setCollect_count(collectCount);
                tv_collection.setText(collectCount + "");
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(collectNormal, null, null, null);
                tv_collection.setTextColor(getResources().getColor(R.color.text_default_color));
                break;
            // Feedback sent: the popup closes and both photo lists are emptied before the popup is
            // reset.
            case 3:
                feedbackDialog.dismiss();
                selectedImagePaths.clear();
                pictures.clear();
                feedbackDialog.reset();
                TipsToast.makeText(this,"\u63d0\u4ea4\u6210\u529f\uff0c\u611f\u8c22\u60a8\u7684\u53cd\u9988",Toast.LENGTH_SHORT).show();
                break;
            // Expert question committed from the balance dialog: close it, post
            // QuestionAnswerEvent, then open ConsultDetailActivity for the new question under
            // request 1001.
            case 4:
                CommitConsultResponse commitConsultResponse = (CommitConsultResponse) reponse.getData();
                // bonusScore was set when the dialog submitted; a non-zero bonus earns the
                // paid-submission tip, zero skips it.
                if (bonusScore!=0){
                    ((ProductDetailPhotoPresenter)mPresenter).showSuccessTip("支付M币并提交成功");
                }
                balanceDialog.dismiss();//关闭提问弹窗
                EventBus.getDefault().post(new QuestionAnswerEvent());

                intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", commitConsultResponse.getQuestion_id());
                intent.putExtra("type", "");

                startActivityForResult(intent, 1001);
                break;
            // Want-buy committed from WantBuyDialog2: close it, post QuestionAnswerEvent and open
            // WantBuyDetailActivity for the new question under request 1001.
            case 5:
                CommitWantBuyResponse commitWantBuyResponse = (CommitWantBuyResponse) reponse.getData();
                wantBuyDialog.dismiss();//关闭提问弹窗
                EventBus.getDefault().post(new QuestionAnswerEvent());

                intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent.putExtra("question_id", commitWantBuyResponse.getQuestion_id());
                intent.putExtra("type", "");
                startActivityForResult(intent, 1001);
                break;
            // The quiet refresh replies in cases 6 and 7 are only cast; nothing on this page reads
            // them.
            case 6:
                CommitConsultResponse _commitConsultResponse = (CommitConsultResponse) reponse.getData();
                break;
            case 7:
                CommitWantBuyResponse _commitWantBuyResponse = (CommitWantBuyResponse) reponse.getData();

                break;
            // Answer committed: show the server message and refresh the expert question data.
            case 8:
                ((ProductDetailPhotoPresenter)mPresenter).showSuccessTip(reponse.getMessage());
                requestConsult();
                break;
            // Paid expert question created: show a tip, close the dialog and route to
            // consult_detail with type single.
            case 9:
                ConsultCommitSuccessResponse consultCommitSuccessResponse = (ConsultCommitSuccessResponse) reponse.getData();
                ((ProductDetailPhotoPresenter)mPresenter).showSuccessTip("支付M币并提交成功");
                consultDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("question_id",consultCommitSuccessResponse.getQuestion_id());
                bundle.putString("type","single");
                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                break;
            // Cases 10 and 11 both close the salesman dialog and open WantBuyDetailActivity keyed
            // by the returned session id; case 10 also shows a tip.
            case 10:
                WantBuySalesmanResponse wantBuySalesmanResponse = (WantBuySalesmanResponse) reponse.getData();
                ((ProductDetailPhotoPresenter)mPresenter).showSuccessTip("");
                salesmanLeaveWordDialog.dismiss();
                intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent.putExtra("question_id", wantBuySalesmanResponse.getSession_id());
                intent.putExtra("type", "");
                startActivityForResult(intent, 1001);
                break;
            case 11:
                WantBuySalesmanResponse salesmanResponse = (WantBuySalesmanResponse) reponse.getData();
                salesmanLeaveWordDialog.dismiss();
                intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent.putExtra("question_id", salesmanResponse.getSession_id());
                intent.putExtra("type", "");
                startActivityForResult(intent, 1001);
                break;
            // Leave word on a want-buy sent: show the server message, close the dialog and refresh
            // the want-buy data.
            case 12:
                ((ProductDetailPhotoPresenter)mPresenter).showSuccessTip(reponse.getMessage());
                wantBuyLeaveWordDialog.dismiss();
                requestWantBuy();
                break;
            // Cases 13 to 16 share one rule: when is_new is true a fresh dialog opens for a new
            // message; otherwise the user is routed to the list that already holds it.
            case 13:
                boolean isNewLeaveWord = ((NewQuestionResponse) reponse.getData()).isIs_new();
                if (isNewLeaveWord){
                    consultDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme,String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            // The expert is chosen by expertGroupIndex and expertItemIndex as they
                            // stand when the user submits, not when the dialog opens.
                            map.put("expert_id",expertsList.get(expertGroupIndex).getStaff_list().get(expertItemIndex).getUser_id());
                            map.put("product_id",productId);
                            map.put("module_type",productType);
                            map.put("content",content);
                            ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.expertSession(map), "ASK_EXPERT_QUESTION");
                        }
                    });
                    consultDialog.setContentHint("\u8bf7\u8f93\u5165\u60a8\u60f3\u8981\u63d0\u95ee\u7684\u95ee\u9898");
                    consultDialog.setThemeHint("\u8bf7\u8f93\u5165\u63d0\u95ee\u7684\u5173\u8054\u4e3b\u9898");
                    consultDialog.setCommitText("");
                    consultDialog.show();
                }else {
                    Router.build("mv2025://mine_question_answer").navigate(App.getInstance());
                }
                break;
            case 14:
                boolean isNewSalesmanLeaveWord = ((NewQuestionResponse) reponse.getData()).isIs_new();
                if (isNewSalesmanLeaveWord){
                    salesmanLeaveWordDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme,String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("salesman_id",merchantList.get(salesmanGroupIndex).getStaff_list().get(salesmanItemIndex).getUser_id());
                            map.put("content", content);
                            ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(map), "SALESMAN_LEAVE_WORD");
                        }
                    });
                    salesmanLeaveWordDialog.setContentHint("\u8bf7\u8f93\u5165\u6587\u5b57\u63cf\u8ff0");
                    salesmanLeaveWordDialog.setCommitText("");
                    salesmanLeaveWordDialog.show();
                }else {
                    bundle = new Bundle();
                    bundle.putInt("position",1);
                    Router.build("mv2025://mine_leave_word").with(bundle).navigate(App.getInstance());
                }
                break;
            case 15:
                boolean isNewWantBuyLeaveWord = ((NewQuestionResponse) reponse.getData()).isIs_new();
                if (isNewWantBuyLeaveWord){
                    wantBuyLeaveWordDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            // The question comes from wantBuyNewList here and from
                            // wantBuyLocalList in case 16; otherwise the two cases are the same.
                            map.put("question_id", wantBuyNewList.get(wantBuyNewIndex).getQuestion_id());
                            map.put("content", content);//留言内容
                            ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.salesmanSession(map), "WANT_BUT_LEAVE_WORD");
                        }
                    });
                    wantBuyLeaveWordDialog.setContentHint("\u8bf7\u8f93\u5165\u6587\u5b57\u63cf\u8ff0");
                    wantBuyLeaveWordDialog.setCommitText("");
                    wantBuyLeaveWordDialog.show();
                }else {
                    bundle = new Bundle();
                    bundle.putInt("position",1);
                    Router.build("mv2025://mine_leave_word").with(bundle).navigate(App.getInstance());
                }
                break;
            case 16:
                boolean isNewLocalWantBuyLeaveWord = ((NewQuestionResponse) reponse.getData()).isIs_new();
                if (isNewLocalWantBuyLeaveWord){
                    wantBuyLeaveWordDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("question_id", wantBuyLocalList.get(wantBuyLocalIndex).getQuestion_id());
                            map.put("content", content);//留言内容
                            ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.salesmanSession(map), "WANT_BUT_LEAVE_WORD");
                        }
                    });
                    wantBuyLeaveWordDialog.setContentHint("\u8bf7\u8f93\u5165\u6587\u5b57\u63cf\u8ff0");
                    wantBuyLeaveWordDialog.setCommitText("");
                    wantBuyLeaveWordDialog.show();
                }else {
                    bundle = new Bundle();
                    bundle.putInt("position",1);
                    Router.build("mv2025://mine_leave_word").with(bundle).navigate(App.getInstance());
                }
                break;
            // Score check for a salesman message. pageType switches to want_buy so later share and
            // copy-link actions use this flow. With is_pay the message dialog opens at once;
            // otherwise the check-share popup opens carrying the reply's share title, text, URL
            // and image.
            case 17:
                QueryScoreResponse queryScoreResponse = (QueryScoreResponse) reponse.getData();
                pageType = "want_buy";
                if (queryScoreResponse.isIs_pay()){
                    salesmanLeaveWordDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("theme",theme);
                            map.put("salesman_id",merchantList.get(salesmanGroupIndex).getStaff_list().get(salesmanItemIndex).getUser_id());
                            map.put("content", content);
                            map.put("module_type",productType);
                            map.put("product_id",productId);
                            ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(map), "SALESMAN_LEAVE_WORD");
                        }
                    });
                    salesmanLeaveWordDialog.setContentHint("\u8bf7\u8f93\u5165\u6587\u5b57\u63cf\u8ff0");
                    salesmanLeaveWordDialog.setCommitText("");
                    salesmanLeaveWordDialog.show();
                }else{
                    checkShareWindow.setTitle("\u79ef\u5206\u4e0d\u8db3\uff0c\u5206\u4eab\u540e\u53ef\u514d\u8d39\u6c42\u8d2d\uff0c\u6211\u8981\u5206\u4eab\u5230\uff1a");
                    checkShareWindow.setBottomVisible(View.GONE);
                    shareTitle = queryScoreResponse.getShare_title();
                    shareContent = queryScoreResponse.getShare_content();
                    shareUrl = queryScoreResponse.getShare_url();
                    shareImage = queryScoreResponse.getShare_image();
                    rl_blur.setVisibility(View.VISIBLE);
                    // The overlay is shown before the popup, and the popup's dismiss listener
                    // hides it again.
                    checkShareWindow.showAtLocation(ProductDetailActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // pickValue on this activity receives the user's platform choice and starts
                    // the share.
                    checkShareWindow.setPikerListener(ProductDetailActivity.this);
                }
                break;
            // Balance check for an expert question: with is_pay the question dialog opens; without
            // it a confirm dialog opens, and only its right button routes to score_recharge.
            case 18:
                QueryBalanceResponse queryBalanceResponse = (QueryBalanceResponse) reponse.getData();
                if (queryBalanceResponse.isIs_pay()){
                    consultDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme,String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("expert_id",expertsList.get(expertGroupIndex).getStaff_list().get(expertItemIndex).getUser_id());
                            map.put("product_id",productId);
                            map.put("module_type",productType);
                            map.put("content",content);
                            map.put("theme",theme);
                            ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.expertSession(map), "ASK_EXPERT_QUESTION");
                        }
                    });
                    consultDialog.setContentHint("\u8bf7\u8f93\u5165\u60a8\u60f3\u8981\u63d0\u95ee\u7684\u95ee\u9898");
                    consultDialog.setThemeHint("\u8bf7\u8f93\u5165\u63d0\u95ee\u7684\u5173\u8054\u4e3b\u9898");
                    consultDialog.setCommitText("");
                    consultDialog.show();
                }else{
                    ConfirmDialog confirmDialog = new ConfirmDialog(ProductDetailActivity.this, button -> {
                        switch (button) {
                            case RIGHT:
                                Router.build("mv2025://score_recharge").navigate(App.getInstance());
                                break;
                            default:
                                break;
                        }
                    });
                    confirmDialog.setConfirmTitle("M\u5e01\u4e0d\u8db3\uff0c\u662f\u5426\u524d\u5f80\u5145\u503c\uff1f");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCancelText("");
                    confirmDialog.setSureText("");
                    confirmDialog.show();
                }
                break;
            // Opens the quick question dialog with the current balance as its score hint; its
            // commit goes out as COMMIT_CONSULT and returns in case 4.
            case 19:
                MyBalanceResponse response = (MyBalanceResponse) reponse.getData();
                //快速提交弹窗
                balanceDialog = new ConsultDialog(ProductDetailActivity.this, new ConsultListener() {
                    @Override
                    public void onCommit(String subject,String desc,String bonus){

                        // Integer.parseInt throws NumberFormatException if the dialog hands back a
                        // bonus that is not a whole number; the value is kept for case 4.
                        bonusScore = Integer.parseInt(bonus);
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("theme",subject);
                        map.put("content", desc);
                        map.put("bonus",bonus);
                        map.put("product_id",productId);
                        map.put("module_type",productType);
                        ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.commitExpertsQuestion(map), "COMMIT_CONSULT");
                    }

                });

                balanceDialog.setScoreHint(response.getBalance()+"");
                balanceDialog.show();
                break;
            // Product share reported: raise the share counter locally, so 9 becomes 10, and post
            // ProductShareEvent unless position is -1.
            case 20:
                if ((position!=-1)){
                    EventBus.getDefault().post(new ProductShareEvent(position,productId));
                }
                int shareCount = product.getShare_count();
                shareCount++;
                product.setShare_count(shareCount);
                tv_share.setText(shareCount + "");
                tv_share.setCompoundDrawablesWithIntrinsicBounds(shareSelect, null, null, null);
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                break;
            // Want_buy share reported: open the salesman dialog without its warning; its submit
            // uses the COPY tag, which case 11 handles.
            case 21:
                salesmanLeaveWordDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String theme,String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("theme",theme);
                        map.put("salesman_id",merchantList.get(salesmanGroupIndex).getStaff_list().get(salesmanItemIndex).getUser_id());
                        map.put("content", content);
                        map.put("module_type",productType);
                        map.put("product_id",productId);
                        ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(map), "SALESMAN_LEAVE_WORD_COPY");
                    }
                });
                salesmanLeaveWordDialog.setContentHint("\u8bf7\u8f93\u5165\u6587\u5b57\u63cf\u8ff0");
                salesmanLeaveWordDialog.setCommitText("");
                salesmanLeaveWordDialog.hideWarning();
                salesmanLeaveWordDialog.show();
                break;
        }

    }


    /**
     * A failed detail load closes the page, since nothing on it can be shown without product; all
     * other failures go to the base class.
     */
    @Override
    public void onDataFailed(String action, String msg, int code) {
        switch (action) {
            case "PRODUCT_DETAIL":
                finish();
                break;
            default:
                super.onDataFailed(action, msg, code);
                break;
        }
    }

    /**
     * Continues the photo flow after EasyPermissions reports a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback can fire when only part of the request was granted, so both permissions
        // are checked again before the photo popup opens.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            return;
        }
        ((ProductDetailPhotoPresenter)mPresenter).showPhotoPopup();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Accessors for the product type and id read from the intent.
     */
    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Hook the base activity calls for its presenter; delegates to newPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Order matters here: the layout is set and bound before any view is read, contrastIcon is
     * loaded before initViews uses it, and the intent fields are read before initViews switches on
     * productType and loadProductDetail sends the ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        // Restores the camera target saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("camera_pic_path");
        }
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        pictureStyle = R.style.picture_white_style;
        timer = new Timer();
        contrastIcon = getResources().getDrawable(R.drawable.blue_add);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        modulePosition = intent.getIntExtra("module_position", -1);
        brandPosition = intent.getIntExtra("brand_position", -1);
        productId = intent.getStringExtra("product_id");
        productType = intent.getStringExtra("product_type");
        bannerId = intent.getStringExtra("banner_id");

        // The caller may pass the product as JSON under Product; when present and non-empty it is
        // parsed into presetProduct, which supplies the title and contrast state before the detail
        // arrives.
        String Product = intent.getStringExtra("Product");
        if (Product!=null&&!Product.equals("")){
            presetProduct = JsonUtils.parseObject(Product, ProductBean.class);
        }

        initViews();
        initListeners();
        loadProductDetail();
    }

    /**
     * FragmentPagerAdapter over a fixed list: index N returns the Nth fragment and the count is
     * the list size.
     */
    public class ProductFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public ProductFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Builds the three tab strips with one recipe: a title view for each entry of its title list
     * that jumps to that page without animation, a line indicator in the theme colour, a 16 dp gap
     * between titles, and ViewPagerHelper.bind to keep strip and pager in step. It runs on each
     * detail reply and replaces the earlier navigators.
     */
    private void initTabIndicators() {
        productNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return productTabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                productBadgeTitle = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(productTabTitles.get(index));
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false turns off the smooth scroll, so a tap switches pages at once.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                productBadgeTitle.setInnerPagerTitleView(simplePagerTitleView);
                return productBadgeTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(DimenUtils.dpToPx(2));
                // 设置纯色
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        };
        productNavigator = new CommonNavigator(this);
        productNavigator.setAdapter(productNavigatorAdapter);
        magic_indicator.setNavigator(productNavigator);
        // Marks the pager's current page as selected right away, since the strip is built after
        // the pager already has a position.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());

        LinearLayout titleContainer = productNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set and a 16 dp intrinsic width serves only as spacing
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        // Binding forwards the pager's scroll and selection to the strip, so swipes and taps stay
        // in step.
        ViewPagerHelper.bind(magic_indicator, viewpager);


        merchantNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return merchantTabTitles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                merchantBadgeTitle = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(merchantTabTitles.get(index));
                // Merchant and expert titles get a fixed 76 dp width and centred text, unlike the
                // main strip.
                simplePagerTitleView.setWidth(DimenUtils.dpToPx(76));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager_merchant_release.setCurrentItem(index, false);
                    }
                });
                merchantBadgeTitle.setInnerPagerTitleView(simplePagerTitleView);

                return merchantBadgeTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);

                indicator.setLineHeight(DimenUtils.dpToPx(2));
                // 设置纯色
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        };
        merchantNavigator = new CommonNavigator(this);
        merchantNavigator.setAdapter(merchantNavigatorAdapter);
        magic_indicator_merchant_release.setNavigator(merchantNavigator);
        magic_indicator_merchant_release.onPageSelected(viewpager_merchant_release.getCurrentItem());
        LinearLayout titleContainer1 = merchantNavigator.getTitleContainer(); // must after setNavigator
        titleContainer1.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer1.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        ViewPagerHelper.bind(magic_indicator_merchant_release, viewpager_merchant_release);
        expertsNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return expertsTabTitles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                expertsBadgeTitle = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(expertsTabTitles.get(index));
                simplePagerTitleView.setWidth(DimenUtils.dpToPx(76));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager_experts_release.setCurrentItem(index, false);
                    }
                });
                expertsBadgeTitle.setInnerPagerTitleView(simplePagerTitleView);

                return expertsBadgeTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);

                indicator.setLineHeight(DimenUtils.dpToPx(2));
                // 设置纯色
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        };
        expertsNavigator = new CommonNavigator(this);
        expertsNavigator.setAdapter(expertsNavigatorAdapter);
        magic_indicator_experts_release.setNavigator(expertsNavigator);
        magic_indicator_experts_release.onPageSelected(viewpager_experts_release.getCurrentItem());
        LinearLayout titleContainer2 = expertsNavigator.getTitleContainer(); // must after setNavigator
        titleContainer2.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer2.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(16);
            }
        });
        ViewPagerHelper.bind(magic_indicator_experts_release, viewpager_experts_release);
    }

    /**
     * Opens SelectPictureActivity with the current pictures as preselection and a limit of five;
     * its reply comes back to onActivityResult under request code 0 and replaces pictures.
     */
    public void openGallery() {
        Intent intent = new Intent(this, SelectPictureActivity.class);
        intent.putExtra("intent_selected_picture", pictures);
        intent.putExtra("MAX_NUM", 5);
        startActivityForResult(intent, 0);
    }

    public void openCamera() {
        // Without mounted external storage there is nowhere to write the capture, so an error tip
        // is shown and the camera is not opened.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ((ProductDetailPhotoPresenter) mPresenter).showErrorTip("");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        CharSequence cs = DateFormat.format("", cal);
        String fileName = cs + ".jpg";
        File dir = new File(AppConfig.rootDir);
        // mkdirs creates AppConfig.rootDir and any missing parents before the file path is handed
        // out.
        if (!dir.exists()) dir.mkdirs();
        cameraPhotoPath = AppConfig.rootDir + "/" + fileName;

        File f = new File(cameraPhotoPath);
        // The camera app writes into this file through a FileProvider content URI with authority
        // packageName + .fileprovider, which must match a provider declared for the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f));
        // Request code 23 is the one onActivityResult treats as a camera result, adding
        // cameraPhotoPath to pictures.
        startActivityForResult(intent, 23);
    }

    /**
     * Receives a popup's content view with its layout id; only the quick-operation layout is
     * handled, where a vertical list of arrowItems is built and each tap first dismisses the popup
     * and then routes by the item's label.
     */
    @Override
    public void getChildView(View view, int layoutResId) {

        switch (layoutResId){
            case R.layout.quick_operation_super_layout:
                RecyclerView rc_back = view.findViewById(R.id.rc_arrow);
                rc_back.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                rc_back.addItemDecoration(new GrayLineItemDivider(this));
                ArrowPopupAdapter arrowAdapter = new ArrowPopupAdapter(this, arrowItems);
                rc_back.setAdapter(arrowAdapter);
                arrowAdapter.setOnItemClickListener(new ArrowPopupAdapter.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        quickOperationPopup.dismiss();
                        String r ="";

                        // Items are told apart by their label text, so the labels set when
                        // arrowItems is built in the detail reply must stay in step with the
                        // strings compared here.
                        if (arrowItems.get(position).getText().equals("")){
                            MainActivity.getInstance().getRbHome().setChecked(true);
                        }else if (arrowItems.get(position).getText().equals("\u9762\u9635\u955c\u5934\u8ba1\u7b97\u5668")){
                            // Takes the second key_value of the first parameter row whose first
                            // key_value matches, as the target size for the calculator; with no
                            // match targetSize keeps its previous value.
                            for (int i = 0;i<product.getParam().size();i++){
                                if (product.getParam().get(i).getKey_value().get(0).equals("")){
                                    targetSize = product.getParam().get(i).getKey_value().get(1);
                                    break;
                                }
                            }

                            // Logged-in users go to the calculator and return; without a token the
                            // branch falls through to the shared router call at the end.
                            if (App.getInstance().hasUserToken()) {
                                Bundle b = new Bundle();
                                b.putString("Target_Size", targetSize);
                                b.putString("product_type",productType);
                                b.putString("",productId);
                                Router.build("mv2025://tools_lens_calculation").with(b).navigate(App.getInstance());
                                return;
                            }

                        }else if (arrowItems.get(position).getText().equals("\u7ebf\u9635\u955c\u5934\u8ba1\u7b97\u5668")){
                            if (App.getInstance().hasUserToken()) {
                                Bundle b = new Bundle();
                                b.putString("product_type",productType);
                                b.putString("product_id",productId);
                                // The line calculator receives pixelSize and resolution as they
                                // currently stand, together with the product's type and id.
                                b.putString("pixel_size",pixelSize);
                                b.putString("resolution",resolution);
                                Router.build("mv2025://tools_line_lens_calculation").with(b).navigate(App.getInstance());
                                return;
                            }
                        }else if (!arrowItems.get(position).getText().equals("")){
                            if (arrowItems.get(position).getText().equals("")){
                                if (App.getInstance().hasUserToken()) {
                                    Bundle b = new Bundle();
                                    b.putString("product_id", productId);
                                    b.putString("type", "project");
                                    b.putString("module_type", productType);
                                    Router.build("mv2025://case_need_area").with(b).navigate(App.getInstance());
                                    return;
                                }
                            }else if (!arrowItems.get(position).getText().equals("")){
                                if (arrowItems.get(position).getText().equals("")){
                                    if (App.getInstance().hasUserToken()) {
                                        Bundle b = new Bundle();
                                        b.putString("product_id", productId);
                                        b.putString("module_type", productType);
                                        Router.build("mv2025://college_area").with(b).navigate(App.getInstance());
                                        return;
                                    }
                                }else if (arrowItems.get(position).getText().equals("")){
                                    if (App.getInstance().hasUserToken()) {
                                        Bundle b = new Bundle();
                                        b.putString("product_id", productId);
                                        b.putString("module_type", productType);
                                        Router.build("mv2025://pdf_area").with(b).navigate(App.getInstance());
                                        return;
                                    }
                                }else {
                                    if (!arrowItems.get(position).getText().equals("")){
                                        return;
                                    }
                                    if (App.getInstance().hasUserToken()) {
                                        Bundle b = new Bundle();
                                        b.putString("product_id", productId);
                                        b.putString("module_type", productType);
                                        Router.build("mv2025://video_area").with(b).navigate(App.getInstance());
                                        return;
                                    }
                                }
                            }else if (App.getInstance().hasUserToken()) {
                                Bundle b = new Bundle();
                                b.putString("product_id", productId);
                                b.putString("module_type", productType);
                                Router.build("mv2025://article_area").with(b).navigate(App.getInstance());
                                return;
                            }
                        }else if (App.getInstance().hasUserToken()) {
                            Bundle b = new Bundle();
                            b.putString("", productType);
                            Router.build("mv2025://tools_lens_calculation").with(b).navigate(App.getInstance());
                            return;
                        }
                        // Branches that route on their own return early, so this line runs only
                        // when the tapped item's branch did not, such as when there is no user
                        // token.
                        Router.build(r).navigate(App.getInstance());
                    }
                });
                break;
        }
    }



    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }


    /**
     * Opens the photo popup at once if storage read and camera are both granted; otherwise
     * EasyPermissions asks for both under request 1003 and onPermissionsGranted carries on.
     */
    public void checkStoragePermission() {
        String[] permissions = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            ((ProductDetailPhotoPresenter)mPresenter).showPhotoPopup();
        } else {
            //读取文件
            EasyPermissions.requestPermissions(this,"\u5141\u8bb8ExampleApp\u8bfb\u53d6\u6587\u4ef6",
                    1003, permissions);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK, request 23 appends the captured file to pictures; any other request
        // replaces pictures with the picker's intent_selected_picture list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {//相机
                pictures.add(cameraPhotoPath);
            } else {
                pictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            }
            ((ProductDetailPhotoPresenter) mPresenter).progressDialog.show();
            // Compression runs on a plain thread behind the presenter's progress dialog;
            // ImageSaveTask dismisses the dialog on the main thread when it finishes.
            new Thread(new ImageSaveTask(pictures)).start();
        }
        // Request 1001 is shared by the photo preview and the detail screens opened from replies:
        // result 1002 means a photo was deleted and 1003 triggers requestConsult.
        if (requestCode==1001){
            switch (resultCode){
                case 1002:
                    // The returned index is removed from both photo lists and the popup is
                    // refreshed; -1 means no index came back and nothing changes.
                    int image_position = data.getIntExtra("image_position",-1);
                    if (image_position != -1){
                        selectedImagePaths.remove(image_position);
                        pictures.remove(image_position);
                        feedbackDialog.setPhotos(selectedImagePaths);
                    }
                    break;
                case 1003:
                    requestConsult();
                    break;
            }
        }

    }



    /**
     * 异步压缩所选图片
     */
    private class ImageSaveTask implements Runnable {
        /**
         * Paths to compress, handed over when the task is created.
         */
        private ArrayList<String> imagePaths;

        public ImageSaveTask(ArrayList<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        /**
         * Runs off the main thread: each path is decoded and scaled by ImageCompress, a null
         * bitmap means the image is skipped, and the rest are written by ImageCompressor with the
         * value 80; three picks with one unreadable give two new paths.
         */
        @Override
        public void run() {
            try {
                List<String> newImagePaths = new ArrayList<>();
                String newPath;

                for (String imagePath : imagePaths) {
                    ImageCompress compress = new ImageCompress();
                    ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
                    options.sourcePath = imagePath;
                    Bitmap bitmap = compress.compressImage(ProductDetailActivity.this, options);
                    if (null == bitmap) {
                        continue;
                    }
                    newPath = ImageCompressor.compress(imagePath, bitmap, 80);
                    newImagePaths.add(newPath);
                }

                // Views and dialogs may only be touched on the main thread, so the results are
                // handed back through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ProductDetailPhotoPresenter) mPresenter).progressDialog.dismiss();
                        //删除上次选择的
                        clearSelectedImages();
                        // The new compressed set takes the place of the old one that
                        // clearSelectedImages has just emptied, and the popup then shows exactly
                        // these paths.
                        selectedImagePaths.addAll(0,newImagePaths);
                        feedbackDialog.setPhotos(selectedImagePaths);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * In product mode the product's share URL goes to the clipboard with a success tip; in
     * want_buy mode the same action opens the salesman leave-word dialog instead of copying.
     */
    @Override
    public void copyLink() {
        switch (pageType) {
            case "product":
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", product.getShare_url()));
                ((ProductDetailPhotoPresenter) mPresenter).showSuccessTip("\u94fe\u63a5\u590d\u5236\u6210\u529f");
                break;
            case "want_buy":
                salesmanLeaveWordDialog = new WantBuyDialog(ProductDetailActivity.this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String theme,String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("theme",theme);
                        map.put("salesman_id",merchantList.get(salesmanGroupIndex).getStaff_list().get(salesmanItemIndex).getUser_id());
                        map.put("content", content);
                        map.put("module_type",productType);
                        map.put("product_id",productId);
                        ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(map), "SALESMAN_LEAVE_WORD");
                    }
                });
                salesmanLeaveWordDialog.setContentHint("\u8bf7\u8f93\u5165\u6587\u5b57\u63cf\u8ff0");
                salesmanLeaveWordDialog.setCommitText("");
                salesmanLeaveWordDialog.show();
                break;
        }
    }

    /**
     * Click handler bound by ButterKnife for all listed views. Branches that navigate themselves
     * or only change local state return; the rest set r and break to the single router call at the
     * end.
     */
    @OnClick({R.id.tv_collection, R.id.tv_share, R.id.tv_more, R.id.rl_title_right, R.id.rl_blur,
        R.id.rl_experts_more,R.id.rl_merchant_more, R.id.rl_merchant_new_more,R.id.rl_merchant_city_more,
        R.id.merchant_go_forum,R.id.rl_experts_new_more,R.id.rl_experts_city_more,R.id.experts_go_forum,
        R.id.rl_buy,R.id.rl_guide,R.id.rl_consult,R.id.rl_contrast
    })
    public void onClick(View view) {
        String r = "";
        switch (view.getId()) {
            case R.id.rl_consult:
                if (App.getInstance().hasUserToken()) {
                    // Audit status 0 or 3 sends the user to real-name verification, 1 only shows a
                    // waiting toast, and any other value lets the action go ahead.
                    if ((App.getInstance().getSessionManager().getUser().getAudit_status()!=0
                            &&App.getInstance().getSessionManager().getUser().getAudit_status()!=3)) {
                        if (App.getInstance().getSessionManager().getUser().getAudit_status()==1){
                            TipsToast.makeText(App.getInstance(), "\u5b9e\u540d\u8ba4\u8bc1\u5ba1\u6838\u4e2d\uff0c\u8bf7\u901a\u8fc7\u540e\u53d1\u5e03\u5fae\u6587\u3002", Toast.LENGTH_SHORT).show();
                        }else {
                            Bundle b = new Bundle();
                            b.putString("product_article_type_id","3");
                            b.putString("product_module_type", productType);
                            b.putString("product_module_name", product.getModule_name());
                            b.putString("product_brand_name", product.getProduct_provider());
                            b.putString("product_product_id", product.getProduct_id());
                            b.putString("product_product_model", product.getProduct_model());

                            Router.build("").with(b).navigate(App.getInstance());
                        }

                    }else {
                        TipsToast.makeText(App.getInstance(), "\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u901a\u8fc7\u540e\u518d\u53d1\u5e03\u5fae\u6587\u3002", Toast.LENGTH_SHORT).show();
                        Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                    }
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.rl_buy://求购
                // Same audit rules as consult; an allowed user gets WantBuyDialog2, whose submit
                // goes out as COMMIT_WANT_BUY and returns in case 5.
                if (App.getInstance().hasUserToken()) {
                    if ((App.getInstance().getSessionManager().getUser().getAudit_status()!=0
                            &&App.getInstance().getSessionManager().getUser().getAudit_status()!=3)) {
                        if (App.getInstance().getSessionManager().getUser().getAudit_status()==1){
                            TipsToast.makeText(App.getInstance(), "\u5b9e\u540d\u8ba4\u8bc1\u5ba1\u6838\u4e2d\uff0c\u8bf7\u901a\u8fc7\u540e\u518d\u63d0\u4ea4\u6c42\u8d2d\u3002", Toast.LENGTH_SHORT).show();
                        }else {
                            wantBuyDialog = new WantBuyDialog2(ProductDetailActivity.this, new ConsultCallback() {
                                @Override
                                public void onSubmit(String theme ,String content) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("token", App.getInstance().getUserToken());
                                    map.put("theme",theme);
                                    map.put("content", content);
                                    map.put("product_id",productId);
                                    map.put("module_type",productType);
                                    ((ProductDetailPhotoPresenter) mPresenter).requestData(MainApi.commitSalesmanQuestion(map), "COMMIT_WANT_BUY");
                                }
                            });
                            wantBuyDialog.hideWarning();
                            wantBuyDialog.show();
                        }
                    } else {
                        TipsToast.makeText(App.getInstance(), "\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u901a\u8fc7\u540e\u518d\u63d0\u4ea4\u6c42\u8d2d\u3002", Toast.LENGTH_SHORT).show();
                        Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                    }
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.experts_go_forum:
                if (App.getInstance().hasUserToken()) {
                    r = "";
                } else {
                    r = "";
                }
                break;
            case R.id.rl_experts_city_more:
                if (App.getInstance().hasUserToken()) {
                    Bundle b = new Bundle();
                    // The release-list more links pass product id, model and module type; the city
                    // variants add local = true.
                    b.putString("product_id", product.getProduct_id());
                    b.putString("product_name",product.getProduct_model());
                    b.putString("module_type", productType);
                    b.putBoolean("local", true);
                    Router.build("").with(b).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.rl_experts_new_more:
                if (App.getInstance().hasUserToken()) {
                    Bundle b = new Bundle();
                    b.putString("product_id", product.getProduct_id());
                    b.putString("product_name",product.getProduct_model());
                    b.putString("module_type", productType);
                    Router.build("").with(b).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.rl_experts_more:
                if (App.getInstance().hasUserToken()) {
                    Bundle b = new Bundle();
                    b.putString("product_id", productId);
                    b.putString("product_type", productType);
                    Router.build("").with(b).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.merchant_go_forum:
                if (App.getInstance().hasUserToken()) {
                    r = "";
                } else {
                    r = "";
                }
                break;
            case R.id.rl_merchant_city_more:
                if (App.getInstance().hasUserToken()) {
                    Bundle b = new Bundle();
                    b.putString("product_id", product.getProduct_id());
                    b.putString("product_name",product.getProduct_model());
                    b.putString("module_type", productType);
                    b.putBoolean("local", true);
                    Router.build("").with(b).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.rl_merchant_new_more:
                if (App.getInstance().hasUserToken()) {
                    Bundle b = new Bundle();
                    b.putString("product_id", product.getProduct_id());
                    b.putString("product_name",product.getProduct_model());
                    b.putString("module_type", productType);
                    Router.build("").with(b).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.rl_merchant_more://公司发布更多
                if (App.getInstance().hasUserToken()) {
                    Bundle b = new Bundle();
                    b.putString("product_id", productId);
                    b.putString("product_type", productType);
                    Router.build("").with(b).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            // Flips the contrast flag, redraws the label to match and posts a ContrastEvent with
            // the new state; return skips the shared router call.
            case R.id.rl_contrast://对比
                if (product.isContrast()){
                    product.setContrast(false);
                }else {
                    product.setContrast(true);
                }
                if (product.isContrast()){
                    tv_contrast.setText(getResources().getString(R.string.cancel_contrast));
                    tv_contrast.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else {
                    tv_contrast.setText(getResources().getString(R.string.contrast));
                    tv_contrast.setCompoundDrawablesWithIntrinsicBounds(contrastIcon, null, null, null);
                }
                EventBus.getDefault().post(new ContrastEvent(product.getProduct_id(), product.isContrast()));
                return;
            case R.id.rl_guide:
                // Hides the guide; only ace_camera and len record it as seen.
                rl_guide.setVisibility(View.GONE);
                switch (productType){
                    case "ace_camera":
                    case "len":
                        PreferenceHelper.putPreference(ProductDetailActivity.this,"PRODUCT_DETAIL_GUIDE1",false);
                        break;
                    case "line_camera":
                        break;
                    case "light":
                        break;
                }
                return;

            case R.id.rl_blur:
                rl_blur.setVisibility(View.GONE);
                return;
            case R.id.rl_title_right:
                if (title_right.getText().toString() != null
                        && title_right.getText().toString().equals("")) {
                    MainActivity.getInstance().getRbHome().setChecked(true);
                    r = "";
                } else {
                    // This branch opens the quick-operation popup below the title button; that
                    // popup exists only once a detail reply has built it.
                    quickOperationPopup.showAsDropDown(title_right);
                    return;
                }
                break;
            case R.id.tv_share:
                if (App.getInstance().hasUserToken()) {
                    // Resets pageType to product so the share callbacks and copyLink use the
                    // product's own share fields, even after a want_buy flow.
                    pageType = "product";
                    rl_blur.setVisibility(View.VISIBLE);
                    shareWindow.showAtLocation(ProductDetailActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    shareWindow.setPikerListener(ProductDetailActivity.this);
                    return;
                } else {
                    r = "";
                }

                break;
            case R.id.tv_collection:
                if (App.getInstance().hasUserToken()) {
                    // Chooses collect or cancel from the current flag; the reply in case 1 or 2
                    // then flips it.
                    if (product.isCollect()) {
                        cancelCollectProduct();
                    } else {
                        collectProduct();
                    }
                    return;
                } else {
                    r = "";
                }
                break;
            case R.id.tv_more:
                if (App.getInstance().hasUserToken()) {
                    Bundle bundle = new Bundle();
                    // Passes the whole product as JSON together with the module type.
                    String productInfo = JsonUtils.toJson(product);
                    bundle.putString("ProductJson", productInfo);
                    bundle.putString("module_type", productType);
                    Router.build("").with(bundle).navigate(App.getInstance());
                    return;
                } else {
                    r = "";
                }
                break;
            default:
                return;
        }
        Router.build(r).navigate(App.getInstance());
    }

    /**
     * Keeps the pending camera file path across recreation, because the camera result may reach a
     * new instance that would otherwise not know which file to add.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("camera_pic_path", cameraPhotoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps the picker's key to a ShareSDK platform NAME and shares to that platform directly; an
     * unknown key returns without sharing.
     */
    @Override
    public void pickValue(String pickValue) {
        String shareName="";
        switch (pickValue) {
            case "WeChat":
                shareName = Wechat.NAME;
             break;
            case "Moments":
                shareName=WechatMoments.NAME;
                break;
            case "QQ":
                shareName=QQ.NAME;
                break;
            case "Zone":
                shareName=QZone.NAME;
                break;
            case "Sina":
                shareName=SinaWeibo.NAME;
                break;
            case "Ding":
                shareName=Dingding.NAME;
                break;
            default:
                return;
        }
        shareToPlatform(shareName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ProductDetailPhotoPresenter)mPresenter).detachView();
        // Marks the compressed feedback photos for deletion and empties the list.
        clearSelectedImages();
        // Popups and dialogs still showing are dismissed so no window outlives the activity; the
        // null checks cover those that only later replies or clicks create.
        if (quickOperationPopup!=null&& quickOperationPopup.isShowing()){
            quickOperationPopup.dismiss();
        }
        if (feedbackDialog!=null&&feedbackDialog.isShowing()){
            feedbackDialog.dismiss();
        }
        if (balanceDialog!=null&&balanceDialog.isShowing()){
            balanceDialog.dismiss();
        }
        if (shareWindow!=null&&shareWindow.isShowing()){
            shareWindow.dismiss();
        }
        if (consultDialog!=null&&consultDialog.isShowing()){
            consultDialog.dismiss();
        }
        if (salesmanLeaveWordDialog!=null&&salesmanLeaveWordDialog.isShowing()){
            salesmanLeaveWordDialog.dismiss();
        }
        if (wantBuyLeaveWordDialog!=null&&wantBuyLeaveWordDialog.isShowing()){
            wantBuyLeaveWordDialog.dismiss();
        }
        // Leaving an ace_camera or len page also counts as having seen the guide, the same rule as
        // tapping it.
        rl_guide.setVisibility(View.GONE);
        switch (productType){
            case "ace_camera":
            case "len":
                PreferenceHelper.putPreference(ProductDetailActivity.this,"PRODUCT_DETAIL_GUIDE1",false);
                break;
            case "line_camera":
                break;
            case "light":
                break;
        }
        if (timerTask != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timer.cancel();
            }
        }
        // Matches the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Pager over the product's images; the count and the localMediaList entries come from the same
     * product with the same filter.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        private Context context;
        private ProductBean product;

        public BannerPagerAdapter(Context context,ProductBean product) {
            this.context = context;
            this.product = product;
        }

        /**
         * Removes the page view that instantiateItem added.
         */
        @Override
        public void destroyItem(ViewGroup viewgroup, int position, Object obj) {
            viewgroup.removeView((View) obj);
        }

        /**
         * Counts the non-empty image URLs with the same test and order showBanner uses to fill
         * localMediaList, so every position has an entry; positive and side set with reverse empty
         * gives 2.
         */
        @Override
        public int getCount() {
            int i = 0;
            if (product.getPositive_image() != null && !product.getPositive_image().equals("")) {
                i++;
            }
            if (product.getReverse_image() != null && !product.getReverse_image().equals("")) {
                i++;
            }
            if (product.getSide_image() != null && !product.getSide_image().equals("")) {
                i++;
            }
            return i;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View bannerView = LayoutInflater.from(context).inflate(R.layout.item_lens_banner, null);
            ImageView imageView = bannerView.findViewById(R.id.iv_banner);
            ImageLoader2 imageLoader = ImageLoader2.with(imageView);
            // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so each image loads at
            // its full size; the disk cache is skipped.
            com.bumptech.glide.request.RequestOptions requestOptions = imageLoader.createOptions(R.drawable.title_color,R.color.title_color)
                    .centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            imageLoader.load(localMediaList.get(position).getPath(),requestOptions);
            container.addView(bannerView);
            // Tapping a page opens PictureSelector's full-screen preview over the same
            // localMediaList, starting at this page.
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureSelector.create(ProductDetailActivity.this)
                            .themeStyle(pictureStyle)
                            .openExternalPreview(position, localMediaList);
                }
            });


            return bannerView;
        }



        /**
         * instantiateItem returns the page view itself, so identity is the match test.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

}
