/*
 * Shows the products one merchant carries as a paged pull-to-refresh list, filtered by a module
 * and by one brand inside it. onCreate reads the merchant id, builds the views and asks for the
 * filter tree. The "FILTER" reply picks the first brand of the first module and starts a refresh,
 * and every later brand choice also resets paging and refreshes. Requests go through the presenter
 * under the tags "FILTER", "REFRESH" and "LOAD_MORE", and each reply comes back to handleResult
 * under the same tag, with moduleType, brandName and pageNumber as the query state both product
 * requests read. When started with a "from" extra, picking a product posts it on EventBus and
 * closes the screen instead of opening product details.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CompanyProductBrandAdapter;
import com.mv2025.www.adapter.CompanyProductFilterAdapter;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AdvertLinkEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.CompanyProductFilterBean;
import com.mv2025.www.model.CompanyProductFilterResponse;
import com.mv2025.www.model.CompanyProductsResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductSelectSuccessEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 经营产品
 */
public class CompanyProductActivity extends BaseActivity {

    @BindView(R.id.filter)
    RecyclerView filter;
    @BindView(R.id.filter_children)
    LinearLayout filter_children;
    @BindView(R.id.rc_filter_children)
    RecyclerView rc_filter_children;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rc_products)
    XRecyclerView rc_products;

    /**
     * Created only when the "FILTER" reply arrives, so resetFilters and brand clicks rely on that
     * reply having come first.
     */
    private CompanyProductFilterAdapter moduleAdapter;
    private CompanyProductBrandAdapter brandAdapter;
    /**
     * Module list from the "FILTER" reply; each module carries its own brand list, and both levels
     * keep a checked flag that the adapters draw from. Null until that reply.
     */
    private List<CompanyProductFilterBean> filterList;
    private ProductAdapter productAdapter;
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Next page to ask for on load-more: a refresh reply sets it to 2 and each successful
     * load-more adds one, while a failure leaves it so the same page is asked for again.
     */
    private int pageNumber = 1;
    /**
     * Total count reported by the last refresh; paging stops once the list size equals it.
     */
    private int totalSize;
    private View headerView;

    /**
     * Header line showing the current choice as module name, a dash and brand name, e.g. module
     * "A" with brand "B" reads "A-B".
     */
    private TextView brandNameView;

    /**
     * Index of the module whose brand list is open; brand clicks read it to know which module the
     * tapped brand belongs to.
     */
    int filterPosition = 0;

    int collectPosition = 0;

    private String from;
    private String merchantId;
    /**
     * Query values sent with every product request; they stay empty until a brand is picked, and
     * the FILTER reply only starts loading when both moduleType and brandName are non-empty.
     */
    private String moduleType = "";
    private String brandName = "";
    private String moduleName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_product);
        // 绑定EventBus
        EventBus.getDefault().register(this);
        // The merchant id arrives under "company_id" here but is passed on to the search screen as
        // "merchant_id".
        merchantId = getIntent().getStringExtra("company_id");
        from = getIntent().getStringExtra("from");
        // 借助ButterKnifer完成id绑定
        ButterKnife.bind(this);

        // 初始化控件
        initTitleAndHeader();
        // Runs after initTitleAndHeader because it adds the header view inflated there to the
        // product list.
        initRecyclerViews();
        // 初始化完成后，加载筛选数据
        loadFilters();
    }

    /**
     * The presenter is kept in mPresenter; every request method casts it back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    // 标题栏、头布局初始化
    private void initTitleAndHeader() {
        // 设置返回按钮监听
        BackButtonListener();
        // 设置标题
        setTitle("经营产品");
        setTitleRightBackground(R.mipmap.icon_search);
        // 绑定头布局
        headerView = View.inflate(this, R.layout.header_company_product, null);
        // Kept so the FILTER reply and brand clicks can update the header text after the header is
        // attached to the list.
        brandNameView = headerView.findViewById(R.id.tv_brand_name);
    }

    // 设置筛选子列表
    private void showFilterChildren(int position) {
        filter_children.setVisibility(View.VISIBLE);
        // A new brand adapter is made each time a module opens, over that module's own brand list,
        // so the checked flags changed in the click handler show directly.
        brandAdapter = new CompanyProductBrandAdapter(this, filterList.get(position).getBrand_list());
        rc_filter_children.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new CompanyProductBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int childrenPosition) {
                // 先判断当前的品牌选项是否已选中，选中则不进行任何操作
                if (filterList.get(filterPosition).getBrand_list().get(childrenPosition).isChecked())
                    return;
                // 获取当前父类的类型
                moduleType = filterList.get(filterPosition).getModule_type();
                moduleName = filterList.get(filterPosition).getModule_name();

                // 获取当前品牌的品牌名称，并对品牌列表状态做设置
                for (int i = 0; i < filterList.get(filterPosition).getBrand_list().size(); i++) {
                    if (i == childrenPosition) {
                        brandName = filterList.get(filterPosition).getBrand_list().get(childrenPosition).getBrand_name();
                        brandNameView.setText(moduleName+"-"+brandName);
                        filterList.get(filterPosition).getBrand_list().get(childrenPosition).setChecked(true);
                    } else {
                        filterList.get(filterPosition).getBrand_list().get(i).setChecked(false);
                    }
                }
                // 从父类对品牌列表的选择状态重置
                for (int i = 0; i < filterList.size(); i++) {
                    if (i != filterPosition) {
                        for (int j = 0; j < filterList.get(i).getBrand_list().size(); j++) {
                            filterList.get(i).getBrand_list().get(j).setChecked(false);
                        }
                    }
                }
                // 刷新适配器
                moduleAdapter.notifyDataSetChanged();
                brandAdapter.notifyDataSetChanged();

                // After a choice all module flags are cleared and the brand panel closes.
                resetFilters();

                // The refresh call fires onRefresh, which runs refreshProducts with the new
                // moduleType and brandName; its reply then sets pageNumber to 2.
                pageNumber = 1;
                rc_products.refresh();
            }
        });
        filterPosition = position;
    }

    private void initRecyclerViews() {
        // 父类筛选
        filter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 子类筛选
        rc_filter_children.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 商品列表
        rc_products.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_products.setRefreshProgressStyle(22);
        rc_products.setLoadingMoreProgressStyle(7);
        rc_products.setArrowImageView(R.drawable.iconfont_downgrey);
        rc_products.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rc_products.getDefaultFootView().setLoadingHint("加载中");
        rc_products.getDefaultFootView().setNoMoreHint("已全部加载");
        rc_products.addItemDecoration(new ShortGrayLineItemDivider(this));
        // Pull-down runs refreshProducts and pull-up runs loadMoreProducts; both read the current
        // moduleType, brandName and merchantId.
        rc_products.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                refreshProducts();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                loadMoreProducts();
            }
        });
        // 绑定头布局
        rc_products.addHeaderView(headerView);
    }

    // 加载筛选数据
    private void loadFilters() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The user token comes from App and the merchant id from the launching intent.
        map.put("token", App.getInstance().getUserToken());
        map.put("merchant_id", merchantId);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.showMerchantModule(map), "FILTER", "");
    }

    // 刷新商品数据
    private void refreshProducts() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", App.getInstance().getUserToken());
        // Always asks for page "1"; the reply then points pageNumber at page 2.
        map.put("page", "1");
        map.put("module_type", moduleType);
        map.put("brand_name", brandName);
        map.put("merchant_id", merchantId);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.listModuleProducts(map), "REFRESH", "");
    }

    // 加载商品数据
    private void loadMoreProducts() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", App.getInstance().getUserToken());
        // Sends pageNumber as it stands, which is 2 right after a refresh and grows by one per
        // successful load-more.
        map.put("page", pageNumber);
        map.put("module_type", moduleType);
        map.put("brand_name", brandName);
        map.put("merchant_id", merchantId);
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.listModuleProducts(map), "LOAD_MORE", "");
    }

    @OnClick({R.id.rl_title_right,R.id.empty,R.id.rl_empty})
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.rl_title_right:
                bundle = new Bundle();
                // Forwarding "from" lets the search screen run in pick mode as well, and
                // merchant_id keeps the search inside the same merchant.
                if (!StringUtils.isEmpty(from)) {
                    bundle.putString("from", from);
                }
                bundle.putString("merchant_id", merchantId);
                Router.build("mv2025://company_product_search").with(bundle).navigate(App.getInstance());
                break;
            case R.id.empty:
            case R.id.rl_empty:
                // Both empty areas only uncheck the modules and close the brand panel; the chosen
                // brand and the product list stay.
                resetFilters();
                break;
        }
    }

    // 重置筛选器
    private void resetFilters() {
        // 将所有选项设置为未选中状态，然后刷新适配器
        for (int i = 0; i < filterList.size(); i++) {
            // Only module flags are cleared; brand flags stay, so the chosen brand is still marked
            // when its module is opened again.
            filterList.get(i).setChecked(false);
        }
        moduleAdapter.notifyDataSetChanged();
        filter_children.setVisibility(View.GONE);
    }

    // 设置返回按钮监听
    @Override
    public void BackButtonListener() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (!StringUtils.isEmpty(from)) {
                    // In pick mode the exit posts an AdvertLinkEvent of type "empty" with blank
                    // content, in contrast to the "product" event with product JSON posted when an
                    // item is picked.
                    EventBus.getDefault().post(new AdvertLinkEvent("empty", ""));
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key posts the same "empty" event as the title back button.
        if (!StringUtils.isEmpty(from)) {
            EventBus.getDefault().post(new AdvertLinkEvent("empty", ""));
        }
        super.onBackPressed();
    }

    /**
     * 收藏/取消收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollectEvent event) {
        // The event's position indexes productList directly, so it must lie within the list
        // currently shown.
        productList.get(event.getPosition()).setCollect(event.isCollect());
        productAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ProductSelectSuccessEvent event) {
        // The search screen posts this after a pick in pick mode, so this screen closes as well.
        finish();
    }

    // 处理请求返回的结果
    public void handleResult(String tag, BaseResponse<Object> response) {
        // Base handling runs first; onDataSuccess routes here and this calls the super version, so
        // the call does not loop back.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "FILTER": // 筛选选项
                // The cast assumes the FILTER reply carries a CompanyProductFilterResponse.
                filterList = ((CompanyProductFilterResponse) response.getData()).getModule_list();
                if (filterList == null || filterList.isEmpty()) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                    // 默认选中第一个模块的第一个品牌
                    if (filterList.get(0).getBrand_list() != null && !filterList.get(0).getBrand_list().isEmpty()) {
                        filterList.get(0).getBrand_list().get(0).setChecked(true);
                        moduleType = filterList.get(0).getModule_type();
                        moduleName = filterList.get(0).getModule_name();
                        brandName = filterList.get(0).getBrand_list().get(0).getBrand_name();
                        brandNameView.setText(moduleName+"-"+brandName);
                    }
                }
                // The adapter is built even when the list came back empty, replacing whatever the
                // filter bar held before.
                moduleAdapter = new CompanyProductFilterAdapter(this, filterList);
                filter.setAdapter(moduleAdapter);
                moduleAdapter.setItemClickListener(new CompanyProductFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // 点击已选中的模块则收起品牌列表，未选中则选中并显示对应模块的品牌列表
                        for (int i = 0; i < filterList.size(); i++) {
                            if (i == position) {
                                if (filterList.get(i).isChecked()) {
                                    filter_children.setVisibility(View.GONE);
                                } else {
                                    filterList.get(i).setChecked(true);
                                    showFilterChildren(position);
                                }
                            } else {
                                filterList.get(i).setChecked(false);
                            }
                        }
                        // 刷新适配器
                        moduleAdapter.notifyDataSetChanged();
                    }
                });
                // If the first module has no brands, moduleType and brandName stay empty and no
                // products load until a brand is tapped.
                if (!moduleType.equals("") && !brandName.equals("")) {
                    rc_products.refresh();
                }
                break;
            case "REFRESH": // 刷新数据
                // The next load-more asks for page 2.
                pageNumber = 2;
                rc_products.refreshComplete();
                CompanyProductsResponse productsResponse = (CompanyProductsResponse) response.getData();
                totalSize = productsResponse.getTotal_size();
                productList.clear();
                productList.addAll(productsResponse.getProducts());
                // Equality decides the end: with a total of 25 and a first page of 10, load-more
                // stays on, and once the list holds 25 items no-more is set.
                if (productList.size() == totalSize)
                    rc_products.setNoMore(true);
                // A fresh adapter is made on every refresh, so both listeners are attached to it
                // again here.
                productAdapter = new ProductAdapter(this, productList);
                rc_products.setAdapter(productAdapter);
                productAdapter.setActionListener(new ProductAdapter.ProductActionListener(){});
                productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (StringUtils.isEmpty(from)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Product", JsonUtils.toJson(productList.get(position)));
                            bundle.putInt("position",position);
                            // product_type comes from the module currently chosen in the filter.
                            bundle.putString("product_type", moduleType);
                            bundle.putString("product_id", productList.get(position).getProduct_id());
                            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                        } else {
                            EventBus.getDefault().post(new AdvertLinkEvent("product", JsonUtils.toJson(productList.get(position))));
                            finish();
                        }
                    }
                });
                break;
            case "LOAD_MORE": // 加载更多
                // The page advances only on success, so a failed load-more asks for the same page
                // again.
                pageNumber += 1;
                rc_products.loadMoreComplete();
                CompanyProductsResponse productsResponse1 = (CompanyProductsResponse) response.getData();
                productList.addAll(productsResponse1.getProducts());
                // New items are appended to the same list the adapter holds, so a notify is
                // enough.
                productAdapter.notifyDataSetChanged();
                if (productList.size() == totalSize)
                    rc_products.setNoMore(true);
                break;
            case "COLLECT": // 收藏
                productList.get(collectPosition).setCollect(true);
                productAdapter.notifyDataSetChanged();
                break;

            case "CANCEL_COLLECT": // 取消收藏
                productList.get(collectPosition).setCollect(false);
                productAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        // Every reply is cast to BaseResponse before being handled by tag.
        handleResult(tag, (BaseResponse<Object>) response);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // The spinner is stopped so the list can be pulled again; pageNumber stays unchanged.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                rc_products.refreshComplete();
                break;
            case "LOAD_MORE":
                rc_products.loadMoreComplete();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果EventBus没有进行注销，则进行注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
