/*
 * Shows the product list for one module type, with a horizontal strip of filter titles, a fold-out
 * panel of tickable child filters, a banner and a floating compare button. Startup reads the
 * module and any calculator inputs from the launching intent and asks for the filter list. The
 * FILTER response then builds the banner and the filter adapter, picks calculatorType and starts a
 * pull-to-refresh. Each refresh or load-more dispatches on calculatorType to one of seven request
 * pairs that send the ticked filters as JSON plus a page number, and handleResponse routes each
 * result by its tag to replace or append the shared products list. The contrastProducts list, the
 * per-product contrast flags and the badge are kept in step by the contrast listeners and EventBus
 * events, while page and totalSize drive paging and the no-more footer.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ChildFilterAdapter;
import com.mv2025.www.adapter.FilterTitleAdapter;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.BannerApi;
import com.mv2025.www.api.CameraSelectorApi;
import com.mv2025.www.api.LensApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AdvertConditionResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CameraUpdateFilterResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.ContrastEvent;
import com.mv2025.www.model.FilterBean;
import com.mv2025.www.model.FilterChildrenBean;
import com.mv2025.www.model.FilterResponse;
import com.mv2025.www.model.HomeBannerBean;
import com.mv2025.www.model.LensCalculatorResponse;
import com.mv2025.www.model.LensLineCalculatorResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductFilterEvent;
import com.mv2025.www.model.ProductListResponse;
import com.mv2025.www.model.ProductShareEvent;
import com.mv2025.www.model.ServerFilterBean;
import com.mv2025.www.model.StockList;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.BadgeButton;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;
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
 * Implements CommonPopupWindow.ViewInterface so the quick-operation popup calls back into
 * getChildView to fill its content, and OnBannerListener so banner taps reach OnBannerClick. The
 * presenter is the CartPresenter made in createPresenter, and its results come back through
 * onDataSuccess and onDataFailed carrying the tag string passed with each request.
 */
public class ProductActivity extends BaseActivity implements CommonPopupWindow.ViewInterface,OnBannerListener {

