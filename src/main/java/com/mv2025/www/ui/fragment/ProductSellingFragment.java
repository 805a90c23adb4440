/*
 * Shows the user's products that are on sale, filtered by one module and brand, with a two-level
 * menu and a paged product list. createView builds the views, then loadModules asks for the module
 * list. The MODULE_BRAND_PRODUCT response selects the first module's first brand and starts a
 * refresh; refreshProducts asks for page 1 and loadMoreProducts asks for `page`. Each request goes
 * through the presenter with a tag string, and handleResponse switches on that tag. moduleType and
 * brandName are the shared selection that every product and unshelf request sends. Unshelving one
 * product refreshes the list, while unshelving all reloads the module list.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.CompanyProductBrandAdapter;
import com.mv2025.www.adapter.CompanyProductFilterAdapter;
import com.mv2025.www.adapter.SellingProductAdapter;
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

public class ProductSellingFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.filter_children)
    LinearLayout filter_children;//二级菜单外层
    @BindView(R.id.filter)
    RecyclerView filter;//一级菜单
    @BindView(R.id.rc_filter_children)
    RecyclerView rc_filter_children;//二级菜单
    @BindView(R.id.empty)
    View empty;//全屏占位框
    @BindView(R.id.rl_no_products)
    RelativeLayout rl_no_products;
    private View rootView;
    private Unbinder unbinder;
    /**
     * An empty moduleType or brandName means nothing is selected, and the module response then
     * skips the product refresh.
     */
    private String moduleType = "";//选中的菜单id
    private String brandName = "";//选中的品牌名称
    private String moduleName = "";//选中的菜单名称
    private View header;
    private TextView brandNameText;
    private TextView shelfText;//全部下架
    private TextView agentText;//代理商标签
    private CompanyProductFilterAdapter moduleAdapter;//一级菜单adapter
    private CompanyProductBrandAdapter brandAdapter;//品牌adapter
    private List<CompanyProductFilterBean> filterList;//一级菜单集合
    /**
     * Kept as a field because the confirm dialog reads it only later, when a button is pressed.
     */
    int selectedPosition=0;//正在下架的产品position
    private SellingProductAdapter productAdapter;
    /**
     * Number of the next page that load-more will request: a successful refresh sets it to 2, and
     * each successful load-more adds 1.
     */
    private int page=1;
    /**
     * Set at the end of showBrandChildren and read by the brand click listener when a click
     * happens, so it always names the module whose brands are shown.
     */
    int selectedModule=0;//正在显示二级菜单的模块一级菜单索引
    /**
     * The same list instance is handed to each new SellingProductAdapter and is only cleared and
     * refilled, never replaced.
     */
    private List<ProductEasyBean> products=new ArrayList<>();
    /**
     * Compared with products.size() to decide when the list stops offering load-more.
     */
    private int totalSize;//总计数量

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProductSelling");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductSelling");
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_product_selling, null);
        // Binding must happen before setupViews, because every @BindView field stays null until
        // this call.
        unbinder = ButterKnife.bind(this, rootView);
        // The header is inflated without a parent and is attached to recycle_view as a header row
        // in setupViews.
        header= View.inflate(activity, R.layout.header_company_product,null);
        brandNameText=(TextView)header.findViewById(R.id.tv_brand_name);
        shelfText=(TextView)header.findViewById(R.id.tv_shelf);
        agentText=(TextView)header.findViewById(R.id.tv_agent);
        shelfText.setText("全部下架");
        // setupViews must run before loadModules: the module response calls
        // recycle_view.refresh(), which depends on the loading listener set there.
        setupViews();
        loadModules();
        return rootView;
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        filter.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        rc_filter_children.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("已加载全部");
        // Pull-to-refresh and the recycle_view.refresh() calls in this class both lead to
        // onRefresh, and so to a page-1 reload.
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
        recycle_view.addHeaderView(header);
        // The bulk unshelf uses moduleType and brandName as they are when the user confirms, not
        // when the dialog opens.
        shelfText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全部下架
                ConfirmDialog mReasonnDialog=new ConfirmDialog(activity, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton){
                            // Only RIGHT sends a request. Any other button leaves everything
                            // unchanged here.
                            case RIGHT:
                                Map<String, Object> shelf_params = new HashMap<>();
                                shelf_params.put("token", App.getInstance().getUserToken());
                                shelf_params.put("module_type", moduleType);
                                shelf_params.put("brand_name", brandName);
                                // The ALL_UNSHELF tag makes handleResponse reload the whole module
                                // list, because the brand may no longer have products.
                                presenter.requestData(BrandApi.unshelfBrand(shelf_params),"ALL_UNSHELF");
                                break;
                            default:
                                break;
                        }
                    }
                });
                mReasonnDialog.setDialogTitle("产品下架");//对话框标题内容
                mReasonnDialog.setConfirmTitle("确定全部下架吗？");//对话框提示内容
                mReasonnDialog.setCancelText("取消");//按钮内容
                mReasonnDialog.setSureText("确定 ");//按钮内容
                mReasonnDialog.show();
            }
        });
    }
    /**
     * 加载模块下的品牌列表
     */
    private void loadModules() {
        Map<String,Object> map=new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // The response comes back under MODULE_BRAND_PRODUCT and rebuilds both menus and the
        // default selection.
        presenter.requestData(ProductApi.productListSelling(map),"MODULE_BRAND_PRODUCT");
    }
    /**
     * 选择品牌后刷新列表
     */
    private void refreshProducts(){
        Map<String, Object> productsParams = new HashMap<>();
        productsParams.put("token", App.getInstance().getUserToken());
        // A refresh always asks for page 1 and never reads `page`. `page` only moves to 2 once the
        // refresh succeeds.
        productsParams.put("page", "1");
        productsParams.put("module_type", moduleType);
        productsParams.put("brand_name", brandName);
        presenter.requestDataQuietly(ProductApi.showSellProduct(productsParams),"REFRESH","");
    }

    /**
     * 加载更多产品
     */
    private void loadMoreProducts(){
        Map<String, Object> productsParams = new HashMap<>();
        productsParams.put("token", App.getInstance().getUserToken());
        // After a successful refresh `page` is 2, so the first load-more asks for page 2.
        productsParams.put("page", page);
        productsParams.put("module_type", moduleType);
        productsParams.put("brand_name", brandName);
        presenter.requestDataQuietly(ProductApi.showSellProduct(productsParams),"LOAD_MORE","");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if createView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * 重置一级菜单选中状态，隐藏二级菜单列表
     */
    private void resetFilterSelection() {
        // Needs filterList and moduleAdapter, which are set only by the MODULE_BRAND_PRODUCT
        // response.
        for (int i = 0; i < filterList.size(); i++) {
            filterList.get(i).setChecked(false);
        }
        moduleAdapter.notifyDataSetChanged();
        filter_children.setVisibility(View.GONE);
    }
    /**
     * Builds a new brand adapter for the tapped module and opens the second-level menu.
     */
    private void showBrandChildren(final int position) {
        filter_children.setVisibility(View.VISIBLE);
        brandAdapter = new CompanyProductBrandAdapter(activity,filterList.get(position).getBrand_list());
        rc_filter_children.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new CompanyProductBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int brandPosition) {
                // Tapping the brand that is already selected does nothing, so the same list is not
                // reloaded.
                if(filterList.get(selectedModule).getBrand_list().get(brandPosition).isChecked()){
                    return;
                }
                moduleType=filterList.get(selectedModule).getModule_type();
                moduleName=filterList.get(selectedModule).getModule_name();
                // After this loop the tapped brand is the only checked brand in this module.
                for (int i = 0; i < filterList.get(selectedModule).getBrand_list().size(); i++) {
                     if(i ==brandPosition){
                         brandName = filterList.get(selectedModule).getBrand_list().get(brandPosition).getBrand_name();
                         brandNameText.setText(moduleName+"-"+brandName);
                         if(filterList.get(selectedModule).getBrand_list().get(brandPosition).isIs_agent()){
                             agentText.setVisibility(View.VISIBLE);
                         }else {
                             agentText.setVisibility(View.GONE);
                         }
                         shelfText.setText("全部下架");
                         filterList.get(selectedModule).getBrand_list().get(brandPosition).setChecked(true);
                     }else{
                         filterList.get(selectedModule).getBrand_list().get(i).setChecked(false);
                     }

                }
                // Unchecks the brands of every other module, so exactly one brand is checked
                // across the whole menu.
                for (int i = 0; i < filterList.size(); i++) {
                    if(i != selectedModule){
                        for (int j=0;j< filterList.get(i).getBrand_list().size();j++){
                            filterList.get(i).getBrand_list().get(j).setChecked(false);
                        }
                    }
                }
                moduleAdapter.notifyDataSetChanged();
                brandAdapter.notifyDataSetChanged();
                // Closes the menu: it unchecks all modules and hides the brand list.
                resetFilterSelection();
                // Resetting `page` and calling refresh() reloads the list from page 1 with the new
                // moduleType and brandName.
                page=1;
                recycle_view.refresh();
            }
        });
        selectedModule=position;
    }
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Also stores the new presenter in the inherited presenter field, which every request in this
     * class goes through.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
    @Override
    public void onDataSuccess(String type, Object data) {
        handleResponse(type, (BaseResponse<Object>) data);
    }
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Only the two list tags need handling here: they stop the refresh or load-more spinner,
        // which would otherwise keep running after a failure.
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }
    public void handleResponse(String type,  BaseResponse<Object> response) {
        // The base class handles the response first, then this switch dispatches on the request
        // tag.
        super.onDataSuccess(type, response);
        switch (type) {
            case "MODULE_BRAND_PRODUCT"://模块列表
                filterList = ((CompanyProductFilterResponse) response.getData()).getModule_list();
                if (filterList == null||filterList.isEmpty()) {
                    rl_no_data.setVisibility(View.VISIBLE);
                    moduleType = "";
                    brandName="";
                } else {
                    rl_no_data.setVisibility(View.GONE);
                    //默认选中第一个
                    filterList.get(0).getBrand_list().get(0).setChecked(true);
                    moduleType=filterList.get(0).getModule_type();
                    moduleName=filterList.get(0).getModule_name();
                    brandName=filterList.get(0).getBrand_list().get(0).getBrand_name();
                    if(filterList.get(0).getBrand_list().get(0).isIs_agent()){
                        agentText.setVisibility(View.VISIBLE);
                    }else {
                        agentText.setVisibility(View.GONE);
                    }
                    brandNameText.setText(moduleName+"-"+brandName);
                    shelfText.setText("全部下架");
                }
                // The adapter is rebuilt on every module reload, including after ALL_UNSHELF, even
                // when filterList is null or empty.
                moduleAdapter = new CompanyProductFilterAdapter(activity, filterList);
                filter.setAdapter(moduleAdapter);
                moduleAdapter.setItemClickListener(new CompanyProductFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping the checked module closes its brand list; tapping another module
                        // checks it, unchecks the rest, and shows its brands.
                        for (int i = 0; i < filterList.size(); i++) {
                            if (i == position) {
                                if (filterList.get(i).isChecked()) {
                                    //已经选中了:退出二级菜单编辑
                                    filterList.get(i).setChecked(false);
                                    filter_children.setVisibility(View.GONE);//隐藏二级菜单
                                } else {
                                    //没有选中:显示二级菜单
                                    filterList.get(i).setChecked(true);
                                    showBrandChildren(position);
                                }
                            } else {
                                filterList.get(i).setChecked(false);
                            }
                        }
                        moduleAdapter.notifyDataSetChanged();
                    }
                });
                // With no selection no refresh runs, and the product list keeps whatever it showed
                // before.
                if(moduleType.equals("")||(brandName.equals(""))){
                    return;
                }
                recycle_view.refresh();
                break;
            case "REFRESH":
                // Page 1 is now loaded, so the next load-more asks for page 2.
                page=2;
                recycle_view.refreshComplete();
                SellingProductsResponse productsResponse=(SellingProductsResponse) response.getData();
                totalSize=productsResponse.getTotal_size();
                products.clear();
                products.addAll(productsResponse.getProducts());
                // A new adapter is set on each refresh, so both item listeners below are attached
                // again every time.
                productAdapter=new SellingProductAdapter(activity,products);
                recycle_view.setAdapter(productAdapter);
                // With no products, the bulk button text is cleared and the module list is
                // reloaded. The reload selects the first module's first brand again and refreshes
                // again if that list is not empty.
                if(products.isEmpty()){
                    shelfText.setText("");
                    rl_no_products.setVisibility(View.VISIBLE);
                    loadModules();
                }else{
                    shelfText.setText("全部下架");
                    // Example: totalSize 8 and a first page of 8 products turns load-more off at
                    // once.
                    if(products.size()==totalSize){
                        recycle_view.setNoMore(true);
                    }
                    rl_no_products.setVisibility(View.GONE);
                }
                productAdapter.setItemClickListener(new SellingProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {//查看产品
                        // Sends the tapped product's index, id and model, with the current module
                        // type, to the product correction route.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putString("product_type",moduleType);
                        bundle.putString("product_id",products.get(position).getId());
                        bundle.putString("product_model", products.get(position).getProduct_model());
                        Router.build("mv2025://product_correction").with(bundle).navigate(App.getInstance());
                    }
                });
                productAdapter.setUnshelfListener(new SellingProductAdapter.OnUnshelfClickListener() {
                    @Override
                    public void onUnshelfClick(int position) {//产品下架
                        // Saved because the dialog callback runs later, after the user presses a
                        // button.
                        selectedPosition=position;
                        ConfirmDialog mReasonnDialog=new ConfirmDialog(activity, new DialogCallback() {
                            @Override
                            public void callback(DialogButton dialogButton) {
                                switch (dialogButton){
                                    case RIGHT:
                                        Map<String, Object> shelf_params = new HashMap<>();
                                        shelf_params.put("token", App.getInstance().getUserToken());
                                        shelf_params.put("module_type", moduleType);
                                        // Reads getProduct_id for the unshelf request, while the
                                        // view click above sends getId.
                                        shelf_params.put("product_id", products.get(selectedPosition).getProduct_id());
                                        shelf_params.put("brand_name", brandName);
                                        presenter.requestData(ProductApi.unshelf(shelf_params),"UNSHELF");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        mReasonnDialog.setDialogTitle("产品下架");//对话框标题内容
                        mReasonnDialog.setConfirmTitle("确定下架此产品吗？");//对话框提示内容
                        mReasonnDialog.setCancelText("取消");//按钮内容
                        mReasonnDialog.setSureText("确定 ");//按钮内容
                        mReasonnDialog.show();
                    }
                });
                break;
            case "LOAD_MORE":
                // `page` advances only on success, so a failed load-more asks for the same page
                // again.
                page+=1;
                recycle_view.loadMoreComplete();
                 productsResponse=(SellingProductsResponse) response.getData();
                products.addAll(productsResponse.getProducts());
                productAdapter.notifyDataSetChanged();
                // Example: totalSize 25, refresh loads 10, load-more adds 10 (20, keep going), the
                // next adds 5 (25) and sets no-more.
                if(products.size()==totalSize){
                    recycle_view.setNoMore(true);
                }
                break;
            // This tag is matched but nothing is done with it.
            case "SELLING_PRODUCTS":
                break;
            case "UNSHELF":
                presenter.showSuccessTip(response.getMessage());
                // Reloads the list from page 1 with the current selection, so the unshelved
                // product drops out.
                recycle_view.refresh();
                break;
            case "ALL_UNSHELF":
                presenter.showSuccessTip(response.getMessage());
                // Reloads the modules, which resets the selection to the first module's first
                // brand.
                loadModules();
                break;
        }
    }


    @OnClick({R.id.empty, R.id.rl_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty:
            case R.id.rl_empty:
                resetFilterSelection();
                break;
            default:
        }

    }
}
