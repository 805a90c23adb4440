/*
 * Shows one merchant's detail page and lets the user like, collect, share, call, download PDFs and
 * open the merchant's other screens. onCreate reads the extras, builds the share popup and calls
 * requestDetail, whose response is tagged "DETAIL". onDataSuccess stores it in detail and redraws
 * every section through showDetail and showCounts. Like and collect requests flip the local flags
 * only after the server answers; a completed share updates them inside pickValue's callback. Each
 * change is posted on EventBus with the opening row's position, and a MerchantReloadEvent from
 * elsewhere re-runs requestDetail. Clicks do nothing until the first detail has arrived.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import com.mv2025.www.R;
import com.mv2025.www.adapter.HomeRecommendMerchantAdapter;
import com.mv2025.www.adapter.MerchantMessageAdapter;
import com.mv2025.www.adapter.PdfManageAdapter;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanyDetailResponse;
import com.mv2025.www.model.MerchantCollectEvent;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantReloadEvent;
import com.mv2025.www.model.MerchantShareEvent;
import com.mv2025.www.model.MerchantSupportEvent;
import com.mv2025.www.model.PdfBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CustomGridView;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.TipsToast;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A merchant's home page (route company_detail, extra merchant_id; lists also pass their row's
 * position): its card, contacts, brands, products, staff, PDFs and message board, each leading
 * to the merchant's own list screen. Support, collect and share go back to the list that opened
 * it through the Merchant*Event events, indexed by that position.
 */