    /**
     * Horizontal strip of filter titles. Its layout manager is set in initView, but its adapter
     * only exists once the FILTER response has arrived.
     */
    @BindView(R.id.filter)
    RecyclerView filter;
    /**
     * Container of the child-filter panel. Its visibility also serves as the "panel open" flag
     * that onBackPressed tests.
     */
    @BindView(R.id.filter_children)
    LinearLayout filter_children;
    /**
     * Vertical list of the child options of the filter title currently open. showChildFilter gives
     * it a new adapter each time a title opens.
     */
    @BindView(R.id.rc_filter_children)
    RecyclerView rc_filter_children;
    /**
     * Product list with pull-to-refresh and load-more. Every request started from its
     * LoadingListener must end in refreshComplete or loadMoreComplete, on success or failure, or
     * the header or footer spinner stays up.
     */
    @BindView(R.id.rc_products)
    XRecyclerView rc_products;
    /**
     * Empty-state view. A click on it is handled like the confirm button: the list reloads and the
     * filter panel closes.
     */
    @BindView(R.id.empty)
    View empty;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.title_right)
    TextView title_right;

    /**
     * Filter titles with their child options, as returned by the FILTER response. The field is
     * null until that response arrives, and every request builder and panel handler indexes into
     * it, so no list request may run earlier. The ProductFilterEvent handler refills this same
     * list object so the adapter keeps seeing it.
     */
    private List<FilterBean> filterBeans;
    /**
     * Values from the launching intent. moduleName and moduleType fall back to "" when missing,
     * while the other strings stay null, which the calculatorType checks treat as "not given".
     */
    private String moduleType,targetSize,focal,resolution,pixelSize,horizontalResolution,verticalResolution,moduleName;
    /**
     * Read with getDoubleExtra and a default of 0, so 0 counts as "not given" when calculatorType
     * is chosen.
     */
    private double exposureTime,rowFrequency;
    private FilterTitleAdapter filterAdapter;
    private ChildFilterAdapter childFilterAdapter;
    private ProductAdapter productAdapter;
    /**
     * One list shared with every ProductAdapter made here. A refresh clears and refills it in
     * place and a load-more appends to it, so the adapter always reads the same object.
     */
    private List<ProductBean> products = new ArrayList<>();
    /**
     * Products picked for comparison. This list outlives refreshes, and after a refresh it is
     * matched against the new products by product id to set their contrast flags again. It is sent
     * as JSON to the compare screen.
     */
    public List<ProductBean> contrastProducts = new ArrayList<>();
    /**
     * Floating compare button. It shows only while contrastProducts is non-empty and no scroll or
     * filter panel hides it.
     */
    @BindView(R.id.rl_vs)
    RelativeLayout rl_vs;
    /**
     * Badge on the compare button that shows the size of contrastProducts.
     */
    @BindView(R.id.reb_point)
    BadgeButton reb_point;
    /**
     * Banners from the FILTER response. OnBannerClick indexes this list by the position the banner
     * reports.
     */
    private List<HomeBannerBean> bannerList;

    /**
     * Next page to ask for on load-more. Each refresh success sets it to 2 and each load-more
     * success adds 1. A failure leaves it as it was, so a retry asks for the same page again.
     */
    private int page = 1;
    /**
     * Selects which request pair the list uses: 0 the plain filter list, 1 the area lens
     * calculator, 2 exposure time, 3 line frequency, 4 the line lens calculator, 5 horizontal
     * resolution, 6 horizontal and vertical resolution. The FILTER response and onActivityResult
     * set it, and both LoadingListener callbacks and the full-filter launch switch on it.
     */
    private int calculatorType = 0;
    /**
     * A new popup is built on each title-right tap in the "len" module, and the click listeners
     * set in getChildView dismiss it.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Index of the filter title whose child panel was opened last. The tick-count listener and the
     * reset button both work on this title.
     */
    int filterPosition = 0;
    /**
     * Index into products that the COLLECT and CANCEL_COLLECT responses update.
     */
    int collectPosition = 0;
    /**
     * Total count reported by the last refresh response. Load-more compares products.size()
     * against it to show the no-more footer, and it goes to the full filter screen as
     * products_count.
     */
    private int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view has to be set before ButterKnife.bind, which looks up every @BindView
        // field in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        ButterKnife.bind(this);
        // Registers the four @Subscribe handlers. onDestroy unregisters them, so events posted
        // after that no longer reach this screen.
        EventBus.getDefault().register(this);
        // The fallback to "" keeps the switch on moduleType and the equals calls from failing on a
        // missing extra, because switching on a null String throws NullPointerException.
        moduleName = getIntent().getStringExtra("module_name") != null ? getIntent().getStringExtra("module_name") : "";
        moduleType = getIntent().getStringExtra("module_type") != null ? getIntent().getStringExtra("module_type") : "";
        // Order matters: initData reads the rest of the extras and sets the title, initView wires
        // the lists and their listeners, and requestFilter comes last because its response
        // triggers a refresh that needs those listeners.
        initData();
        initView();
        requestFilter();
    }

    private void initData() {
        // Wires the title-bar back button; the method is inherited from the base activity.
        BackButtonListener();
        setTitle(moduleName);
        // Picks the right-hand title control. Both camera modules get a text label naming the
        // matching lens calculator, "len" gets the more icon that opens the popup, and any other
        // module gets an empty label.
        switch (moduleType) {
            case "ace_camera":
                setTitleRight("面阵镜头计算器");
                break;
            case "line_camera":
                setTitleRight("线阵镜头计算器");
                break;
            case "len":
                setTitleRightBackground(R.mipmap.icon_more);
                break;
            default:
                setTitleRight("");
                break;
        }
        // Sets the compare button's top margin to minus 40 dp, converted to pixels by DimenUtils,
        // which moves it up from where the layout would place it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_vs.getLayoutParams();
        layoutParams.topMargin = - DimenUtils.dpToPx(40.0F);
        rl_vs.setLayoutParams(layoutParams);

        // Optional calculator inputs. A missing string extra stays null and a missing double is 0.
        // The FILTER response reads these fields to choose calculatorType.
        targetSize = getIntent().getStringExtra("Target_Size");
        focal = getIntent().getStringExtra("Focal");
        exposureTime = getIntent().getDoubleExtra("Exposure_Time",0);
        rowFrequency = getIntent().getDoubleExtra("Row_Frequency",0);
        resolution = getIntent().getStringExtra("resolution");
        pixelSize = getIntent().getStringExtra("pixel_size");
        horizontalResolution = getIntent().getStringExtra("horizontal_resolution");
        verticalResolution = getIntent().getStringExtra("vertical_resolution");

    }

    private void initView() {
        // The title strip scrolls sideways, while the child panel and the product list scroll
        // down.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filter.setLayoutManager(layoutManager);

        LinearLayoutManager childLayoutManager = new LinearLayoutManager(this);
        childLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_filter_children.setLayoutManager(childLayoutManager);

        LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
        myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_products.setLayoutManager(myLayoutManager);


        //下拉刷新样式设置
        rc_products.setRefreshProgressStyle(22);
        // Sets the load-more spinner style and the refresh arrow icon. The footer shows one hint
        // while loading and another once setNoMore(true) has been called.
        rc_products.setLoadingMoreProgressStyle(7);
        rc_products.setArrowImageView(R.drawable.iconfont_downgrey);
        rc_products.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rc_products.getDefaultFootView().setLoadingHint("加载中");
        rc_products.getDefaultFootView().setNoMoreHint("已加载全部");

        //分割线
        rc_products.addItemDecoration(new ShortGrayLineItemDivider(this) );

        // The compare button is hidden while the list is dragged or flinging and comes back when
        // the list is idle, but only if at least one product is picked for comparison.
        rc_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://静止
                        if (!contrastProducts.isEmpty()){
                            rl_vs.setVisibility(View.VISIBLE);
                        }else {
                            rl_vs.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        rl_vs.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性
                        rl_vs.setVisibility(View.GONE);
                        break;
                    default:break;
                }
            }
        });

        // Pull-to-refresh and load-more both dispatch on calculatorType, so whichever mode is
        // active decides which endpoint, extra keys and response tag are used. A calculatorType
        // outside 0 to 6 would start no request and leave the spinner running.
        rc_products.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                switch (calculatorType){
                    case 0:
                        requestUpdate();
                        break;
                    case 1:
                        // Passing "" and 0 means the id switch in requestCalculator matches none
                        // of its edit-text ids, so only focal length, target size and filters are
                        // sent.
                        requestCalculator(focal,"",0);
                        break;
                    case 2:
                        requestExposure();
                        break;
                    case 3:
                        requestRowFrequency();
                        break;
                    case 4:
                        // Takes the fields set by initData or onActivityResult, not the method's
                        // own arguments, so a new calculator result affects the next refresh.
                        requestLineCalculator(resolution,pixelSize,focal);
                        break;
                    case 5:
                        requestHorizontalResolution();
                        break;
                    case 6:
                        requestHorizontalVerticalResolution();
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // Same mode-to-method mapping as onRefresh, but each method sends the page field
                // instead of 1 and uses a LOAD_MORE tag so handleResponse appends instead of
                // replacing.
                switch (calculatorType){
                    case 0:
                        requestLoadMore();
                        break;
                    case 1:
                        requestCalculatorMore(focal,"",0);
                        break;
                    case 2:
                        requestExposureMore();
                        break;
                    case 3:
                        requestRowFrequencyMore();
                        break;
                    case 4:
                        requestLineCalculatorMore(resolution,pixelSize,focal);
                        break;
                    case 5:
                        requestHorizontalResolutionMore();
                        break;
                    case 6:
                        requestHorizontalVerticalResolutionMore();
                        break;
                }
            }
        });
    }

    /**
     * Asks for the filter titles and banners of this module; the FILTER branch of handleResponse
     * does the rest of the set-up.
     */
    private void requestFilter(){
        // Without a module type nothing can be asked for, so the screen closes instead of showing
        // an empty list.
        if (moduleType.equals("")){
            finish();
            return;
        }
        // The token comes from the app singleton on every call, so a login during the screen's
        // life is picked up by later requests.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", moduleType);
        ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.parameterList(map), "FILTER","");
    }

    /**
     * Asks whether the advert condition applies to everyone, and ADVERT_CONDITION in
     * handleResponse routes on the answer. Unlike the list calls it uses requestData instead of
     * requestDataQuietly.
     */
    private void requestAdvertCondition(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(BannerApi.getBannerCondition(map),"ADVERT_CONDITION");
    }

    /**
     * Builds the filter payload and asks for the first page of the plain filtered list, tag
     * UPDATE.
     */
    private void requestUpdate(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        // Sends one entry per filter title in list order, holding the names of its ticked
        // children, and a title with nothing ticked still goes out with an empty list. For
        // example, title A with child x ticked and title B with nothing ticked gives [A:[x],
        // B:[]].
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", moduleType);
        // The filter entries travel as one JSON string under parameterList instead of as separate
        // form fields.
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        // Logs the same JSON through LogUtils.error so the payload can be seen in the log.
        LogUtils.error(JsonUtils.toJson(serverFilterBeans));
        // A refresh always asks for page 1, sent as the string "1", while load-more sends the int
        // field page.
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.filterList(map), "UPDATE","");
    }

    /**
     * Same payload as requestUpdate, but it asks for the page held in the page field, tag
     * LOAD_MORE, and the result is appended.
     */
    private void requestLoadMore(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", moduleType);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        // For example, after a refresh that returned 20 items page is 2; a successful load-more
        // then raises it to 3.
        map.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(ProductApi.filterList(map), "LOAD_MORE","");
    }

    /**
     * Area lens calculator request, tag CALCULATOR. It sends the focal length and target size
     * fields plus the ticked filters to LensApi.lensRecommend for page 1.
     */
    private void requestCalculator(String focal,String number,int id){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("focal_length", focal);
        // Adds at most one of the three extra keys, picked by which edit-text id is passed. The
        // only caller here passes 0, so none is added.
        switch (id){
            case R.id.et_distance:
                map.put("object_distance", number);
                break;
            case R.id.et_height:
                map.put("vertical_resolution", number);
                break;
            case R.id.et_width:
                map.put("horizontal_resolution", number);
                break;
        }
        // Sent as the fixed string "8" under "case" with every area-calculator request.
        map.put("case", "8");
        // Takes targetSize from the field, not from an argument, so it reflects the intent or the
        // last calculator result.
        map.put("target_size", targetSize);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(LensApi.lensRecommend(map), "CALCULATOR","");
    }

    /**
     * Next page for the area lens calculator, tag CALCULATOR_LOAD_MORE. The fields match
     * requestCalculator except for page.
     */
    private void requestCalculatorMore(String focal,String number,int id){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("focal_length", focal);
        switch (id){
            case R.id.et_distance:
                map.put("object_distance", number);
                break;
            case R.id.et_height:
                map.put("vertical_resolution", number);
                break;
            case R.id.et_width:
                map.put("horizontal_resolution", number);
                break;
        }
        map.put("case", "8");
        map.put("target_size", targetSize);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(LensApi.lensRecommend(map), "CALCULATOR_LOAD_MORE","");
    }

    /**
     * Line lens calculator request for page 1, tag LINE_CALCULATOR. It sends camera resolution,
     * pixel size and focal length with the filters to LensApi.lineCameraLensRecommend.
     */
    private void requestLineCalculator(String resolution,String pixelSize,String focal){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        // The line calculator sends the fixed string "1" under "case".
        map.put("case", "1");
        // The resolution argument goes to the server under camera_horizontal_resolution, not under
        // "resolution".
        map.put("camera_horizontal_resolution", resolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("pixel_size", pixelSize);
        map.put("focal_length", focal);
        ((CartPresenter) mPresenter).requestDataQuietly(LensApi.lineCameraLensRecommend(map), "LINE_CALCULATOR","");
    }

    /**
     * Next page for the line lens calculator, tag LINE_CALCULATOR_LOAD_MORE; only the page value
     * differs from requestLineCalculator.
     */
    private void requestLineCalculatorMore(String resolution,String pixelSize,String focal){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page);
        map.put("case", "1");
        map.put("camera_horizontal_resolution", resolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("pixel_size", pixelSize);
        map.put("focal_length", focal);
        ((CartPresenter) mPresenter).requestDataQuietly(LensApi.lineCameraLensRecommend(map), "LINE_CALCULATOR_LOAD_MORE","");
    }

    /**
     * Camera recommendation by exposure time, page 1, tag EXPOSURE. It is only chosen for
     * ace_camera when Exposure_Time is non-zero.
     */
    private void requestExposure(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // The double from the intent is put into the map as a Double, unlike most values here,
        // which are strings.
        map.put("max_exposure_time", exposureTime);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getCameraRecommend(map), "EXPOSURE","");
    }

    /**
     * Next page of the exposure-time recommendation, tag LOAD_MORE_EXPOSURE.
     */
    private void requestExposureMore(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("max_exposure_time", exposureTime);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getCameraRecommend(map), "LOAD_MORE_EXPOSURE","");
    }

    /**
     * Line camera recommendation by line frequency and resolution, page 1, tag ROW_FREQUENCY.
     */
    private void requestRowFrequency(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("line_frequency", rowFrequency);
        map.put("resolution", resolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getLineCameraRecommend(map), "ROW_FREQUENCY","");
    }

    /**
     * Next page of the line-frequency recommendation, tag LOAD_MORE_ROW_FREQUENCY.
     */
    private void requestRowFrequencyMore(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("line_frequency", rowFrequency);
        map.put("resolution", resolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getLineCameraRecommend(map), "LOAD_MORE_ROW_FREQUENCY","");
    }

    /**
     * Line camera recommendation by horizontal resolution only, page 1, tag HORIZONTAL_RESOLUTION,
     * sent to getLineCameraRecommendByType.
     */
    private void requestHorizontalResolution(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", horizontalResolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getLineCameraRecommendByType(map), "HORIZONTAL_RESOLUTION","");
    }

    /**
     * Next page of the horizontal-resolution recommendation, tag LOAD_MORE_HORIZONTAL_RESOLUTION.
     */
    private void requestHorizontalResolutionMore(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", horizontalResolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getLineCameraRecommendByType(map), "LOAD_MORE_HORIZONTAL_RESOLUTION","");
    }

    /**
     * Area camera recommendation by horizontal and vertical resolution, page 1, tag
     * HORIZONTAL_VERTICAL_RESOLUTION, sent to getExpRecommend.
     */
    private void requestHorizontalVerticalResolution(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", horizontalResolution);
        map.put("vertical_resolution", verticalResolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getExpRecommend(map), "HORIZONTAL_VERTICAL_RESOLUTION","");
    }

    /**
     * Next page of the two-resolution recommendation, tag
     * LOAD_MORE_HORIZONTAL_VERTICAL_RESOLUTION.
     */
    private void requestHorizontalVerticalResolutionMore(){
        List<ServerFilterBean> serverFilterBeans = new ArrayList<>();
        for (int i = 0; i < filterBeans.size(); i++) {
            ServerFilterBean filterBean = new ServerFilterBean();
            filterBean.setFilter_name(filterBeans.get(i).getParent());
            List<String> children_filter_list = new ArrayList<>();
            for (int j = 0; j < filterBeans.get(i).getChildrenFilter().size(); j++) {
                if (filterBeans.get(i).getChildrenFilter().get(j).isChecked()){
                    children_filter_list.add(filterBeans.get(i).getChildrenFilter().get(j).getChildren_name());
                }
            }
            filterBean.setChildren_filter_list(children_filter_list);
            serverFilterBeans.add(filterBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("horizontal_resolution", horizontalResolution);
        map.put("vertical_resolution", verticalResolution);
        map.put("parameterList", JsonUtils.toJson(serverFilterBeans));
        map.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(CameraSelectorApi.getExpRecommend(map), "LOAD_MORE_HORIZONTAL_VERTICAL_RESOLUTION","");
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view. It shows one or two rows depending
     * on moduleType and sets their icons, labels and click actions.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the quick-operation layout is filled in; any other layout id is left untouched.
        if (layoutResId==R.layout.quick_operation_layout) {
            TextView tv_1 = (TextView) view.findViewById(R.id.text_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.text_2);
            Drawable drawable_home = getResources().getDrawable(R.mipmap.icon_back_home);
            Drawable drawable_calculator = getResources().getDrawable(R.mipmap.icon_calculator);
            getResources().getDrawable(R.mipmap.icon_correction);
            getResources().getDrawable(R.mipmap.icon_usb);
            RelativeLayout rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
            switch (moduleType) {
                // For ace_camera, both rows show the same label, but the first uses the home icon
                // and the home action while the second opens the area lens calculator.
                case "ace_camera":
                    rl_1.setVisibility(View.VISIBLE);
                    rl_2.setVisibility(View.VISIBLE);
                    tv_1.setText("镜头计算器");
                    tv_2.setText("镜头计算器");
                    tv_1.setCompoundDrawablesWithIntrinsicBounds(drawable_home, null, null, null);
                    tv_2.setCompoundDrawablesWithIntrinsicBounds(drawable_calculator, null, null, null);
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // Checks the home tab on the main activity before routing to the main
                            // screen, so the main screen shows its home page. This relies on
                            // MainActivity.getInstance() returning a live instance.
                            MainActivity.getInstance().getRbHome().setChecked(true);
                            Router.build("mv2025://main").navigate(App.getInstance());
                        }
                    });
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the second filter title as the source of the target size and
                            // forwards only the first ticked child's name. With nothing ticked,
                            // the calculator opens without the bundle.
                            List<FilterChildrenBean> filterChildrenBeans = filterBeans.get(1).getChildrenFilter();
                            List<FilterChildrenBean> selectBeans = new ArrayList<>();
                            for (int i = 0; i < filterChildrenBeans.size(); i++) {
                                if (filterChildrenBeans.get(i).isChecked()){
                                    selectBeans.add(filterChildrenBeans.get(i));
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("product_type", moduleType);
                            if (selectBeans.isEmpty()){
                                Router.build("mv2025://tools_lens_calculation").navigate(App.getInstance());
                            }else {
                                bundle.putString("Target_Size",selectBeans.get(0).getChildren_name());
                                Router.build("mv2025://tools_lens_calculation").with(bundle).navigate(App.getInstance());
                            }
                            popupWindow.dismiss();
                        }
                    });
                    break;
                // For "len", both rows open a calculator, area and line, after a login check. They
                // use startActivityForResult so the calculator's answer comes back to
                // onActivityResult.
                case "len":
                    rl_1.setVisibility(View.VISIBLE);
                    rl_2.setVisibility(View.VISIBLE);
                    tv_1.setText("面阵镜头计算器");
                    tv_2.setText("线阵镜头计算器");
                    tv_1.setCompoundDrawablesWithIntrinsicBounds(drawable_calculator, null, null, null);
                    tv_2.setCompoundDrawablesWithIntrinsicBounds(drawable_calculator, null, null, null);
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (App.getInstance().hasUserToken()){
                                Intent intent = new Intent(App.getInstance(), ToolsLensCalculationActivity.class);
                                intent.putExtra("product_type", moduleType);
                                // Request code 1001 is the one onActivityResult waits for,
                                // together with result code 1002.
                                startActivityForResult(intent,1001);
                            }else {
                                Router.build("mv2025://login_verification").navigate(App.getInstance());
                            }

                        }
                    });
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (App.getInstance().hasUserToken()){
                                Intent intent = new Intent(App.getInstance(), ToolsLineLensCalculationActivity.class);
                                intent.putExtra("product_type", moduleType);
                                startActivityForResult(intent,1001);
                            }else {
                                Router.build("mv2025://login_verification").navigate(App.getInstance());
                            }

                        }
                    });
                    break;
                // Any other module gets a single row that returns to the home tab; rl_2 keeps its
                // layout visibility.
                default:
                    rl_1.setVisibility(View.VISIBLE);
                    tv_1.setText("回首页");
                    tv_1.setCompoundDrawablesWithIntrinsicBounds(drawable_home, null, null, null);
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            MainActivity.getInstance().getRbHome().setChecked(true);
                            Router.build("mv2025://main").navigate(App.getInstance());
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calculators opened from the popup with request code 1001, and only when they
        // finish with result code 1002, change the list.
        if (requestCode == 1001 && resultCode == 1002){
            // The target size and focal length come from the result data. If both are non-empty
            // the list switches to mode 1.
            targetSize = data.getStringExtra("Target_Size");
            focal = data.getStringExtra("Focal");
            if (focal != null && targetSize != null && !focal.equals("") && !targetSize.equals("")) {
                calculatorType = 1;
            }

            // Resolution and pixel size are read again from the intent that launched this
            // activity, not from the result. Mode 4 wins over mode 1 only if those and the focal
            // length are all non-empty.
            resolution = getIntent().getStringExtra("resolution");
            pixelSize = getIntent().getStringExtra("pixel_size");
            if (focal != null && !focal.equals("") && pixelSize != null && !pixelSize.equals("") && resolution != null && !resolution.equals("")) {
                calculatorType = 4;
            }
            // Starts a pull-to-refresh, which calls onRefresh and so sends the request for the
            // newly chosen mode.
            rc_products.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back with the child panel open reloads with the current ticks and mode and
        // closes the panel instead of leaving the screen.
        if (filter_children.getVisibility()==View.VISIBLE){
            rc_products.refresh();
            resetFilter();
        }else {
            // With the panel closed, back leaves the screen as usual.
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ProductFilterEvent event) {
        // Events for other module types are ignored, so another product screen's filter changes
        // never reach this list.
        if (event.getModuleType().equals(moduleType)){
            List<FilterBean> filterBeans1 = event.getFilterBeans();
            for (int i = 0; i < filterBeans1.size(); i++) {
                // Counts the ticked children of each title and stores the count as text for the
                // title badge, or "" when none are ticked. For example, three ticked options give
                // "3".
                int select = 0;
                for (int j = 0; j < filterBeans1.get(i).getChildrenFilter().size(); j++) {
                    if (filterBeans1.get(i).getChildrenFilter().get(j).isChecked()){
                        select++;
                    }
                }
                if (select==0){
                    filterBeans1.get(i).setChildren("");
                }else {
                    filterBeans1.get(i).setChildren(select + "");
                }
                // Every title is unchecked, so no title shows as open once the new state is
                // applied.
                filterBeans1.get(i).setChecked(false);
            }
            // Clears and refills the existing list instead of assigning the field, so the
            // FilterTitleAdapter, which holds this list, sees the new titles.
            filterBeans.clear();
            filterBeans.addAll(filterBeans1);
            filterAdapter.notifyDataSetChanged();
            //重新加载数据
            rc_products.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ProductShareEvent event) {
        products.get(event.getPosition()).setShare(true);
        int share_count = products.get(event.getPosition()).getShare_count();
        products.get(event.getPosition()).setShare_count(share_count + 1);
        productAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollectEvent event) {
        products.get(event.getPosition()).setCollect(event.isCollect());
        int collect_count = products.get(event.getPosition()).getCollect_count();
        if (event.isCollect()){
            products.get(event.getPosition()).setCollect_count(collect_count + 1);
        }else {
            products.get(event.getPosition()).setCollect_count(collect_count - 1);
        }
        productAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ContrastEvent event) {
        // On add, every visible product with that id is flagged and added to contrastProducts.
        if (event.isContrast()){
            for (int i = 0; i < products.size(); i++) {
                if (event.getProductID().equals(products.get(i).getProduct_id())){
                    products.get(i).setContrast(true);
                    contrastProducts.add(products.get(i));
                }
            }
        }else {
            // On remove, the flag is cleared on the visible products with that id and entries with
            // that id are taken out of contrastProducts.
            for (int i = 0; i < products.size(); i++) {
                if (event.getProductID().equals(products.get(i).getProduct_id())){
                    products.get(i).setContrast(false);
                }
            }
            for (int i = 0; i < contrastProducts.size(); i++) {
                if (contrastProducts.get(i).getProduct_id().equals(event.getProductID())){
                    contrastProducts.remove(i);
                }
            }
        }
        productAdapter.notifyDataSetChanged();
        // Refreshes the compare button and badge from the new size. For example, two picked
        // products show the button with the badge text "2".
        if (contrastProducts.isEmpty()){
            rl_vs.setVisibility(View.GONE);
            reb_point.setBadgeVisible(false);
        }else {
            rl_vs.setVisibility(View.VISIBLE);
            reb_point.setBadgeVisible(true);
            reb_point.setBadgeText(contrastProducts.size()+"");
        }
    }

    /**
     * One handler for the title-right control, the reset and confirm buttons, both empty-state
     * views, the "all filters" entry and the compare button; view.getId() selects the action.
     */
    @OnClick({R.id.rl_title_right,R.id.tv_reset_filter,R.id.empty,R.id.rl_empty,R.id.rl_filter_all,R.id.tv_confirm, R.id.rl_vs})
    public void onClick(View view) {
        // The bundle and router string are only filled by the branches that navigate.
        Bundle bundle=new Bundle();
        String router = "";
        switch (view.getId()) {
            // The title-right tap depends on the module: "len" opens the quick-operation popup,
            // and the two camera modules open their lens calculator after a login check.
            case R.id.rl_title_right:
                switch (moduleType) {
                    case "len":
                        // The popup is built with setViewOnclickListener(this), so getChildView
                        // fills it. It is dropped below the right-hand title text view.
                        popupWindow = new CommonPopupWindow.Builder(this)
                                .setView(R.layout.quick_operation_layout)
                                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                                .setViewOnclickListener(this)
                                .setOutsideTouchable(true)
                                .create();
                        popupWindow.showAsDropDown(title_right);
                        break;
                    case "line_camera":
                        // Without a user token the login screen opens instead of the calculator.
                        if (App.getInstance().hasUserToken()){
                            // Reads the third filter title as the resolution source and forwards
                            // only the first ticked child. With nothing ticked, the line
                            // calculator opens without the bundle.
                            List<FilterChildrenBean> filterChildrenBeans = filterBeans.get(2).getChildrenFilter();
                            List<FilterChildrenBean> selectBeans = new ArrayList<>();
                            for (int i = 0; i < filterChildrenBeans.size(); i++) {
                                if (filterChildrenBeans.get(i).isChecked()){
                                    selectBeans.add(filterChildrenBeans.get(i));
                                }
                            }
                            Bundle calculatorBundle = new Bundle();
                            calculatorBundle.putString("product_type", moduleType);
                            if (selectBeans.isEmpty()){
                                Router.build("mv2025://tools_line_lens_calculation").navigate(App.getInstance());
                            }else {
                                // The child name is parsed as an integer and multiplied by 1024,
                                // so a child named "2" sends "2048". A name that is not an integer
                                // throws NumberFormatException here.
                                calculatorBundle.putString("resolution",(Integer.parseInt(selectBeans.get(0).getChildren_name()) * 1024) +"");
                                Router.build("mv2025://tools_line_lens_calculation").with(calculatorBundle).navigate(App.getInstance());
                            }
                        }else {
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                        break;
                    case "ace_camera":
                        // Same flow for ace_camera, but it reads the second title and passes the
                        // first ticked child's name as Target_Size without conversion.
                        if (App.getInstance().hasUserToken()){
                            List<FilterChildrenBean> filterChildrenBean = filterBeans.get(1).getChildrenFilter();
                            List<FilterChildrenBean> selectBean = new ArrayList<>();
                            for (int i = 0; i < filterChildrenBean.size(); i++) {
                                if (filterChildrenBean.get(i).isChecked()){
                                    selectBean.add(filterChildrenBean.get(i));
                                }
                            }
                            Bundle calculatorBundle = new Bundle();
                            calculatorBundle.putString("product_type", moduleType);
                            if (selectBean.isEmpty()){
                                Router.build("mv2025://tools_lens_calculation").navigate(App.getInstance());
                            }else {
                                calculatorBundle.putString("Target_Size",selectBean.get(0).getChildren_name());
                                Router.build("mv2025://tools_lens_calculation").with(calculatorBundle).navigate(App.getInstance());
                            }
                        }else {
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Opens the compare screen with the picked products as JSON and the module type.
            case R.id.rl_vs:
                router = "mv2025://product_contrast";
                bundle.putString("contrast_products", JsonUtils.toJson(contrastProducts));
                bundle.putString("product_type", moduleType);
                Router.build(router).with(bundle).navigate(App.getInstance());
                break;
            // Both empty views and the confirm button reload the list with the current ticks and
            // mode, then close the panel and reset the title states.
            case R.id.rl_empty:
            case R.id.empty:
            case R.id.tv_confirm:
                rc_products.refresh();
                resetFilter();
                break;
            // Opens the full filter screen with the current filters as JSON, the last total count,
            // the module and the mode. That screen's changes return through ProductFilterEvent.
            case R.id.rl_filter_all:
                router = "mv2025://product_filter";
                bundle.putString("filters", JsonUtils.toJson(filterBeans));
                bundle.putString("products_count", totalSize+"");
                bundle.putString("module_type", moduleType);
                bundle.putInt("calculator_type",calculatorType);
                // Adds only the inputs that the current mode sends to the server, so the filter
                // screen can repeat the same query. Mode 0 adds nothing beyond calculator_type.
                switch (calculatorType){
                    case 1:
                        bundle.putString("target_size",targetSize);
                        bundle.putString("focal",focal);
                        break;
                    case 2:
                        bundle.putDouble("exposure_time",exposureTime);
                        break;
                    case 3:
                        bundle.putString("resolution",resolution);
                        bundle.putDouble("row_frequency",rowFrequency);
                        break;
                    case 4:
                        bundle.putString("resolution",resolution);
                        bundle.putString("pixel_size",pixelSize);
                        bundle.putString("focal",focal);
                        break;
                    case 5:
                        bundle.putString("horizontal_resolution",horizontalResolution);
                        break;
                    case 6:
                        bundle.putString("horizontal_resolution",horizontalResolution);
                        bundle.putString("vertical_resolution",verticalResolution);
                        break;
                }
                Router.build(router).with(bundle).navigate(App.getInstance());
                // Closes the inline panel before leaving, since the full filter screen now holds
                // the filter state.
                resetFilter();
                break;
            // Reset clears the ticks of the open title only, not of the other titles, and blanks
            // that title's count badge. It does not reload; the list changes on confirm or back.
            case R.id.tv_reset_filter:
                for (int i = 0; i < filterBeans.get(filterPosition).getChildrenFilter().size(); i++){
                    filterBeans.get(filterPosition).getChildrenFilter().get(i).setChecked(false);
                }
                childFilterAdapter.notifyDataSetChanged();
                filterBeans.get(filterPosition).setChildren("");
                filterAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Unchecks every title, hides the child panel and brings back the compare button when products
     * are picked. It does not touch the ticked child options.
     */
    private void resetFilter(){
        for (int i = 0; i < filterBeans.size(); i++){
            filterBeans.get(i).setChecked(false);
        }
        filterAdapter.notifyDataSetChanged();
        filter_children.setVisibility(View.GONE);
        // The panel hid the compare button when it opened, so the button's state is restored here
        // from contrastProducts.
        if (contrastProducts.isEmpty()){
            rl_vs.setVisibility(View.GONE);
        }else {
            rl_vs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the child panel for title i. The adapter is built over that title's own child list, so
     * ticks are written straight into filterBeans.
     */
    private void showChildFilter(int i){
        // The compare button is hidden while the panel is open, and resetFilter shows it again.
        rl_vs.setVisibility(View.GONE);
        filter_children.setVisibility(View.VISIBLE);
        childFilterAdapter = new ChildFilterAdapter(this,filterBeans.get(i).getChildrenFilter());
        rc_filter_children.setAdapter(childFilterAdapter);
        childFilterAdapter.setChildFilterListener(new ChildFilterAdapter.ChildFilterListener() {

            @Override
            public void onChildFilterChanged() {
                // Recounts the ticks of the open title after each change and updates its badge
                // text, "" for none or the count as text. filterPosition is read when a tick
                // happens, after the assignment at the end of this method.
                int select = 0;
                for (int j = 0; j < filterBeans.get(filterPosition).getChildrenFilter().size(); j++) {
                    if (filterBeans.get(filterPosition).getChildrenFilter().get(j).isChecked()){
                        select++;
                    }
                }
                if (select==0){
                    filterBeans.get(filterPosition).setChildren("");
                }else {
                    filterBeans.get(filterPosition).setChildren(select + "");
                }
                filterAdapter.notifyDataSetChanged();
            }
        });
        // Set after the listener is attached, which is enough because the listener only runs on a
        // later tick, when this already holds i.
        filterPosition = i;
    }

    /**
     * Handles every successful response by tag. A refresh tag replaces products and resets page to
     * 2, a load-more tag appends and adds 1 to page, FILTER builds the screen, and the remaining
     * tags update collect state or route an advert.
     */
    public void handleResponse(String tag, BaseResponse<Object> baseResponse) {
        // The base class's success handling runs first, before any tag-specific work.
        super.onDataSuccess(tag,baseResponse);
        List<StockList> parameterList;
        switch (tag) {
            // First response of the screen. It sets up the banner, chooses calculatorType, builds
            // the title strip and then starts the first list request through a refresh.
            case "FILTER":
                FilterResponse filterResponse = (FilterResponse) baseResponse.getData();
                bannerList = filterResponse.getBanner_list();
                // With no banners the banner view is hidden. Otherwise the image URLs are
                // collected in list order so a banner's position matches its index in bannerList.
                if (bannerList.isEmpty()) {
                    banner.setVisibility(View.GONE);
                }else {
                    banner.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < bannerList.size(); i++) {
                        images.add(bannerList.get(i).getBanner_image());
                    }
                    // Glide loads each image through the application context, and banner taps go
                    // to OnBannerClick.
                    banner.setImages(images).setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    Glide.with(context.getApplicationContext()).load(path).into(imageView);
                                }
                            })
                            .setOnBannerListener(this)
                            .start();
                }
                // The mode checks run in order and each one that matches overwrites the last. For
                // example, ace_camera with a focal length and target size gives 1, a non-zero
                // exposure time then turns it into 2, and both resolutions given as well end at 6.
                // With no inputs the mode stays at its starting value.
                if (focal!=null && targetSize!=null && !focal.equals("") && !targetSize.equals("")){
                    calculatorType = 1;
                }
                if (focal!=null && !focal.equals("") && pixelSize!=null && !pixelSize.equals("") && resolution != null && !resolution.equals("")){
                    calculatorType = 4;
                }

                // Exposure mode applies only to ace_camera and line-frequency mode only to
                // line_camera, each keyed on a non-zero double.
                if (moduleType.equals("ace_camera") && exposureTime!=0){
                    calculatorType = 2;
                }

                if (moduleType.equals("line_camera") && rowFrequency!=0){
                    calculatorType = 3;
                }

                // Horizontal resolution alone selects mode 5 only for line_camera.
                if (moduleType.equals("line_camera") && horizontalResolution!=null && !horizontalResolution.equals("")){
                    calculatorType = 5;
                }

                // Mode 6 needs both resolutions and ace_camera, and being the last check it wins
                // over every earlier match.
                if (moduleType.equals("ace_camera") && horizontalResolution!=null && !horizontalResolution.equals("") && verticalResolution!=null && !verticalResolution.equals("")){
                    calculatorType = 6;
                }

                // The field is assigned here, which is what lets the request builders and panel
                // handlers run. The refresh at the end of this branch then sends the first request
                // for the chosen mode.
                filterBeans = filterResponse.getParameterList();
                filterAdapter = new FilterTitleAdapter(ProductActivity.this, filterBeans);
                filter.setAdapter(filterAdapter);
                filterAdapter.setClickListener(new FilterTitleAdapter.OnFilterClickListener() {
                    @Override
                    public void onFilterClick(View view, int position) {
                        // A tap on a title toggles its panel and unchecks every other title, so at
                        // most one title is open at a time.
                        for (int i = 0; i < filterBeans.size(); i++){
                            if (i==position){
                                // In mode 1 the focal-length and target-size titles return before
                                // the panel opens, because their values come from the calculator.
                                // The same holds for the resolution and line-frequency titles in
                                // mode 3, and for the resolution title in mode 4.
                                if (calculatorType==1 && (filterBeans.get(i).getParent().startsWith("焦距(mm)") || filterBeans.get(i).getParent().startsWith("匹配传感器靶面尺寸"))){
                                    return;
                                }
                                if (calculatorType==3 && (filterBeans.get(i).getParent().startsWith("分辨率") || filterBeans.get(i).getParent().startsWith("行频"))){
                                    return;
                                }
                                if (calculatorType==4 && filterBeans.get(i).getParent().startsWith("分辨率")){
                                    return;
                                }
                                // A second tap on the open title closes the panel. Otherwise the
                                // title is marked open and its child list is shown.
                                if (filterBeans.get(i).isChecked()){
                                    filterBeans.get(i).setChecked(false);
                                    filter_children.setVisibility(View.GONE);
                                }else {
                                    filterBeans.get(i).setChecked(true);
                                    showChildFilter(position);
                                }
                            }else {
                                filterBeans.get(i).setChecked(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                    }
                });

                //重新加载数据
                rc_products.refresh();

                break;
            // Plain filter list, page 1. It always builds a new ProductAdapter and sets it on the
            // list, unlike the calculator branches, which reuse an existing one.
            case "UPDATE":
                ProductListResponse updateListResponse = (ProductListResponse) baseResponse.getData();
                // The next load-more will ask for page 2.
                page = 2;
                rc_products.refreshComplete();
                totalSize = updateListResponse.getTotal_size();
                products.clear();
                products.addAll(updateListResponse.getProducts());
                // If the first page already holds every product, the footer switches to no-more
                // and load-more stops being offered. For example, 12 products with a total of 12
                // end paging at once.
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                // The adapter wraps the shared products list, and its listeners index into that
                // list by adapter position.
                productAdapter = new ProductAdapter(ProductActivity.this, products);
                productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                });
                // Toggles the tapped product in and out of the compare selection by product id,
                // then updates the button and badge from the new size.
                productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                    @Override
                    public void onContrastClick(int position) {
                        // A flagged product is removed from contrastProducts by id, since the
                        // entry there can be an object from an earlier page load.
                        if (products.get(position).isContrast()){
                            products.get(position).setContrast(false);
                            for (int i = 0; i < contrastProducts.size(); i++) {
                                if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                    contrastProducts.remove(i);
                                }
                            }
                        }else {
                            products.get(position).setContrast(true);
                            contrastProducts.add(products.get(position));
                        }
                        productAdapter.notifyDataSetChanged();
                        if (contrastProducts.isEmpty()){
                            rl_vs.setVisibility(View.GONE);
                            reb_point.setBadgeVisible(false);
                        }else {
                            rl_vs.setVisibility(View.VISIBLE);
                            reb_point.setBadgeVisible(true);
                            reb_point.setBadgeText(contrastProducts.size()+"");
                        }
                    }
                });
                // Opens the product detail with the product as JSON and its list position. That
                // position comes back in share and collect events.
                productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        String json = JsonUtils.toJson(products.get(position));
                        bundle.putString("Product", json);
                        bundle.putInt("position", position);
                        bundle.putString("product_type", moduleType);
                        bundle.putString("product_id", products.get(position).getProduct_id());
                        Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                        // Marks the product as viewed and adds one to its view count locally,
                        // without waiting for the server.
                        products.get(position).setCheck(true);
                        int check_count = products.get(position).getCheck_count();
                        products.get(position).setCheck_count(check_count + 1);
                        productAdapter.notifyDataSetChanged();
                    }
                });
                rc_products.setAdapter(productAdapter);
                // The new page holds new product objects, so those whose id is in contrastProducts
                // get their contrast flag set again.
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                } productAdapter.notifyDataSetChanged();

                // Stock data for the filter options, in the same order as filterBeans and as each
                // title's children.
                parameterList = updateListResponse.getParameterList();

                // Indexes filterBeans by the position in the response, so the response must list
                // titles and children in the filter list's order and not longer.
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        // A stock value of "0" marks the option as having no products; any other
                        // value clears the mark.
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }

                filterAdapter.notifyDataSetChanged();

                break;
            // Area lens calculator result, page 1. The adapter is built only if no branch has
            // built one yet, then the shared list is refilled.
            case "CALCULATOR":
                page = 2;
                rc_products.refreshComplete();
                // The adapter is created on the first calculator response only; later refreshes
                // reuse it because it wraps the same products list.
                if (productAdapter == null){
                    productAdapter = new ProductAdapter(ProductActivity.this, products);
                    productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                    });
                    productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                        @Override
                        public void onContrastClick(int position) {
                            if (products.get(position).isContrast()){
                                products.get(position).setContrast(false);
                                for (int i = 0; i < contrastProducts.size(); i++) {
                                    if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                        contrastProducts.remove(i);
                                    }
                                }
                            }else {
                                products.get(position).setContrast(true);
                                contrastProducts.add(products.get(position));
                            }
                            productAdapter.notifyDataSetChanged();
                            if (contrastProducts.isEmpty()){
                                rl_vs.setVisibility(View.GONE);
                                reb_point.setBadgeVisible(false);
                            }else {
                                rl_vs.setVisibility(View.VISIBLE);
                                reb_point.setBadgeVisible(true);
                                reb_point.setBadgeText(contrastProducts.size()+"");
                            }
                        }
                    });
                    productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            String json = JsonUtils.toJson(products.get(position));
                            bundle.putString("Product", json);
                            bundle.putInt("position", position);
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", products.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                            products.get(position).setCheck(true);
                            int check_count = products.get(position).getCheck_count();
                            products.get(position).setCheck_count(check_count + 1);
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    rc_products.setAdapter(productAdapter);
                }

                // Total and products are read after the adapter set-up, so its first notify shows
                // the new contents.
                LensCalculatorResponse lensCalculatorResponse = (LensCalculatorResponse) baseResponse.getData();
                totalSize = lensCalculatorResponse.getTotal_size();
                products.clear();
                products.addAll(lensCalculatorResponse.getProducts());
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                }
                productAdapter.notifyDataSetChanged();

                // If the title strip is not built yet the stock marks are skipped, since they need
                // filterBeans and its adapter.
                if (filterAdapter==null){
                    break;
                }
                parameterList = lensCalculatorResponse.getParameterList();
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }
                filterAdapter.notifyDataSetChanged();

                break;
            // Line lens calculator result, page 1. It follows the same steps as CALCULATOR with
            // the line-calculator response type.
            case "LINE_CALCULATOR":
                page = 2;
                rc_products.refreshComplete();
                if (productAdapter == null){
                    productAdapter = new ProductAdapter(ProductActivity.this, products);
                    productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                    });
                    productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                        @Override
                        public void onContrastClick(int position) {
                            if (products.get(position).isContrast()){
                                products.get(position).setContrast(false);
                                for (int i = 0; i < contrastProducts.size(); i++) {
                                    if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                        contrastProducts.remove(i);
                                    }
                                }
                            }else {
                                products.get(position).setContrast(true);
                                contrastProducts.add(products.get(position));
                            }
                            productAdapter.notifyDataSetChanged();
                            if (contrastProducts.isEmpty()){
                                rl_vs.setVisibility(View.GONE);
                                reb_point.setBadgeVisible(false);
                            }else {
                                rl_vs.setVisibility(View.VISIBLE);
                                reb_point.setBadgeVisible(true);
                                reb_point.setBadgeText(contrastProducts.size()+"");
                            }
                        }
                    });
                    productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            String json = JsonUtils.toJson(products.get(position));
                            bundle.putString("Product", json);
                            bundle.putInt("position", position);
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", products.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                            products.get(position).setCheck(true);
                            int check_count = products.get(position).getCheck_count();
                            products.get(position).setCheck_count(check_count + 1);
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    rc_products.setAdapter(productAdapter);
                }

                LensLineCalculatorResponse lensLineCalculatorResponse = (LensLineCalculatorResponse) baseResponse.getData();
                totalSize = lensLineCalculatorResponse.getTotal_size();
                products.clear();
                products.addAll(lensLineCalculatorResponse.getProducts());
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                }
                productAdapter.notifyDataSetChanged();

                // Stock marks are skipped while the title strip does not exist yet.
                if (filterAdapter==null){
                    break;
                }
                parameterList = lensLineCalculatorResponse.getParameterList();
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }
                filterAdapter.notifyDataSetChanged();

                break;
            // Next page of the plain list. It appends to the shared list and relies on the adapter
            // built by UPDATE.
            case "LOAD_MORE":
                // page only advances when a load-more succeeds, so a failed page is asked for
                // again next time.
                page = page + 1;
                rc_products.loadMoreComplete();
                ProductListResponse productListResponse = (ProductListResponse) baseResponse.getData();
                products.addAll(productListResponse.getProducts());
                productAdapter.notifyDataSetChanged();
                // No-more is shown once the appended count reaches the total from the last
                // refresh. For example, 20 + 20 + 5 against a total of 45 stops paging after the
                // third page.
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Next page of the area calculator list, appended to the shared list.
            case "CALCULATOR_LOAD_MORE":
                page = page + 1;
                rc_products.loadMoreComplete();
                LensCalculatorResponse lensNextPage = (LensCalculatorResponse) baseResponse.getData();
                products.addAll(lensNextPage.getProducts());
                productAdapter.notifyDataSetChanged();
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Next page of the line calculator list, appended to the shared list.
            case "LINE_CALCULATOR_LOAD_MORE":
                page = page + 1;
                rc_products.loadMoreComplete();
                LensLineCalculatorResponse lineLensResponse = (LensLineCalculatorResponse) baseResponse.getData();
                products.addAll(lineLensResponse.getProducts());
                productAdapter.notifyDataSetChanged();
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Exposure-time result, page 1, with the same adapter reuse and contrast re-flagging
            // as the calculator branches.
            case "EXPOSURE":
                CameraUpdateFilterResponse exposureResponse = (CameraUpdateFilterResponse) baseResponse.getData();
                page = 2;
                rc_products.refreshComplete();
                if (productAdapter == null){
                    productAdapter = new ProductAdapter(ProductActivity.this, products);
                    productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                    });
                    productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                        @Override
                        public void onContrastClick(int position) {
                            if (products.get(position).isContrast()){
                                products.get(position).setContrast(false);
                                for (int i = 0; i < contrastProducts.size(); i++) {
                                    if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                        contrastProducts.remove(i);
                                    }
                                }
                            }else {
                                products.get(position).setContrast(true);
                                contrastProducts.add(products.get(position));
                            }
                            productAdapter.notifyDataSetChanged();
                            if (contrastProducts.isEmpty()){
                                rl_vs.setVisibility(View.GONE);
                                reb_point.setBadgeVisible(false);
                            }else {
                                rl_vs.setVisibility(View.VISIBLE);
                                reb_point.setBadgeVisible(true);
                                reb_point.setBadgeText(contrastProducts.size()+"");
                            }
                        }
                    });
                    productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            String json = JsonUtils.toJson(products.get(position));
                            bundle.putString("Product", json);
                            bundle.putInt("position", position);
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", products.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                            products.get(position).setCheck(true);
                            int check_count = products.get(position).getCheck_count();
                            products.get(position).setCheck_count(check_count + 1);
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    rc_products.setAdapter(productAdapter);
                }

                totalSize = exposureResponse.getTotal_size();
                products.clear();
                products.addAll(exposureResponse.getProducts());
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                }
                productAdapter.notifyDataSetChanged();

                // Without the title strip the stock marks are skipped.
                if (filterAdapter==null){
                    break;
                }
                parameterList = exposureResponse.getParameterList();
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }
                filterAdapter.notifyDataSetChanged();

                break;
            // Next page of the exposure-time list, appended.
            case "LOAD_MORE_EXPOSURE":
                page = page + 1;
                rc_products.loadMoreComplete();
                CameraUpdateFilterResponse exposureNextPage = (CameraUpdateFilterResponse) baseResponse.getData();
                products.addAll(exposureNextPage.getProducts());
                productAdapter.notifyDataSetChanged();
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Line-frequency result, page 1. This branch marks stock without first checking that
            // the filter adapter exists.
            case "ROW_FREQUENCY":
                CameraUpdateFilterResponse rowFrequencyResponse = (CameraUpdateFilterResponse) baseResponse.getData();
                page = 2;
                rc_products.refreshComplete();
                if (productAdapter == null){
                    productAdapter = new ProductAdapter(ProductActivity.this, products);
                    productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                    });
                    productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                        @Override
                        public void onContrastClick(int position) {
                            if (products.get(position).isContrast()){
                                products.get(position).setContrast(false);
                                for (int i = 0; i < contrastProducts.size(); i++) {
                                    if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                        contrastProducts.remove(i);
                                    }
                                }
                            }else {
                                products.get(position).setContrast(true);
                                contrastProducts.add(products.get(position));
                            }
                            productAdapter.notifyDataSetChanged();
                            if (contrastProducts.isEmpty()){
                                rl_vs.setVisibility(View.GONE);
                                reb_point.setBadgeVisible(false);
                            }else {
                                rl_vs.setVisibility(View.VISIBLE);
                                reb_point.setBadgeVisible(true);
                                reb_point.setBadgeText(contrastProducts.size()+"");
                            }
                        }
                    });
                    productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            String json = JsonUtils.toJson(products.get(position));
                            bundle.putString("Product", json);
                            bundle.putInt("position", position);
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", products.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                            products.get(position).setCheck(true);
                            int check_count = products.get(position).getCheck_count();
                            products.get(position).setCheck_count(check_count + 1);
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    rc_products.setAdapter(productAdapter);
                }

                totalSize = rowFrequencyResponse.getTotal_size();
                products.clear();
                products.addAll(rowFrequencyResponse.getProducts());
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                }
                productAdapter.notifyDataSetChanged();

                parameterList = rowFrequencyResponse.getParameterList();
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }
                filterAdapter.notifyDataSetChanged();

                break;
            // Next page of the line-frequency list, appended.
            case "LOAD_MORE_ROW_FREQUENCY":
                page = page + 1;
                rc_products.loadMoreComplete();
                CameraUpdateFilterResponse rowFrequencyNextPage = (CameraUpdateFilterResponse) baseResponse.getData();
                products.addAll(rowFrequencyNextPage.getProducts());
                productAdapter.notifyDataSetChanged();
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Horizontal-resolution result, page 1, handled like ROW_FREQUENCY.
            case "HORIZONTAL_RESOLUTION":
                CameraUpdateFilterResponse horizontalResolutionResponse = (CameraUpdateFilterResponse) baseResponse.getData();
                page = 2;
                rc_products.refreshComplete();
                if (productAdapter == null){
                    productAdapter = new ProductAdapter(ProductActivity.this, products);
                    productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                    });
                    productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                        @Override
                        public void onContrastClick(int position) {
                            if (products.get(position).isContrast()){
                                products.get(position).setContrast(false);
                                for (int i = 0; i < contrastProducts.size(); i++) {
                                    if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                        contrastProducts.remove(i);
                                    }
                                }
                            }else {
                                products.get(position).setContrast(true);
                                contrastProducts.add(products.get(position));
                            }
                            productAdapter.notifyDataSetChanged();
                            if (contrastProducts.isEmpty()){
                                rl_vs.setVisibility(View.GONE);
                                reb_point.setBadgeVisible(false);
                            }else {
                                rl_vs.setVisibility(View.VISIBLE);
                                reb_point.setBadgeVisible(true);
                                reb_point.setBadgeText(contrastProducts.size()+"");
                            }
                        }
                    });
                    productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            String json = JsonUtils.toJson(products.get(position));
                            bundle.putString("Product", json);
                            bundle.putInt("position", position);
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", products.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                            products.get(position).setCheck(true);
                            int check_count = products.get(position).getCheck_count();
                            products.get(position).setCheck_count(check_count + 1);
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    rc_products.setAdapter(productAdapter);
                }

                totalSize = horizontalResolutionResponse.getTotal_size();
                products.clear();
                products.addAll(horizontalResolutionResponse.getProducts());
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                }
                productAdapter.notifyDataSetChanged();

                parameterList = horizontalResolutionResponse.getParameterList();
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }
                filterAdapter.notifyDataSetChanged();

                break;
            // Next page of the horizontal-resolution list, appended.
            case "LOAD_MORE_HORIZONTAL_RESOLUTION":
                page = page + 1;
                rc_products.loadMoreComplete();
                CameraUpdateFilterResponse horizontalResolutionNextPage = (CameraUpdateFilterResponse) baseResponse.getData();
                products.addAll(horizontalResolutionNextPage.getProducts());
                productAdapter.notifyDataSetChanged();
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Two-resolution result, page 1, handled like ROW_FREQUENCY.
            case "HORIZONTAL_VERTICAL_RESOLUTION":
                CameraUpdateFilterResponse verticalResolutionResponse = (CameraUpdateFilterResponse) baseResponse.getData();
                page = 2;
                rc_products.refreshComplete();
                if (productAdapter == null){
                    productAdapter = new ProductAdapter(ProductActivity.this, products);
                    productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {

                    });
                    productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
                        @Override
                        public void onContrastClick(int position) {
                            if (products.get(position).isContrast()){
                                products.get(position).setContrast(false);
                                for (int i = 0; i < contrastProducts.size(); i++) {
                                    if (contrastProducts.get(i).getProduct_id().equals(products.get(position).getProduct_id())){
                                        contrastProducts.remove(i);
                                    }
                                }
                            }else {
                                products.get(position).setContrast(true);
                                contrastProducts.add(products.get(position));
                            }
                            productAdapter.notifyDataSetChanged();
                            if (contrastProducts.isEmpty()){
                                rl_vs.setVisibility(View.GONE);
                                reb_point.setBadgeVisible(false);
                            }else {
                                rl_vs.setVisibility(View.VISIBLE);
                                reb_point.setBadgeVisible(true);
                                reb_point.setBadgeText(contrastProducts.size()+"");
                            }
                        }
                    });
                    productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            String json = JsonUtils.toJson(products.get(position));
                            bundle.putString("Product", json);
                            bundle.putInt("position", position);
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", products.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());

                            products.get(position).setCheck(true);
                            int check_count = products.get(position).getCheck_count();
                            products.get(position).setCheck_count(check_count + 1);
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    rc_products.setAdapter(productAdapter);
                }

                totalSize = verticalResolutionResponse.getTotal_size();
                products.clear();
                products.addAll(verticalResolutionResponse.getProducts());
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }
                if (!contrastProducts.isEmpty()){
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < contrastProducts.size(); j++) {
                            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id())){
                                products.get(i).setContrast(true); }
                        } }
                }
                productAdapter.notifyDataSetChanged();

                parameterList = verticalResolutionResponse.getParameterList();
                for (int i = 0; i < parameterList.size(); i++) {
                    for (int i1 = 0; i1 < parameterList.get(i).getStock_list().size(); i1++){
                        if (parameterList.get(i).getStock_list().get(i1).getStock().equals("0")){
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(true);
                        }else {
                            filterBeans.get(i).getChildrenFilter().get(i1).setNothing(false);
                        }
                    }
                }
                filterAdapter.notifyDataSetChanged();

                break;
            // Next page of the two-resolution list, appended.
            case "LOAD_MORE_HORIZONTAL_VERTICAL_RESOLUTION":
                page = page + 1;
                rc_products.loadMoreComplete();
                CameraUpdateFilterResponse verticalResolutionNextPage = (CameraUpdateFilterResponse) baseResponse.getData();
                products.addAll(verticalResolutionNextPage.getProducts());
                productAdapter.notifyDataSetChanged();
                if (products.size() == totalSize){
                    rc_products.setNoMore(true);
                }

                break;
            // Marks the product at collectPosition as collected; the counts are not changed here.
            case "COLLECT":
                products.get(collectPosition).setCollect(true);
                productAdapter.notifyDataSetChanged();
                break;
            // Marks the product at collectPosition as not collected.
            case "CANCEL_COLLECT":
                products.get(collectPosition).setCollect(false);
                productAdapter.notifyDataSetChanged();
                break;
            // Answer to requestAdvertCondition, started by a banner of type "14".
            case "ADVERT_CONDITION":
                AdvertConditionResponse advertConditionResponse = (AdvertConditionResponse) baseResponse.getData();
                Bundle bundle;
                // When is_all is set, the advert selection screen opens, otherwise the advert
                // condition screen. Both get "from" set to "module_title".
                if (advertConditionResponse.isIs_all()){
                    bundle=new Bundle();
                    bundle.putString("from", "module_title");
                    Router.build("mv2025://advert_select").with(bundle).navigate(App.getInstance());
                }else {
                    bundle=new Bundle();
                    bundle.putString("from", "module_title");
                    Router.build("mv2025://advert_condition").with(bundle).navigate(App.getInstance());
                }
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // A banner tap needs a logged-in user; otherwise only the login screen opens.
        if (!App.getInstance().hasUserToken()){
            Intent intent = new Intent(App.getInstance(), LoginVerificationActivity.class);
            startActivity(intent);
            return;
        }
        // Routes on the banner's type string. Each case opens one screen and most pass the banner
        // id with the target id, while an unknown type does nothing.
        switch (bannerList.get(position).getBanner_type()) {
            // Type "0" opens the essays screen with no arguments.
            case "0":
                Router.build("mv2025://essays_detail").navigate(App.getInstance());
                break;

            // Type "1" opens the business authorisation screen; its token check repeats the one
            // above.
            case "1":
                if (App.getInstance().hasUserToken()){
                    Router.build("mv2025://business_authorize").navigate(App.getInstance());
                }else {
                    Intent intent = new Intent(App.getInstance(), LoginVerificationActivity.class);
                    startActivity(intent);
                }
                break;

            // Type "2" opens a product detail using the banner's product type and id.
            case "2":
                Bundle bundle2 = new Bundle();
                bundle2.putString("product_type", bannerList.get(position).getProduct_type());
                bundle2.putString("product_id", bannerList.get(position).getProduct_id());
                bundle2.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://product_detail").with(bundle2).navigate(App.getInstance());
                break;

            // Type "3" opens the web view with the banner URL.
            case "3":
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", bannerList.get(position).getBanner_url());
                // Share fields are added only when all four are non-empty, so the web view gets
                // either a full share set or none.
                if (!StringUtils.isEmpty(bannerList.get(position).getShare_url()) && !StringUtils.isEmpty(bannerList.get(position).getShare_title()) &&
                        !StringUtils.isEmpty(bannerList.get(position).getShare_content()) && !StringUtils.isEmpty(bannerList.get(position).getShare_image())){

                    bundle3.putString("share_title", bannerList.get(position).getShare_title());
                    bundle3.putString("share_content", bannerList.get(position).getShare_content());
                    bundle3.putString("share_image", bannerList.get(position).getShare_image());
                    bundle3.putString("share_url", bannerList.get(position).getShare_url());
                }
                // The banner id is sent as event_id, and only when it is non-empty.
                if (!StringUtils.isEmpty(bannerList.get(position).getBanner_id())){
                    bundle3.putString("event_id", bannerList.get(position).getBanner_id());
                }
                Router.build("mv2025://webview").with(bundle3).navigate(App.getInstance());
                break;

            // Type "4" opens the company detail for the banner's merchant id.
            case "4":
                if (App.getInstance().hasUserToken()){
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("merchant_id", bannerList.get(position).getMerchant_id());
                    bundle4.putString("banner_id", bannerList.get(position).getBanner_id());
                    Router.build("mv2025://company_detail").with(bundle4).navigate(App.getInstance());
                }else {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                }
                break;

            // Type "5" opens its detail screen with no arguments after the token check.
            case "5":
                if (App.getInstance().hasUserToken()){
                    Router.build("mv2025://ksjvbai_detail").navigate(App.getInstance());
                }else {
                    Intent intent = new Intent(App.getInstance(), LoginVerificationActivity.class);
                    startActivity(intent);
                }
                break;

            // Types "6" to "13" each pass the banner's event id under the key that the target
            // screen expects, plus the banner id. "6" and "7" also send type "multi", and "7"
            // starts its activity directly instead of through the router.
            case "6":
                Bundle bundle6 = new Bundle();
                bundle6.putString("question_id", bannerList.get(position).getEvent_id());
                bundle6.putString("type", "multi");
                bundle6.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://consult_detail").with(bundle6).navigate(App.getInstance());

                break;
            case "7":
                Intent intent1 = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent1.putExtra("question_id", bannerList.get(position).getEvent_id());
                intent1.putExtra("type", "multi");
                intent1.putExtra("banner_id", bannerList.get(position).getBanner_id());
                startActivity(intent1);
                break;

            case "8":
                Bundle bundle8 = new Bundle();
                bundle8.putString("case_id", bannerList.get(position).getEvent_id());
                bundle8.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://case_detail").with(bundle8).navigate(App.getInstance());
                break;

            case "9":
                Bundle bundle9 = new Bundle();
                bundle9.putString("need_id", bannerList.get(position).getEvent_id());
                bundle9.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://need_detail").with(bundle9).navigate(App.getInstance());

                break;
            case "10":
                Bundle bundle10 = new Bundle();
                bundle10.putString("article_id", bannerList.get(position).getEvent_id());
                bundle10.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://article_detail").with(bundle10).navigate(App.getInstance());

                break;
            case "11":
                Bundle bundle11 = new Bundle();
                bundle11.putString("college_id", bannerList.get(position).getEvent_id());
                bundle11.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://college_detail").with(bundle11).navigate(App.getInstance());

                break;
            case "12":
                Bundle bundle12 = new Bundle();
                bundle12.putString("resume_id", bannerList.get(position).getEvent_id());
                bundle12.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://resume_detail").with(bundle12).navigate(App.getInstance());

                break;
            case "13":
                Bundle bundle13 = new Bundle();
                bundle13.putString("recruitment_id", bannerList.get(position).getEvent_id());
                bundle13.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://recruitment_detail").with(bundle13).navigate(App.getInstance());

                break;
            // Type "14" does not navigate at once; the ADVERT_CONDITION response chooses the
            // screen.
            case "14":
                requestAdvertCondition();
                break;
            case "15":
                Bundle bundle15 = new Bundle();
                bundle15.putString("video_id", bannerList.get(position).getEvent_id());
                bundle15.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://video_detail").with(bundle15).navigate(App.getInstance());

                break;
            // Types "15" to "17" work like the earlier detail types. "16" also passes the article
            // type id, and "17" sends no banner id.
            case "16":
                Bundle bundle16 = new Bundle();
                bundle16.putString("article_id", bannerList.get(position).getEvent_id());
                bundle16.putString("article_type_id", bannerList.get(position).getArticle_type_id());
                bundle16.putString("banner_id", bannerList.get(position).getBanner_id());
                Router.build("mv2025://article_detail").with(bundle16).navigate(App.getInstance());

                break;
            case "17":
                Bundle bundle17 = new Bundle();
                bundle17.putString("periodical_id", bannerList.get(position).getEvent_id());
                Router.build("mv2025://periodical_detail").with(bundle17).navigate(App.getInstance());
                break;
        }

    }

    /**
     * Stores the new presenter in mPresenter, which every request call here casts back to
     * CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(ProductActivity.this);
        return (CartPresenter) mPresenter;
    }

    /**
     * The base activity asks for the presenter through this hook, and it is passed this activity
     * so results come back to onDataSuccess and onDataFailed.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every success is treated as a BaseResponse and sent to handleResponse by tag; a payload of
     * another type would fail at the cast.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    /**
     * After the base handling, a failed list request only stops its spinner, so the user can pull
     * or scroll to try again. page and products stay as they were.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // Refresh tags end the header spinner and load-more tags end the footer one. FILTER and
        // other tags get only the base handling.
        switch (tag) {
            case "UPDATE":
            case "CALCULATOR":
            case "LINE_CALCULATOR":
            case "EXPOSURE":
            case "ROW_FREQUENCY":
            case "HORIZONTAL_RESOLUTION":
            case "HORIZONTAL_VERTICAL_RESOLUTION":
                rc_products.refreshComplete();
                break;
            case "LOAD_MORE":
            case "CALCULATOR_LOAD_MORE":
            case "LINE_CALCULATOR_LOAD_MORE":
            case "LOAD_MORE_EXPOSURE":
            case "LOAD_MORE_ROW_FREQUENCY":
            case "LOAD_MORE_HORIZONTAL_RESOLUTION":
            case "LOAD_MORE_HORIZONTAL_VERTICAL_RESOLUTION":
                rc_products.loadMoreComplete();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        // Unregisters only if registered, which avoids the exception EventBus throws when a
        // subscriber that is not registered is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto-play stops whenever the screen leaves view.
        banner.stopAutoPlay();
    }
}
