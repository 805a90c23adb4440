/*
 * Shows brands the user has not yet certified, from the uncertified-brands endpoint, as a vertical
 * list with a no-data panel when it is empty. Each onResume() requests the list under tag
 * MODULE_BRAND, and onDataSuccess() hands the reply to handleResponse(), which stores brandList,
 * toggles the panel and rebuilds the adapter. Tapping a row packs that brand's fields into a
 * Bundle and routes to the authorize screen, with 'from' marking this list as the origin.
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
import com.mv2025.www.adapter.UnauthorizedBrandAdapter;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandAuditResponse;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandUnauthorizedFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private Unbinder unbinder;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private UnauthorizedBrandAdapter adapter;
    /**
     * Shared by the adapter and the click callback, so a click position indexes the same row the
     * user saw.
     */
    private List<BrandNewBean> brandList;

    @Override
    public CartPresenter createPresenter() {
        // Stores the presenter in the inherited field; requests cast it back to CartPresenter.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
    }

    private void requestBrandList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestData(BrandApi.loadUncertifiedBrands(paramMap), "MODULE_BRAND");
    }

    @Override
    public void onDataSuccess(String tag, Object obj) {
        // Unchecked cast: every reply handled here is assumed to be a BaseResponse.
        handleResponse(tag, (BaseResponse<Object>) obj);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time onResume() runs, so returning from the authorize screen shows the updated
        // list.
        requestBrandList();
        MobclickAgent.onPageStart("BrandUnauthorized");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page visit begun in onResume().
        MobclickAgent.onPageEnd("BrandUnauthorized");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbinder is set only in createView(), so the check skips unbinding when no view was
            // bound.
            unbinder.unbind();
        }
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_brand_unauthorized, null);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    public void handleResponse(String tag, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(tag, baseResponse);
        // Only MODULE_BRAND is handled; a reply under any other tag changes nothing on screen.
        switch (tag) {
            case "MODULE_BRAND":
                // Unchecked cast: the payload must be a BrandAuditResponse.
                brandList = ((BrandAuditResponse) baseResponse.getData()).getBrand_list();
                // Runs before the adapter is built because it reads only brandList, which must be
                // non-null here.
                updateEmptyView();
                adapter = new UnauthorizedBrandAdapter(activity, brandList);
                adapter.setOnBrandClickListener(new UnauthorizedBrandAdapter.OnUnauthorizedBrandClickListener() {
                    @Override
                    public void onBrandClick(int position) {
                        // A new adapter and listener are made per reload, so the position always
                        // refers to the current brandList.
                        BrandNewBean brandNewBean = brandList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("brand_name_en", brandNewBean.getBrand_name());
                        bundle.putString("brand_name_cn", brandNewBean.getBrand_cn_name());
                        bundle.putString("brand_agent_image", brandNewBean.getAgent_image());
                        bundle.putString("brand_id", brandNewBean.getBrand_management_id());
                        bundle.putString("brand_logo_image", brandNewBean.getLogo_image());
                        bundle.putString("brand_intro", brandNewBean.getDescribe());
                        bundle.putString("is_self", brandNewBean.getIs_proprietary());
                        bundle.putString("from", "BrandUnauthorizedFragment");
                        // The keys match the ones the selling list sends, so the authorize screen
                        // reads both the same way; only 'from' differs.
                        Router.build("mv2025://brand_new_module_authorize")
                                .with(bundle)
                                .navigate(App.getInstance());
                    }
                });
                recycle_view.setAdapter(adapter);
                break;
        }
    }

    private void updateEmptyView() {
        // Example: a reply with 0 brands shows the panel, and any row hides it.
        if (brandList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }
}
