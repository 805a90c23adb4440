/*
 * Lists brands grouped by module from the unshelved-brands endpoint and lets the user put one
 * brand back on sale. The list is requested with the user token under tag MODULE_BRAND, both when
 * the view is built and on each onResume(), and each reply rebuilds the adapter over moduleList.
 * Tapping a brand sends a shelf request tagged BRAND_UNSHELF, and that reply only triggers a fresh
 * list request, so the screen shows the server's list rather than a local edit.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.UnshelfModuleBrandAdapter;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleBrandBean;
import com.mv2025.www.model.ModuleBrandResponse;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandUnShelfFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    private Unbinder unbinder;
    private View rootView;
    /**
     * Modules from the latest reply; each holds its own brand list, addressed in the click
     * callback by moduleIndex, then brandIndex.
     */
    private List<ModuleBrandBean> moduleList;
    private UnshelfModuleBrandAdapter adapter;

    @Override
    public CartPresenter createPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        // Loads the list as soon as the view is built, and onResume() loads it again, so opening the page
        // can issue two identical requests.
        requestBrandList();
    }

    private void requestBrandList() {
        Map<String, Object> paramMap = new HashMap<>();
        // The token is the only parameter; the reply comes back under MODULE_BRAND.
        paramMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestData(BrandApi.loadUnshelfBrands(paramMap), "MODULE_BRAND");
    }

    @Override
    public void onDataSuccess(String tag, Object obj) {
        // Unchecked cast: every reply handled here is assumed to be a BaseResponse.
        handleResponse(tag, (BaseResponse<Object>) obj);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestBrandList();
        // The page name must match the onPageEnd() call in onPause() so the visit is paired.
        MobclickAgent.onPageStart("BrandUnShel");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BrandUnShel");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_brand_unshelf, null);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    public void handleResponse(String tag, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(tag, baseResponse);
        switch (tag) {
            case "MODULE_BRAND":
                // Unchecked cast: this payload must be a ModuleBrandResponse; unlike the other
                // brand lists, this screen has no empty panel.
                moduleList = ((ModuleBrandResponse) baseResponse.getData()).getModule_list();
                adapter = new UnshelfModuleBrandAdapter(activity, moduleList);
                adapter.setOnBrandClickListener(new UnshelfModuleBrandAdapter.OnBrandClickListener() {
                    @Override
                    public void onBrandClick(final int moduleIndex, final int brandIndex) {
                        List<String> brandNames = new ArrayList<String>();
                        // Example: moduleIndex 1 and brandIndex 0 send a brand_list holding only
                        // the first brand name of the second module, together with that module's
                        // module_type.
                        brandNames.add(moduleList.get(moduleIndex).getBrand_list().get(brandIndex).getBrand_name());
                        Map<String, Object> paramMap = new HashMap<String, Object>();
                        paramMap.put("token", App.getInstance().getUserToken());
                        paramMap.put("module_type", moduleList.get(moduleIndex).getModule_type());
                        paramMap.put("brand_list", brandNames);
                        ((CartPresenter) presenter).requestData(BrandApi.shelfBrand(paramMap), "BRAND_UNSHELF");
                    }
                });
                recycle_view.setAdapter(adapter);
                break;
            case "BRAND_UNSHELF":
                // The shelf reply is not applied locally; the list is fetched again instead.
                requestBrandList();
                break;
        }
    }
}
