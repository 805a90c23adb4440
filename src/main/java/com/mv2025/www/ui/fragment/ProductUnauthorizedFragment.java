/*
 * Shows the user's modules, each with its brands and products still awaiting authorization, and
 * reloads them from the server every time the fragment resumes. Every server reply comes back
 * through onDataSuccess with the tag given to the request, and handleResponse branches on that
 * tag. "MODULE_BRAND_PRODUCT" rebuilds the adapter and wires its callbacks. A brand click asks for
 * that brand's products under "UNAUTHORIZED_PRODUCTS". A product click asks for its parameters
 * under "PARAM_LIST", which are shown in a dialog. The module and brand positions saved on a brand
 * click are read again when that brand's reply arrives.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ModuleAdapter2;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandProductBean;
import com.mv2025.www.model.ModuleBrandProductBean;
import com.mv2025.www.model.ModuleBrandProductResponse;
import com.mv2025.www.model.ProductEasyBean;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.SellingProductsResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.CheckModuleAuditDialog;
import com.mv2025.www.ui.dialog.ProductParamDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductUnauthorizedFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private Unbinder unbinder;

    private ModuleAdapter2 adapter;
    private List<ModuleBrandProductBean> moduleList;
    /**
     * Written by onBrandClick and read by the "UNAUTHORIZED_PRODUCTS" branch, so they link a brand
     * request to its later reply; both start at 0.
     */
    int selectedModulePosition, selectedBrandPosition;
    private CheckModuleAuditDialog moduleDialog;
    private ProductParamDialog paramDialog;

    @Override
    protected View createView() {
        // The layout is inflated with no parent, and binding has to happen before
        // initRecyclerView, because recycle_view is only set by the binding.
        rootView = View.inflate(activity, R.layout.fragment_product_unauthorized, null);
        unbinder = ButterKnife.bind(this, rootView);

        initRecyclerView();

        return rootView;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
    }

    /**
     * The reply does not come back here; it arrives in onDataSuccess tagged "MODULE_BRAND_PRODUCT"
     * and is handled in handleResponse.
     */
    private void requestModuleBrandProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestData(ProductApi.productListAudit(params), "MODULE_BRAND_PRODUCT");
    }

    private void updateEmptyView() {
        // Called only after moduleList has been assigned from a reply, so the list is read from
        // the latest response.
        rl_no_data.setVisibility(moduleList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from a screen opened through Router
        // refreshes the whole list.
        requestModuleBrandProducts();
        MobclickAgent.onPageStart("ProductUnauthorized");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductUnauthorized");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in createView, so it stays null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String apiName, Object obj) {
        // The presenter's result is cast to a generic response and dispatched by its tag.
        handleResponse(apiName, (BaseResponse<Object>) obj);
    }

    public void handleResponse(String apiName, BaseResponse<Object> response) {
        // The base class sees every reply first, before the tag-specific handling below.
        super.onDataSuccess(apiName, response);
        switch (apiName) {
            case "MODULE_BRAND_PRODUCT":
                ModuleBrandProductResponse moduleBrandProductResponse = (ModuleBrandProductResponse) response.getData();
                moduleList = moduleBrandProductResponse.getModule_list();

                // A new adapter is made for every module reply, so all listeners are attached
                // again and any brand product lists filled by earlier brand clicks are dropped.
                adapter = new ModuleAdapter2(activity, moduleList);
                recycle_view.setAdapter(adapter);
                updateEmptyView();

                adapter.setBrandClickListener(new ModuleAdapter2.OnBrandClickListener() {
                    @Override
                    public void onBrandClick(int modulePosition, int brandPosition) {
                        // The positions are saved because the products reply only carries the
                        // product list, not which brand it belongs to.
                        selectedModulePosition = modulePosition;
                        selectedBrandPosition = brandPosition;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("module_type", moduleList.get(modulePosition).getModule_type());
                        params.put("brand_name", moduleList.get(modulePosition).getBrand_list().get(brandPosition).getBrand_name());
                        ((CartPresenter) presenter).requestData(ProductApi.showAuditProduct(params), "UNAUTHORIZED_PRODUCTS");
                    }
                });

                adapter.setBrandSelectListener(new ModuleAdapter2.OnBrandSelectListener() {
                    @Override
                    public void onBrandSelect(int modulePosition, int brandPosition, int productPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("module_type", moduleList.get(modulePosition).getModule_type());
                        bundle.putString("module_name", moduleList.get(modulePosition).getModule_name());
                        bundle.putString("brand_name", moduleList.get(modulePosition).getBrand_list().get(brandPosition).getBrand_name());
                        bundle.putString("product_id", moduleList.get(modulePosition).getBrand_list().get(brandPosition).getProduct_list().get(productPosition).getProduct_id());
                        Router.build("mv2025://product_add").with(bundle).navigate(App.getInstance());
                    }
                });

                adapter.setProductClickListener(new ModuleAdapter2.OnProductClickListener() {
                    @Override
                    public void onProductClick(int modulePosition, int brandPosition, int productPosition) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("module_type", moduleList.get(modulePosition).getModule_type());
                        params.put("brand_name", moduleList.get(modulePosition).getBrand_list().get(brandPosition).getBrand_name());
                        params.put("product_id", moduleList.get(modulePosition).getBrand_list().get(brandPosition).getProduct_list().get(productPosition).getProduct_id());
                        ((CartPresenter) presenter).requestData(ProductApi.auditingProductMessage(params), "PARAM_LIST");
                    }
                });

                // Opens the module application screen with the module's id, name and parameters.
                adapter.setRejectedClickListener(new ModuleAdapter2.OnRejectedClickListener() {
                    @Override
                    public void onRejectedClick(int modulePosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("module_id", moduleList.get(modulePosition).getModule_id());
                        bundle.putString("module_name", moduleList.get(modulePosition).getModule_name());
                        bundle.putString("module_param", moduleList.get(modulePosition).getParameters());
                        Router.build("mv2025://module_add_apply").with(bundle).navigate(App.getInstance());
                    }
                });

                // Shows the module's name and parameters in a dialog, which is kept so a back
                // press can close it.
                adapter.setAuthorizingClickListener(new ModuleAdapter2.OnAuthorizingClickListener() {
                    @Override
                    public void onAuthorizingClick(int modulePosition) {
                        moduleDialog = new CheckModuleAuditDialog(activity, moduleList.get(modulePosition).getModule_name(), moduleList.get(modulePosition).getParameters());
                        moduleDialog.show();
                    }
                });
                break;

            case "UNAUTHORIZED_PRODUCTS":
                // The selected brand's current list is emptied first, before the new product list
                // is put in its place.
                moduleList.get(selectedModulePosition).getBrand_list().get(selectedBrandPosition).getProduct_list().clear();
                SellingProductsResponse sellingProductsResponse = (SellingProductsResponse) response.getData();
                List<ProductEasyBean> response_product_list = sellingProductsResponse.getProducts();
                // only the selected brand keeps its product list, all other brands are collapsed
                for (int i = 0; i < moduleList.size(); i++) {
                    // Only modules whose isIs_product is true are walked. For example, with module
                    // 1 and brand 2 selected, brand 2 of module 1 gets the returned list, while
                    // brands 0 and 1 of module 1 and every brand of other product modules are
                    // emptied.
                    if (moduleList.get(i).isIs_product()) {
                        for (int j = 0; j < moduleList.get(i).getBrand_list().size(); j++) {
                            if (i == selectedModulePosition && j == selectedBrandPosition) {
                                moduleList.get(selectedModulePosition).getBrand_list().get(selectedBrandPosition).setProduct_list(response_product_list);
                            } else {
                                moduleList.get(i).getBrand_list().get(j).getProduct_list().clear();
                            }
                        }
                    }
                }
                // A full refresh is needed because lists changed across many modules and brands,
                // not at one position.
                adapter.notifyDataSetChanged();
                break;

            case "PARAM_LIST":
                ProductParamListResponse param = (ProductParamListResponse) response.getData();
                // The dialog is built entirely from the reply's fields and is kept so a back press
                // can close it.
                paramDialog = new ProductParamDialog(activity, param.getModule_name(), param.getBrand_name(), param.getParam_supplement(),
                        param.getParameter_list(), param.getImage_list(), param.getDescribe());
                paramDialog.show();
                break;

        }
    }

    public void onBackPressedHandled() {
        // A back press closes the parameter dialog first, then the module dialog, and only when
        // neither is showing does it finish the host activity.
        if (paramDialog != null && paramDialog.isShowing()) {
            paramDialog.dismiss();
        } else if (moduleDialog != null && moduleDialog.isShowing()) {
            moduleDialog.dismiss();
        } else {
            getActivity().finish();
        }
    }

}
