/*
 * Runs the app's home screen: a two-column product grid with pull-to-refresh, topped by a header
 * with an image carousel, a paged grid of module shortcuts with dot indicators, a scrolling
 * merchant ticker and a recommended-merchant grid. onCreate binds the views, builds the list and
 * header, then requests the home data. The RECOMMEND_PRODUCT response fills the header and then
 * starts a RECOMMEND_PRODUCT_LIST request, whose response refills productList. Taps on banners,
 * products or merchants route by type; some first send an ADVERT_CONDITION request whose answer,
 * together with the sourceFrom value set just before it, picks the next screen. Collect and share
 * events from EventBus change the counters of productList items by position.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.HomeRecommendMerchantAdapter;
import com.mv2025.www.adapter.ProductAdapter2;
import com.mv2025.www.api.BannerApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AdvertConditionResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.HomeBannerBean;
import com.mv2025.www.model.HomeRecommendMerchantBean;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductShareEvent;
import com.mv2025.www.model.RecommendProductResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CustomGridView;
import com.mv2025.www.view.GridSpacingItemDecoration;
import com.mv2025.www.view.GridViewPager;
import com.mv2025.www.view.GridViewPagerDataAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnBannerListener so that carousel taps arrive in OnBannerClick. Presenter results
 * come back through onDataSuccess and onDataFailed, keyed by action strings such as
 * RECOMMEND_PRODUCT.
 */
public class HomeActivity extends BaseActivity implements OnBannerListener {
    private ProductAdapter2 productAdapter;
    /**
     * Passed to ProductAdapter2 once, then only cleared and refilled in place and never
     * reassigned. Click handlers and the EventBus handlers index it by adapter position.
     */
    private List<ProductBean> productList = new ArrayList<>();;
    private View headerView;
    private Banner banner;
    private GridViewPager gridViewPager;
    private CustomGridView gridView, recommendMerchantGrid;
    private LinearLayout indicatorContainer, broadcastLayout;
    private SimpleMarqueeView<String> marqueeView;
    /**
     * Replaced on each RECOMMEND_PRODUCT response. OnBannerClick indexes it by carousel position,
     * so its order must match the image list built from it.
     */
    private List<HomeBannerBean> bannerList;
    private List<ModuleBean> moduleList;
    private List<String> merchantList;
    private List<HomeRecommendMerchantBean> recommendBrandList;
    /**
     * Index into productList that the COLLECT and CANCEL_COLLECT responses update; it starts at 0.
     */
    int collectPosition=0;
    /**
     * Holds whichever ModuleAdapter was built most recently, either the fallback grid's or the
     * adapter for the last pager page created.
     */
    private ModuleAdapter moduleAdapter;
    private HomeRecommendMerchantAdapter brandAdapter;
    /**
     * Each per-page adapter built by the module pager is appended here.
     */
    private List<ModuleAdapter> pageAdapters = new ArrayList<>();
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Number of module pages at eight modules per page. It sizes the dot indicator array, e.g. 17
     * modules give 3 pages.
     */
    int pageCount=0;
    /**
     * Filled by initIndicators with one dot per page; onPageSelected indexes it by page number.
     */
    private ImageView[] pointViews;
    private ImageView pointView;
    /**
     * Records which tap started the advert-condition request ("recommend_product", "home_title" or
     * "recommend_merchant"). The ADVERT_CONDITION response forwards it as "from", so it must be
     * set before requestAdvertCondition is called.
     */
    private String sourceFrom;

