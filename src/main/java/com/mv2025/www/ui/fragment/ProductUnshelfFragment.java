/*
 * Shows a seller's products that are not yet listed, filtered by one module and one brand, and
 * lets the user list a single product or every product of the current brand. On view creation it
 * requests the module/brand filter tree. That reply picks the first brand of the first module,
 * stores its module type and brand name in shared fields, and starts a pull-to-refresh that
 * fetches page 1. Each request goes through the CartPresenter with a string tag, and onDataSuccess
 * dispatches on that tag, so every tag sent must have a case there. Choosing a brand from the
 * dropdown rewrites moduleType and brandName and then refreshes again.
 */
package com.mv2025.www.ui.fragment;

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
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CompanyProductBrandAdapter;
import com.mv2025.www.adapter.CompanyProductFilterAdapter;
import com.mv2025.www.adapter.OnshelfProductAdapter;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanyProductFilterBean;
import com.mv2025.www.model.CompanyProductFilterResponse;
import com.mv2025.www.model.ProductEasyBean;
import com.mv2025.www.model.SellingProductsResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductUnshelfFragment extends BaseFragment {

    private View rootView;
    private Unbinder unbinder;
    private View headerView;

    /**
     * Total count reported by the last refresh; once the loaded list reaches this size, load-more
     * is turned off.
     */
    private int totalSize;
    private OnshelfProductAdapter productAdapter;
    private CompanyProductFilterAdapter filterAdapter;
    private CompanyProductBrandAdapter brandAdapter;

    /**
     * The current filter, sent with every product list and listing request; an empty moduleType or
     * brandName stops the automatic refresh after the filter tree loads.
     */
    private String moduleType = "", brandName = "", moduleName = "";

    // 点击筛选标识
    int filterIndex = 0;
    // 筛选条件
    private List<CompanyProductFilterBean> filterList;
    /**
     * Next page for load-more. A refresh always fetches page 1 and then sets this to 2, and each
     * successful load-more adds one. For example, after a refresh, load-more asks for page 2 and
     * leaves page at 3.
     */
    private int page = 1;
    // 未上架产品
    private List<ProductEasyBean> products = new ArrayList<>();

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_no_products)
    RelativeLayout rl_no_products;
    @BindView(R.id.filter)
    RecyclerView filter;
    @BindView(R.id.filter_children)
    LinearLayout filter_children;
    @BindView(R.id.rc_filter_children)
    RecyclerView rc_filter_children;
    @BindView(R.id.empty)
    View empty;

    /**
     * These belong to the list header, which is inflated apart from rootView, so ButterKnife does
     * not bind them and createView looks them up by id.
     */
    private TextView brandNameView, shelfButton, agentView;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProductUnshelf");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductUnshelf");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in createView, so it can still be null here.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public BasePresenter createPresenter() {
        // The casts to CartPresenter throughout this class succeed because this presenter is
        // always created as a CartPresenter.
        return buildPresenter();
    }

    /**
     * Needs headerView and shelfButton, so createView must inflate the header before calling this.
     */
    private void initViews() {
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        filter.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rc_filter_children.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("已加载全部");
        // Pull-down refetches page 1; reaching the end requests the page held in page.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshProducts();
            }

            @Override
            public void onLoadMore() {
                loadMoreProducts();
            }
        });

        recycle_view.addHeaderView(headerView);
        // Lists every product of the current module and brand; only the dialog's right button
        // sends the request, tagged "ALL_SHELF".
        shelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(activity, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                // 确定全部上架
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("module_type", moduleType);
                                params.put("brand_name", brandName);
                                ((CartPresenter) presenter).requestData(BrandApi.shelfBrand(params), "ALL_SHELF");
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.setDialogTitle("产品下架");
                dialog.setConfirmTitle("确定全部上架吗？");
                dialog.setCancelText("取消");
                dialog.setSureText("确定 ");
                dialog.show();
            }
        });
    }

    /**
     * Requests the module/brand filter tree with only the token; the reply arrives under tag
     * "MODULE_BRAND_PRODUCT". Called at start, after listing all products, and when a refresh
     * comes back empty.
     */
    private void loadBrandProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestData(ProductApi.productListUnshelf(params), "MODULE_BRAND_PRODUCT");
    }

    private void refreshProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        params.put("module_type", moduleType);
        params.put("brand_name", brandName);
        ((CartPresenter) presenter).requestDataQuietly(ProductApi.showUnshelfProduct(params), "REFRESH", "");
    }

    private void loadMoreProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // page goes in as an int here, while refreshProducts sends the string "1".
        params.put("page", page);
        params.put("module_type", moduleType);
        params.put("brand_name", brandName);
        ((CartPresenter) presenter).requestDataQuietly(ProductApi.showUnshelfProduct(params), "LOAD_MORE", "");
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_product_unshelf, null);
        // Binding has to happen before initViews touches recycle_view and the filter lists.
        unbinder = ButterKnife.bind(this, rootView);
        headerView = View.inflate(activity, R.layout.header_company_product, null);
        brandNameView = headerView.findViewById(R.id.tv_brand_name);
        shelfButton = headerView.findViewById(R.id.tv_shelf);
        agentView = headerView.findViewById(R.id.tv_agent);
        shelfButton.setText("全部上架");
        initViews();
        // Loading the filter tree starts the chain that ends in the first product refresh.
        loadBrandProducts();

        return rootView;
    }

    /**
     * Stores the presenter in the inherited field as well as returning it.
     */
    public CartPresenter buildPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    int pendingPosition;

    /**
     * Both views collapse the open dropdown and uncheck every module, but the chosen brand and its
     * products stay as they are.
     */
    @OnClick({R.id.empty, R.id.rl_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty:
            case R.id.rl_empty:
                // 清除筛选
                clearFilterSelection();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, Object object) {
        // The payload type depends on the tag, so each case below casts getData() to its own
        // response class.
        BaseResponse<Object> response = (BaseResponse<Object>) object;
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                // 刷新
                page = 2;
                recycle_view.refreshComplete();

                SellingProductsResponse refreshResponse = (SellingProductsResponse) response.getData();
                totalSize = refreshResponse.getTotal_size();
                products.clear();
                products.addAll(refreshResponse.getProducts());
                // A new adapter is built on every refresh, so the click listeners below are
                // attached again each time; load-more only appends to this adapter.
                productAdapter = new OnshelfProductAdapter(activity, products);
                recycle_view.setAdapter(productAdapter);

                // An empty first page hides the list-all text, shows the no-products panel and
                // reloads the filter tree, whose reply resets the filter to the first brand.
                if (products.isEmpty()) {
                    shelfButton.setText("");
                    rl_no_products.setVisibility(View.VISIBLE);
                    loadBrandProducts();
                } else {
                    shelfButton.setText("全部上架");
                    // For example, total 25 with 25 loaded turns load-more off; 10 of 25 leaves it
                    // on.
                    if (products.size() == totalSize) {
                        recycle_view.setNoMore(true);
                    }
                    rl_no_products.setVisibility(View.GONE);
                }

                productAdapter.setItemClickListener(new OnshelfProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putString("product_type", moduleType);
                        // The correction screen gets getId(), while the listing request below
                        // sends getProduct_id().
                        bundle.putString("product_id", products.get(position).getId());
                        bundle.putString("product_model", products.get(position).getProduct_model());
                        Router.build("mv2025://product_correction").with(bundle).navigate(App.getInstance());
                    }
                });

                productAdapter.setActionListener(new OnshelfProductAdapter.OnActionClickListener() {
                    @Override
                    public void onActionClick(int position) {
                        pendingPosition = position;
                        // Asks for confirmation before listing one product; only the right button
                        // sends the "ONSHELF" request for the product at the tapped position.
                        ConfirmDialog dialog = new ConfirmDialog(activity, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    case RIGHT:
                                        // 上架
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("token", App.getInstance().getUserToken());
                                        params.put("module_type", moduleType);
                                        params.put("product_id", products.get(position).getProduct_id());
                                        params.put("brand_name", brandName);
                                        ((CartPresenter) presenter).requestData(ProductApi.onshelf(params), "ONSHELF");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        dialog.setDialogTitle("产品上架");
                        dialog.setConfirmTitle("确定上架此产品吗？");
                        dialog.setCancelText("取消");
                        dialog.setSureText("确定 ");
                        dialog.show();
                    }
                });
                break;
            case "LOAD_MORE":
                // 加载更多
                page++;
                // Stops the load-more spinner, then appends the new page to the shared list and
                // redraws it.
                recycle_view.loadMoreComplete();
                SellingProductsResponse loadResponse = (SellingProductsResponse) response.getData();
                products.addAll(loadResponse.getProducts());
                productAdapter.notifyDataSetChanged();
                // Same stop rule as a refresh: load-more turns off once every product counted in
                // totalSize is loaded.
                if (products.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "MODULE_BRAND_PRODUCT":
                // 加载筛选条件
                filterList = ((CompanyProductFilterResponse)response.getData()).getModule_list();
                // With no modules, an empty list replaces a null one, and the cleared filter makes
                // the check further down skip the refresh.
                if (filterList == null || filterList.isEmpty()) {
                    rl_no_data.setVisibility(View.VISIBLE);
                    filterList = new ArrayList<>();
                    moduleType = "";
                    brandName = "";
                } else {
                    rl_no_data.setVisibility(View.GONE);
                    // 默认刷新第一条数据
                    filterList.get(0).getBrand_list().get(0).setChecked(true);
                    // The first module's first brand becomes the default filter, so that module
                    // must have at least one brand or get(0) throws.
                    moduleType = filterList.get(0).getModule_type();
                    moduleName = filterList.get(0).getModule_name();
                    brandName = filterList.get(0).getBrand_list().get(0).getBrand_name();
                    brandNameView.setText(moduleName + "-" + brandName);
                    // The agent label is shown only for an agent brand.
                    if (filterList.get(0).getBrand_list().get(0).isIs_agent()) {
                        // 是代理品牌
                        agentView.setVisibility(View.VISIBLE);
                    } else {
                        // 非代理品牌
                        agentView.setVisibility(View.GONE);
                    }
                    shelfButton.setText("全部上架");
                }
                // The empty check runs on both paths. filterList is never null here, because
                // the branch above replaces a missing list with an empty one.
                updateEmptyState();
                // The module strip gets a new adapter each time the tree loads.
                filterAdapter = new CompanyProductFilterAdapter(activity, filterList);
                filter.setAdapter(filterAdapter);

                // 点击筛选类别
                filterAdapter.setItemClickListener(new CompanyProductFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // At most one module stays checked. Tapping the checked module collapses
                        // the dropdown, and tapping another checks it and opens its brands. For
                        // example, with A open, tapping B unchecks A, checks B and shows B's
                        // brands.
                        for (int i=0; i<filterList.size(); i++) {
                            if (i == position) {
                                // 第一步，点击可展开
                                if (filterList.get(i).isChecked()) {
                                    filterList.get(i).setChecked(false);
                                    filter_children.setVisibility(View.GONE);
                                } else {
                                    filterList.get(i).setChecked(true);
                                    showFilterChildren(position);
                                }
                            } else {
                                filterList.get(i).setChecked(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                    }
                });

                // The return leaves onDataSuccess without refreshing, because there is no filter
                // to query with.
                if (moduleType.equals("") || brandName.equals("")) {
                    return;
                }
                // Starts the pull-to-refresh, whose listener calls refreshProducts, so the list
                // reloads through the "REFRESH" tag.
                recycle_view.refresh();
                break;
            case "ONSHELF":
                // 上架
                ((CartPresenter) presenter).showSuccessTip(response.getMessage());
                // Page 1 is fetched again after a product is listed.
                recycle_view.refresh();
                break;
            case "ALL_SHELF":
                // 全部上架
                ((CartPresenter) presenter).showSuccessTip(response.getMessage());
                // Reloading the tree resets the filter to the first brand and refreshes it, even
                // if the user had picked another brand.
                loadBrandProducts();
                break;
            case "UNSHELF_PRODUCTS":
                break;
        }
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // Only the two list tags need work on failure, to stop their spinners; other failures are
        // left to the base class.
        switch (tag) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    // 清除
    private void clearFilterSelection() {
        // Only modules are unchecked; brand checks stay so the chosen brand remains marked.
        for (int i=0; i<filterList.size(); i++) {
            filterList.get(i).setChecked(false);
        }
        filterAdapter.notifyDataSetChanged();
        filter_children.setVisibility(View.GONE);
    }

    private void updateEmptyState() {
        // filterList must be non-null here; the filter-load path guarantees that.
        if (filterList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Opening a module replaces the brand adapter. The listener reads filterIndex when tapped, and
     * by then it holds this position, set at the end.
     */
    private void showFilterChildren(int position) {
        filter_children.setVisibility(View.VISIBLE);
        brandAdapter = new CompanyProductBrandAdapter(activity, filterList.get(position).getBrand_list());
        rc_filter_children.setAdapter(brandAdapter);

        // 点击品牌
        brandAdapter.setOnItemClickListener(new CompanyProductBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position_index) {
                // Tapping the brand that is already chosen does nothing.
                if (filterList.get(filterIndex).getBrand_list().get(position_index).isChecked()) {
                    return;
                }
                moduleType = filterList.get(filterIndex).getModule_type();
                moduleName = filterList.get(filterIndex).getModule_name();
                // Within the open module only the tapped brand stays checked, and the header shows
                // its module and brand name.
                for (int i=0; i<filterList.get(filterIndex).getBrand_list().size(); i++) {
                    if (i == position_index) {
                        brandName = filterList.get(filterIndex).getBrand_list().get(position_index).getBrand_name();
                        brandNameView.setText(moduleName + "-" + brandName);
                        if (filterList.get(filterIndex).getBrand_list().get(position_index).isIs_agent()) {
                            // 是代理品牌
                            agentView.setVisibility(View.VISIBLE);
                        } else {
                            // 非代理品牌
                            agentView.setVisibility(View.GONE);
                        }
                        shelfButton.setText("全部上架");
                        filterList.get(filterIndex).getBrand_list().get(position_index).setChecked(true);
                    } else {
                        filterList.get(filterIndex).getBrand_list().get(i).setChecked(false);
                    }
                }

                // Brands in every other module are unchecked too, so exactly one brand in the
                // whole tree is marked.
                for (int j=0; j<filterList.size(); j++) {
                    if (j != filterIndex) {
                        for (int k=0; k<filterList.get(j).getBrand_list().size(); k++) {
                            filterList.get(j).getBrand_list().get(k).setChecked(false);
                        }
                    }
                }

                filterAdapter.notifyDataSetChanged();
                brandAdapter.notifyDataSetChanged();

                // Collapses the dropdown before reloading the products.
                clearFilterSelection();
                // Resets paging; a successful refresh moves page to 2.
                page = 1;
                recycle_view.refresh();
            }
        });

        filterIndex = position;
    }
}