public class CompanyDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they stay null until after
     * setContentView and that bind call.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_audit)
    TextView iv_audit;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_check_count)
    TextView tv_check_count;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.tv_support_count)
    TextView tv_support_count;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_share_count)
    TextView tv_share_count;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_website)
    TextView tv_website;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.tv_brand_count)
    TextView tv_brand_count;
    @BindView(R.id.tv_brand_management)
    TextView tv_brand_management;
    @BindView(R.id.gv_brand)
    CustomGridView gv_brand;
    @BindView(R.id.tv_product_count)
    TextView tv_product_count;
    @BindView(R.id.tv_product_manage)
    TextView tv_product_manage;
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    @BindView(R.id.tv_staff_count)
    TextView tv_staff_count;
    @BindView(R.id.tv_staff_manage)
    TextView tv_staff_manage;
    @BindView(R.id.rv_staff)
    RecyclerView rv_staff;
    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    @BindView(R.id.ll_more_topic)
    LinearLayout ll_more_topic;
    @BindView(R.id.ll_article)
    LinearLayout ll_article;
    @BindView(R.id.rv_article)
    RecyclerView rv_article;
    @BindView(R.id.tv_article_count)
    TextView tv_article_count;
    @BindView(R.id.tv_article_more)
    TextView tv_article_more;
    @BindView(R.id.tv_pdf_count)
    TextView tv_pdf_count;
    @BindView(R.id.tv_pdf_manage)
    TextView tv_pdf_manage;
    @BindView(R.id.rv_pdf)
    RecyclerView rv_pdf;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.ll_advert)
    LinearLayout ll_advert;
    @BindView(R.id.ll_advert_title)
    LinearLayout ll_advert_title;
    @BindView(R.id.rv_advert)
    RecyclerView rv_advert;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_monthly_report)
    TextView tv_monthly_report;
    @BindView(R.id.ll_merchant_message)
    LinearLayout ll_merchant_message;
    @BindView(R.id.tv_merchant_message_count)
    TextView tv_merchant_message_count;
    @BindView(R.id.rv_merchant_message)
    RecyclerView rv_merchant_message;
    @BindView(R.id.rl_vip_merchant)
    RelativeLayout rl_vip_merchant;
    @BindView(R.id.tv_vip_title)
    TextView tv_vip_title;
    @BindView(R.id.tv_vip_content)
    TextView tv_vip_content;
    @BindView(R.id.tv_vip_state)
    TextView tv_vip_state;
    /**
     * showCounts picks between each Normal/Select pair by the matching flag on detail, so a flag
     * change only shows once showCounts runs again.
     */
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_like_normal_small)
    Drawable supportNormal;
    @BindDrawable(R.mipmap.icon_like_red_small)
    Drawable supportSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;

    /**
     * Taken from the "merchant_id" extra; it goes into every request map and into the bundles for
     * the merchant's list screens.
     */
    private String merchantId;
    /**
     * The row of the list that opened this page, or -1; the events sent back carry it.
     */
    private int position;
    /**
     * Null until the first "DETAIL" response, which onClick checks for. Like, collect and share
     * then change it in place, and the next reload replaces it with the server's copy.
     */
    private CompanyDetailResponse detail;
    /**
     * Built once in onCreate and reused for every share tap; its dismiss listener hides the
     * rl_blur overlay again.
     */
    private SharePopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        // Registered so Event(MerchantReloadEvent) is delivered; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        merchantId = getIntent().getStringExtra("merchant_id");
        // Defaults to -1 when the opener passed no row; the Merchant*Event posts still carry
        // whatever value is here.
        position = getIntent().getIntExtra("position", -1);
        BackButtonListener();
        // A placeholder title from the extra or a fixed default; showDetail replaces it with the
        // merchant name once data arrives.
        setTitle(StringUtils.isEmpty(getIntent().getStringExtra("company_name")) ? "企业主页" : getIntent().getStringExtra("company_name"));
        rv_product.setLayoutManager(new LinearLayoutManager(this));
        rv_pdf.setLayoutManager(new LinearLayoutManager(this));
        rv_merchant_message.setLayoutManager(new LinearLayoutManager(this));

        // The popup layout is inflated with no parent, because it is shown in its own window
        // rather than in this activity's view tree.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(this, layout);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        // The first load; every click handler waits on it, because onClick returns while detail is
        // null.
        requestDetail();
    }

    /**
     * Sends the token and merchant_id under the tag "DETAIL", which routes the answer to the first
     * case of onDataSuccess and so to a full redraw.
     */
    private void requestDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("merchant_id", merchantId);
        ((CartPresenter) mPresenter).requestData(MerchantApi.showMerchantMessage(map), "DETAIL");
    }

    /**
     * Staff changes, adverts, products shown and new messages made on other screens reload the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReloadEvent event) {
        // A full re-request rather than a partial update, so every count and list on the page is
        // rebuilt from the new response.
        requestDetail();
    }

    /**
     * Stores the presenter in mPresenter, which the request calls elsewhere cast back to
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

    @Override
    public void onDataSuccess(String method, BaseResponse<Object> response) {
        // The tag given with each request picks the case; tags with no case here, such as the
        // quiet "SHARE_SUCCESS", are ignored.
        switch (method) {
            case "DETAIL":
                // The whole object is replaced, so any local like, collect or share change made
                // since the last load gives way to the server's values.
                detail = (CompanyDetailResponse) response.getData();
                showDetail();
                // Runs on every successful load, reloads included, and reports the check count so
                // the opening list can update its row.
                EventBus.getDefault().post(new MerchantReadEvent(position, merchantId, detail.getCheck_count()));
                break;
            case "SUPPORT":
                // The flag flips only after the server accepts, and the count follows the new
                // flag: support false with 5 becomes true with 6, and a second success brings it
                // back to false with 5.
                detail.setSupport(!detail.isSupport());
                detail.setSupport_count(detail.getSupport_count() + (detail.isSupport() ? 1 : -1));
                showCounts();
                // The event carries the new state, so the listener at that position can set its
                // row rather than toggle it.
                EventBus.getDefault().post(new MerchantSupportEvent(position, detail.isSupport(), merchantId));
                break;
            case "COLLECT":
                // Follows the same order as support: flip the flag, move the count by one toward
                // it, redraw the counters, then post the event.
                detail.setCollect(!detail.isCollect());
                detail.setCollect_count(detail.getCollect_count() + (detail.isCollect() ? 1 : -1));
                showCounts();
                EventBus.getDefault().post(new MerchantCollectEvent(position, detail.isCollect(), merchantId));
                break;
        }
    }

    /**
     * Rebuilds every section from detail. New adapters are created on each call, so a reload
     * throws away the previous adapters and their listeners.
     */
    private void showDetail() {
        setTitle(detail.getMerchant_name());
        tv_name.setText(detail.getMerchant_name());
        tv_intro.setText(detail.getDescribe());
        iv_audit.setVisibility(detail.isAudit() ? View.VISIBLE : View.GONE);
        ImageLoader2.with(avatar).load(detail.getLogo_image(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        ImageLoader2.with(iv_background).load(detail.getMerchant_background(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        ImageLoader2.with(iv_merchant).load(detail.getMerchant_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        tv_phone.setText(detail.getPhone());
        tv_website.setText(detail.getWebsite());
        tv_address.setText(detail.getAddress());
        tv_email.setText(detail.getEmail());
        showCounts();

        tv_brand_count.setText("(" + detail.getBrand_count() + ")");
        // The brand, staff and PDF manage links appear only for a business manager; products use
        // their own manager flag.
        tv_brand_management.setVisibility(detail.isIs_business_manager() ? View.VISIBLE : View.GONE);
        // A null brand list leaves the grid's earlier adapter, if any, in place.
        if (detail.getBrand_list() != null) {
            gv_brand.setAdapter(new HomeRecommendMerchantAdapter(this, detail.getBrand_list()));
        }

        tv_product_count.setText("(" + detail.getProduct_count() + ")");
        tv_product_manage.setVisibility(detail.isIs_product_manager() ? View.VISIBLE : View.GONE);
        // A null list becomes an empty one, so the adapter and the click listener read the same
        // non-null list and a tapped index always matches what is shown.
        final List<ProductBean> products = detail.getProduct_list() == null ? new ArrayList<ProductBean>() : detail.getProduct_list();
        ProductAdapter productAdapter = new ProductAdapter(this, products);
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", products.get(position).getProduct_id());
                bundle.putString("product_type", products.get(position).getModule_type());
                Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
            }
        });
        rv_product.setAdapter(productAdapter);

        tv_staff_count.setText("(" + detail.getStaff_count() + ")");
        tv_staff_manage.setVisibility(detail.isIs_business_manager() ? View.VISIBLE : View.GONE);

        tv_pdf_count.setText("(" + detail.getPdf_count() + ")");
        tv_pdf_manage.setVisibility(detail.isIs_business_manager() ? View.VISIBLE : View.GONE);
        // Set again on each showDetail call; the new listener replaces the old one.
        tv_pdf_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("mv2025://pdf_manage").navigate(App.getInstance());
            }
        });
        // As with products, one final list backs the adapter and all three PDF listeners, so each
        // of them indexes the rows on screen.
        final List<PdfBean> pdfs = detail.getPdf_list() == null ? new ArrayList<PdfBean>() : detail.getPdf_list();
        PdfManageAdapter pdfAdapter = new PdfManageAdapter(this, pdfs);
        pdfAdapter.setItemListener(new PdfManageAdapter.OnPdfItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PdfBean pdf = pdfs.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("pdf_id", pdf.getPdf_id());
                bundle.putString("pdf_name", pdf.getPdf_name());
                bundle.putString("pdf_url", pdf.getPdf_url());
                bundle.putString("share_title", pdf.getShare_title());
                bundle.putString("share_content", pdf.getShare_content());
                bundle.putString("share_image", pdf.getShare_image());
                bundle.putString("share_url", pdf.getShare_url());
                Router.build("mv2025://pdf_viewer").with(bundle).navigate(App.getInstance());
            }
        });
        pdfAdapter.setRelateListener(new PdfManageAdapter.OnRelateClickListener() {
            @Override
            public void onRelateClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("pdf_id", pdfs.get(position).getPdf_id());
                Router.build("mv2025://pdf_related_product").with(bundle).navigate(App.getInstance());
            }
        });
        pdfAdapter.setDownloadListener(new PdfManageAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                // A download needs both storage permissions. If either is missing, a request under
                // code 1003 is started and the method returns without downloading.
                String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(CompanyDetailActivity.this, perm)) {
                    EasyPermissions.requestPermissions(CompanyDetailActivity.this, "允许ExampleApp读写文件", 1003, perm);
                    return;
                }
                // DownloadManager fetches the PDF's URL into the public Downloads folder as
                // ExampleApp/File/<pdf_name> and posts a notification when it finishes.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfs.get(position).getPdf_url()));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExampleApp/File/" + pdfs.get(position).getPdf_name());
                ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            }
        });
        rv_pdf.setAdapter(pdfAdapter);

        tv_article_count.setText("(" + detail.getMicro_article_count() + ")");
        // The topic block is hidden when the theme type list is null or empty, and shown
        // otherwise.
        ll_topic.setVisibility(detail.getTheme_type_list() == null || detail.getTheme_type_list().isEmpty() ? View.GONE : View.VISIBLE);
        ll_advert.setVisibility(detail.isBanner_permission() ? View.VISIBLE : View.GONE);

        tv_merchant_message_count.setText("(" + detail.getMessage_count() + ")");
        if (detail.getMessage_list() != null) {
            rv_merchant_message.setAdapter(new MerchantMessageAdapter(this, detail.getMessage_list()));
        }

        // The monthly report button and the VIP banner appear only when their URLs are non-empty;
        // the rl_vip_merchant click opens that same merchant_url.
        tv_monthly_report.setVisibility(StringUtils.isEmpty(detail.getMerchant_monthly_url()) ? View.GONE : View.VISIBLE);
        rl_vip_merchant.setVisibility(StringUtils.isEmpty(detail.getMerchant_url()) ? View.GONE : View.VISIBLE);
        tv_vip_title.setText(detail.getMerchant_title());
        tv_vip_content.setText(detail.getMerchant_content());
        tv_vip_state.setText(detail.getVip_content());
    }

    /**
     * Redraws the four counters and their icons from detail. It runs after a full load, after a
     * like or collect succeeds, and after a share completes.
     */
    private void showCounts() {
        // Prepending "" turns each int into text, so setText(CharSequence) is called rather than
        // the resource-id overload.
        tv_check_count.setText("" + detail.getCheck_count());
        tv_support_count.setText("" + detail.getSupport_count());
        tv_collect_count.setText("" + detail.getCollect_count());
        tv_share_count.setText("" + detail.getShare_count());
        tv_check.setCompoundDrawablesWithIntrinsicBounds(detail.isCheck() ? checkSelect : checkNormal, null, null, null);
        tv_support.setCompoundDrawablesWithIntrinsicBounds(detail.isSupport() ? supportSelect : supportNormal, null, null, null);
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(detail.isCollect() ? collectSelect : collectNormal, null, null, null);
        tv_share.setCompoundDrawablesWithIntrinsicBounds(detail.isShare() ? shareSelect : shareNormal, null, null, null);
    }

    /**
     * One handler for all these ids. ButterKnife finds ll_product, ll_pdf, ll_staff and
     * ll_merchant_message_title in the layout even though no fields are bound to them.
     */
    @OnClick({R.id.tv_name, R.id.iv_audit, R.id.ll_support, R.id.ll_collect, R.id.ll_share, R.id.tv_phone, R.id.tv_website,
            R.id.ll_brand, R.id.ll_more_topic, R.id.ll_article, R.id.ll_advert_title, R.id.tv_message, R.id.tv_monthly_report,
            R.id.rl_vip_merchant, R.id.ll_product, R.id.ll_pdf, R.id.ll_staff, R.id.ll_merchant_message_title})
    public void onClick(View v) {
        // Every case reads detail or needs a loaded page, so taps before the first response are
        // dropped.
        if (detail == null) {
            return;
        }
        // The bundle serves the navigation cases and the map serves only like and collect; both
        // are rebuilt on each tap.
        Bundle bundle = new Bundle();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("merchant_id", merchantId);
        switch (v.getId()) {
            case R.id.tv_name:
            case R.id.iv_audit:
                // Only the merchant's own manager can take the page to the business audit.
                if (!detail.isAudit() && detail.isIs_business_manager()) {
                    Router.build("mv2025://business_authorize").navigate(App.getInstance());
                }
                break;
            case R.id.ll_support:
                ((CartPresenter) mPresenter).requestData(MerchantApi.thumbUpMerchant(map), "SUPPORT");
                break;
            case R.id.ll_collect:
                ((CartPresenter) mPresenter).requestData(MerchantApi.collectMerchant(map), "COLLECT");
                break;
            case R.id.ll_share:
                // The overlay is shown before the popup, and the popup's dismiss listener hides it
                // again.
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The listener is attached after the popup is shown; this activity's pickValue and
                // copyLink receive the choice.
                sharePopup.setPikerListener(this);
                break;
            case R.id.tv_phone:
                if (!StringUtils.isEmpty(detail.getPhone())) {
                    DialHelper.dial(detail.getPhone());
                }
                break;
            case R.id.tv_website:
                if (!StringUtils.isEmpty(detail.getWebsite())) {
                    bundle.putString("url", detail.getWebsite());
                    Router.build("mv2025://webview").with(bundle).navigate(App.getInstance());
                }
                break;
            case R.id.ll_brand:
                // Non-managers can tap the brand header, but nothing happens for them.
                if (detail.isIs_business_manager()) {
                    Router.build("mv2025://brand_manage").navigate(App.getInstance());
                }
                break;
            case R.id.ll_more_topic:
                bundle.putString("type", "merchant");
                // The first theme type in the list becomes the topic type opened by "more".
                bundle.putString("topicType", detail.getTheme_type_list().get(0).getTheme_type());
                bundle.putString("publishID", merchantId);
                Router.build("mv2025://topic_any_all").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_article:
                bundle.putString("type", "merchant");
                bundle.putString("topicType", "micro_article");
                bundle.putString("publishID", merchantId);
                Router.build("mv2025://topic_any_all").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_advert_title:
                if (detail.isIs_business_manager()) {
                    bundle.putString("merchant_id", merchantId);
                    Router.build("mv2025://advert_management").with(bundle).navigate(App.getInstance());
                }
                break;
            case R.id.tv_message:
            case R.id.ll_merchant_message_title:
                // The board and the message button open the same screen for this merchant; only
                // show_bottom differs.
                bundle.putString("merchant_id", merchantId);
                // The title opens the board to read; the message button also opens its input.
                bundle.putBoolean("show_bottom", v.getId() == R.id.tv_message);
                Router.build("mv2025://merchant_message").with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_monthly_report:
                bundle.putString("url", detail.getMerchant_monthly_url());
                Router.build("mv2025://webview").with(bundle).navigate(App.getInstance());
                break;
            case R.id.rl_vip_merchant:
                // The VIP page opens in the webview with type "vip" and the merchant id alongside
                // the URL.
                bundle.putString("url", detail.getMerchant_url());
                bundle.putString("type", "vip");
                bundle.putString("merchant_id", merchantId);
                Router.build("mv2025://webview").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_product:
                // The merchant's product, PDF and staff list screens take the id under the key
                // "company_id", not "merchant_id".
                bundle.putString("company_id", merchantId);
                Router.build("mv2025://company_product").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_pdf:
                bundle.putString("company_id", merchantId);
                Router.build("mv2025://company_pdf").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_staff:
                bundle.putString("company_id", merchantId);
                Router.build("mv2025://company_member").with(bundle).navigate(App.getInstance());
                break;
        }
    }

    /**
     * Maps the popup's choice to a ShareSDK platform name and returns without sharing for any
     * other value. It then sets up OnekeyShare with a result callback and the page's share
     * content.
     */
    @Override
    public void pickValue(String value) {
        String site;
        switch (value) {
            case "WeChat":
                site = Wechat.NAME;
                break;
            case "Moments":
                site = WechatMoments.NAME;
                break;
            case "QQ":
                site = QQ.NAME;
                break;
            case "Zone":
                site = QZone.NAME;
                break;
            case "Sina":
                site = SinaWeibo.NAME;
                break;
            case "Ding":
                site = Dingding.NAME;
                break;
            default:
                return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(site);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(CompanyDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
                detail.setShare(true);
                detail.setShare_count(detail.getShare_count() + 1);
                showCounts();
                EventBus.getDefault().post(new MerchantShareEvent(position, merchantId));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(CompanyDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(CompanyDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The content is read from detail when the share runs, as a webpage share whose
                // title link and page link are both share_url.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setTitle(detail.getShare_title());
                paramsToShare.setTitleUrl(detail.getShare_url());
                paramsToShare.setText(detail.getShare_content());
                paramsToShare.setImageUrl(detail.getShare_image());
                paramsToShare.setUrl(detail.getShare_url());
            }
        });
        oks.show(this);
    }

    @Override
    public void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", detail.getShare_url()));
        TipsToast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first, so unregistering never runs for an activity that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