    /**
     * Sets up the grid, its click and refresh listeners, and the header. It must run before
     * initHeaderListeners, because headerView and gridViewPager are only looked up here.
     */
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        //设置item之间的间隔
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 0, false);
        recycler_view.addItemDecoration(decoration);
        productAdapter = new ProductAdapter2(HomeActivity.this, productList);
        recycler_view.setAdapter(productAdapter);

        productAdapter.setPositionClickListener(new ProductAdapter2.OnProductClickListener() {
            // Items whose module_type is "recommend_product_banner" are advert entries: without a
            // token the login screen opens, otherwise sourceFrom is set and the advert-condition
            // answer picks the screen. All other items open product detail.
            @Override
            public void onPositionClick(int position) {
                Bundle bundle;
                if(productList.get(position).getModule_type().equals("recommend_product_banner")){
                    if (!App.getInstance().hasUserToken()) {
                        Intent intent = new Intent(App.getInstance(),LoginVerificationActivity.class);
                        startActivity(intent);
                    }else{
                        sourceFrom = "recommend_product";
                        requestAdvertCondition();
                    }
                }else{
                    // Product detail gets the whole item as JSON plus its position, type and id;
                    // banner_id is added only when it is non-empty.
                    bundle = new Bundle();
                    bundle.putString("Product", JsonUtils.toJson(productList.get(position)));
                    bundle.putInt("position", position);
                    bundle.putString("product_type", productList.get(position).getModule_type());
                    bundle.putString("product_id", productList.get(position).getProduct_id());
                    if (!StringUtils.isEmpty(productList.get(position).getBanner_id())) {
                        bundle.putString("banner_id", productList.get(position).getBanner_id());
                    }
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                    // After navigating, the item is marked checked and its check count is raised
                    // locally, e.g. 5 becomes 6. The adapter is then refreshed so the grid shows
                    // this without refetching.
                    productList.get(position).setCheck(true);
                    int check_count = productList.get(position).getCheck_count();
                    productList.get(position).setCheck_count(check_count + 1);
                    productAdapter.notifyDataSetChanged();
                }

            }
        });
        // Pull-to-refresh is on and load-more is off, so of the two listener callbacks below only
        // onRefresh does anything.
        recycler_view.setRefreshProgressStyle(22);
        recycler_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycler_view.setPullRefreshEnabled(true);
        recycler_view.setLoadingMoreEnabled(false);

        // A refresh re-runs the whole home request chain. The spinner is stopped by
        // refreshComplete in both the success and the failure path of RECOMMEND_PRODUCT.
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                requestRecommendProducts();
            }

            @Override
            public void onLoadMore() {
                //加载更多
            }
        });
        // The content view is passed only so the header gets layout params; the header is not
        // attached there but added to the list as its header view below.
        headerView = LayoutInflater.from(this).inflate(R.layout.home_header, (ViewGroup) findViewById(android.R.id.content),false);
        banner = (Banner) headerView.findViewById(R.id.banner);
        gridViewPager = (GridViewPager) headerView.findViewById(R.id.grid_view_pager);
        gridView = (CustomGridView) headerView.findViewById(R.id.grid_view);
        recommendMerchantGrid = (CustomGridView) headerView.findViewById(R.id.gv_recommend_merchant);
        indicatorContainer = (LinearLayout) headerView.findViewById(R.id.container);
        broadcastLayout = (LinearLayout) headerView.findViewById(R.id.ll_broadcast);
        marqueeView = headerView.findViewById(R.id.marqueeView);
        recycler_view.addHeaderView(headerView);
        // Supplies the y400 dimension as the scroll limit and applies each reported alpha to the
        // title bar background, so the title bar's opacity follows scrolling of the list.
        recycler_view.setScrollAlphaChangeListener(new XRecyclerView.ScrollAlphaChangeListener() {
            @Override
            public int setLimitHeight() {
                return HomeActivity.this.getResources().getDimensionPixelSize(R.dimen.y400);
            }

            @Override
            public void onAlphaChange(int alpha) {
                rl_title.getBackground().setAlpha(alpha);
            }
        });
    }

    /**
     * Wires the four fixed header shortcuts. The two camera entries share one route and differ
     * only in Camera_Type, "ACE" or "LINE". It also keeps the page dots in step with the module
     * pager.
     */
    private void initHeaderListeners() {
        headerView.findViewById(R.id.ll_array_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Camera_Type", "ACE");
                Router.build("mv2025://camera").with(bundle).navigate(App.getInstance());
            }
        });
        headerView.findViewById(R.id.ll_line_array_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Camera_Type", "LINE");
                Router.build("mv2025://camera").with(bundle).navigate(App.getInstance());
            }
        });
        headerView.findViewById(R.id.ll_industrial_lens).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("mv2025://industrial_lens").navigate(App.getInstance());
            }
        });
        headerView.findViewById(R.id.ll_visual_light_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("mv2025://light_source").navigate(App.getInstance());
            }
        });
        gridViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Marks the dot at the selected page focused and every other dot unfocused; e.g. with
            // 3 pages, selecting page 1 leaves dots 0 and 2 unfocused.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointViews.length; i++){
                    pointViews[position].setBackgroundResource(R.drawable.point_focused);
                    if (position != i){
                        pointViews[i].setBackgroundResource(R.drawable.point_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initRecyclerView, since recycler_view and rl_title are
        // injected. The EventBus registration here is undone in onDestroy. Swipe-back is turned
        // off for this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        initRecyclerView();
        initHeaderListeners();
        requestRecommendProducts();
    }

    /**
     * 请求推荐产品列表
     */
    private void requestRecommendProducts() {
        // Sends the user token; the result returns through onDataSuccess or onDataFailed tagged
        // RECOMMEND_PRODUCT.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.recommendHome(params), "RECOMMEND_PRODUCT", "");
    }

    /**
     * The answer arrives tagged ADVERT_CONDITION and is routed using the current sourceFrom.
     */
    private void requestAdvertCondition() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(BannerApi.getBannerCondition(params), "ADVERT_CONDITION");
    }

    /**
     * Clears old dots first so repeated refreshes do not stack them. It then adds one dot per page
     * with 4dp side margins, and the first dot starts focused to match page 0.
     */
    private void initIndicators() {
        indicatorContainer.removeAllViews();
        pointViews = new ImageView[pageCount];
        for (int i = 0 ; i < pageCount; i++){
            pointView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4), 0);
            pointView.setLayoutParams(params);
            pointViews[i] = pointView;
            if (i == 0){
                pointViews[i].setBackgroundResource(R.drawable.point_focused);
            }else{
                pointViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
            indicatorContainer.addView(pointViews[i]);
        }
    }

    /**
     * Only the search box is bound here; it opens the search screen.
     */
    @OnClick({R.id.et_search })
    public void onClick(View view) {
        if(view.getId()==R.id.et_search){
            Router.build("mv2025://search").navigate(App.getInstance());
        }
    }

    /**
     * The event position must index the current productList. The collect flag is set and the count
     * moves by one, e.g. 10 becomes 11 on collect and 11 becomes 10 on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollectEvent event) {
        productList.get(event.getPosition()).setCollect(event.isCollect());
        int collect_count = productList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count++;
        } else {
            collect_count--;
        }
        productList.get(event.getPosition()).setCollect_count(collect_count);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Each share event marks the item shared and adds one to its share count, even if it was
     * already shared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ProductShareEvent event) {
        productList.get(event.getPosition()).setShare(true);
        int share_count = productList.get(event.getPosition()).getShare_count();
        productList.get(event.getPosition()).setShare_count(share_count + 1);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Every banner type needs a token; without one the login screen opens. banner_type codes "0"
     * to "17" each map to a screen, most passing event_id under a type-specific key plus
     * banner_id. Code "14" goes through the advert-condition request, and any other code does
     * nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        if (App.getInstance().hasUserToken()) {
            Bundle bundle;
            switch (bannerList.get(position).getBanner_type()) {
                case "0":
                    Router.build("mv2025://essays_detail").navigate(App.getInstance());
                    break;
                case "1":
                    if (App.getInstance().hasUserToken()) {
                        Router.build("mv2025://business_authorize").navigate(App.getInstance());
                    } else {
                        Intent intent = new Intent(App.getInstance(), LoginVerificationActivity.class);
                        startActivity(intent);
                    }
                    break;
                case "2":
                    bundle = new Bundle();
                    bundle.putString("product_type", bannerList.get(position).getProduct_type());
                    bundle.putString("product_id", bannerList.get(position).getProduct_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "3":
                    bundle = new Bundle();
                    bundle.putString("url", bannerList.get(position).getBanner_url());
                    // Share data is passed only when all four share fields are non-empty, so the
                    // web view gets either the full set or none of it.
                    if (!StringUtils.isEmpty(bannerList.get(position).getShare_url())
                            && !StringUtils.isEmpty(bannerList.get(position).getShare_title())
                            && !StringUtils.isEmpty(bannerList.get(position).getShare_content())
                            && !StringUtils.isEmpty(bannerList.get(position).getShare_image())) {
                        bundle.putString("share_title", bannerList.get(position).getShare_title());
                        bundle.putString("share_content", bannerList.get(position).getShare_content());
                        bundle.putString("share_image", bannerList.get(position).getShare_image());
                        bundle.putString("share_url", bannerList.get(position).getShare_url());
                    }
                    if (!StringUtils.isEmpty(bannerList.get(position).getBanner_id())) {
                        bundle.putString("event_id", bannerList.get(position).getBanner_id());
                    }
                    Router.build("mv2025://webview").with(bundle).navigate(App.getInstance());
                    break;
                case "4":
                    if (App.getInstance().hasUserToken()) {
                        bundle = new Bundle();
                        bundle.putString("merchant_id", bannerList.get(position).getMerchant_id());
                        bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                        Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                    } else {
                        Router.build("mv2025://login_verification").navigate(App.getInstance());
                    }
                    break;
                case "5":
                    if (App.getInstance().hasUserToken()) {
                        Router.build("mv2025://ksjvbai_detail").navigate(App.getInstance());
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginVerificationActivity.class));
                    }
                    break;
                case "6":
                    bundle = new Bundle();
                    bundle.putString("question_id", bannerList.get(position).getEvent_id());
                    bundle.putString("type", "multi");
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "7":
                    // This type starts WantBuyDetailActivity directly with Intent extras instead
                    // of going through the router.
                    Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intent.putExtra("question_id",  bannerList.get(position).getEvent_id());
                    intent.putExtra("type", "multi");
                    intent.putExtra("banner_id", bannerList.get(position).getBanner_id());
                    startActivity(intent);
                    break;
                case "8":
                    bundle = new Bundle();
                    bundle.putString("case_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "9":
                    bundle = new Bundle();
                    bundle.putString("need_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://need_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "10":
                    bundle = new Bundle();
                    bundle.putString("article_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "11":
                    bundle = new Bundle();
                    bundle.putString("college_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "12":
                    bundle = new Bundle();
                    bundle.putString("resume_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "13":
                    bundle = new Bundle();
                    bundle.putString("recruitment_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "14":
                    // Uses the advert-condition round trip, tagged "home_title", instead of a
                    // direct route.
                    sourceFrom = "home_title";
                    requestAdvertCondition();
                    break;
                case "15":
                    bundle = new Bundle();
                    bundle.putString("video_id", bannerList.get(position).getEvent_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://video_detail").with(bundle).navigate(App.getInstance());
                    break;
                case "16":
                    bundle = new Bundle();
                    bundle.putString("article_id", bannerList.get(position).getEvent_id());
                    bundle.putString("article_type_id", bannerList.get(position).getArticle_type_id());
                    bundle.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                    break;
                // Unlike most other types, this one passes no banner_id.
                case "17":
                    bundle = new Bundle();
                    bundle.putString("periodical_id", bannerList.get(position).getEvent_id());
                    Router.build("mv2025://periodical_detail").with(bundle).navigate(App.getInstance());
                    break;
            }
        } else {
            startActivity(new Intent(App.getInstance(), LoginVerificationActivity.class));
        }
    }

    /**
     * Calls onResume directly, running the inherited resume logic without a real lifecycle change.
     */
    public void resumePage() {
        onResume();
    }

    /**
     * Every request, and onDestroy, casts mPresenter to CartPresenter, so it must be created as
     * that type here.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Casts the payload to BaseResponse and hands it to handleResponse, which does all action
     * dispatching.
     */
    @Override
    public void onDataSuccess(String action, Object data) {
        handleResponse(action, (BaseResponse<Object>) data);
    }

    /**
     * After the base handling, a failed RECOMMEND_PRODUCT stops the pull-to-refresh indicator;
     * other failures get only the base handling.
     */
    @Override
    public void onDataFailed(String action, String msg, int code) {
        super.onDataFailed(action, msg, code);
        switch (action) {
            case "RECOMMEND_PRODUCT":
                recycler_view.refreshComplete();
                break;
        }
    }

    /**
     * RECOMMEND_PRODUCT, ADVERT_CONDITION and unknown actions return early.
     * RECOMMEND_PRODUCT_LIST, COLLECT and CANCEL_COLLECT break out to the shared adapter refresh
     * at the end. The base success handling runs first for every action.
     */
    public void handleResponse(String action, BaseResponse<Object> response) {
        super.onDataSuccess(action, response);
        switch (action) {
            case "RECOMMEND_PRODUCT":
                RecommendProductResponse productResponse = (RecommendProductResponse) response.getData();
                recycler_view.refreshComplete();
                bannerList = productResponse.getBanner_list();
                // Images are added in bannerList order, so carousel index i matches
                // bannerList.get(i) in OnBannerClick.
                List list = new ArrayList();
                for (int i = 0; i < bannerList.size(); ++i) {
                    list.add(bannerList.get(i).getBanner_image());
                }
                // Each image loads through Glide with the application context; the activity gets
                // the taps, and start() begins the carousel.
                banner.setImages(list).setImageLoader(new ImageLoader(){

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        this.loadImage(context, path, imageView);
                    }

                    public void loadImage(Context context, Object path, ImageView imageView) {
                        com.bumptech.glide.Glide.with(context.getApplicationContext()).load(path).into(imageView);
                    }
                }).setOnBannerListener(this).start();

                moduleList = productResponse.getModule_list();
                // On API 19 and above the modules show in the pager, otherwise in the plain grid.
                // Pages hold eight modules: up to 8 gives one page and no dots; more uses ceiling
                // division, e.g. 20 modules give 20/8 = 2 with remainder 4, so 3 pages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    gridViewPager.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    if (moduleList.size() <= 8){ // 只有一页
                        pageCount = 1;
                        indicatorContainer.removeAllViews();
                    }else{
                        pageCount = moduleList.size()/8;
                        if (moduleList.size()%8 != 0){
                            pageCount += 1;
                        }
                        initIndicators();
                    }
                } else {
                    gridViewPager.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
                // The fallback grid adapter is always built and set, even when that grid is
                // hidden. Its taps open the product list for the module.
                moduleAdapter = new ModuleAdapter(this, moduleList);
                gridView.setAdapter(moduleAdapter);
                moduleAdapter.setOnModuleClickListener(new ModuleAdapter.OnModuleClickListener(){

                    @Override
                    public void onModuleClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("module_type", moduleList.get(position).getModule_type());
                        bundle.putString("module_name", moduleList.get(position).getModule_name());
                        Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
                    }
                });
                // The 2 and 4 passed here multiply to the eight modules per page used when
                // counting pages.
                gridViewPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<ModuleBean>(moduleList, 2, 4){

                    // Called per page with that page's sublist, so click positions are within the
                    // page. A "more" module opens the full module list; others open the product
                    // list with their type and name.
                    @Override
                    public BaseAdapter getGridViewAdapter(final List<ModuleBean> pageModules, int page) {
                        moduleAdapter = new ModuleAdapter(HomeActivity.this.getApplicationContext(), pageModules);
                        pageAdapters.add(moduleAdapter);
                        moduleAdapter.setOnModuleClickListener(new ModuleAdapter.OnModuleClickListener(){

                            @Override
                            public void onModuleClick(int position) {
                                if (pageModules.get(position).getModule_type().equals("more")){
                                    Router.build("mv2025://module_list").navigate(App.getInstance());
                                }else{
                                    Bundle bundle = new Bundle();
                                    bundle.putString("module_type", pageModules.get(position).getModule_type());
                                    bundle.putString("module_name", pageModules.get(position).getModule_name());
                                    Router.build("mv2025://product").with(bundle).navigate(App.getInstance());
                                }
                            }
                        });
                        return moduleAdapter;
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long p3, int page) {

                    }
                });

                // The ticker is hidden when there are no merchants and only flips when there is
                // more than one entry to cycle through.
                merchantList = productResponse.getMerchant_list();
                if(merchantList.isEmpty()){
                    broadcastLayout.setVisibility(View.GONE);
                }else {
                    broadcastLayout.setVisibility(View.VISIBLE);
                    SimpleMF<String> marqueeFactory = new SimpleMF(this);
                    marqueeFactory.setData(merchantList);
                    marqueeView.setMarqueeFactory(marqueeFactory);
                    if (productResponse.getMerchant_list().size()>1){
                        marqueeView.startFlipping();
                    }
                }
                // The product list request is chained here, so the grid only loads after the
                // header data succeeds, and a refresh repeats both steps.
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.recommendProductList(params), "RECOMMEND_PRODUCT_LIST", "");
                return;
            case "RECOMMEND_PRODUCT_LIST":
                RecommendProductResponse recommendProductListBean = (RecommendProductResponse) response.getData();
                // With a token, related_merchant_id "0" starts the advert flow, "-1" opens the
                // merchant list, and any other id opens that company, adding banner_id when
                // present. Without a token the login route opens.
                recommendBrandList  = recommendProductListBean.getRecommend_brand_list();
                brandAdapter = new HomeRecommendMerchantAdapter(this, recommendBrandList);
                recommendMerchantGrid.setAdapter(brandAdapter);
                brandAdapter.setListener(new HomeRecommendMerchantAdapter.OnItemClickListener(){

                    @Override
                    public void onItemClick(int position) {
                        String RouterPath = "";
                        if (App.getInstance().hasUserToken()) {
                            if (recommendBrandList.get(position).getRelated_merchant_id().equals("0")){
                                sourceFrom = "recommend_merchant";
                                requestAdvertCondition();
                            }else if(!recommendBrandList.get(position).getRelated_merchant_id().equals("-1")){
                                Bundle bundle = new Bundle();
                                if(!StringUtils.isEmpty(recommendBrandList.get(position).getBanner_id())) {
                                    bundle.putString("banner_id", recommendBrandList.get(position).getBanner_id());
                                }
                                bundle.putString("merchant_id", recommendBrandList.get(position).getRelated_merchant_id());
                                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                            }else{
                                RouterPath = "mv2025://merchant_list";
                                Router.build(RouterPath).navigate(App.getInstance());
                            }
                        } else {
                            RouterPath = "mv2025://login_verification";
                            Router.build(RouterPath).navigate(App.getInstance());
                        }
                    }
                });
                // Contents are replaced in place; the break below then refreshes the adapter.
                productList.clear();
                productList.addAll(recommendProductListBean.getRecommend_list());
                break;
            case "COLLECT":
                // Both collect actions only set the flag at collectPosition and leave the collect
                // count as it is.
                productList.get(collectPosition).setCollect(true);
                break;
            case "CANCEL_COLLECT":
                productList.get(collectPosition).setCollect(false);
                break;
            case "ADVERT_CONDITION":
                // is_all true leads to the advert selection screen, otherwise to the condition
                // screen; both receive sourceFrom as "from".
                AdvertConditionResponse advertConditionResponse = (AdvertConditionResponse)response.getData();
                String route;
                Bundle bundle;
                if (advertConditionResponse.isIs_all()){
                    bundle = new Bundle();
                    bundle.putString("from", sourceFrom);
                    route = "mv2025://advert_select";
                }else{
                    bundle = new Bundle();
                    bundle.putString("from", sourceFrom);
                    route = "mv2025://advert_condition";
                }
                Router.build(route).with(bundle).navigate(App.getInstance());
                return;
            default:
                return;
        }
        // Reached only by the cases that break rather than return.
        productAdapter.notifyDataSetChanged();
    }

    public void pausePage() {
            onPause();
    }

    /**
     * Shows a module list as name and image cells. It is used both for the fallback grid and for
     * each pager page. The listener must be set before a cell is tapped, because getView calls it
     * without a check.
     */
    static class ModuleAdapter extends BaseAdapter {
        private Context context;
        private List<ModuleBean> modules;
        public OnModuleClickListener listener;

        public ModuleAdapter(Context context, List<ModuleBean> modules) {
            this.context = context;
            this.modules = modules;
        }

        public void setOnModuleClickListener(OnModuleClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return modules.size();
        }

        @Override
        public Object getItem(int position) {
            return modules.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses view-holder recycling. The click listener is set again on every bind, so a recycled
         * cell reports its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_module, null);
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.imageView = convertView.findViewById(R.id.iv_image);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();
            final ModuleBean module = modules.get(position);
            holder.nameView.setText(module.getModule_name());
            // Loads the module image with the app's line placeholder options.
            ImageLoader2.with(holder.imageView).load(module.getModule_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onModuleClick(position);
                }
            });
            return convertView;
        }

        public interface OnModuleClickListener{
            void onModuleClick(int position);
        }

        private class ViewHolder {
            TextView nameView;
            ImageView imageView;
        }
    }

    /**
     * Two presses within 2000 ms exit. Otherwise a toast shows at the bottom, raised by one sixth
     * of the screen height, the time is recorded and the press is consumed. E.g. presses at 0 and
     * 1500 ms exit; at 0 and 2500 ms the toast shows again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            //获取屏幕信息
            int height = getWindowManager().getDefaultDisplay().getHeight();
            Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, height / 6 );
            toast.show();
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }
    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Detaches the presenter's view, and unregisters from EventBus only if still registered, so
     * this is not repeated.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Carousel autoplay is tied to visibility: it starts here and stops in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
}
